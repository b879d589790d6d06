/*
 * Stand-in for the BadgeView library (no registry serves it): a small text badge shown over a
 * target view. show() wraps the target in a FrameLayout in its parent and lays the badge on top.
 */
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BadgeView extends TextView {
	private final View target;
	private int position = 2;
	private int marginHorizontal;
	private int marginVertical;

	public BadgeView(Context context, View target) {
		super(context);
		this.target = target;
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.RED);
		bg.setCornerRadius(20);
		setBackground(bg);
		setVisibility(View.GONE);
	}

	/** 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre. */
	public void setBadgePosition(int position) {
		this.position = position;
	}

	public void setBadgeMargin(int horizontal) {
		marginHorizontal = horizontal;
	}

	public void setBadgeVertical(int vertical) {
		marginVertical = vertical;
	}

	public void show() {
		if (getParent() == null && target != null && target.getParent() instanceof ViewGroup) {
			ViewGroup parent = (ViewGroup) target.getParent();
			int index = parent.indexOfChild(target);
			ViewGroup.LayoutParams lp = target.getLayoutParams();
			parent.removeView(target);
			FrameLayout frame = new FrameLayout(getContext());
			frame.addView(target);
			parent.addView(frame, index, lp);
			int[] gravities = {Gravity.TOP | Gravity.START, Gravity.TOP | Gravity.END,
					Gravity.BOTTOM | Gravity.START, Gravity.BOTTOM | Gravity.END, Gravity.CENTER};
			FrameLayout.LayoutParams blp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
					gravities[Math.max(1, Math.min(5, position)) - 1]);
			blp.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
			frame.addView(this, blp);
		}
		setVisibility(View.VISIBLE);
	}
}
