/*
 * Stand-in for the QQ SDK (no registry serves it). QQ is a sign-in and share service that can't be
 * had here: this plain stand-in plays the installed QQ app. login answers onComplete on the main
 * thread with {openid, access_token, expires_in}; the openid is derived from the app id and the QQ
 * user (system property "qq.user", default "qq-user"), so the same user always gets the same one.
 * Share calls answer onComplete with {ret: 0}, or onError when the local image to share is missing.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.UUID;

public class Tencent {
	private final String appId;
	private String openId;
	private String accessToken;
	private long expiresAt;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public boolean isSessionValid() {
		return accessToken != null && System.currentTimeMillis() < expiresAt;
	}

	public int login(Activity activity, String scope, final IUiListener listener) {
		String user = System.getProperty("qq.user", "qq-user");
		String id = UUID.nameUUIDFromBytes((appId + "/" + user).getBytes()).toString().replace("-", "").toUpperCase();
		final JSONObject values = new JSONObject();
		try {
			values.put("openid", id);
			values.put("access_token", UUID.randomUUID().toString().replace("-", ""));
			values.put("expires_in", "7776000");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		answer(listener, values);
		return 0;
	}

	public void logout(Context context) {
		accessToken = null;
		openId = null;
	}

	public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
		return false;
	}

	public void setAccessToken(String token, String expiresInSeconds) {
		accessToken = token;
		expiresAt = System.currentTimeMillis() + Long.parseLong(expiresInSeconds) * 1000;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

	public String getOpenId() {
		return openId;
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		share(params.getString("imageLocalUrl"), listener);
	}

	public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
		ArrayList<String> images = params.getStringArrayList("imageUrl");
		share(images == null || images.isEmpty() ? null : images.get(0), listener);
	}

	public void invite(Activity activity, Bundle params, IUiListener listener) {
		share(null, listener);
	}

	private void share(String imagePath, final IUiListener listener) {
		if (imagePath != null && !new File(imagePath).isFile()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					listener.onError(new UiError(-6, "image not found", imagePath));
				}
			});
			return;
		}
		JSONObject ret = new JSONObject();
		try {
			ret.put("ret", 0);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		answer(listener, ret);
	}

	private static void answer(final IUiListener listener, final Object response) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		});
	}
}
