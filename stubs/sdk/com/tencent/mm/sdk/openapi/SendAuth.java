/*
 * Stand-in for the old WeChat SDK (no registry serves it): sign-in request and its answer.
 */
package com.tencent.mm.sdk.openapi;

public final class SendAuth {
	/** Type of an authorization answer. */
	public static final int TYPE = 1;

	private SendAuth() {
	}

	public static class Req extends BaseReq {
		public String scope;
		public String state;
	}

	public static class Resp extends BaseResp {
		/** The authorization code that the backend exchanges for an openid. */
		public String token;
		public String state;

		@Override
		public int getType() {
			return TYPE;
		}
	}
}
