/*
 * Lets the user pick one of two Bluetooth connection modes, a personal one and a gym one, and
 * stores the choice in SharedPreferences under s_bluetooth_connect_mode. The visible tick mark is
 * the only selection state: the row handlers toggle the ticks, and save reads which tick is
 * visible, writes the matching literal and closes. Leaving with back discards any change.
 */
package com.meldetra.activity.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.mobile.chl.bodecoder.R;

public class BluetoothModeActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bluetooth_mode);
		findWidget();
	}
	
	private void findWidget() {
		((TextView) findViewById(R.id.title_tv)).setText(R.string.bluem_title);
		((TextView) findViewById(R.id.left_tv)).setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		findViewById(R.id.left_iv).setVisibility(View.VISIBLE);
		findViewById(R.id.left_iv).setOnClickListener(this);
		TextView tv = (TextView) findViewById(R.id.right_tv);
		tv.setVisibility(View.VISIBLE);
		tv.setText(R.string.save);
		tv.setOnClickListener(this);
		findViewById(R.id.personage_ll).setOnClickListener(this);
		findViewById(R.id.gym_ll).setOnClickListener(this);
		String sBluetoothMode = mApp.sp.getString("s_bluetooth_connect_mode", null);
		// A missing preference is treated as the personal value, so the personal tick shows by
		// default.
		if(sBluetoothMode == null) sBluetoothMode = "家庭";
		// Any stored value other than the gym literal, including the third literal save can write,
		// shows the personal tick.
		if(sBluetoothMode.equals("健身房")){
			findViewById(R.id.gym_tick_tv).setVisibility(View.VISIBLE);
		}else{
			findViewById(R.id.personage_tick_tv).setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.gym_ll:
			setGym();
			break;
		case R.id.left_iv:
		case R.id.left_ll:
			finish();
			break;
		case R.id.personage_ll:
			setPersonage();
			break;
		case R.id.right_tv:
			save();
			break;
		}
	}

	private void save() {
		String sBluetoothMode = null;
		// The selection is read back from tick visibility, so the literals written here must match
		// the one findWidget compares against.
		if(findViewById(R.id.personage_tick_tv).getVisibility() == View.VISIBLE){
			sBluetoothMode = "家庭";
		}else if(findViewById(R.id.gym_tick_tv).getVisibility() == View.VISIBLE){
			sBluetoothMode = "健身房";
		}else{
			sBluetoothMode = "未设置";
		}
		SharedPreferences.Editor editor = mApp.sp.edit();
		editor.putString("s_bluetooth_connect_mode", sBluetoothMode);
		// commit writes synchronously before finish, so a screen that reads the preference next
		// sees the new value.
		editor.commit();
		finish();
	}
	
	/**
	 * Each setter shows one tick and hides the other, so exactly one stays visible after any row
	 * tap.
	 */
	private void setPersonage() {
		findViewById(R.id.personage_tick_tv).setVisibility(View.VISIBLE);
		findViewById(R.id.gym_tick_tv).setVisibility(View.GONE);
	}

	private void setGym() {
		findViewById(R.id.personage_tick_tv).setVisibility(View.GONE);
		findViewById(R.id.gym_tick_tv).setVisibility(View.VISIBLE);
	}
	
}
