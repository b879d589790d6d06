/*
 * RegisterActivity collects sign-up details by sending the user to one settings screen per field,
 * then submits them to the server. The settings screens and this activity share the draft values
 * through the app's SharedPreferences (mApp.sp). findWidget empties those entries when the screen
 * is created. onResume redraws every row from them each time a settings screen closes. register()
 * checks the entries, starts a WebThread register request, and the handler stores the returned
 * token before moving on through toMainAct. register2 and toLogin start the same kinds of request
 * from EditText fields and the phoneNum/password fields.
 */
package com.meldetra.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetra.activity.DeviceTypeActivity;
import com.meldetra.activity.MainActivity;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.activity.settings.myinfo.SettingBirthActivity;
import com.meldetra.activity.settings.myinfo.SettingConfirmPasswordActivity;
import com.meldetra.activity.settings.myinfo.SettingHeightActivity;
import com.meldetra.activity.settings.myinfo.SettingNameActivity;
import com.meldetra.activity.settings.myinfo.SettingPasswordActivity;
import com.meldetra.activity.settings.myinfo.SettingPhoneActivity;
import com.meldetra.activity.settings.myinfo.SettingRaceActivity;
import com.meldetra.activity.settings.myinfo.SettingSexActivity;
import com.meldetra.activity.settings.myinfo.SettingStrengthActivity;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.net.Network;
import com.meldetra.module.net.NetworkResult;
import com.meldetra.module.net.ResultData;
import com.meldetra.module.net.WebThread;
import com.meldetra.module.view.SlidingRulerView;
import com.meldetra.module.view.selector.SelectorView;
import com.wx.wheelview.widget.WheelView;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in by register() or register2() and read later by the handler, which stores it as
     * s_account once the register result arrives; toLogin also sends it.
     */
    private String phoneNum = null;
    private String password = null;
    private String repassword = null;
    /**
     * Filled in by register() from s_name and written as s_fullname when registration succeeds.
     */
    private String fullName = null;
    /**
     * Spinner position plus one, so 1 to 4; only register2 reads it to pick the race string.
     */
    private int race = 0;
    /**
     * When true, register2 writes the Network class's address, request, response and exception
     * strings into the bug_socket view.
     */
    private boolean registerBug = false;
    private DeviceTypeActivity DeviceTypeAct = null;
    private RadioButton womanRb = null;
    private RadioButton manRb = null;
    private RadioGroup rg_sex = null;
    /**
     * The wheel views, heightValue and womanRb are read only by register2, which builds the birth,
     * height and gender values from them.
     */
    WheelView yearWheelView = null;
    WheelView monthWheelView = null;
    WheelView dayWheelView = null;
    SlidingRulerView heightSlidingRulerView = null;
    TextView heightValue = null;

    /**
     * Receives the WebThread results for both login and register requests; msg.what carries the
     * request type.
     */
    private MyHandler handler = new MyHandler() {
        @Override
        public void handleMessage(Message msg) {
            // Once bExit is set, results that arrive late are dropped so the screen is not changed
            // after it exits.
            if (bExit)
                return;
            NetworkResult nr = (NetworkResult) msg.obj;
            switch (msg.what) {
                case WebThread.TYPE_Login:
                    // 登陆
                    if (nr.sCode.equals("00")) {
                        // The screen closes with an error only when a result object exists and its
                        // status is something other than "S". A null result or status "S" leaves
                        // the screen as it is.
                        ResultData ld = nr.resultData;
                        if (ld != null
                                && !"S".equals(ld.getStatus())) {
                            Toast.makeText(mContext, R.string.reg_server_error2, Toast.LENGTH_SHORT).show();
                            finish();
                        }

                    } else {
                        Toast.makeText(mContext, R.string.reg_server_error, Toast.LENGTH_SHORT).show();

                    }
                    break;
                case WebThread.TYPE_Register:
                    // 注册
                    if (nr.sCode.equals("00")) {
                        String strToken = nr.sData;
                        // A success code with no token counts as a failure, and nothing is saved
                        // to preferences.
                        if (strToken == null || strToken.equals("")) {
                            Toast.makeText(mContext, R.string.reg_server_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The account and the token are stored before leaving, and the password
                        // entries are cleared. WelcomeActivity
                        // reads s_authorization on a later start to log in by token.
                        SharedPreferences.Editor editor = mApp.sp.edit();
                        editor.putString("s_account", phoneNum);
                        editor.remove("s_password");
                        editor.remove("s_confirm_password");
                        editor.putString("s_fullname", fullName);
                        editor.putString("s_authorization", strToken);
                        editor.apply();
                        // Runs only after apply(), so the next screen can already read
                        // s_authorization from the in-memory preferences.
                        toMainAct();
                    } else if (nr.sCode.equals("-1")) {
                        String sErrMsg = nr.sMessage;
                        // The server message is searched for a fixed fragment to tell an existing
                        // account apart from other errors.
                        if(sErrMsg.contains("已经被注册")){
                            Toast.makeText(mContext, R.string.reg_account_exist, Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(mContext, R.string.reg_server_error, Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window so the field that has focus stays visible above the soft keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_registered_info);
        TextView titleTv = (TextView)findViewById(R.id.title_tv);
        titleTv.setText(R.string.reg_title);
        findWidget();
    }

    private void findWidget() {
        // Clears the draft values so entries from an earlier visit are not shown or sent. A
        // strength of -1 means "not chosen"; both onResume and register() test for that value.
        SharedPreferences.Editor editor = mApp.sp.edit();
        editor.putString("s_password", "");
        editor.putString("s_confirm_password", "");
        editor.putString("s_name", "");
        editor.putString("s_sex", "");
        editor.putString("s_height", "");
        editor.putString("s_birth", "");
        editor.putInt("i_strength", -1);
        editor.putString("s_race", "");
        editor.putString("s_phone", "");
        editor.apply();

        TextView leftTv = (TextView)findViewById(R.id.left_tv);
        leftTv.setVisibility(View.VISIBLE);
        findViewById(R.id.left_iv).setVisibility(View.VISIBLE);

        // Each row opens its own settings screen through onClick, and left_ll acts as the back
        // button.
        findViewById(R.id.left_ll).setOnClickListener(this);
        findViewById(R.id.password_sv).setOnClickListener(this);
        findViewById(R.id.confirm_password_sv).setOnClickListener(this);
        findViewById(R.id.name_sv).setOnClickListener(this);
        findViewById(R.id.sex_sv).setOnClickListener(this);
        findViewById(R.id.height_sv).setOnClickListener(this);
        findViewById(R.id.birth_sv).setOnClickListener(this);
        findViewById(R.id.strength_sv).setOnClickListener(this);
        findViewById(R.id.race_sv).setOnClickListener(this);
        findViewById(R.id.phone_sv).setOnClickListener(this);

        findViewById(R.id.register_btn).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again after each settings screen closes, so every row shows whatever that screen
        // stored; null or empty values are passed to setText2 unchanged.
        String password = mApp.sp.getString("s_password", null);
        ((SelectorView)findViewById(R.id.password_sv)).setText2(password, (float)-1.0, -1);

        String confirm_password = mApp.sp.getString("s_confirm_password", null);
        ((SelectorView)findViewById(R.id.confirm_password_sv)).setText2(confirm_password, (float)-1.0, -1);

        String name = mApp.sp.getString("s_name", null);
        ((SelectorView)findViewById(R.id.name_sv)).setText2(name, (float)-1.0, -1);

        String name_ = mApp.sp.getString("s_name", null);
        ((SelectorView)findViewById(R.id.name_sv)).setText2(name_, (float)-1.0, -1);

        // "male" maps to array index 0. Any other value maps to index 1; an empty one shows none.
        String sex = mApp.sp.getString("s_sex", "");
        int nSex;
        if(sex.equals("male")){
            nSex = 1;
        }else{
            nSex = 2;
        }
        // Example: "female" gives nSex 2 and toSetSex 1, so ar_sex[1] is shown; an empty value
        // skips the row.
        int toSetSex = (nSex - 1);
         String[] ar_sex = getResources().getStringArray(R.array.sex);
        if (!sex.equals("") && toSetSex >= 0 && toSetSex < ar_sex.length) {
            ((SelectorView)findViewById(R.id.sex_sv)).setText2(ar_sex[toSetSex], (float)-1.0, -1);
        }

        String height = mApp.sp.getString("s_height", null);
        ((SelectorView)findViewById(R.id.height_sv)).setText2(height, (float)-1.0, -1);

        String bir = mApp.sp.getString("s_birth", null);
        ((SelectorView)findViewById(R.id.birth_sv)).setText2(bir, (float)-1.0, -1);

        String strRace = mApp.sp.getString("s_race", "");
        // index into the race array; 0 when the stored value is unknown
        int race = 0;
        switch (strRace) {
            case "Asian":
                race = 1;
                break;
            case "European":
                race = 2;
                break;
            case "African":
                race = 3;
                break;
            case "American":
                race = 4;
                break;
        }
        String[] ar_race = getResources().getStringArray(R.array.race);
        // An empty race shows nothing. A stored value that is not one of the four names shows
        // ar_race[0].
        if (!strRace.equals("")){
            ((SelectorView)findViewById(R.id.race_sv)).setText2(ar_race[race], (float)-1.0, -1);
        }

        String phone = mApp.sp.getString("s_phone", null);
        ((SelectorView)findViewById(R.id.phone_sv)).setText2(phone, (float)-1.0, -1);

        // The -1 written by findWidget fails the range check, so the row stays blank until a
        // strength is chosen. The default of 0 applies only when the key is missing.
        int strength = mApp.sp.getInt("i_strength", 0);
        String[] strengthNames = getResources().getStringArray(R.array.strength);
        if (strength >= 0 && strength < strengthNames.length) {
            ((SelectorView)findViewById(R.id.strength_sv)).setText2(strengthNames[strength], (float)-1.0, -1);
        }
    }

    @Override
    public void onClick(View v) {
        // Maps each clickable view id to its action; clicks on other views are ignored.
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;
            case R.id.password_sv:
                toSettingPasswordAct();
                break;
            case R.id.confirm_password_sv:
                toSettingConfirmPasswordAct();
                break;
            case R.id.name_sv:
                toSettingNameAct();
                break;
            case R.id.sex_sv:
                toSettingSexAct();
                break;
            case R.id.height_sv:
                toSettingHeightAct();
                break;
            case R.id.birth_sv:
                toSettingBirthAct();
                break;
            case R.id.strength_sv:
                toSettingStrengthAct();
                break;
            case R.id.race_sv:
                toSettingRaceAct();
                break;
            case R.id.phone_sv:
                toSettingPhoneAct();
                break;
            case R.id.register_btn:
                register();
                break;
        }
    }

    /**
     * Checks the stored drafts in a fixed order. The first missing or mismatched value shows its
     * own toast and stops, so only one problem is reported per tap.
     */
    private void register(){
        password = mApp.sp.getString("s_password", "");
        if(password.length()==0){
            Toast.makeText(mContext,R.string.reg_input_password, Toast.LENGTH_SHORT).show();
            return;
        }
        String rp = mApp.sp.getString("s_confirm_password", "");
        if(rp.length()==0){
            Toast.makeText(mContext,R.string.reg_input_repassword, Toast.LENGTH_SHORT).show();
            return;
        }
        if(!password.equals(rp)){
            Toast.makeText(mContext,R.string.reg_password_input_error, Toast.LENGTH_SHORT).show();
            return;
        }
        String birth = mApp.sp.getString("s_birth", "");
        if(birth.length()==0){
            Toast.makeText(mContext,R.string.birth_input_ymd, Toast.LENGTH_SHORT).show();
            return;
        }
        // The chained assignment keeps fullName for the success handler, which stores it.
        String name = fullName = mApp.sp.getString("s_name", "");
        if(name.length()==0){
            Toast.makeText(mContext,R.string.name_edit_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        String height = mApp.sp.getString("s_height", "");
        if(height.length()==0){
            Toast.makeText(mContext,R.string.height_edit_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        // phoneNum is kept for the same reason, to become s_account on success.
        String phone = phoneNum = mApp.sp.getString("s_phone", "");
        if(phone.length()==0){
            Toast.makeText(mContext,R.string.phone_edit_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        String race = mApp.sp.getString("s_race", "");
        if(race.length()==0){
            Toast.makeText(mContext,R.string.race_select_race, Toast.LENGTH_SHORT).show();
            return;
        }
        String sex = mApp.sp.getString("s_sex", "");
        if(sex.length()==0){
            Toast.makeText(mContext,R.string.sex_select_sex, Toast.LENGTH_SHORT).show();
            return;
        }
        // Strength is tested against -1, the "not chosen" mark written by findWidget, because 0 is
        // a valid index.
        int strength = mApp.sp.getInt("i_strength", -1);
        if(strength == -1){
            Toast.makeText(mContext,R.string.strength_select_strength, Toast.LENGTH_SHORT).show();
            return;
        }
        String str = Integer.toString(strength);
        // The result is delivered to the handler under TYPE_Register, which decides whether to
        // store the token and leave.
        WebThread wt = new WebThread(mContext, mApp, handler);
        wt.DEAL_TYPE = WebThread.TYPE_Register;
        wt.progressMessage = getString(R.string.login_logining);
        // Arguments go in positional order: a leading "A", then the phone as account, password,
        // birth, name, height, race, sex, strength as text, and the phone again.
        wt.execute("A",
                phone,
                password,//password
                birth,
                name,//fullname
                height,//height
                race,
                sex,
                str,
                phone); //phone number
    }
    /**
     * Variant that reads values straight from EditText, Spinner, radio and wheel widgets instead
     * of the preferences. It returns false at the first failed check, and returns true as soon as
     * the request starts, before any server answer.
     */
    private boolean register2() {
        phoneNum = ((EditText)findViewById(R.id.phone_et)).getText().toString();
        password = ((EditText)findViewById(R.id.password_et)).getText().toString();
        repassword = ((EditText)findViewById(R.id.repwd_et)).getText().toString();
        fullName = ((EditText)findViewById(R.id.name_et)).getText().toString();
        // Spinner position 0 becomes race 1, which the switch below turns into "Asian".
        race = ((Spinner)findViewById(R.id.register_race)).getSelectedItemPosition() + 1;

        if(phoneNum.length()==0){
            Toast.makeText(mContext,R.string.phone_edit_hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        if(password.length()==0){
            Toast.makeText(mContext,R.string.reg_input_password, Toast.LENGTH_SHORT).show();
            findViewById(R.id.pwd_et).setFocusable(true);
            findViewById(R.id.pwd_et).requestFocus();
            return false;
        }
        if(repassword.length()==0){
            Toast.makeText(mContext,R.string.reg_input_repassword, Toast.LENGTH_SHORT).show();
            findViewById(R.id.repwd_et).setFocusable(true);
            findViewById(R.id.repwd_et).requestFocus();
            return false;
        }
        if(!password.equals(repassword)){
            Toast.makeText(mContext,R.string.reg_password_input_error, Toast.LENGTH_SHORT).show();
            findViewById(R.id.repwd_et).setFocusable(true);
            findViewById(R.id.repwd_et).requestFocus();
            return false;
        }
        if(fullName.length()==0){
            Toast.makeText(mContext,R.string.name_edit_hint, Toast.LENGTH_SHORT).show();
            return false;
        }
        String gender = womanRb.isChecked()?"female":"male";
        // Joins the three wheel selections with dashes; for example, items "1990", "05" and "03"
        // give "1990-05-03".
        String strBirth = yearWheelView.getSelectionItem().toString() + "-"
                + monthWheelView.getSelectionItem().toString() + "-"
                + dayWheelView.getSelectionItem().toString();
        // The displayed height is divided by ten with integer division, so "1755" gives "175".
        // Text that is not a number throws NumberFormatException.
        String strHeight = Integer.toString(Integer.parseInt(heightValue.getText().toString()) / 10);

        // A race outside 1 to 4 leaves strRace null, and that null is passed to the request.
        String strRace = null;
        switch (race){
            case 1:
                strRace = "Asian";
                break;
            case 2:
                strRace = "European";
                break;
            case 3:
                strRace = "African";
                break;
            case 4:
                strRace = "American";
                break;
        }
        WebThread wt = new WebThread(mContext, mApp, handler);
        wt.DEAL_TYPE = WebThread.TYPE_Register;
        wt.progressMessage = getString(R.string.login_logining);
        // Sends fewer arguments than register(): no strength and no second phone.
        wt.execute("A", phoneNum, password, strBirth, fullName, strHeight, strRace, gender);

        if (registerBug) {
            String info = "地址:"+ Network.remoteAddrString +
                          "\n发送指令:" + Network.socketOutString +
                          "\n服务器返回的数据:" + Network.brString +
                          "\n抛出异常:" + Network.IOExceptionString;
            ((TextView)findViewById(R.id.bug_socket)).setText(info);
        }
        return true;
    }

    /**
     * Starts a login with phoneNum and password; the result reaches the handler under TYPE_Login.
     */
    private void toLogin() {
        WebThread wt = new WebThread(mContext, mApp, handler);
        wt.DEAL_TYPE = WebThread.TYPE_Login;
        wt.progressMessage = getString(R.string.login_logining);
        wt.execute(phoneNum, password);
    }

    /**
     * The result depends only on s_deviceType being non-zero; the MAC address that is read does
     * not affect it.
     */
    private boolean isBindingBluetoothDevice(){
        String mac = mApp.sp.getString("s_macAddress", "");
        int devType = mApp.sp.getInt("s_deviceType", 0);
        if(devType == 0){
            return false;
        }
        return true;
    }
    /**
     * Closes this screen, then opens device-type selection when no device type is stored, or the
     * main screen otherwise.
     */
    private void toMainAct() {
        finish();
        int device = mApp.sp.getInt("s_deviceType", 0);
        if (device == 0) {
            toDeviceTypeAct();
        }
        else {
            startActivity(new Intent(mContext, MainActivity.class));
        }
    }

    /**
     * Passes "LoginActivity" under the key "name" so DeviceTypeActivity receives a caller name in
     * its extras.
     */
    private void toDeviceTypeAct() {
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putString("name","LoginActivity");
        i.putExtras(b);
        i.setClass(mContext, DeviceTypeActivity.class);
        startActivity(i);
    }

    /**
     * The launchers below each open one settings screen; these screens supply the preference
     * values that onResume shows and register() sends.
     */
    private void toSettingNameAct() {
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
    private void toSettingPhoneAct() {
        startActivity(new Intent(this, SettingPhoneActivity.class));
    }
    private void toSettingConfirmPasswordAct() {
        startActivity(new Intent(this, SettingConfirmPasswordActivity.class));
    }
    private void toSettingPasswordAct() {
        startActivity(new Intent(this, SettingPasswordActivity.class));
    }
}
