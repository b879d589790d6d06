/*
 * Runs the sign-in screen: password login, WeChat and QQ login, registration, password reset,
 * phone-code login and anonymous entry, with most actions gated on the data-privacy checkbox. Each
 * network action builds a WebThread with a DEAL_TYPE and this screen's handler, and the handler's
 * matching case parses the reply. On success the handler writes the user's id, name and
 * authorization into mApp.sp around a call to mApp.loadSP, then opens device selection or the main
 * screen. WeChat login takes two steps: onResume reads the SDK's code from mApp.resp, fetches an
 * openid, then logs in with it. QQ login returns through onActivityResult and loginListener before
 * loginQQ sends the openid.
 */
package com.meldetra.activity.login;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.activity.DeviceTypeActivity;
import com.meldetra.activity.MainActivity;
import com.meldetra.activity.PermissionsChecker;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.app.App;
import com.meldetra.app.params.SharedParams;
import com.meldetra.bean.NewTestDataPart;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.net.NetworkResult;
import com.meldetra.module.net.WebThread;
import com.meldetra.module.qq.Util;
import com.meldetra.util.PublicHelper;
import com.meldetra.util.UtilTime;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * URL template whose APPID, SECRET and CODE placeholders are filled by getCodeRequest, which
     * also overwrites this static field on every call.
     */
    public static String GetCodeRequest = "https://api.weixin.qq.com/sns/oauth2/access_token?appid=APPID&secret" +
            "=SECRET&code=CODE&grant_type=authorization_code";
    /**
     * Last token-exchange URL built in onResume from the WeChat auth code.
     */
    private static String get_access_token = "";

    private EditText mUserName;
    private EditText mPassword;
    private CheckBox checkBox;
    private IWXAPI wxapi;
    private String weixinCode;
    /**
     * account holds the typed username from password login; openID is filled from the WeChat token
     * reply or the QQ session, sent with the social login, and saved as s_openid when the server
     * reports no registered user.
     */
    private String account = null;
    private String openID = null;

    /**
     * Request code for the privacy screen; onActivityResult ticks the checkbox only when this code
     * comes back with RESULT_OK.
     */
    private int DATA_PRIVACY_ACT_CODE = 101;

    private PermissionsChecker mPermissionsChecker = new PermissionsChecker(this);
    /**
     * Storage and location permissions asked for at start-up when any of them is missing.
     */
    static final String[] PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPermissionsChecker = new PermissionsChecker(this);
        // Runtime permission requests only exist from Android 6.0 (M); the request is
        // asynchronous, so layout setup continues without waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
            ActivityCompat.requestPermissions(this, PERMISSIONS, PermissionsChecker.MY_PERMISSIONS_REQUEST);
        }

        // App.language values 2 and 3 pick the English layout. Both layouts must contain every id
        // that findWidget looks up, or the calls on the null views there will throw.
        if (App.language == 2 || App.language == 3) {//英文语言
            Log.d("test", "language>>>" + App.language);
            setContentView(R.layout.activity_login_en);
        } else {//默认中文
            setContentView(R.layout.activity_login_new);
        }


        findWidget();
    }

    /**
     * Wires every button and link to onClick and keeps references to the account, password and
     * privacy-checkbox widgets.
     */
    private void findWidget() {
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.login_title);
        findViewById(R.id.login_btn).setOnClickListener(this);
        findViewById(R.id.anon_tv).setOnClickListener(this);
        findViewById(R.id.orange_tv).setOnClickListener(this);
        findViewById(R.id.wechat_iv).setOnClickListener(this);
        findViewById(R.id.qq_iv).setOnClickListener(this);
        findViewById(R.id.btn_more_pop).setOnClickListener(this);
        mUserName = (EditText) findViewById(R.id.account_et);
        mPassword = (EditText) findViewById(R.id.pwd_et);
        findViewById(R.id.data_privacy_notice_login_tv).setOnClickListener(this);
        findViewById(R.id.verification_code_login_tv).setOnClickListener(this);
        findViewById(R.id.forgot_pwd_tv).setOnClickListener(this);
        checkBox = (CheckBox) findViewById(R.id.checkbox_data_privacy);

        // In English mode the WeChat and QQ icons are hidden; INVISIBLE keeps the space they take
        // in the layout.
        if (App.language == 2 || App.language == 3) {
            findViewById(R.id.wechat_iv).setVisibility(View.INVISIBLE);
            findViewById(R.id.qq_iv).setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Opens the welcome screen when b_first_run is unset or true (default true) and the intent
     * does not pass run_welcome as false. The value written back is true, so the flag stays set
     * after this call.
     */
    private void initData() {
        boolean b_first_run = mApp.sp.getBoolean("b_first_run", true);
        Intent intent = getIntent();
        boolean runWelcome = intent.getBooleanExtra("run_welcome", true);
        if (b_first_run && runWelcome) {
            Editor editor = mApp.sp.edit();
            editor.putBoolean("b_first_run", true);
            editor.apply();
            startActivity(new Intent(mContext, WelcomeActivity.class));
        }
    }

    /**
     * Back exits the whole app through mApp.exit instead of returning to a previous screen.
     */
    public void onBackPressed() {
        mApp.exit();
    }

    /**
     * Every action except phone-code login and the privacy notice needs the privacy checkbox
     * ticked; otherwise the privacy screen opens, and an OK result from it ticks the box. login
     * takes 1 for password, 2 for WeChat and 3 for QQ.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_btn:
                if (checkBox.isChecked()) {
                    login(1);
                } else {
                    toDataPrivacyAct();
                }
                break;
            case R.id.wechat_iv:
                if (checkBox.isChecked()) {
                    login(2);
                } else {
                    toDataPrivacyAct();
                }
                break;
            case R.id.qq_iv:
                if (checkBox.isChecked()) {
                    login(3);
                } else {
                    toDataPrivacyAct();
                }
                break;
            case R.id.orange_tv:
                if (checkBox.isChecked()) {
                    toRegisterAct();
                } else {
                    toDataPrivacyAct();
                }
                break;
            case R.id.forgot_pwd_tv:
                if (checkBox.isChecked()) {
                    toForgotPWDAct();
                } else {
                    toDataPrivacyAct();
                }
                break;
            case R.id.anon_tv:
                if (checkBox.isChecked()) {
                    // Anonymous entry wipes all of mApp.sp, including any stored device type.
                    // SharedPreferences updates its in-memory values on apply, so toMainAct then
                    // reads s_deviceType as the default 0 and opens device selection.
                    Editor editor = mApp.sp.edit();
                    editor.clear();
                    editor.apply();
                    toMainAct();
                } else {
                    toDataPrivacyAct();
                }
                break;
            case R.id.verification_code_login_tv:
                // Phone-code login closes this screen first and is not gated on the checkbox.
                finish();
                toPhoneLoginAct();
                break;
            case R.id.data_privacy_notice_login_tv:
                toDataPrivacyAct();
                break;
        }
    }

    /**
     * Checks connectivity before any login type. Empty account or password fields stop the request
     * and move focus to the empty field.
     */
    private void login(int type) {
        //1  登陆；2 微信登陆；3 qq登陆
        if (!PublicHelper.checkNetworkConnection(mContext)) {
            Toast.makeText(mContext, R.string.login_connect_fail, Toast.LENGTH_SHORT).show();
            return;
        }
        if (type == 1) {
            account = mUserName.getText().toString();
            String password = mPassword.getText().toString();
            if (account.length() == 0) {
                Toast.makeText(mContext, R.string.login_input_account, Toast.LENGTH_SHORT).show();
                findViewById(R.id.account_et).setFocusable(true);
                findViewById(R.id.account_et).requestFocus();
                return;
            }
            if (password.length() == 0) {
                Toast.makeText(mContext, R.string.login_input_password, Toast.LENGTH_SHORT).show();
                findViewById(R.id.pwd_et).setFocusable(true);
                findViewById(R.id.pwd_et).requestFocus();
                return;
            }
            // These two flags are stored before the request is sent, so they stay set even if the
            // server rejects the login.
            Editor editor = mApp.sp.edit();
            editor.putBoolean("s_ischeck", true);
            editor.putBoolean("AUTO_ISCHECK", true);
            editor.apply();
            // The reply is handled in the handler's TYPE_Login case.
            WebThread thread = new WebThread(mContext, mApp, handler);
            thread.DEAL_TYPE = WebThread.TYPE_Login;
            thread.progressMessage = getString(R.string.login_logining);
            thread.execute(account, password);

        }

        // The WeChat auth result does not return to this method; onResume reads it from mApp.resp.
        if (type == 2) {
            regToWX();
            try {
                if (!wxapi.isWXAppInstalled()) {//未安装微信
                    Toast.makeText(mContext, "未安装微信", Toast.LENGTH_SHORT).show();
                } else {
                    SendAuth.Req req = new SendAuth.Req();
                    // snsapi_userinfo asks WeChat for permission to read the user's profile as
                    // well as authenticate.
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    wxapi.sendReq(req);
                    Log.d("text", "wxapi>>" + req);
                }
            } catch (Exception e) {

            }

        }

        // A new Tencent instance is stored in the static mTencent on each QQ attempt. A
        // still-valid session reuses its openid and skips the QQ login screen; otherwise the
        // result reaches loginListener through onActivityResult.
        if (type == 3) {
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
            if (!mTencent.isSessionValid()) {//判断一下是否登陆过
                try {
                    mTencent.login(this, "all", loginListener);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                openID = mTencent.getOpenId();
                loginQQ();
            }
        }

    }

    /**
     * Creates and registers the WeChat API object used by login type 2; failures are printed and
     * leave wxapi as it was.
     */
    private void regToWX() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        try {
            wxapi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);

            wxapi.registerApp("YOUR_WECHAT_APP_ID");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void toRegisterAct() {
        startActivity(new Intent(mContext, RegisterActivity.class));
    }

    private void toOtherRegisterAct() {
        startActivity(new Intent(mContext, OtherRegisterActivity.class));
    }

    private void toPhoneLoginAct() {
        startActivity(new Intent(mContext, PhoneLoginActivity.class));
    }

    /**
     * Started for a result so onActivityResult can tick the checkbox when the user accepts.
     */
    private void toDataPrivacyAct() {
        Intent intent = new Intent(mContext, DataPrivacyActivity.class);
        startActivityForResult(intent, DATA_PRIVACY_ACT_CODE);
    }

    /**
     * Passes name "LoginActivity" in the extras so the device-type screen can tell where it was
     * opened from.
     */
    private void toDeviceTypeAct() {
        Intent intent = new Intent();
        Bundle bd = new Bundle();

        bd.putString("name", "LoginActivity");

        intent.putExtras(bd);

        intent.setClass(mContext, DeviceTypeActivity.class);
        startActivity(intent);
    }

    /**
     * Finishes this screen first. A stored s_deviceType of 0 (no device chosen) leads to device
     * selection; any other value goes straight to MainActivity.
     */
    private void toMainAct() {
        finish();
        if (mApp.sp.getInt("s_deviceType", 0) == 0) {
            toDeviceTypeAct();
        } else {
            startActivity(new Intent(mContext, MainActivity.class));
        }

    }

    /**
     * The result depends only on s_deviceType: any nonzero value counts as a bound device.
     */
    private boolean isBindingBluetoothDevice() {
        String mac = mApp.sp.getString("s_macAddress", "");
        int deviceType = mApp.sp.getInt("s_deviceType", 0);

        if (deviceType != 0) {
            return true;
        } else {

            return false;
        }
    }

    private void toForgotPWDAct() {
        startActivity(new Intent(mContext, ForgotPWDActivity.class));
    }


    /**
     * Handles WebThread replies by msg.what; msg.obj is a NetworkResult whose sCode "00" means
     * success. Returns at once when bExit is set, so replies arriving after the screen is flagged
     * for exit do nothing.
     */
    private MyHandler handler = new MyHandler() {
        public void handleMessage(Message msg) {
            if (bExit)
                return;

            NetworkResult nr = (NetworkResult) msg.obj;
            String data = null;
            switch (msg.what) {
                case WebThread.TYPE_Login:
                    if (nr.sCode.equals("00")) {
                        data = nr.sData;
                        if (data == null || data.equals("")) {
                            return;
                        }
                        // 之后每次都从SharedPreferences里取帐号和密码
                        JSONObject json = JSONObject.parseObject(data);
                        // id, username and authorization are required; fullname is optional and
                        // stored as null when absent, since fastjson's getString returns null for
                        // a missing key.
                        if (json == null || json.get("id") == null || json.get("username") == null
                                || json.get("authorization") == null) {
                            Toast.makeText(mContext, R.string.login_server_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        String userid = Objects.requireNonNull(Objects.requireNonNull(json.get("id")).toString());
                        String username = Objects.requireNonNull(Objects.requireNonNull(json.get("username")).toString());
                        String fullname = json.getString("fullname");
                        String authorization = Objects.requireNonNull(Objects.requireNonNull(json.get("authorization")).toString());
                        // Order matters: the first batch goes into mApp.sp before mApp.loadSP
                        // runs, and a fresh editor is taken from mApp.sp afterwards, so the second
                        // batch lands in whatever mApp.sp is once loadSP returns.
                        Editor editor = mApp.sp.edit();
                        editor.putString("s_username", username);
                        editor.putString("s_userid", userid);
                        editor.putString("s_authorization", authorization);
                        editor.apply();

                        mApp.loadSP(username);

                        editor = mApp.sp.edit();
                        editor.putString("s_uuid", userid);
                        editor.putString("s_account", username);
                        editor.putString("s_fullname", fullname);
                        editor.putString("s_authorization", authorization);
                        editor.apply();

                        toMainAct();

                    } else {
                        // Any other code shows the server's message as-is.
                        Toast.makeText(mContext, nr.sMessage, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Reply to the token-exchange URL built in onResume. A missing openid makes
                // org.json's getString throw, which ends in the server-error toast; an empty body
                // does nothing.
                case WebThread.Type_WX_OpenID:
                    try {
                        if (nr.sCode.equals("00")) {
                            data = nr.sData;
                            if (data != null && data.length() > 0) {
                                org.json.JSONObject json = new org.json.JSONObject(data);
                                openID = json.getString("openid");
                                loginWX();
                            }

                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext, R.string.login_server_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
                // QQ and WeChat replies share one path. It stores the same keys as password login
                // but has no presence check, so a missing id or username throws from
                // requireNonNull and ends in the server-error toast below.
                case WebThread.Type_Login_QQ:
                case WebThread.Type_Login_WX:
                    try {
                        if (nr.sCode.equals("00")) {
                            data = nr.sData;
                            if (data == null || data.equals("")) {
                                Toast.makeText(mContext, R.string.login_server_error,
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // 之后每次都从SharedPreferences里取帐号和密码
                            JSONObject json = JSONObject.parseObject(data);
                            String userid = Objects.requireNonNull(Objects.requireNonNull(json.get("id")).toString());
                            String username = Objects.requireNonNull(Objects.requireNonNull(json.get("username")).toString());
                            String fullname = json.getString("fullname");
                            String authorization = Objects.requireNonNull(Objects.requireNonNull(json.get("authorization")).toString());
                            Editor editor = mApp.sp.edit();
                            editor.putString("s_username", username);
                            editor.putString("s_userid", userid);
                            editor.putString("s_authorization", authorization);
                            editor.apply();
                            mApp.loadSP(username);

                            editor = mApp.sp.edit();
                            editor.putString("s_uuid", userid);
                            editor.putString("s_account", username);
                            editor.putString("s_fullname", fullname);
                            editor.putString("s_authorization", authorization);
                            editor.apply();
                            toMainAct();
                        } else if (nr.sCode.equals("-1")) {
                            if (nr.sMessage.equals("用户没有注册")) {
                                SharedPreferences.Editor editor = mApp.sp.edit();
                                editor.putString("s_openid", openID);
                                editor.apply();
                                toOtherRegisterAct();
                            }
                        } else {
                            Toast.makeText(mContext, nr.sMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext, R.string.login_server_error, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }

        }
    };

    /**
     * On the first call (firstStart unset) clears the cached report data and summary list, then
     * sets firstStart so later calls skip the clearing; putString with null removes a key. The
     * stored device type code maps to a model name, e.g. 618 gives "CHL-618"; 0 or any unlisted
     * code leaves deviceType null and no request is sent.
     */
    public void syncTestData() {

        boolean isFirstStart = mApp.sp.getBoolean("firstStart", false);
        if (!isFirstStart) {
            Editor editor = mApp.sp.edit();
            editor.putString("s_testReport_data", null);
            editor.apply();

            editor = mApp.sp.edit();
            editor.putString("testSummary_list", null);
            editor.apply();

            editor = mApp.sp.edit();
            editor.putBoolean("firstStart", true);
            editor.apply();
        }
        String Authorization = mApp.sp.getString("s_authorization", "");
        String deviceType = null;
        switch (mApp.sp.getInt("s_deviceType", 0)) {
            case 7:
                deviceType = "F7";
                break;
            case 6:
                deviceType = "PE6";
                break;
            case 618:
                deviceType = "CHL-618";
                break;
            case 818:
                deviceType = "CHL-818";
                break;
            case 520:
                deviceType = "SHAPE-520";
                break;
            case 208:
                deviceType = "SE208";
                break;
        }
        if (deviceType != null) {
            // The request carries today's date in yyyy-MM-dd form and the stored authorization as
            // its last argument.
            String date = UtilTime.getDateString("yyyy-MM-dd");
            WebThread thread = new WebThread(mContext, mApp, handler);
            thread.DEAL_TYPE = WebThread.TYPE_Sync_Test;
            thread.progressMessage = getString(R.string.login_synchronizating);
            thread.execute(deviceType, date, "1", "20", "ASC", null, Authorization);
        }
    }

    /**
     * Requests the user's profile for the given id without a progress message.
     */
    private void syncMyInfo(String userid) {
        WebThread thread = new WebThread(mContext, mApp, handler);
        thread.DEAL_TYPE = WebThread.TYPE_Sync_MyInfo;
        thread.progressMessage = null;
        thread.execute(userid);
    }


    /**
     * Only acts when SharedParams.registeredFLag is set. upload runs first so it reads
     * s_testReport_data before syncTestData's first-start branch can clear that key.
     */
    public void downLoadZY() {
        // 注册成功
        if (SharedParams.registeredFLag) {

            upload();
            syncTestData();

        }

    }

    /**
     * Reads the stored report map and collects every part whose FUPLOADTYPE is 0, marking it 1 and
     * stamping the current date. The shared mApp.testDataPartList is cleared first so parts from a
     * previous call are not sent again. Example: three stored parts with types 0, 1, 0 give two
     * list entries and one upload request. Returns true only when a request was started.
     */
    private boolean upload() {
        String testDataString = mApp.sp.getString("s_testReport_data", null);
        if (testDataString != null) {
            mApp.testDataPartList.clear();

            Map map = JSON.parseObject(testDataString);
            if (map != null && !map.isEmpty()) {
                Set entryseSet = map.entrySet();
                Iterator iterator = entryseSet.iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    // Each entry value is serialized back to JSON and re-parsed to turn the
                    // generic map value into a NewTestDataPart.
                    NewTestDataPart part = JSON.parseObject(JSON.toJSONString(entry.getValue()), NewTestDataPart.class);
                    if (part.FUPLOADTYPE == 0) {
                        part.FUPLOADTYPE = 1;
                        part.FUPLOADDATE = PublicHelper.date2String(new Date());
                        mApp.testDataPartList.add(part);
                    }
                }
                if (mApp.testDataPartList.size() > 0) {
                    WebThread thread = new WebThread(mContext, mApp, handler);
                    thread.DEAL_TYPE = WebThread.TYPE_Upload;
                    thread.progressMessage = getString(R.string.login_synchronizating);
                    // The upload is tagged with the stored s_account, which may be null when no
                    // user is stored.
                    thread.execute(mApp.sp.getString("s_account", null));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Sends the QQ openid; the reply is handled together with WeChat login in the handler.
     */
    private void loginQQ() {
        WebThread thread = new WebThread(mContext, mApp, handler);
        thread.DEAL_TYPE = WebThread.Type_Login_QQ;
        thread.progressMessage = getString(R.string.login_logining);
        thread.execute(openID);
    }

    /**
     * Ends the QQ session; needs mTencent to be set by an earlier QQ login attempt.
     */
    public void logout() {//退出qq
        mTencent.logout(this);

    }

    /**
     * Shared QQ callback: a null or empty response shows a failure dialog, anything else goes to
     * doComplete, which does nothing here and is overridden by loginListener. Cancel and error
     * show a toast and dismiss the dialog.
     */
    private class BaseUiListener implements IUiListener {// qq返回

        public void onComplete(Object response) {
            String backEmpty = getString(R.string.login_back_empty);
            String logonFailed = getString(R.string.login_login_fail);

            if (null == response) {
                Util.showResultDialog(LoginActivity.this, backEmpty, logonFailed);
                return;
            }
            // The cast expects the QQ SDK to deliver an org.json.JSONObject; any other type throws
            // ClassCastException.
            org.json.JSONObject jsonResponse = (org.json.JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {// 判断有没有数据
                Util.showResultDialog(LoginActivity.this, backEmpty, logonFailed);
                return;
            }
            doComplete((org.json.JSONObject) response);
        }

        // 如果用户取消登录，则返回cancel
        @Override
        public void onCancel() {
            Util.toastMessage(LoginActivity.this, "onCancel: ");
            Util.dismissDialog();
        }

        @Override
        public void onError(UiError e) {
            Util.toastMessage(LoginActivity.this, "onError: " + e.errorDetail);
            Util.dismissDialog();
        }

        protected void doComplete(org.json.JSONObject values) {

        }

    }


    /**
     * 用来登录之后拿到QQ的openid
     */
    public static Tencent mTencent;
    /**
     * After a successful QQ login, copies the token and openid into mTencent, reads the openid
     * back and sends it to the server.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(org.json.JSONObject values) {
            long time = SystemClock.elapsedRealtime();
            Log.d("SDKQQAgentPref", "AuthorSwitch_SDK:" + time);
            initOpenidAndToken(values);
            openID = mTencent.getOpenId();
            loginQQ();
        }
    };


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //根据返回码判断是那个activity返回
        if (requestCode == DATA_PRIVACY_ACT_CODE && resultCode == RESULT_OK) {
            checkBox.setChecked(true);
        } else {
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }

    }

    /**
     * Works on the static mTencent. Token, expiry and openid are applied only when all three are
     * non-empty; a missing key throws JSONException, which is swallowed and leaves mTencent
     * unchanged.
     */
    public static void initOpenidAndToken(org.json.JSONObject jsonObject) {//qq需要的
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }


    /**
     * A WeChat response in mApp.resp is processed on the next resume. Type 1 carries the auth code
     * in token, which is exchanged for an openid. mApp.resp is cleared whatever its type, so each
     * response is handled once.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.d("test", "peach>>>>onResume");
        if (mApp.resp != null) {
            Log.d("test", "peach>>>>type:" + mApp.resp.getType());
            if (mApp.resp.getType() == 1) {// 微信登陆
                weixinCode = mApp.resp.token;
                get_access_token = getCodeRequest(weixinCode);
                WebThread thread = new WebThread(mContext, mApp, handler);
                thread.DEAL_TYPE = WebThread.Type_WX_OpenID;
                thread.progressMessage = null;
                thread.execute(get_access_token);
            }
            mApp.resp = null;
        }
    }

    /**
     * Sends the WeChat openid for login; the account value logged comes from password login and
     * may be null.
     */
    private void loginWX() {
        Log.d("test", "peach>>>>>loginWX...account:" + account);

        WebThread thread = new WebThread(mContext, mApp, handler);
        thread.DEAL_TYPE = WebThread.Type_Login_WX;
        thread.progressMessage = getString(R.string.login_logining);
        thread.execute(openID);
    }

    /**
     * Resets the template before filling it, because the previous call overwrote the static field
     * and left no placeholders to replace. Example: code "abc" produces a URL ending in
     * code=abc&grant_type=authorization_code.
     */
    public static String getCodeRequest(String code) {
        GetCodeRequest = "https://api.weixin" +
                ".qq.com/sns/oauth2/access_token?appid=APPID&secret=SECRET&code=CODE&grant_type=authorization_code";
        GetCodeRequest = GetCodeRequest.replace("APPID",
                "YOUR_WECHAT_APP_ID");
        GetCodeRequest = GetCodeRequest.replace(
                "SECRET", "YOUR_WECHAT_APP_SECRET");
        GetCodeRequest = GetCodeRequest.replace("CODE",
                code);
        return GetCodeRequest;
    }


}
