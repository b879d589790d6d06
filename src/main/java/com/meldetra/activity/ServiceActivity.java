package com.meldetra.activity;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Background service of the app; MainActivity stops it when the app is left.
 */
public class ServiceActivity extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
