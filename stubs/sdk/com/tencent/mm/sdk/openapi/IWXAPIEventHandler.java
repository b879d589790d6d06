/*
 * Stand-in for the old WeChat SDK (no registry serves it): receives what WeChat hands back.
 */
package com.tencent.mm.sdk.openapi;

public interface IWXAPIEventHandler {
	void onReq(BaseReq req);

	void onResp(BaseResp resp);
}
