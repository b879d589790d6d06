/*
 * Stand-in for the old WeChat SDK's logger (no registry serves it): writes to Android's log.
 */
package com.tencent.mm.sdk.platformtools;

public final class Log {
	private Log() {
	}

	public static void d(String tag, String msg) {
		android.util.Log.d(tag, msg);
	}
}
