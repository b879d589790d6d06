/*
 * Stand-in for the old WeChat SDK (no registry serves it). WeChat is a sign-in and share service
 * that can't be had here: this plain stand-in plays the installed WeChat app. A sign-in request is
 * answered at once the way WeChat answers it, by starting the app's <package>.wxapi.WXEntryActivity
 * with an authorization code that handleIntent reads; the code names the WeChat user (system
 * property "wechat.user", default "wechat-user") so that the backend derives a stable openid from
 * it. Share requests are accepted.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public final class WXAPIFactory {
	static final String EXTRA_TYPE = "wx_resp_type";
	static final String EXTRA_CODE = "wx_resp_code";
	static final String EXTRA_STATE = "wx_resp_state";

	private WXAPIFactory() {
	}

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			@Override
			public boolean registerApp(String id) {
				return true;
			}

			@Override
			public boolean isWXAppInstalled() {
				return true;
			}

			@Override
			public boolean sendReq(BaseReq req) {
				if (req instanceof SendAuth.Req) {
					Intent i = new Intent();
					i.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
					i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i.putExtra(EXTRA_TYPE, SendAuth.TYPE);
					i.putExtra(EXTRA_CODE, System.getProperty("wechat.user", "wechat-user") + "." + System.nanoTime());
					i.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
					context.startActivity(i);
				}
				return true;
			}

			@Override
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != SendAuth.TYPE) {
					return false;
				}
				SendAuth.Resp resp = new SendAuth.Resp();
				resp.errCode = 0;
				resp.token = intent.getStringExtra(EXTRA_CODE);
				resp.state = intent.getStringExtra(EXTRA_STATE);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
