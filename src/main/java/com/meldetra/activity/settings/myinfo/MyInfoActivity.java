/*
 * Shows the stored personal profile and sends it to the server. onResume reads each field from the
 * app preferences into its selector row every time the screen comes back. Values changed on the
 * per-field setting screens opened from onClick therefore appear on return. The save button reads
 * the same preferences and passes them in a fixed order to a WebThread of type TYPE_Save_MyInfo.
 * Its reply comes back through handler, which shows a toast when the result code is "00".
 */
package com.meldetra.activity.settings.myinfo;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.net.NetworkResult;
import com.meldetra.module.net.WebThread;
import com.meldetra.module.view.selector.SelectorView;

public class MyInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Receives WebThread replies with a NetworkResult in msg.obj; only the save type is acted on.
     */
    private MyHandler handler = new MyHandler() {

        @Override
        public void handleMessage(Message msg) {
            NetworkResult nr = (NetworkResult) msg.obj;

            switch (msg.what) {
                case WebThread.TYPE_Save_MyInfo: // 保存个人信息
                    // Any code other than "00", or an exception from a null result, ends with no
                    // message shown.
                    try {
                        if (nr.sCode.equals("00")) {
                            Toast.makeText(mContext, R.string.save_success, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                    }
                    break;

            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myinfo);
        findWidget();
    }

    /**
     * Only wires up clicks; the values are filled in onResume so they refresh after each setting
     * screen closes.
     */
    private void findWidget() {
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(R.string.info_title);

        TextView left_tv = (TextView) findViewById(R.id.left_tv);
        left_tv.setVisibility(View.VISIBLE);
        left_tv.setText(R.string.settings_title);

        View View_back = findViewById(R.id.left_iv);
        View_back.setVisibility(View.VISIBLE);
        // Back is handled through the click on the left_ll container.
        findViewById(R.id.left_ll).setOnClickListener(this);

        // 姓名
        findViewById(R.id.name_sv).setOnClickListener(this);
        // 性别
        findViewById(R.id.sex_sv).setOnClickListener(this);
        // 身高
        findViewById(R.id.height_sv).setOnClickListener(this);
        // 出生年月
        findViewById(R.id.birth_sv).setOnClickListener(this);
        // 身体强度
        findViewById(R.id.strength_sv).setOnClickListener(this);
        // 种族
        findViewById(R.id.race_sv).setOnClickListener(this);
        // 手机号码
        findViewById(R.id.phone_sv).setOnClickListener(this);

        // 地址
        findViewById(R.id.address_sv).setOnClickListener(this);
        // 保存
        findViewById(R.id.save_my_info_btn).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // 姓名
        SelectorView sv = (SelectorView) findViewById(R.id.name_sv);

        // A missing name passes null to the row.
        String name = mApp.sp.getString("s_name", null);
        sv.setText2(name, -1, -1);

        // 性别
        boolean male = mApp.sp.getString("s_sex", "").equals("male");
        // Stored "male" gives 1, then XOR with 1 flips it to index 0; any other value, including
        // none, ends as index 1, so the sex array is read with male first.
        int sex = male ? 1 : 0;
        sex = sex ^ 1;

        String sex_array[] = getResources().getStringArray(R.array.sex);
        // The range check keeps an array with fewer entries than the index from being read out of
        // bounds.
        if (sex >= 0 && sex < sex_array.length) {
            sv = (SelectorView) findViewById(R.id.sex_sv);
            sv.setText2(sex_array[sex], -1, -1);
        }
        // 身高
        sv = (SelectorView) findViewById(R.id.height_sv);
        sv.setText2(mApp.sp.getString("s_height", null), -1, -1);
        // 出生日期
        sv = (SelectorView) findViewById(R.id.birth_sv);
        sv.setText2(mApp.sp.getString("s_birth", null), -1, -1);

        // 种族
        int race_pos = -1;
        // Only the four exact strings below match; a missing key reads as an empty string.
        String race = mApp.sp.getString("s_race", "");
        switch (race) {
            case "Asian":
                race_pos = 0;
                break;
            case "European":
                race_pos = 1;
                break;
            case "African":
                race_pos = 2;
                break;
            case "American":
                race_pos = 3;
                break;
        }
        // The array index is the matched position plus one, e.g. "European" gives position 1 and
        // index 2. An unrecognised non-empty value keeps index 0, the array's first entry.
        int race_index = 0;
        switch (race_pos) {
            case 0:
                race_index = 1;
                break;
            case 1:
                race_index = 2;
                break;
            case 2:
                race_index = 3;
                break;
            case 3:
                race_index = 4;
                break;

        }
        String[] race_array = getResources().getStringArray(R.array.race);
        // An unset race leaves the row untouched rather than showing entry 0.
        if (!race.equals("")) {
            sv = (SelectorView) findViewById(R.id.race_sv);
            sv.setText2(race_array[race_index], -1, -1);
        }
        // 手机号码
        sv = (SelectorView) findViewById(R.id.phone_sv);
        sv.setText2(mApp.sp.getString("s_phone", null), -1, -1);

        // 地址
        sv = (SelectorView) findViewById(R.id.address_sv);
        sv.setText2(mApp.sp.getString("s_address", null), -1, -1);

        // 身体强度
        int strength = mApp.sp.getInt("i_strength", 0);
        String[] strength_array = getResources().getStringArray(R.array.strength);
        if (strength >= 0 && strength < strength_array.length) {
            sv = (SelectorView) findViewById(R.id.strength_sv);
            sv.setText2(strength_array[strength], -1, -1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.address_sv:
                toSettingAddressAct();
                break;
            case R.id.phone_sv:
                toSettingPhoneAct();
                break;
            case R.id.race_sv:
                toSettingRaceAct();
                break;
            case R.id.strength_sv:
                toSettingStrengthAct();
                break;
            case R.id.birth_sv:
                toSettingBirthAct();
                break;
            case R.id.height_sv:
                toSettingHeightAct();
                break;
            case R.id.name_sv:
                toSettingNameAct();
                break;
            case R.id.sex_sv:
                toSettingSexAct();
                break;
            case R.id.left_ll:
                finish();
                break;
            case R.id.save_my_info_btn:
                saveMyInfo();
                break;
        }
    }

    /**
     * Sends what is stored in preferences, not what the rows show, as strings in this order:
     * birth, name, height, phone, race, sex, strength, authorization.
     */
    private void saveMyInfo() {
        String mBirth = mApp.sp.getString("s_birth", "");
        String mName = mApp.sp.getString("s_name", "");
        String mHeight = mApp.sp.getString("s_height", "");
        String mPhone = mApp.sp.getString("s_phone", "");
        String mRace = mApp.sp.getString("s_race", "");
        String mSex = mApp.sp.getString("s_sex", "");
        String mStrength = Integer.toString(mApp.sp.getInt("i_strength", -1));
        String authorization = mApp.sp.getString("s_authorization", "");

        WebThread webThread = new WebThread(this, mApp, handler);
        webThread.DEAL_TYPE = WebThread.TYPE_Save_MyInfo;
        webThread.progressMessage = getString(R.string.loading_myinfo);
        // The argument order must match what WebThread expects for TYPE_Save_MyInfo; the reply
        // arrives through handler.
        webThread.execute(mBirth, mName, mHeight, mPhone, mRace, mSex, mStrength, authorization);
    }

    // --------------------------------------------------------------------------
    // Settings
    private void toSettingNameAct() {
        // Each setting screen is opened without extras and without a result request; its changes
        // reach this screen through the preferences read in onResume.
        startActivity(new Intent(this, SettingNameActivity.class));
    }

    private void toSettingSexAct() {
        startActivity(new Intent(this, SettingSexActivity.class));
    }

    private void toSettingHeightAct() {
        startActivity(new Intent(this, SettingHeightActivity.class));
    }

    private void toSettingBirthAct() {
        startActivity(new Intent(this, SettingBirthActivity.class));
    }

    private void toSettingStrengthAct() {
        startActivity(new Intent(this, SettingStrengthActivity.class));
    }

    private void toSettingRaceAct() {
        startActivity(new Intent(this, SettingRaceActivity.class));
    }

    // 手机号码
    private void toSettingPhoneAct() {
        startActivity(new Intent(this, SettingPhoneActivity.class));
    }

    // 地址
    private void toSettingAddressAct() {
        startActivity(new Intent(this, SettingAddressActivity.class));
    }

}
