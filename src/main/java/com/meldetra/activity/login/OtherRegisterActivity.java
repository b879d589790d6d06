/*
 * Collects the details needed to register an account and submits them to the server. findWidget
 * clears a set of "s_" keys in mApp.sp at creation. Each selector row then opens its own editing
 * screen, and onResume reads the same keys back into the rows every time the screen returns to the
 * front. Tapping the register button checks the stored values in a fixed order and sends them
 * through a WebThread of type TYPE_Register. The handler stores the returned authorization and
 * moves to device-type selection or the main screen, depending on whether s_deviceType is set.
 */
package com.meldetra.activity.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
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
import com.meldetra.module.net.NetworkResult;
import com.meldetra.module.net.WebThread;
import com.meldetra.module.view.selector.SelectorView;

import java.util.Objects;

public class OtherRegisterActivity extends BaseActivity implements View.OnClickListener {
  private String phoneNum = null;
  private String password = null;
  private String fullName = null;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ADJUST_PAN moves the window up so the focused field stays visible above the soft keyboard,
    // instead of resizing the layout.
    getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    setContentView(R.layout.activity_registered_info);
    TextView tv = findViewById(R.id.title_tv);
    tv.setText(R.string.ref_info);
    findWidget();
  }

  /**
   * 查找组件
   */
  private void findWidget() {
    // 初始化SP
    SharedPreferences.Editor spe = mApp.sp.edit();
    // Resetting every key when the screen is created means values from an earlier, unfinished
    // attempt do not show up. register() reads "" and -1 as "not entered yet".
    spe.putString("s_password", "");
    spe.putString("s_confirm_password", "");
    spe.putString("s_name", "");
    spe.putString("s_sex", "");
    spe.putString("s_height", "");
    spe.putString("s_birth", "");
    spe.putInt("i_strength", -1);
    spe.putString("s_race", "");
    spe.putString("s_phone", "");
    spe.apply();

    // 设置顶部
    ((TextView) findViewById(R.id.left_tv)).setVisibility(View.VISIBLE);
    findViewById(R.id.left_iv).setVisibility(View.VISIBLE);
    // 设置返回
    findViewById(R.id.left_ll).setOnClickListener(this);
    // 密码
    findViewById(R.id.password_sv).setOnClickListener(this);
    // 确认密码
    findViewById(R.id.confirm_password_sv).setOnClickListener(this);
    // 姓名
    findViewById(R.id.name_sv).setOnClickListener(this);
    // 性别
    findViewById(R.id.sex_sv).setOnClickListener(this);
    // 身高
    findViewById(R.id.height_sv).setOnClickListener(this);
    // 生日
    findViewById(R.id.birth_sv).setOnClickListener(this);
    // 体力活动
    findViewById(R.id.strength_sv).setOnClickListener(this);
    // 种族
    findViewById(R.id.race_sv).setOnClickListener(this);
    // 电话号码
    findViewById(R.id.phone_sv).setOnClickListener(this);
    // 注册按钮
    Button bt = findViewById(R.id.register_btn);
    bt.setText(R.string.ok);
    // 设置按钮事件
    findViewById(R.id.register_btn).setOnClickListener(this);
  }

  /**
   * 显示
   */
  public void onResume() {
    super.onResume();
    // 密码
    ((SelectorView) findViewById(R.id.password_sv)) .setText2(mApp.sp.getString("s_password", null), -1, -1);
    // 确认密码
    ((SelectorView) findViewById(R.id.confirm_password_sv)) .setText2(mApp.sp.getString("s_confirm_password", null), -1, -1);
    // 姓名
    ((SelectorView) findViewById(R.id.name_sv)). setText2(mApp.sp.getString("s_name", null), -1, -1);
    ((SelectorView) findViewById(R.id.name_sv)).setText2(mApp.sp.getString("s_name", null), -1, -1);
    // 性别
    int sex_i = mApp.sp.getString("s_sex", "").equals("male") ? 1 : 0;
    // The stored "male" gives 1, and the XOR turns it into 0; any other value gives 0, then 1. So
    // index 0 of R.array.sex is shown for male and index 1 for everything else.
    sex_i = sex_i ^ 1;
    String[] sex_array = getResources().getStringArray(R.array.sex);
    // An empty s_sex means nothing has been chosen yet, so the row keeps its layout default
    // instead of showing index 1.
    if (!mApp.sp.getString("s_sex", "").equals("") && sex_i >= 0 && sex_i < sex_array.length)
      ((SelectorView) findViewById(R.id.sex_sv)).setText2(sex_array[sex_i], -1.0F, -1);
    // 身高
    ((SelectorView) findViewById(R.id.height_sv)).setText2(mApp.sp.getString("s_height", null), -1.0F, -1);
    // 生日
    ((SelectorView) findViewById(R.id.birth_sv)).setText2(mApp.sp.getString("s_birth", null), -1.0F, -1);
    // race
    int race_i = 1;
    String race = mApp.sp.getString("s_race", "");
    String defaultRace;
    // The first switch reduces s_race to one of four known values or "", and the second maps that
    // to an array index. "European" becomes 2, while an unknown non-empty value becomes 0. That
    // value is still shown, because the guard below only tests for an empty string.
    switch (race) {
      case "Asian":
        defaultRace = "Asian";
        break;
      case "European":
        defaultRace = "European";
        break;
      case "African":
        defaultRace = "African";
        break;
      case "American":
        defaultRace = "American";
        break;
      default:
        defaultRace = "";
        break;
    }
    switch(defaultRace){
      case "Asian":
        race_i=1;
        break;
      case "European":
        race_i=2;
        break;
      case "African":
        race_i=3;
        break;
      case "American":
        race_i=4;
        break;
      default:
        race_i=0;
        break;
    }
    String[] str_array = getResources().getStringArray(R.array.race);
    if (!race. equals("")) {
      ((SelectorView) findViewById(R.id.race_sv)).setText2(str_array[race_i], -1.0F, -1);
    }
    // 电话号码
    ((SelectorView) findViewById(R.id.phone_sv)).setText2(mApp.sp.getString("s_phone", null), -1.0F, -1);

    // strength
    int strength_i = mApp.sp.getInt("i_strength", 0);
    String[] strength_array = getResources().getStringArray(R.array.strength);
    if (strength_i >= 0 && strength_i < strength_array.length) {
      ((SelectorView) findViewById(R.id.strength_sv)).setText2(strength_array[strength_i], -1.0F, -1);
    }
  }

  /**
   * 点击
   */
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.birth_sv:
        toSettingBirthAct();
        break;
      case R.id.confirm_password_sv:
        toSettingConfirmPasswordAct();
        break;
      case R.id.height_sv:
        toSettingHeightAct();
        break;
      case R.id.left_ll:
        finish();
        break;
      case R.id.name_sv:
        toSettingNameAct();
        break;
      case R.id.password_sv:
        toSettingPasswordAct();
        break;
      case R.id.phone_sv:
        toSettingPhoneAct();
        break;
      case R.id.race_sv:
        toSettingRaceAct();
        break;
      case R.id.register_btn:
        register();
        break;
      case R.id.sex_sv:
        toSettingSexAct();
        break;
      case R.id.strength_sv:
        toSettingStrengthAct();
        break;
      default:
        break;
    }
  }

  /**
   * 注册
   */
  private void register() {
    // The fields are checked one at a time in this order, and the first one missing or wrong shows
    // its toast and stops. Each tap therefore reports a single problem, and a request is sent only
    // after every check passes.
    password = mApp.sp.getString("s_password", "");
    if (password.length() == 0) {
      Toast.makeText(mContext, R.string.reg_input_password, Toast.LENGTH_SHORT).show();
      return;
    }
    String confirmPassword = mApp.sp.getString("s_confirm_password", "");
    if (confirmPassword.length() == 0) {
      Toast.makeText(mContext, R.string.reg_input_repassword, Toast.LENGTH_SHORT).show();
      return;
    }
    // Both entries must already be non-empty at this point, so this catches only a real mismatch.
    if (!password.equals(confirmPassword)) {
      Toast.makeText(mContext, R.string.reg_password_input_error, Toast.LENGTH_SHORT).show();
      return;
    }

    String birth = mApp.sp.getString("s_birth", "");
    if (birth.length() == 0) {
      Toast.makeText(mContext, R.string.birth_input_ymd, Toast.LENGTH_SHORT).show();
      return;
    }

    // The chained assignment also keeps the name in fullName. The handler writes it to s_fullname
    // when the asynchronous reply arrives.
    String name = fullName = mApp.sp.getString("s_name", "");
    if (name.length() == 0) {
      Toast.makeText(mContext, R.string.name_edit_hint, Toast.LENGTH_SHORT).show();
      return;
    }

    String height = mApp.sp.getString("s_height", "");
    if (height.length() == 0) {
      Toast.makeText(mContext, R.string.height_edit_hint, Toast.LENGTH_SHORT).show();
      return;
    }

    // phoneNum keeps the phone number for the handler, which saves it as s_account. toLogin also
    // reuses it.
    String phone = phoneNum = mApp.sp.getString("s_phone", "");
    if (phone.length() == 0) {
      Toast.makeText(mContext, R.string.phone_edit_hint, Toast.LENGTH_SHORT).show();
      return;
    }

    String race = mApp.sp.getString("s_race", "");
    if (race.length() == 0) {
      Toast.makeText(mContext, R.string.race_select_race, Toast.LENGTH_SHORT).show();
      return;
    }

    String sex = mApp.sp.getString("s_sex", "");
    if (sex.length() == 0) {
      Toast.makeText(mContext, R.string.sex_select_sex, Toast.LENGTH_SHORT).show();
      return;
    }

    // -1 is the sentinel written by findWidget. Any chosen level is sent as its decimal string,
    // for example 2 becomes "2".
    int strength_i = mApp.sp.getInt("i_strength", -1);
    if (strength_i == -1) {
      Toast.makeText(mContext, R.string.strength_select_strength, Toast.LENGTH_SHORT).show();
      return;
    }
    String strength_s = Integer.toString(strength_i);

    // If no open id was ever stored, this defaults to "" and is still sent as the last argument.
    String openId=mApp.sp.getString("s_openid","");

    WebThread wt = new WebThread(mContext, mApp, handler);
    wt.DEAL_TYPE = WebThread.TYPE_Register;
    wt.progressMessage = getString(R.string.login_logining);
    // The arguments are positional, so their order must stay as it is. The reply is handled in
    // handler under TYPE_Register.
    wt.execute("A", phone, password, birth, name, height, race, sex, strength_s,openId);
  }

  /**
   * 登录
   */
  private void toLogin() {
    // Sends phoneNum and password, which only hold values after register() has run past its
    // checks.
    WebThread wt = new WebThread(mContext, mApp, handler);
    wt.DEAL_TYPE = WebThread.TYPE_Login;
    wt.progressMessage = getString(R.string.login_logining);
    wt.execute(phoneNum, password);
  }

  // 判定已绑定蓝牙设备
  private boolean isBindingBluetoothDevice() {
    String blueToothName = mApp.sp.getString("s_macAddress", "");
    int deviceTypeId = mApp.sp.getInt("s_deviceType", 0);
    if (deviceTypeId == 0)
      return false;
    else
      return true;
  }

  /**
   * 获取网络数据
   */
  private MyHandler handler = new MyHandler() {
    public void handleMessage(Message msg) {
      // Returns without touching the UI or preferences when bExit is set on the activity.
      if (OtherRegisterActivity.this.bExit)
        return;
      NetworkResult nr = (NetworkResult) msg.obj;
      switch (msg.what) {
        case WebThread.TYPE_Register:
          // 注册
          if (nr.sCode.equals("00")) {
            String result = nr.sData;
            // A success code with no data is reported as a server error, and nothing is saved.
            if (result == null || result.equals("")) {
              Toast.makeText(OtherRegisterActivity.this.mContext, R.string.reg_server_error, Toast.LENGTH_SHORT).show();
              return;
            }
            String authorization = result;
            SharedPreferences.Editor spe = OtherRegisterActivity.this .mApp.sp.edit();
            spe.putString("s_account", phoneNum);
            // Only the two password keys are removed. The other registration keys, such as s_birth
            // and s_race, stay in preferences.
            spe.remove("s_password");
            spe.remove("s_confirm_password");
            spe.putString("s_fullname", fullName);
            spe.putString("s_authorization", authorization);
            spe.apply();
            toMainAct();
          } else if (nr.sCode.equals("-1")) {
            // A "-1" reply is told apart by comparing the server's message text exactly: one
            // specific message gives the account-exists toast, and any other gives a general
            // error. Codes other than "00" and "-1" show nothing.
            if (nr.sMessage.equals("该用户名已经被注册!")) {
              Toast.makeText(OtherRegisterActivity.this.mContext, R.string.reg_account_exist, Toast.LENGTH_SHORT).show();
            } else {
              Toast.makeText(OtherRegisterActivity.this.mContext, R.string.reg_server_error, Toast.LENGTH_SHORT).show();
            }
          }
          break;
        default:
          break;
      }
    }
  };

  /**
   * 去主页面
   */
  private void toMainAct() {
    // finish() is called before the next screen starts, so Back from that screen does not return
    // to this form.
    finish();
    int deviceTypeId = mApp.sp.getInt("s_deviceType", 0);
    // A device type of 0, the default when none is stored, sends the user to pick a device first.
    if (deviceTypeId == 0) {
      toDeviceTypeAct();
    } else {
      Intent intent = new Intent(mContext, MainActivity.class);
      startActivity(intent);
    }
  }

  /**
   * 去设备类型页面
   */
  private void toDeviceTypeAct() {
    Intent intent = new Intent();
    Bundle bundle = new Bundle();
    // Adds a "name" extra with the value "LoginActivity" for DeviceTypeActivity.
    bundle.putString("name", "LoginActivity");
    intent.putExtras(bundle);
    intent.setClass(mContext, DeviceTypeActivity.class);
    startActivity(intent);
  }

  // 去修改姓名页面
  private void toSettingNameAct() {
    // Each editor screen is started without a result callback. Whatever it changes is picked up
    // when onResume re-reads the preference keys.
    Intent intent = new Intent(this, SettingNameActivity.class);
    startActivity(intent);
  }

  // 去修改性别页面
  private void toSettingSexAct() {
    Intent intent = new Intent(this, SettingSexActivity.class);
    startActivity(intent);
  }

  // 去修改身高页面
  private void toSettingHeightAct() {
    Intent intent = new Intent(this, SettingHeightActivity.class);
    startActivity(intent);
  }

  // 去修改生日页面
  private void toSettingBirthAct() {
    Intent intent = new Intent(this, SettingBirthActivity.class);
    startActivity(intent);
  }

  // 去修改体力页面
  private void toSettingStrengthAct() {
    Intent intent = new Intent(this, SettingStrengthActivity.class);
    startActivity(intent);
  }

  // 去修改种族页面
  private void toSettingRaceAct() {
    Intent intent = new Intent(this, SettingRaceActivity.class);
    startActivity(intent);
  }

  // 去修改手机号页面
  private void toSettingPhoneAct() {
    Intent intent = new Intent(this, SettingPhoneActivity.class);
    startActivity(intent);
  }

  // 去修改确认密码页面
  private void toSettingConfirmPasswordAct() {
    Intent intent = new Intent(this, SettingConfirmPasswordActivity.class);
    startActivity(intent);
  }

  // 去修改密码页面
  private void toSettingPasswordAct() {
    Intent intent = new Intent(this, SettingPasswordActivity.class);
    startActivity(intent);
  }

}
