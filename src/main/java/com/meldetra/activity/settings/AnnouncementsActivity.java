/*
 * Static announcements screen whose only behaviour is the header's back control; the arrow and its
 * surrounding left area both close the screen.
 */
package com.meldetra.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;

public class AnnouncementsActivity extends BaseActivity implements
        View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcements);
        findWidget();
    }

    private void findWidget() {
        TextView titleTV = (TextView) findViewById(R.id.title_tv);
        titleTV.setText(R.string.announcements_title);
        View  leftImageView = findViewById(R.id.left_iv);
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setOnClickListener(this);
        TextView leftTV = (TextView)findViewById(R.id.left_tv);
		leftTV.setVisibility(View.VISIBLE);
		// With language 3 the left label keeps the layout's own text instead of the settings
		// title.
		if(App.language != 3){
			leftTV.setText(R.string.settings_title);
		}
		findViewById(R.id.left_ll).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids fall through to finish, so a tap on the arrow and a tap on its container
            // behave the same.
            case R.id.left_iv:
            case R.id.left_ll:
                finish();
        }
    }

}
