package com.meldetra.util;

import android.content.Context;

/**
 * Screen measures.
 */
public class UtilDisplay {
	/** Width of the screen in pixels. */
	public static int getScreenWidthPixels(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}
}
