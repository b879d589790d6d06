package com.meldetra.module.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The one modal "please wait" box of the app (network calls, Bluetooth connecting).
 */
public class WaitingDialog {
	private static ProgressDialog dialog = null;

	/** Shows msg, replacing a box already shown; indeterminate draws the endless spinner. */
	public static void show(Context context, String msg, boolean cancelable, boolean indeterminate) {
		dismiss();
		dialog = new ProgressDialog(context);
		dialog.setMessage(msg);
		dialog.setCancelable(cancelable);
		dialog.setIndeterminate(indeterminate);
		dialog.show();
	}

	/** Closes the box; nothing happens when none is shown. */
	public static void dismiss() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}
}
