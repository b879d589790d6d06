/*
 * Edits the phone number kept in shared preferences under "s_phone". findWidget sets up the title
 * bar, enlarging the title when App.language is 3. It attaches a watcher that shows the clear
 * button only while the field has text, and then loads the stored number. save accepts only text
 * made of digits, stores it with apply and returns RESULT_OK. Any other text shows a hint and
 * keeps the screen open.
 */
package com.meldetra.activity.settings.myinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;

public class SettingPhoneActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_phone);
        findWidget();
    }

    private void findWidget() {
        TextView title_tv = (TextView)findViewById(R.id.title_tv);
        title_tv.setText(R.string.phone_title);
        if(App.language == 3){
            title_tv.setTextSize(17);
        }

        TextView left_tv = (TextView)findViewById(R.id.left_tv);
        left_tv.setVisibility(View.VISIBLE);
        // Language 3 shows the back icon instead of setting the label; other values set the cancel
        // string.
        if(App.language != 3){
            left_tv.setText(R.string.cannel);
        }

        View left_iv = findViewById(R.id.left_iv);
        left_iv.setOnClickListener(this);
        if(App.language == 3) {
            left_iv.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.left_ll).setOnClickListener(this);

        TextView right_tv = (TextView)findViewById(R.id.right_tv);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(R.string.save);
        right_tv.setOnClickListener(this);

        final TextView del_tv = (TextView)findViewById(R.id.del_tv);
        del_tv.setOnClickListener(this);

        final EditText phone_et = (EditText)findViewById(R.id.phone_et);
        phone_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(phone_et.length() > 0){
                    del_tv.setVisibility(View.VISIBLE);
                } else {
                    del_tv.setVisibility(View.GONE);
                }
            }
        });
        // An unset key gives null and an empty field. The watcher is already attached, so the
        // clear button follows the loaded number.
        phone_et.setText(mApp.sp.getString("s_phone", null));
        phone_et.setSelection(phone_et.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
            case R.id.left_ll:
                finish();
                break;
            case R.id.del_tv:
                clear();
                break;
            case R.id.right_tv:
                save();
                break;
        }
    }

    private void save() {
        String phone = ((EditText)findViewById(R.id.phone_et)).getText().toString();
        // The pattern needs at least one digit and nothing else. An empty field, spaces, a plus
        // sign or dashes all fail and show the hint; for example "0123456" passes and "+49 123"
        // does not.
        if(phone.matches("^\\d+$")) {
            SharedPreferences.Editor editor = mApp.sp.edit();
            editor.putString("s_phone", phone);
            // apply writes asynchronously; the new number is visible through the preferences
            // object straight away.
            editor.apply();
        } else {
            Toast.makeText(mContext, R.string.phone_edit_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Clearing the field fires the watcher, which hides the clear button.
     */
    private void clear() {
        ((EditText)findViewById(R.id.phone_et)).setText(null);
    }
}
