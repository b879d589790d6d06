/*
 * Shows the user agreement and privacy policy from a bundled HTML asset and reports the user's
 * choice to the caller. Agree sets RESULT_OK before closing, while disagree only closes, so the
 * caller then receives RESULT_CANCELED.
 */
package com.meldetra.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;

public class AboutDataPrivacyActivity extends BaseActivity implements
        View.OnClickListener {

    private Button agreeButton, disagreeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_data_privacy);
        findWidget();
    }

    public void findWidget() {
        agreeButton = (Button) findViewById(R.id.agree_button);
        disagreeButton = (Button) findViewById(R.id.disagree_button);
        agreeButton.setOnClickListener(this);
        disagreeButton.setOnClickListener(this);
        WebView dataPrivacyWebView = (WebView) findViewById(R.id.data_privacy_wedview);
        // Languages 2 and 3 share the English page; every other value loads the Chinese page.
        if (App.language == 2 || App.language == 3) {
            dataPrivacyWebView
                    .loadUrl("file:///android_asset/User_Agreement_and_Privacy_Policy_en.html");
        } else {
            dataPrivacyWebView
                    .loadUrl("file:///android_asset/User_Agreement_and_Privacy_Policy_ch.html");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.agree_button:
                // No data Intent is attached, so the caller can act only on the result code.
                setResult(RESULT_OK, null);
                finish();
                break;
            case R.id.disagree_button:
                finish();
        }
    }
}
