package com.meldetra.module.view.list;

import android.content.Context;

import com.meldetra.module.view.selector.SelectorView;

/**
 * A device row: the SelectorView item (name, second line, right image), built in code.
 */
public class DeviceTypeListView extends SelectorView {

	public DeviceTypeListView(Context context) {
		super(context);
	}

	/** Second line in the current size; a colour of -1 keeps the current colour. */
	public void setText2(String text, int color) {
		setText2(text, 0, color);
	}
}
