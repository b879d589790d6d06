/*
 * Edits the stored address. findWidget loads "s_address" into the text field with the cursor at
 * the end, and a text watcher shows the clear control only while the field has text. Saving writes
 * the field's text back under the same key and finishes with RESULT_OK, while cancel or back
 * finishes without writing.
 */
package com.meldetra.activity.settings.myinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;

public class SettingAddressActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_address);
        findWidget();
    }

    private void findWidget() {
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(R.string.addr_title);

        TextView left_tv = (TextView) findViewById(R.id.left_tv);
        left_tv.setVisibility(View.VISIBLE);
        // Any language other than 3 shows a cancel label in the left text; language 3 shows the
        // back arrow instead.
        if (App.language != 3) {
            left_tv.setText(R.string.cannel);
        }

        View View_back = findViewById(R.id.left_iv);
        View_back.setOnClickListener(this);
        if (App.language == 3) {
            View_back.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.left_ll).setOnClickListener(this);

        TextView right_tv = (TextView) findViewById(R.id.right_tv);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(R.string.save);
        right_tv.setOnClickListener(this);

        final TextView del_tv = (TextView) findViewById(R.id.del_tv);
        del_tv.setOnClickListener(this);

        // 地址
        final EditText address_et = (EditText) findViewById(R.id.address_et);

        // The watcher is added before the setText below, so loading a saved address also shows the
        // clear control.
        address_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (address_et.length() > 0) {
                    del_tv.setVisibility(View.VISIBLE);
                } else {
                    del_tv.setVisibility(View.GONE);
                }
            }
        });

        // A missing address passes null, which leaves the field empty and the watcher keeps the
        // clear control hidden.
        address_et.setText(mApp.sp.getString("s_address", null));
        // Puts the cursor after the loaded text.
        address_et.setSelection(address_et.length());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
            case R.id.left_ll:
                finish();
                break;
            case R.id.right_tv:
                save();
                break;
            case R.id.del_tv:
                clear();
                break;
        }
    }



    /**
     * An empty field is saved as an empty string and overwrites any earlier address;
     * MyInfoActivity shows the new value when it resumes.
     */
    private void save() {
        EditText address_et = (EditText) findViewById(R.id.address_et);
        String address = address_et.getText().toString();
        SharedPreferences.Editor editor = mApp.sp.edit();
        editor.putString("s_address", address);
        editor.apply();
        setResult(RESULT_OK);
        finish();
    }

    private void clear() {
        EditText address_et = (EditText) findViewById(R.id.address_et);
        // Clearing fires the watcher, which hides the clear control; nothing is stored until the
        // save action.
        address_et.setText(null);
    }
}
