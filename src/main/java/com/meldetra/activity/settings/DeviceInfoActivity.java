/*
 * Shows details of the connected device read from SharedPreferences. s_device_info holds five
 * &-separated fields, used in the order datetime, device, type, firmware, version, and
 * s_deviceType selects the layout. Type 618 hides the datetime, device and version rows and three
 * separator lines, leaving only type and firmware; any other type shows all five.
 */
package com.meldetra.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;

public class DeviceInfoActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_info);
		findWidget();
	}
	
	private void findWidget() {
		((TextView) findViewById(R.id.title_tv)).setText(R.string.devinfo_title);
		View left_iv = findViewById(R.id.left_iv);
		left_iv.setVisibility(View.VISIBLE);
		left_iv.setOnClickListener(this);
		TextView leftTV = (TextView)findViewById(R.id.left_tv);
		leftTV.setVisibility(View.VISIBLE);
		if(App.language != 3){
			leftTV.setText(R.string.settings_title);
		}
		findViewById(R.id.left_ll).setOnClickListener(this);
		String sDeviceInfo = mApp.sp.getString("s_device_info", null);
		// A missing value becomes five separators, which String.split turns into an empty array
		// because trailing empty strings are dropped; the length check below then substitutes
		// dashes.
		if(sDeviceInfo == null) sDeviceInfo = "&&&&&";
		String[] infos = sDeviceInfo.split("&");
		// For example "a&b&c&d&e" gives five parts and is used as is, but "a&b&c&d&" splits into
		// four, so every field falls back to "-".
		if(infos == null || infos.length != 5){
			infos = new String[]{"-", "-", "-", "-", "-"};
		}
		// A missing type reads as 0 and takes the default branch.
		int deviceType = mApp.sp.getInt("s_deviceType", 0);
		// Each resource string is a format pattern taking one field, so the array index fixes
		// which field fills which row.
		String datetime = String.format(getString(R.string.devinfo_datetime), infos[0]);
		String device = String.format(getString(R.string.devinfo_device), infos[1]);
		String type = String.format(getString(R.string.devinfo_type), infos[2]);
		String firmware = String.format(getString(R.string.devinfo_firmware), infos[3]);
		String version = String.format(getString(R.string.devinfo_version), infos[4]);
		switch (deviceType) {
		case 618:
			findViewById(R.id.view_line_1).setVisibility(View.GONE);
			findViewById(R.id.view_line_2).setVisibility(View.GONE);
			findViewById(R.id.view_line_3).setVisibility(View.GONE);
			((TextView) findViewById(R.id.datetime_tv)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.device_tv)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.version_tv)).setVisibility(View.GONE);
			((TextView) findViewById(R.id.type_tv)).setText(type);
			((TextView) findViewById(R.id.firmware_tv)).setText(firmware);
			break;
		default:
			((TextView) findViewById(R.id.datetime_tv)).setText(datetime);
			((TextView) findViewById(R.id.device_tv)).setText(device);
			((TextView) findViewById(R.id.type_tv)).setText(type);
			((TextView) findViewById(R.id.firmware_tv)).setText(firmware);
			((TextView) findViewById(R.id.version_tv)).setText(version);
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		case R.id.left_iv:
		case R.id.left_ll:
			finish();
			break;
		}
	}

}
