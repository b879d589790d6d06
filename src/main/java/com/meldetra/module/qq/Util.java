package com.meldetra.module.qq;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

/**
 * Small helpers of the QQ/WeChat sign-in and share code.
 */
public class Util {
	private static Dialog dialog = null;

	/** A message box with a title and an OK button. */
	public static void showResultDialog(Context context, String msg, String title) {
		dismissDialog();
		dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(msg)
				.setPositiveButton(android.R.string.ok, null).create();
		dialog.show();
	}

	/** A short toast, posted to the UI thread of the activity. */
	public static void toastMessage(final Activity activity, final String message) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/** Closes the box of showResultDialog, if one is shown. */
	public static void dismissDialog() {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		dialog = null;
	}

	/** PNG bytes of the bitmap (a share thumbnail); the bitmap is recycled when asked. */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean recycle) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		if (recycle) {
			bmp.recycle();
		}
		return out.toByteArray();
	}
}
