package com.meldetra.module.view.list;

import android.content.Context;

/**
 * A row of the Bluetooth device list (name, address, status image); the same item as
 * DeviceTypeListView.
 */
public class Device_listView extends DeviceTypeListView {

	public Device_listView(Context context) {
		super(context);
	}
}
