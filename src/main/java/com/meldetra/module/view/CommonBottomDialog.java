package com.meldetra.module.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.meldetra.mobile.chl.bodecoder.R;

/**
 * A full-width dialog anchored to the bottom of the screen that slides in with AnimBottom. The
 * body comes from setLayoutView(), which runs in onCreate, so a subclass may set its own fields
 * after super(...).
 */
public abstract class CommonBottomDialog extends Dialog {

	public CommonBottomDialog(Context context, boolean cancelable, boolean canceledOnTouchOutside) {
		super(context);
		setCancelable(cancelable);
		setCanceledOnTouchOutside(canceledOnTouchOutside);
	}

	/** Builds the dialog body. */
	public abstract View setLayoutView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(setLayoutView());
		Window window = getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setWindowAnimations(R.style.AnimBottom);
	}
}
