/*
 * Lists supported device models as tappable rows and opens the binding list for the chosen model.
 * Three parallel arrays, indexed together, give each row's name, description and numeric type, and
 * the type is stored as the row's tag. A tap reads the tag, closes this screen and starts
 * BindingDeviceListActivity with that number under the extra "deviceNum".
 */
package com.meldetra.activity.settings;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meldetra.activity.DeviceTypeActivity;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.settings.bindingDevice.BindingDeviceListActivity;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.view.list.DeviceTypeListView;

public class DeviceManagementActivity extends BaseActivity implements View.OnClickListener {
	
	/**
	 * The three arrays must keep the same length and order, since index i of each describes one
	 * row; a shorter array throws ArrayIndexOutOfBoundsException while the rows are built.
	 */
	private int[] DeviceTypeNameID = {
			R.string.device_CHL818,
			R.string.device_CHL618,
			R.string.device_SHAPE520,
			R.string.device_SE208,
	};
	
	private int[] DeviceTypeInfoID = {
			R.string.device_CHL818_info,
			R.string.device_CHL618_info,
			R.string.device_SE208_info,		//520设备与208共用说明
			R.string.device_SE208_info,
	};


	/**
	 * These numbers are passed on as the device type; 618 is also the value DeviceInfoActivity
	 * uses for its reduced layout.
	 */
	private int[] TypeNumber = {
			818,			//818设备
			618,			//618设备
			520,			//520设备
			208,			//208设备
	};

	private DeviceTypeActivity DeviceTypeAct = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_device_management);
		findWidget();
	}
	
	private void findWidget(){
		TextView titleTV = (TextView)findViewById(R.id.left_tv);
		titleTV.setVisibility(View.VISIBLE);
		findViewById(R.id.left_ll).setOnClickListener(this);
		// With language 1 the title goes in the centre title view; with other languages the same
		// text is placed in the left label.
		if(App.language == 1){
			titleTV = (TextView)findViewById(R.id.title_tv);
			titleTV.setText(R.string.device_management_title);
		}else{
			titleTV.setText(R.string.device_management_title);
		}
		View  leftImageView = findViewById(R.id.left_iv);
		leftImageView.setVisibility(View.VISIBLE);
		leftImageView.setOnClickListener(this);
		
		LinearLayout llItems = (LinearLayout) findViewById(R.id.display_device_type__ll);
		findViewById(R.id.display_device_type__ll).setVisibility(View.VISIBLE);
		// Rows are appended in array order, so the order of the arrays is the on-screen order.
		for(int i = 0; i<DeviceTypeNameID.length;i++){
			llItems.addView(createItemView(getString(DeviceTypeNameID[i]),getString(DeviceTypeInfoID[i]),TypeNumber[i]));
		}
	}

	private View createItemView(String name, String info,int deviceNum){
		DeviceTypeListView view = new DeviceTypeListView(mContext);

		view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));
		// View.setPadding takes pixels, so this spacing does not scale with screen density.
		view.setPadding(48, 50, 48, 50);
		view.setText(name, 35.0f, Color.BLACK);
		view.setText2(info,-1);
		view.setOnClickListener(this);
		
		// The tag holds an autoboxed Integer, read back with a cast in onClick.
		view.setTag(deviceNum);
		view.setRightImg(R.drawable.icon_arrow);
		view.setBackgroundResource(R.drawable.sl_btn_white);
		
		LinearLayout linearLayoutItem = new LinearLayout(mContext);
		linearLayoutItem.setBackgroundResource(R.drawable.bg_selector);
		linearLayoutItem.addView(view);

		return linearLayoutItem;
	}

	
	/** 点击事件 **/
	@Override
	public void onClick(View view) {
		// Generated rows are recognised by their type before the id switch runs, and return early
		// so they never reach it.
		if (view instanceof DeviceTypeListView) {
			int nType = (Integer)view.getTag();
			// finish is called first, yet the new screen still starts; this screen is not left
			// behind it on the back stack.
			finish();
			toBindingDeviceListAct(nType);
			return;
		}
		switch(view.getId()){
			case R.id.left_iv:
			case R.id.left_ll:
				finish();
				break;
		}
		
	}

	
	/** 到绑定设备的页面 **/
	private void toBindingDeviceListAct(int nType) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("deviceNum", nType);
		intent.putExtras(bundle);
		intent.setClass(mContext, BindingDeviceListActivity.class);
		startActivity(intent);
	}

}
