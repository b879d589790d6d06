/*
 * Shows pairing instructions and a picture for the device type chosen on the previous screen, read
 * from the "deviceNum" extra along with the caller name in "operationName". The pair button goes
 * to BluetoothActivity, except for type 7, which goes straight to MainActivity. The back key, the
 * back arrow and the left title area all route by caller name: DeviceManagementAct and
 * LoginActivity return to DeviceTypeActivity, the binding list name returns to
 * BindingDeviceListActivity. A skip link to MainActivity shows only when the caller is
 * LoginActivity. Each path finishes this screen.
 */
package com.meldetra.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.settings.bindingDevice.BindingDeviceListActivity;
import com.meldetra.activity.testing.BluetoothActivity;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.view.ButtonNoXML;

public class OperationTipsActivity extends BaseActivity implements View.OnClickListener{
	private int deviceNum = 0;
	private String operationName = null;
	private DeviceTypeActivity deviceTypeActivity = null;
	/**
	 * Used only to read BindingDeviceListActString when matching the caller name.
	 */
	private BindingDeviceListActivity bindingDeviceListActivity = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_operation_tips);
		bindingDeviceListActivity = new BindingDeviceListActivity();
		deviceTypeActivity = new DeviceTypeActivity();
		findWidget();
	}

	@Override
	public void onResume(){
		super.onResume();
	}

	private void findWidget(){
		// The intent needs both extras: a missing "deviceNum" reads as 0, which matches no type
		// below, and a missing "operationName" is null, so the equals calls throw.
		Bundle bundle = this.getIntent().getExtras();
		deviceNum = bundle.getInt("deviceNum");
		operationName = bundle.getString("operationName");
		{
			Button btn = (Button)findViewById(R.id.pair_button);
			// Builds the pair button's background in code: rounded ends, one colour at rest and
			// another while pressed, no border.
			ButtonNoXML btnNoXML = new ButtonNoXML.Builder(this)
					.unpressedColor("#445da4")
					.pressedColor("#888888")  //点击时颜色
					.radius(10)//按钮的弧度
					.selectable(false)    //是否显示默认的点击效果，有（true）和没有（false）
					.semicircle(true)
					.strokeWidth(0)
					.strokeColor("#ff0000").build();
			btn.setBackgroundDrawable(btnNoXML);
			findViewById(R.id.pair_button).setOnClickListener(this);
		}
		{
			TextView titleTv = (TextView)findViewById(R.id.left_tv);
			titleTv.setVisibility(View.VISIBLE);
			titleTv.setText(R.string.Binding_device);
			findViewById(R.id.left_ll).setOnClickListener(this);
		}
		{
			View v = findViewById(R.id.left_iv);
			v.setVisibility(View.VISIBLE);
			v.setOnClickListener(this);
		}
		{
			// Hidden by default; only the login flow may skip pairing.
			TextView skipTv = (TextView)findViewById(R.id.right_tv);
			skipTv.setVisibility(View.GONE);
			skipTv.setText(R.string.skip);
			skipTv.setOnClickListener(this);

			//如果上层界面为登录界面，则显示设备跳过信息
			if(operationName.equals("LoginActivity")){
				skipTv.setVisibility(View.VISIBLE);
			}
		}
		{
			TextView operationTitleTv = (TextView)findViewById(R.id.operation_title_tv);
			TextView operationInfo1Tv = (TextView)findViewById(R.id.operation_info_1_tv);
			TextView operationInfo2Tv = (TextView)findViewById(R.id.operation_info_2_tv);
			TextView operationInfo3Tv = (TextView)findViewById(R.id.operation_info_3_tv);
			operationTitleTv.setText(R.string.operation_tips_info_title);
			operationInfo2Tv.setText(R.string.operation_tips_info_2);
			operationInfo3Tv.setText(R.string.operation_tips_info_3);

			ImageView deviceTypeIv = (ImageView) findViewById(R.id.image_device_type_iv);
			// 818 has its own first instruction; 618, 520, 208 and 7 share the LED text and differ
			// only in picture. Any other number leaves both views as the layout sets them.
			if (deviceNum == 818) {
				operationInfo1Tv.setText(R.string.operation_tips_info_818_1);
				deviceTypeIv.setImageResource(R.drawable.chl818);
			} else if (deviceNum == 618) {
				operationInfo1Tv.setText(R.string.operation_tips_info_led);
				deviceTypeIv.setImageResource(R.drawable.chl618);
			} else if (deviceNum == 520) {
				operationInfo1Tv.setText(R.string.operation_tips_info_led);
				deviceTypeIv.setImageResource(R.drawable.shape520);
			} else if (deviceNum == 208) {
				operationInfo1Tv.setText(R.string.operation_tips_info_led);
				deviceTypeIv.setImageResource(R.drawable.se_208);
			} else if (deviceNum == 7) {
				operationInfo1Tv.setText(R.string.operation_tips_info_led);
				deviceTypeIv.setImageResource(R.drawable.f_7);
			}
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A caller name matching none of the three cases only closes this screen; returning true
		// skips the default back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// Same text as DeviceTypeActivity.DeviceManagementActString.
			if(operationName.equals("DeviceManagementAct")){
				toDeviceTypeAct();
			}else if(operationName.equals(bindingDeviceListActivity.BindingDeviceListActString)){
				toBindingDeviceListAct();
			}else if(operationName.equals("LoginActivity")){
				toDeviceTypeAct();
			}
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.pair_button : {
				// finish only marks the screen to close once this handler returns, so starting the
				// next activity afterwards still works.
				this.finish();
				// Type 7 skips Bluetooth pairing and opens the main screen directly.
				if (deviceNum != 7) {
					toBluetoothAct();
				} else {
					toMainActivity();
				}
				break;
			}
			case R.id.left_iv:
			// Same routing as the back key, so both ways back lead to the same place.
			case R.id.left_ll:{

				if(operationName.equals("DeviceManagementAct")){
					toDeviceTypeAct();
				}else if(operationName.equals(bindingDeviceListActivity.BindingDeviceListActString)){
					toBindingDeviceListAct();
				}else if(operationName.equals("LoginActivity")){
					toDeviceTypeAct();
				}
				this.finish();
				break;
			}
			//跳过设备搜寻，进入主界面
		case R.id.right_tv:{
			this.finish();
			toMainActivity();
			break;
		}
		}
	}

	private void toMainActivity(){

		Intent intent = new Intent(mContext, MainActivity.class);
		this.startActivity(intent);
	}

	/**
	 * Passes the caller name back as "name" so DeviceTypeActivity again knows it, for example to
	 * hide its back arrow for LoginActivity.
	 */
	private void toDeviceTypeAct(){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("name", operationName);
		intent.putExtras(bundle);
		intent.setClass(mContext, DeviceTypeActivity.class);
		this.startActivity(intent);
	}

	/**
	 * Only the device number is passed; the caller name is not.
	 */
	private void toBindingDeviceListAct(){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("deviceNum", deviceNum);
		intent.putExtras(bundle);
		intent.setClass(mContext, BindingDeviceListActivity.class);
		this.startActivity(intent);
	}

	/**
	 * Forwards both values under the same keys this screen read them from.
	 */
	private void toBluetoothAct(){
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("deviceNum", deviceNum);
		bundle.putString("operationName", operationName);
		intent.putExtras(bundle);
		intent.setClass(mContext, BluetoothActivity.class);
		this.startActivity(intent);
	}

}
