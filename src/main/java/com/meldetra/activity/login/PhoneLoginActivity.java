/*
 * Logs a user in with a phone number and a one-time verification code. Tapping the send-code view
 * starts a 60-second countdown on that view and requests a code through a TYPE_GetVCode WebThread.
 * Tapping login sends the number and code as TYPE_VCODE. The handler parses the JSON reply, stores
 * the user id, account and authorization, calls mApp.loadSP for that account and writes the values
 * again. It then opens device-type selection or the main screen. phoneNumber is set by both
 * request methods, and countDownTimer is cancelled in onDestroy.
 */
package com.meldetra.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldetra.activity.DeviceTypeActivity;
import com.meldetra.activity.MainActivity;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.net.NetworkResult;
import com.meldetra.module.net.WebThread;
import com.meldetra.util.CountDownTimerUtils;
import com.meldetra.util.PublicHelper;

public class PhoneLoginActivity extends BaseActivity implements View.OnClickListener {

  private String phoneNumber = null;
  private String verificationCode = null;

  private TextView rst_send_code = null;

  private int DATA_PRIVACY_ACT_CODE = 101;

  CountDownTimerUtils countDownTimer = null;

  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_phone_login);

    findWidget();
  }

  /**
   * 查找组件
   */
  private void findWidget() {
    // 设置标题
    TextView tv = (TextView) findViewById(R.id.title_tv);
    tv.setText(R.string.verification_code_login);

    // 设置左按钮
    View v = findViewById(R.id.left_iv);
    v.setVisibility(View.VISIBLE);
    v.setOnClickListener(this);

    // 隐藏左文字
    tv = (TextView) findViewById(R.id.left_tv);
    tv.setVisibility(View.GONE);


    // 发送验证码事件
    rst_send_code = (TextView) findViewById(R.id.rst_send_code);
    rst_send_code.setOnClickListener(this);

    // 登录事件
    findViewById(R.id.rst_login).setOnClickListener(this);
  }

  @Override
  public void onBackPressed() {
    // Back calls mApp.exit() instead of the default behaviour of finishing only this activity.
    mApp.exit();
  }

  @Override
  protected void onDestroy() {
    // Cancelling stops the countdown from updating rst_send_code after the activity is destroyed.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    super.onDestroy();
  }

  /**
   * 点击
   */
  public void onClick(View v) {
    switch (v.getId()) {
      // 返回
      case R.id.left_iv:
        // Finishes this screen and starts LoginActivity in its place.
        finish();
        toLoginAct();
        break;
      // 登录事件
      case R.id.rst_login:
        login();
        break;

      // 获取验证码事件
      case R.id.rst_send_code:
        getVerificationCode();
        break;

      default:
        break;
    }
  }

  /**
   * 主动登录
   */
  private void login() {
    // The network is checked before the input fields are read, so an offline tap only shows the
    // connection toast.
    boolean is_connect = PublicHelper.checkNetworkConnection(mContext);
    if (!is_connect) {
      Toast.makeText(mContext, R.string.login_connect_fail, Toast.LENGTH_SHORT).show();
      return;
    }

    phoneNumber = ((EditText) findViewById(R.id.rst_phone_number)).getText().toString();
    verificationCode = ((EditText) findViewById(R.id.rst_verify_code)).getText().toString();

    if (phoneNumber.length() == 0) {
      Toast.makeText(mContext, R.string.phone_edit_hint, Toast.LENGTH_SHORT).show();
      return;
    }
    if (verificationCode.length() == 0) {
      Toast.makeText(mContext, R.string.verification_code_edit_hint, Toast.LENGTH_SHORT).show();
      return;
    }

    // 发送登录请求
    WebThread wt = new WebThread(mContext, mApp, handler);
    wt.DEAL_TYPE = WebThread.TYPE_VCODE;
    wt.progressMessage = getString(R.string.login_logining);
    wt.execute(phoneNumber, verificationCode);
  }

  /**
   * 获取验证码
   */
  private void getVerificationCode() {
    boolean is_connect = PublicHelper.checkNetworkConnection(mContext);
    if (!is_connect) {
      Toast.makeText(mContext, R.string.login_connect_fail, Toast.LENGTH_SHORT).show();
      return;
    }


    phoneNumber = ((EditText) findViewById(R.id.rst_phone_number)).getText().toString();

    if (phoneNumber.length() == 0) {
      Toast.makeText(mContext, R.string.phone_edit_hint, Toast.LENGTH_SHORT).show();
      return;
    }

    // 60 * 1000 = 60000 ms in total with a tick every 1000 ms, which gives about 60 updates of
    // rst_send_code. It starts before the request is sent, whatever the outcome of that request.
    countDownTimer = new CountDownTimerUtils(rst_send_code, 60 * 1000, 1000);
    countDownTimer.setTextViewStr("",getResources().getString(R.string.re_get_verification_code));
    countDownTimer.start();

    WebThread wt = new WebThread(mContext, mApp, handler);
    wt.DEAL_TYPE = WebThread.TYPE_GetVCode;
    wt.progressMessage = getString(R.string.verification_code_retrieving);
    wt.execute(phoneNumber,"L");
  }


  /**
   * 获取网络数据
   */
  private MyHandler handler = new MyHandler() {

    public void handleMessage(Message msg) {
      if (PhoneLoginActivity.this.bExit)
        return;
      NetworkResult nr = (NetworkResult) msg.obj;
      String result;
      switch (msg.what) {
        case WebThread.TYPE_VCODE:
          // 登录
          if (nr.sCode.equals("00")) {
            result = nr.sData;
            if (result == null || result.equals("")) {
              // A success reply with empty data ends silently, with no toast and no navigation.
              return;
            }
            // 取出相应数据
            JsonParser parser = new JsonParser();
            // The reply must be a JSON object with "id", "username", "fullname" and
            // "authorization". Gson's get returns null for an absent key, so getAsString cannot be
            // called on it.
            JsonObject object = (JsonObject) parser.parse(result);
            String uuid = object.get("id").getAsString();
            String account = object.get("username").getAsString();
            String fullname = object.get("fullname").getAsString();
            String authorization = object.get("authorization").getAsString();

            // 存用户信息
            SharedPreferences.Editor spe = PhoneLoginActivity.this.mApp.sp.edit();
            spe.putString("s_username", account);
            spe.putString("s_userid", uuid);
            spe.putString("s_authorization", authorization);
            spe.apply();
            // 加载用户信息
            PhoneLoginActivity.this.mApp.loadSP(account);
            // 再次写入用户信息
            spe = PhoneLoginActivity.this.mApp.sp.edit();
            // mApp.sp is read again here after loadSP rather than reusing the earlier editor. The
            // account values are then written to whatever preferences it points to now.
            spe.putString("s_uuid", uuid);
            spe.putString("s_account", account);
            spe.putString("s_fullname", fullname);
            spe.putString("s_authorization", authorization);
            spe.apply();

            // 跳转
            toMainAct();
          } else {
            // Any non-"00" reply shows the server's own message text.
            Toast.makeText(PhoneLoginActivity.this.mContext, nr.sMessage, Toast.LENGTH_SHORT).show();
          }
          break;

        case WebThread.TYPE_GetVCode:
          // 获取验证码
          if (nr.sCode.equals("00")) {
            result = nr.sData;
            if (result == null || result.equals("")) {
              return;
            }

            // The confirmation appears only when the success reply also carries non-empty data.
            Toast.makeText(PhoneLoginActivity.this.mContext, R.string.verification_code_sended, Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(PhoneLoginActivity.this.mContext, nr.sMessage, Toast.LENGTH_SHORT).show();
          }
          break;
        default:
          break;
      }
    }
  };

  /**
   * 去数据隐私页面
   */
  private void toDataPrivacyAct() {
    Intent intent = new Intent(mContext, DataPrivacyActivity.class);
    startActivityForResult(intent, DATA_PRIVACY_ACT_CODE);
  }

  /**
   * 去绑定蓝牙设备
   */
  private void toDeviceTypeAct() {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    bundle.putString("name", "LoginActivity");
    intent.putExtras(bundle);
    intent.setClass(mContext, DeviceTypeActivity.class);
    startActivity(intent);
  }

  /**
   * 去登录页面
   */
  private void toLoginAct() {
    Intent intent = new Intent(mContext, LoginActivity.class);
    startActivity(intent);
  }

  /**
   * 去主页面
   */
  private void toMainAct() {
    // Same routing as after registration: finish first, then DeviceTypeActivity when s_deviceType
    // is 0, otherwise MainActivity.
    finish();
    int deviceTypeId = mApp.sp.getInt("s_deviceType", 0);
    if (deviceTypeId == 0) {
      toDeviceTypeAct();
    } else {
      Intent intent = new Intent(mContext, MainActivity.class);
      startActivity(intent);
    }
  }
}
