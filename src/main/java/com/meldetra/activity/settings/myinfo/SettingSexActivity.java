/*
 * Lets the user choose male or female and saves the choice under the "s_sex" preference key. The
 * selection is not kept in a field; the visibility of the two tick views is the state. findWidget
 * sets it from the stored value, setMale and setFemale toggle it, and save reads it back.
 * Cancelling finishes without writing, and saving with no tick shows a toast and keeps the screen
 * open.
 */
package com.meldetra.activity.settings.myinfo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;

public class SettingSexActivity extends BaseActivity implements View.OnClickListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_sex);

        findWidget();
    }

    private void findWidget() {
        TextView title_tv;
        TextView left_tv;
        View left_iv;
        TextView right_tv;

        title_tv = findViewById(R.id.title_tv);
        title_tv.setText(R.string.sex_title);

        left_tv = findViewById(R.id.left_tv);
        left_tv.setVisibility(View.VISIBLE);

        if (App.language == 3) {
            //葡语
        } else {
            left_tv.setText(R.string.cannel);
        }

        left_iv = findViewById(R.id.left_iv);
        left_iv.setOnClickListener(this);
        if (App.language == 3) {
            //葡语
            left_iv.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.left_ll).setOnClickListener(this);

        right_tv = findViewById(R.id.right_tv);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(R.string.save);

        right_tv.setOnClickListener(this);

        findViewById(R.id.male_ll).setOnClickListener(this);
        findViewById(R.id.female_ll).setOnClickListener(this);

        //设置原先的选择
        String save_sex = mApp.sp.getString("s_sex", "");
        // Any other stored value, including the empty default, leaves both ticks untouched.
        if (save_sex.equals("male")) {
            findViewById(R.id.male_tick_tv).setVisibility(View.VISIBLE);
        } else if (save_sex.equals("female")) {
            findViewById(R.id.female_tick_tv).setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_ll:
            case R.id.left_iv:
                finish();
                break;
            case R.id.right_tv:
                save();
                break;
            case R.id.male_ll:
                setMale();
                break;
            case R.id.female_ll:
                setFemale();
                break;
        }
    }

    private void save() {

        //0为男、1为女 默认为-1
        int select = -1;
        // Male is checked first; setMale and setFemale each hide the other tick, so after any tap
        // only one is visible.
        if (findViewById(R.id.male_tick_tv).getVisibility() == View.VISIBLE) {
            select = 0;
        } else if (findViewById(R.id.female_tick_tv).getVisibility() == View.VISIBLE) {
            select = 1;
        }

        if (select == -1) {
            Toast.makeText(mContext, R.string.sex_select_sex, Toast.LENGTH_SHORT).show();
        } else {

            //保存
            SharedPreferences.Editor edit = mApp.sp.edit();
            edit.putString("s_sex", select == 0 ? "male" : "female");
            edit.apply();

            // RESULT_OK lets the launching screen know a value was stored, while the cancel path
            // returns without it.
            setResult(Activity.RESULT_OK);
            finish();

        }

    }

    /**
     * Shows one tick and removes the other with GONE; after loading, these two methods are the
     * only writers of tick visibility, which keeps the two choices exclusive.
     */
    private void setMale() {
        findViewById(R.id.male_tick_tv).setVisibility(View.VISIBLE);
        findViewById(R.id.female_tick_tv).setVisibility(View.GONE);
    }

    private void setFemale() {
        findViewById(R.id.male_tick_tv).setVisibility(View.GONE);
        findViewById(R.id.female_tick_tv).setVisibility(View.VISIBLE);
    }

}
