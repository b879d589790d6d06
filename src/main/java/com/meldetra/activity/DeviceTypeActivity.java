/*
 * Lets the user pick a device type and starts the pairing instructions for it. On create it asks
 * for storage and location permissions when any of them is missing, then fills a list from three
 * parallel arrays: a name, an info text and a type number per device. Tapping an entry saves its
 * number in shared preferences, finishes this screen and opens OperationTipsActivity with the
 * number and the caller name taken from the "name" extra. Pressing back twice within three seconds
 * exits the app.
 */
package com.meldetra.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.view.list.DeviceTypeListView;

public class DeviceTypeActivity extends BaseActivity implements View.OnClickListener{

	/**
	 * Same text that OperationTipsActivity compares literally as "DeviceManagementAct" when
	 * choosing where back leads.
	 */
	public static String DeviceManagementActString = "DeviceManagementAct";
	private LinearLayout device_arount_ll = null;
	/**
	 * Type number of the last tapped entry; onClick sets it before toOperationTipsAct reads it.
	 */
	private int deviceNum = 0;


	/**
	 * If any one of these is missing, the whole array is requested in a single dialog.
	 */
	static final String[] PERMISSIONS = new String[] { Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE,
			Manifest.permission.ACCESS_COARSE_LOCATION,
			Manifest.permission.ACCESS_FINE_LOCATION
	};
	private PermissionsChecker mPermissionsChecker = new PermissionsChecker(this); // 权限检测器

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_type);

		mPermissionsChecker = new PermissionsChecker(this);

		// Runtime requests exist only from Android 6.0 (API 23); earlier versions grant these at
		// install.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
				// Uses request code 200, the same value as PermissionUtils and PermissionsChecker,
				// which onRequestPermissionsResult filters on.
				ActivityCompat.requestPermissions(this, PERMISSIONS, PermissionUtils.MY_PERMISSIONS_REQUEST);
			}
		}

		findWidget();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		if (requestCode == PermissionUtils.MY_PERMISSIONS_REQUEST) {

			if (grantResults.length > 0) {

				for (int i = 0; i < grantResults.length; i++) {
					if (grantResults[i] == PackageManager.PERMISSION_DENIED) {

					} else if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {

					}
				}
			}
		}
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	/**
	 * Caller name from the "name" extra; it hides the back arrow for LoginActivity and is
	 * forwarded as "operationName".
	 */
	private String actName = null;

	private void findWidget(){
		// The starting intent must carry a "name" string: with no extras bundle is null, and with
		// no name actName is null, and the equals call below throws.
		Bundle bundle = this.getIntent().getExtras();
		actName = bundle.getString("name");
		{
			View v = findViewById(R.id.left_iv);
			v.setVisibility(View.VISIBLE);
			v.setOnClickListener(this);

			// When the caller is LoginActivity there is no back arrow, so the way on is choosing a
			// type or leaving the app with the back key.
			if(actName.equals("LoginActivity")){
				v.setVisibility(View.GONE);
			}
		}
		TextView titleTv = (TextView)findViewById(R.id.title_tv);
		titleTv.setVisibility(View.VISIBLE);
		titleTv.setText(R.string.device_type_title);
		titleTv.setGravity(Gravity.CENTER);
		device_arount_ll = (LinearLayout)findViewById(R.id.device_type_arount_ll);
		// Index i reads all three arrays, so TypeNumber and DeviceTypeInfoID need at least as many
		// entries as DeviceTypeNameID; for i = 0 the entry gets the CHL818 name, the CHL818 info
		// and the number 818.
		for(int i=0; i<DeviceTypeNameID.length; i++){
			device_arount_ll.addView(createItemView(getString(DeviceTypeNameID[i]), getString(DeviceTypeInfoID[i]), TypeNumber[i]));
		}
	}

	/**
	 * Field initializers run when the object is built, before onCreate, so these arrays are filled
	 * when findWidget uses them even though they are declared below it.
	 */
	private int[] DeviceTypeNameID = new int[]{
			R.string.device_CHL818, R.string.device_CHL618, R.string.device_SHAPE520,
			R.string.device_SE208, R.string.device_F7,
	};
	private int[] DeviceTypeInfoID = new int[]{
			R.string.device_CHL818_info, R.string.device_CHL618_info, R.string.device_SE208_info,
			R.string.device_SE208_info, R.string.device_F7_info,
	};
	/**
	 * These numbers become each entry's tag, the saved preference and the "deviceNum" extra;
	 * OperationTipsActivity chooses text and picture by them and skips Bluetooth for 7.
	 */
	private int[] TypeNumber = new int[]{
	        818, 618, 520, 208, 7
	};

	/**
	 * The listener and tag go on the inner item, not the wrapper, so onClick receives a
	 * DeviceTypeListView and can read its number.
	 */
	private View createItemView(String name, String info, int deviceNum){
		//布局的包裹控制
		DeviceTypeListView item = new DeviceTypeListView(mContext);
		item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		item.setPadding(48, 50, 48, 50);
		item.setText(name, 35, Color.BLACK);
		item.setText2(info, Color.WHITE);
		item.setRightImg(R.drawable.icon_arrow);
		item.setBackgroundResource(R.drawable.sl_btn_white);
		item.setOnClickListener(this);
		// Stored boxed as an Integer; onClick casts it back to Integer.
		item.setTag(deviceNum);
		LinearLayout container = new LinearLayout(mContext);
		container.setBackgroundResource(R.drawable.bg_selector);
		container.addView(item);
		return container;
	}


	/** 按下返回键3秒内两次才退出程序 */
	long backPressedTime = 0;
	/**
	 * The first back press stores its time and shows a hint; a second press less than 3000 ms
	 * later exits. Example: a press at 10000 and another at 12500 differ by 2500 and exit, while
	 * 13500 differs by 3500 and only restarts the window. Returning true keeps the default back
	 * handling from closing the screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		long currentTime = System.currentTimeMillis();
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((currentTime - backPressedTime) < 3000) {
				mApp.exit();
			} else {
				backPressedTime = currentTime;
				Toast.makeText(mContext, R.string.main_click_again, Toast.LENGTH_SHORT).show();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onClick(View v) {

		// Checked before the id because list entries are built in code and are matched by type,
		// not by id.
		if(v instanceof DeviceTypeListView){
			int num = (Integer)v.getTag();
			deviceNum = num;

			// Both keys get the same number; apply writes in the background, so the values are
			// already visible through mApp.sp when the next screen reads it.
			SharedPreferences.Editor editor = mApp.sp.edit();
			editor.putInt("s_selectionDeviceType", num);
			editor.apply();

			SharedPreferences.Editor editor2 = mApp.sp.edit();
			editor2.putInt("s_deviceType", num);
			editor2.apply();

			// This screen leaves the back stack; OperationTipsActivity starts a new one when the
			// user goes back.
			this.finish();
			toOperationTipsAct();
		}else if(v.getId() == R.id.left_iv){
			// The back arrow just closes the screen without saving a choice.
			this.finish();
		}
	}

	/**
	 * 操作提示界面
	 */
	private void toOperationTipsAct(){
		// Passes the chosen number and the caller name, which the next screen reads as "deviceNum"
		// and "operationName".
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("deviceNum", deviceNum);
		bundle.putString("operationName", actName);
		intent.putExtras(bundle);
		intent.setClass(mContext, OperationTipsActivity.class);
		this.startActivity(intent);
	}

}
