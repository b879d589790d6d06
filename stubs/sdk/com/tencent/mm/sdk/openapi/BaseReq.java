/*
 * Stand-in for the old WeChat SDK (no registry serves it): a request the app hands to WeChat.
 */
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {
	public String transaction;
}
