/*
 * Shows the bundled user agreement and privacy policy page in a WebView and reports the user's
 * choice to the calling activity. Agreeing finishes with RESULT_OK. Disagreeing finishes without
 * setting a result, so the caller sees Android's default RESULT_CANCELED.
 */
package com.meldetra.activity.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;

public class DataPrivacyActivity extends BaseActivity implements View.OnClickListener {
	private Button agreeButton, disagreeButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_privacy);
		findWidget();
	}

	/**
	 * Called from onCreate after setContentView, because findViewById needs the inflated layout.
	 */
	public void findWidget() {
		agreeButton = (Button) findViewById(R.id.agree_button);
		disagreeButton = (Button) findViewById(R.id.disagree_button);

		agreeButton.setOnClickListener(this);
		disagreeButton.setOnClickListener(this);

		WebView dataPrivacyWebviw = findViewById(R.id.data_privacy_wedview);
		// languages 2 and 3 use the English policy page
		if (App.language == 2 || App.language == 3)
			dataPrivacyWebviw.loadUrl("file:///android_asset/User_Agreement_and_Privacy_Policy_en.html");
		else
			dataPrivacyWebviw.loadUrl("file:///android_asset/User_Agreement_and_Privacy_Policy_ch.html");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.agree_button:
				// Passing null data means the caller receives only the result code.
				setResult(Activity.RESULT_OK, null);
				finish();
				break;
			case R.id.disagree_button:
				finish();
				break;
		}
	}
}
