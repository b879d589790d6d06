/*
 * Binds an account: it checks that the account and password fields are filled, sends them in a
 * WebThread bind request and interprets the reply in its handler. With reply code "00" a status
 * letter decides the outcome. S clears the fields, sets SharedParams.registeredFLag, returns
 * result code 101 and closes. D and F show their own messages, and any other letter or a missing
 * result body shows a server error.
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
import com.meldetra.app.params.SharedParams;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.net.NetworkResult;
import com.meldetra.module.net.ResultData;
import com.meldetra.module.net.WebThread;

/**
 * 绑定页面
 */
public class BindActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bind);
		findWidget();
	}
	
	private void findWidget() {
		((TextView) findViewById(R.id.title_tv)).setText(R.string.bind_title);
		TextView tv = (TextView) findViewById(R.id.left_tv);
		tv.setVisibility(View.VISIBLE);
		tv.setText(R.string.settings_title);
		findViewById(R.id.left_iv).setVisibility(View.VISIBLE);
		findViewById(R.id.bind_btn).setOnClickListener(this);
		findViewById(R.id.left_ll).setOnClickListener(this);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bind_btn:
			bind();
			break;
		case R.id.left_ll:
			finish();
			break;
		}
	}

	/**
	 * 绑定
	 */
	private void bind() {
		String sAccount = ((EditText) findViewById(R.id.mobilephone_et)).getText().toString();
		String sPWD = ((EditText) findViewById(R.id.pwd_et)).getText().toString();
		// The account is checked first, so an empty account returns before the password is looked
		// at; focus moves to the empty field.
		if (sAccount.length() == 0) {
			Toast.makeText(mContext, R.string.bind_input_account, Toast.LENGTH_SHORT).show();
			findViewById(R.id.mobilephone_et).setFocusable(true);
			findViewById(R.id.mobilephone_et).requestFocus();
			return;
		}
		else if (sPWD.length() == 0) {
			Toast.makeText(mContext, R.string.bind_input_password, Toast.LENGTH_SHORT).show();
			findViewById(R.id.pwd_et).setFocusable(true);
			findViewById(R.id.pwd_et).requestFocus();
			return;
		}
		else {
			WebThread wb = new WebThread(mContext, mApp, handler);
			wb.DEAL_TYPE = WebThread.TYPE_Bind;
			wb.progressMessage = getString(R.string.bind_binding);
			// Account and password are passed in that order, and DEAL_TYPE must match the
			// TYPE_Bind case in the handler or the reply is ignored.
			wb.execute(sAccount, sPWD);
		}
	}

	@SuppressLint("HandlerLeak") private MyHandler handler = new MyHandler() {
		@Override
		public void handleMessage(Message msg) {
			// bExit from BaseActivity stops the handler from acting on replies that arrive after
			// the screen has started leaving.
			if (bExit) return;
			NetworkResult result = (NetworkResult) msg.obj;
			switch (msg.what) {
			case WebThread.TYPE_Bind:
				if(!result.sCode.equals("00")){
					// A failed request shows the server's own message text as given.
					Toast.makeText(mContext, result.sMessage, Toast.LENGTH_SHORT).show();
				}else{
					ResultData rd = result.resultData;
					if(rd == null){
						Toast.makeText(mContext, R.string.login_server_error, Toast.LENGTH_SHORT).show();
					}
					else{
						String status = rd.getStatus();
						if("S".equals(status)){
							clearData();
							Toast.makeText(mContext, R.string.bind_ok, Toast.LENGTH_SHORT).show();
							// The flag is set before the screen closes, so code that reads it
							// afterwards sees the account as registered.
							SharedParams.registeredFLag = true;
							// Result code 101 is returned to the caller instead of RESULT_OK.
							setResult(101);
							finish();
						}
						else if("D".equals(status)){
							Toast.makeText(mContext, R.string.bind_num_had_bind, Toast.LENGTH_SHORT).show();
						}
						else if("F".equals(status)){
							Toast.makeText(mContext, R.string.login_account_pwd_error, Toast.LENGTH_SHORT).show();
						}else{
							Toast.makeText(mContext, R.string.login_server_error, Toast.LENGTH_SHORT).show();
						}
						
					}
				}
			}
		}
	};
	
	/**
	 * Clearing both fields on success keeps the entered credentials off the screen.
	 */
	private void clearData() {
		((EditText) findViewById(R.id.mobilephone_et)).setText(null);
		((EditText) findViewById(R.id.pwd_et)).setText(null);
	}

}
