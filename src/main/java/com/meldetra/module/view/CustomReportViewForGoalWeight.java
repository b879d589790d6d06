package com.meldetra.module.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meldetra.module.view.cursor.CustomReportView;

/**
 * The report bar of CustomReportView for the target weight screen: the boundary labels and the
 * segment words are given as text.
 */
public class CustomReportViewForGoalWeight extends CustomReportView {

	public CustomReportViewForGoalWeight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Labels under the inner boundaries, left to right. */
	public void setBottomMiddleStr(String[] labels) {
		middle = labels;
		invalidate();
	}

	/** As CustomReportView.setContent with the segment words as text; a marker of -1 draws none. */
	public void setContent(String[] ends, String[] states, float[] bounds, float value, int marker) {
		apply(ends, states, bounds, value, marker);
	}
}
