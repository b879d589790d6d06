/*
 * Requests Android runtime permissions for an activity held in a static field. getInstance keeps
 * the first instance it makes but points the static field at whichever activity each call passes.
 * Each single-permission method checks one permission and returns true if it is granted; otherwise
 * it starts a request and returns false. Every request carries code 200, whatever requestCode is
 * passed, so answers reach the activity's onRequestPermissionsResult under MY_PERMISSIONS_REQUEST.
 */
package com.meldetra.activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class PermissionUtils {

	/**
	 * Static, so all instances share it; the constructor and getInstance both overwrite it, and
	 * every method uses the activity passed most recently.
	 */
	static Activity context;
	private static PermissionUtils instance;

	/**
	 * Keeps the first instance created. Later calls return it, switched to the activity passed.
	 */
	public static PermissionUtils getInstance(Activity context) {
		if (instance == null) {
			instance = new PermissionUtils(context);
		}
		PermissionUtils.context = context;
		return instance;
	}

	public PermissionUtils(Activity context) {
		this.context = context;
	}

	/**
	 * Below Android 6.0 nothing is requested because permissions are granted at install.
	 */
	public void needPermission(int requestCode) {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			//低于 Android 6.0 时无需动态申请权限
		} else {
			requestAllPermissions(requestCode);
		}
	}

	/**
	 * 需要什么权限在这里申请
	 */
	public void requestAllPermissions(int requestCode) {
		// Asks for storage read, camera, phone state and fine location in one dialog.
		ActivityCompat.requestPermissions(context, new String[]{
						Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA,
						Manifest.permission.READ_PHONE_STATE,
						Manifest.permission.ACCESS_FINE_LOCATION}
				, MY_PERMISSIONS_REQUEST);
	}


	//对权限的检查访问
	public static final int MY_PERMISSIONS_REQUEST = 200;

	/**
	 * 打电话权限
	 */
	public boolean requesCallPhonePermissions(int requestCode) {
		// False means only that the dialog was started; the user's answer comes later through the
		// activity callback, so callers act there rather than on this return value.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
			//没有权限，申请权限。
			ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CALL_PHONE},
					MY_PERMISSIONS_REQUEST);
			return false;
		} else {
			//有权限，直接拨号。
			return true;
		}
	}

	/**
	 * SDCard读权限
	 */
	public boolean requestReadSDCardPermissions(int requestCode) {
		// Same pattern as above: true when granted, otherwise starts a request and returns false.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			//没有权限，申请权限。
			ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
					MY_PERMISSIONS_REQUEST);
			return false;
		} else {
			return true;
		}
	}


	/**
	 * 照相权限
	 */
	public boolean requestCamerPermissions(int requestCode) {
		// Camera check, same pattern: true when granted, false after starting a request.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			//没有权限，申请权限。
			ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.CAMERA},
					MY_PERMISSIONS_REQUEST);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 读联系人权限
	 */
	public boolean requestReadContactsPermissions(int requestCode) {
		// Contacts read check, same pattern and same request code 200.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
			//没有权限，申请权限。
			ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.READ_CONTACTS},
					MY_PERMISSIONS_REQUEST);
			return false;
		} else {
			return true;
		}
	}

	public boolean requestGET_ACCOUNTSPermissions(int requestCode) {
		// Accounts check, same pattern and same request code 200.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
			//没有权限，申请权限。
			ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.GET_ACCOUNTS},
					MY_PERMISSIONS_REQUEST);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 定位权限，包括GPS定位和网络定位
	 */
	public boolean requestLocationPermissions(int requestCode) {
		// Only fine location is checked and requested here; coarse location is not.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			//没有权限，申请权限。
			ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
					MY_PERMISSIONS_REQUEST);
			return false;
		} else {
			return true;
		}
	}
}
