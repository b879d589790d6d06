package com.meldetra.module.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meldetra.mobile.chl.bodecoder.R;

/**
 * The three-band bar of CursorViewTwo whose marker face follows the value: low below range[0],
 * high above range[1], standard within (bounds included).
 */
public class CursorView extends CursorViewTwo {

	public CursorView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setValues(float left, float right, float[] range, String[] labels, float value) {
		int face = value < range[0] ? R.drawable.biaoqing_5
				: value > range[1] ? R.drawable.biaoqing_8 : R.drawable.biaoqing_4;
		setValues(left, right, range, labels, value, face);
	}
}
