/*
 * Stand-in for the WheelView library (no registry serves it): a list whose selected item is the
 * wheel's choice.
 */
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class WheelView<T> extends ListView {
	public WheelView(Context context) {
		super(context);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressWarnings("unchecked")
	public T getSelectionItem() {
		return (T) getSelectedItem();
	}
}
