/*
 * Stand-in for the old WeChat SDK (no registry serves it): WeChat's answer to a request.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseResp {
	/** 0 success, -2 cancelled, -4 denied. */
	public int errCode;

	public abstract int getType();
}
