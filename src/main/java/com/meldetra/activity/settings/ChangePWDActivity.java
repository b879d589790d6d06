/*
 * Changes the user's password. It validates the new password entries, then sends the old and new
 * passwords with the stored authorization value in a WebThread request. The handler either reports
 * an old-password error or clears the fields, confirms and closes. The passwords are kept in
 * fields from submission until clearData runs.
 */
package com.meldetra.activity.settings;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.net.NetworkResult;
import com.meldetra.module.net.WebThread;

/**
 * 修改密码
 */
public class ChangePWDActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changepwd);
		findWidget();
	}

	private void findWidget() {
		((TextView) findViewById(R.id.title_tv)).setText(R.string.epwd_title);
		TextView tv = (TextView) findViewById(R.id.left_tv);
		tv.setVisibility(View.VISIBLE);
		tv.setText(R.string.settings_title);
		findViewById(R.id.left_iv).setVisibility(View.VISIBLE);
		findViewById(R.id.change_btn).setOnClickListener(this);
		findViewById(R.id.left_ll).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.change_btn:
			changePWD();
			break;
		case R.id.left_ll:
			finish();
			break;
		}
	}
	
	/**
	 * Set on each submit and reset to null by clearData once the change succeeds.
	 */
	private String oldPWD = null;
	private String newPWD = null;
	
	/**
	 * 修改密码
	 */
	private void changePWD() {
		oldPWD = ((EditText) findViewById(R.id.old_pwd_et)).getText().toString();
		newPWD = ((EditText) findViewById(R.id.new_pwd_et)).getText().toString();
		String reNewPWD = ((EditText) findViewById(R.id.renew_pwd_et)).getText().toString();
		// Only the new password is checked for emptiness, and a mismatch with the retyped entry
		// blocks the request.
		if (newPWD.length() <= 0) {
			Toast.makeText(mContext, R.string.epwd_new_pwd_empty, Toast.LENGTH_SHORT).show();
		}
		else if (!newPWD.equals(reNewPWD)) {
			Toast.makeText(mContext, R.string.epwd_new_pwd_dif, Toast.LENGTH_SHORT).show();
		}else{
			// The stored authorization is sent as the third argument, or an empty string when none
			// is saved.
			String authorization = mApp.sp.getString("s_authorization", "");
			WebThread wb = new WebThread(mContext, mApp, handler);
			wb.DEAL_TYPE = WebThread.TYPE_ChangePWD;
			wb.progressMessage = getString(R.string.epwd_changing);
			wb.execute(oldPWD, newPWD, authorization);
		}
	}
	@SuppressLint("HandlerLeak") private MyHandler handler = new MyHandler() {
		@Override
		public void handleMessage(Message msg) {
			if(bExit)return;
			NetworkResult resp = (NetworkResult)msg.obj;
			switch (msg.what) {
			case WebThread.TYPE_ChangePWD:
				try{
					// Any reply code other than "00" is reported as a wrong old password, whatever
					// the actual cause.
					if(!resp.sCode.equals("00")){
						Toast.makeText(mContext, R.string.epwd_old_pwd_error , Toast.LENGTH_SHORT).show();
						break;
					}
					clearData();
					Toast.makeText(mContext, R.string.epwd_chang_ok, Toast.LENGTH_SHORT).show();
					finish();
				}catch(Exception ex){}
				break;
			}
		}
	};
	
	private void clearData() {
		oldPWD = null;
		newPWD = null;
		((EditText) findViewById(R.id.old_pwd_et)).setText(null);
		((EditText) findViewById(R.id.new_pwd_et)).setText(null);
		((EditText) findViewById(R.id.renew_pwd_et)).setText(null);
	}

}
