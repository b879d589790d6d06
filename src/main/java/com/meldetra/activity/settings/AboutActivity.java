/*
 * Runs the About settings screen: a header with a back control, a version row and a link to the
 * data privacy page. On creation the version row shows either a red badge with "new version" text
 * or "latest version" text, chosen by UpdateService.updateFlag. Tapping the version row sends the
 * installed version code in a WebThread request. The handler parses the reply and, when the server
 * reports status 1, hands a download address to a new UpdateService. Tapping the privacy link
 * opens AboutDataPrivacyActivity for a result under request code 101.
 */
package com.meldetra.activity.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.readystatesoftware.viewbadger.BadgeView;
import com.meldetra.activity.UpdateService;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.net.NetworkResult;
import com.meldetra.module.net.WebThread;
import com.meldetra.module.view.selector.SelectorView;

public class AboutActivity extends BaseActivity implements View.OnClickListener{
	public BadgeView badge = null;
	SelectorView versionUpdate = null;
	UpdateService updateService = null;
	/**
	 * Request code used when launching the privacy screen, which sets RESULT_OK only when its
	 * agree button is pressed.
	 */
	private  int  DATA_PRIVACY_ACT_CODE = 101;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		findWidget();
		versionUpdate();

	}

	public void findWidget() {
		((TextView) findViewById(R.id.title_tv)).setText(R.string.settings_about);
		ImageView left_iv = (ImageView) findViewById(R.id.left_iv);
		left_iv.setVisibility(View.VISIBLE);
		left_iv.setImageResource(R.drawable.icon_arrow2);
		TextView tv = (TextView) findViewById(R.id.left_tv);
		tv.setVisibility(View.VISIBLE);
		tv.setText(R.string.settings_title);
		// The whole left_ll area, not only the arrow, acts as the back control.
		findViewById(R.id.left_ll).setOnClickListener(this);
		versionUpdate = (SelectorView) findViewById(R.id.version_update);
		versionUpdate.setOnClickListener(this);
		TextView dataPrivacyNoticeTv = (TextView)findViewById(R.id.data_privacy_notice_about_tv);
		dataPrivacyNoticeTv.setOnClickListener(this);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.data_privacy_notice_about_tv:
			toDataPrivacyAct();
			break;
		case R.id.version_update:
			checkForUpdates();
			break;
		}
	}
	private void versionUpdate(){
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Language 2 selects English text, 3 Portuguese, and any other value falls back to
				// Chinese.
				String  text = ((App.language == 2)?"This is the latest version":(App.language == 3?"É até à data":"已是最新版本"));
				// updateFlag is read only from onCreate, so a flag set later changes this row only
				// after the screen is created again.
				if(UpdateService.updateFlag){
					badgeView();
				}
				else {
					versionUpdate.setText2(text, -1, -1);
				}
			}
		});

	}

	private  void toDataPrivacyAct(){
		Intent intent = new Intent(mContext, AboutDataPrivacyActivity.class);
		this.startActivityForResult(intent, DATA_PRIVACY_ACT_CODE);
	}
	/**
	 * 检查app最新版本
	 */
	private void checkForUpdates() {
		// getVerCode returns -1 when the package lookup fails, so "-1" is then sent as the
		// version.
		String versionCode = Integer.toString(getVerCode(mContext));
		WebThread wb = new WebThread(this, mApp, handler);
		// The request type must match its case in the handler below, or the result is never handled.
		wb.DEAL_TYPE = WebThread.TYPE_Check_For_Updates;
		wb.progressMessage = null;
		wb.execute("Bodecoder", versionCode);
	}
	/**
	 * 获取本地版本号，失败时返回-1
	 */
	private int getVerCode(Context context) {
		int verCode = -1;
		try {         
			// The package is looked up by a fixed name rather than by getPackageName(), so the
			// version comes from that exact package.
			verCode = context.getPackageManager().getPackageInfo(
					"com.meldetra.mobile.chl.bodecoder", 0).versionCode;        
		} 
		catch (PackageManager.NameNotFoundException e) {         
			Log.e("获取版本号异常", e.getMessage());     
		}     
		return verCode; 
	}
	/**
	 * 处理版本检查结果，服务器返回需要更新时下载新版本
	 */
	@SuppressLint("HandlerLeak")
	private MyHandler handler = new MyHandler() {
		@Override
		public void handleMessage(Message msg) {
			NetworkResult resp = (NetworkResult) msg.obj;
			switch (msg.what) {
			case WebThread.TYPE_Check_For_Updates:
				try {
					// Only reply code "00" is processed; any other code leaves the screen
					// unchanged.
					if (!resp.sCode.equals("00"))
						break;
					String sData = resp.sData;
					if (sData != null && !sData.equals("")) {
						JSONObject obj = JSONObject.parseObject(sData);
						// status is turned into text and then parsed, so a numeric 1 and a string
						// "1" both count; a missing status throws and is caught below.
						int status = Integer.parseInt(obj.get("status").toString());
						if (status == 1) {
							// The reply's url field is a path appended to a fixed base address.
							String url = "https://backend.example"
									+ obj.get("url").toString();
							UpdateService updateService = new UpdateService(
									AboutActivity.this);
							updateService.updateThread(url);

						}
					}
				} catch (Exception ex) {
				}

				break;
			}
		}
	};
	/**
	 * 显示小红点以及更新版本提示
	 */
	public void badgeView(){
		View target = findViewById(R.id.version_update);
		// Each call creates a new BadgeView on the version row, with a fixed size, position and
		// margins.
		badge = new BadgeView(this,target);
		badge.setWidth(30);
		badge.setHeight(30);
		badge.setBadgePosition(5);
		badge.setBadgeMargin(20);
		badge.setBadgeVertical(30);
		badge.show();
		String text = (App.language == 2)?"New version":(App.language == 3?"A nova versão está disponível":"有新版本可用");
		versionUpdate.setText2(text,-1,-1);
	}
}
