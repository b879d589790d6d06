/*
 * Base activity that caches the application (cast to App) and itself as a context in onCreate,
 * registers itself with the shared Device instance for status and data callbacks on every
 * onResume, and wraps its base context with App.languageCode(). The three Device callbacks do
 * nothing here, so subclasses override only the ones they need.
 */
package com.meldetra.activity.base;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;

import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.bluetooth.DataPackage;
import com.meldetra.module.bluetooth.Device;
import com.meldetra.util.AppLanguageUtils;

public class BaseActivity extends Activity implements Device.StatusChange{
	
	protected App mApp = null;
	public Context mContext = null;
	/**
	 * Subclass handlers return early when this is true.
	 */
	public boolean bExit = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		mApp = (App) getApplication();
	    mContext = this;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
			Device.getInstance().setOnStatusChangeListener(this);
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(AppLanguageUtils.attachBaseContext(newBase, App.languageCode()));
	}
	
	@Override
	public void statusChange(STATUS status, BluetoothDevice device) { }

	@Override
	public void receiveData(DataPackage dPackage) { }

	@Override
	public void receiveData(byte[] recBuf) { }
}
