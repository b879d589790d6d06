/*
 * Password-recovery screen. The find button reads the account and mobile-phone fields and starts a
 * WebThread request of type TYPE_ForgetPWD_2, which reports back through the handler field. The
 * handler takes a NetworkResult from the message. When the code is "00", it branches on the
 * ResultData status: "S" reveals the password row filled with the returned password, and "M" or
 * any other status shows a failure toast. Any other code shows the server's message as a toast.
 */
package com.meldetra.activity.login;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.net.NetworkResult;
import com.meldetra.module.net.ResultData;
import com.meldetra.module.net.WebThread;

public class ForgotPWDActivity extends BaseActivity implements View.OnClickListener{

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgotpwd);
		findWidget();
	}
	
	private void findWidget() {
		TextView tv_title = (TextView) findViewById(R.id.title_tv);
		tv_title.setText(R.string.fgt_title);
		
		TextView tv_left = (TextView) findViewById(R.id.left_tv);
		tv_left.setVisibility(View.VISIBLE);
		tv_left.setText(R.string.login_login);
		
		View iv_left = findViewById(R.id.left_iv);
		iv_left.setVisibility(View.VISIBLE);
		
		findViewById(R.id.find_btn).setOnClickListener(this);
		findViewById(R.id.left_ll).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_ll:
			finish();
			break;
		case R.id.find_btn:
			findPWD();
			break;
		}
	}
	
	private void findPWD() {
		EditText et_account = (EditText) findViewById(R.id.account_et);
		String account = et_account.getText().toString();
		EditText mobilephone_et = findViewById(R.id.mobilephone_et);
		String mobilephone = mobilephone_et.getText().toString();

		// The handler passed here is a field initialised when the activity is constructed, so it
		// already exists before any click.
		WebThread webThread = new WebThread(mContext, mApp, handler);
		// The handler acts only on messages whose what equals TYPE_ForgetPWD_2, which is the type
		// set here. The account and phone are passed to execute in that order.
		webThread.DEAL_TYPE = WebThread.TYPE_ForgetPWD_2;
		webThread.progressMessage = getString(R.string.fgt_synchronizating);
		webThread.execute(account, mobilephone);
	}
	
	private MyHandler handler = new MyHandler(){
		@Override
		public void handleMessage(Message msg) {
			// Skips all view updates once bExit is set, so the screen is not touched after it is
			// flagged as exiting.
			if(bExit) return;
			NetworkResult result = (NetworkResult) msg.obj;
			switch (msg.what) {
			case WebThread.TYPE_ForgetPWD_2:
				if (result.sCode.equals("00")) {
					ResultData data = result.resultData;
					// A "00" code with null data shows nothing at all.
					if(data != null) {
						String status = data.getStatus();
						if("S".equals(status)){
							findViewById(R.id.v_password).setVisibility(View.VISIBLE);
							LinearLayout ll_p = (LinearLayout) findViewById(R.id.ll_password);
							ll_p.setVisibility(View.VISIBLE);
							EditText et_password = (EditText) findViewById(R.id.pwd_et);
							et_password.setText(data.getPassword());
						} else if("M".equals(status)) {
							Toast.makeText(mContext, R.string.fgt_fail_m, Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(mContext, R.string.fgt_fail_n, Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					Toast.makeText(mContext, result.sMessage, Toast.LENGTH_SHORT).show();
				}
				break;
			}
		}
	};
	
}
