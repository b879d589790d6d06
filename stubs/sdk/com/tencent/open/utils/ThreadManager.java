/*
 * Stand-in for the QQ SDK (no registry serves it): the main-thread handler it offers.
 */
package com.tencent.open.utils;

import android.os.Handler;
import android.os.Looper;

public final class ThreadManager {
	private ThreadManager() {
	}

	public static Handler getMainHandler() {
		return new Handler(Looper.getMainLooper());
	}
}
