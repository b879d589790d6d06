/*
 * Builds the settings screen inside a host activity's container and routes taps on its rows to the
 * matching screens. `onCreate(App, Activity, LinearLayout)` must run first, because it stores the
 * app object and host activity that every other method uses for preferences, view lookups and
 * launches. The "my info" row does not open its screen directly. It sends a profile request
 * through `WebThread`, and `handler` copies the reply into shared preferences before opening the
 * profile screen. The exit button clears the stored session keys and returns to the login screen.
 */
package com.meldetra.activity.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.readystatesoftware.viewbadger.BadgeView;
import com.meldetra.activity.MainActivity;
import com.meldetra.activity.UpdateService;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.activity.login.LoginActivity;
import com.meldetra.activity.settings.myinfo.MyInfoActivity;
import com.meldetra.app.App;
import com.meldetra.app.params.SharedParams;
import com.meldetra.bean.NewTestDataPart;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.net.NetworkResult;
import com.meldetra.module.net.WebThread;
import com.meldetra.module.view.selector.SelectorView;
import com.meldetra.util.PublicHelper;
import com.tencent.tauth.Tencent;

import java.util.Date;
import java.util.Map;
import java.util.Objects;

/**
 * 设置活动
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * App object whose shared preferences (`sp`) are read and written throughout; it stays null
     * until `onCreate` sets it.
     */
    protected App mApp = null;
    /**
     * Host activity: all view lookups, activity launches and `finish` go through it rather than
     * through this object.
     */
    public Activity mAct = null;
    public static Tencent mTencent;
    public LoginActivity logActivity;
    /**
     * Holds the most recent badge created by `badgeView`; it stays null until an update flag has
     * triggered one.
     */
    public BadgeView badge = null;
    private int DeviceTypeNum = 0;

    /**
     * A plain method rather than the lifecycle callback, since its signature differs. It clears
     * the container before inflating, so calling it again replaces the screen instead of stacking
     * a second copy. Language 3 selects the `_pt` layout variant.
     */
    public void onCreate(App app, Activity act, LinearLayout contentView) {
        this.mApp = app;
        this.mAct = act;
        contentView.removeAllViews();
        if (App.language == 3) {
            contentView.addView(View.inflate(this.mAct, R.layout.activity_settings_pt, null));
        } else {
            contentView.addView(View.inflate(this.mAct, R.layout.activity_settings, null));
        }
        // Must follow inflation, because `findWidget` looks the rows up in `mAct` and would get
        // null views before the layout is added.
        this.findWidget();

        // The flag is read only here, so the badge appears only if the flag is already set when
        // the screen is built.
        if (UpdateService.updateFlag) {
            versionUpdate();
        }
    }

    private void versionUpdate() {
        try {
            // Badge creation is posted through `runOnUiThread`; an exception thrown while posting
            // is logged instead of propagated.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    badgeView();
                }
            });

        } catch (Exception e) {
            Log.i("jdoe", "badgeView()" + e);
        }
    }

    private void findWidget() {
        mAct.findViewById(R.id.my_info_sv).setOnClickListener(this);

        SelectorView changePWDView = mAct.findViewById(R.id.change_pwd_sv);
        // The row and its divider are made visible in code, whatever visibility the layout gives
        // them.
        changePWDView.setVisibility(View.VISIBLE);
        mAct.findViewById(R.id.change_pwd_line_sv).setVisibility(View.VISIBLE);
        changePWDView.setOnClickListener(this);

        mApp.sp.getInt("s_deviceType", 0);

        final LinearLayout questionnaireLayout = (LinearLayout) mAct.findViewById(R.id.questionnaire_ll);
        final LinearLayout bluetoothLayout = (LinearLayout) mAct.findViewById(R.id.bluetooth_ll);

        mAct.findViewById(R.id.change_pwd_sv).setOnClickListener(this);
        mAct.findViewById(R.id.questionnaire_sv).setOnClickListener(this);
        mAct.findViewById(R.id.bluetooth_sv).setOnClickListener(this);
        mAct.findViewById(R.id.trendline_sv).setOnClickListener(this);
        mAct.findViewById(R.id.language_sv).setOnClickListener(this);
        mAct.findViewById(R.id.device_sv).setOnClickListener(this);
        mAct.findViewById(R.id.weight_unit_sv).setOnClickListener(this);
        mAct.findViewById(R.id.bind_sv).setOnClickListener(this);
        mAct.findViewById(R.id.about_sv).setOnClickListener(this);
        mAct.findViewById(R.id.exit_btn).setOnClickListener(this);
        mAct.findViewById(R.id.device_management_sv).setOnClickListener(this);
        mAct.findViewById(R.id.announcement_sv).setOnClickListener(this);
    }

    /**
     * Each call creates a new `BadgeView` on the about row and overwrites the `badge` reference.
     */
    private void badgeView() {
        View target = mAct.findViewById(R.id.about_sv);
        badge = new BadgeView(mAct, target);
        badge.setText("new");
        badge.setBadgePosition(5);
        badge.setBadgeMargin(150);
        badge.setBadgeVertical(3);
        badge.show();
    }

    @Override
    public void onClick(View v) {
        // Ids that match no row fall through to `default` and are ignored.
        switch (v.getId()) {
            case R.id.my_info_sv:
                syncMyInfo();
                break;
            case R.id.change_pwd_sv:
                toChangePWDAct();
                break;
            case R.id.weight_unit_sv:
                toWeightUnitAct();
                break;
            case R.id.bluetooth_sv:
                toBluetoothModeAct();
                break;
            case R.id.bind_sv:
                toBindAct();
                break;
            case R.id.questionnaire_sv:
                toQuestionnaireAct();
                break;
            case R.id.trendline_sv:
                toTrendLineAct();
                break;
            case R.id.language_sv:
                toLanguageAct();
                break;
            case R.id.device_sv:
                toDeviceInfoAct();
                break;
            case R.id.about_sv:
                toAboutAct();
                break;
            case R.id.device_management_sv:
                toDeviceManagementAct();
                break;
            case R.id.announcement_sv:
                toAnnouncementAct();
                break;
            case R.id.exit_btn:
                toLoginAct();
                break;
            default:
                break;
        }
    }

    /**
     * The stored token is sent as is; it is an empty string when none has been saved. The profile
     * screen opens only after `handler` has processed the reply.
     */
    private void syncMyInfo() {
        String authorization = mApp.sp.getString("s_authorization", "");
        WebThread wt = new WebThread(mAct, mApp, handler);
        // This request type must match its case in the handler, which is the only case that reacts.
        wt.DEAL_TYPE = WebThread.TYPE_Sync_MyInfo;
        wt.progressMessage = null;
        wt.execute(authorization);
    }

    /**
     * `message.obj` is cast before the switch, so every message posted to this handler must carry
     * a `NetworkResult`, or the cast throws.
     */
    private MyHandler handler = new MyHandler() {
        @Override
        public void handleMessage(Message message) {
            NetworkResult wr = (NetworkResult) message.obj;
            switch (message.what) {
                case WebThread.TYPE_Sync_MyInfo:
                    try {
                        // Only result code "00" leads to storage; any other code skips straight to
                        // opening the profile screen with the values already stored.
                        if (wr.sCode.equals("00")) {
                            String data = wr.sData;
                            if (data != null && !data.equals("")) {
                                // Each field is copied only when present, so a field missing from
                                // the reply keeps its earlier stored value. Several keys are
                                // renamed, for example `fullname` to `s_name`, `birthday` to
                                // `s_birth` and `mobile` to `s_phone`.
                                JSONObject userInfo = JSONObject.parseObject(data);
                                SharedPreferences.Editor editor = mApp.sp.edit();
                                if (null != userInfo.get("id")) {
                                    editor.putString("s_uuid", Objects.requireNonNull(Objects.requireNonNull(userInfo.get("id")).toString()));
                                }
                                if (null != userInfo.get("fullname")) {
                                    editor.putString("s_name", Objects.requireNonNull(Objects.requireNonNull(userInfo.get("fullname")).toString()));
                                }
                                if (null != userInfo.get("sex")) {
                                    editor.putString("s_sex", Objects.requireNonNull(Objects.requireNonNull(userInfo.get("sex")).toString()));
                                }
                                if (null != userInfo.get("height")) {
                                    editor.putString("s_height", Objects.requireNonNull(Objects.requireNonNull(userInfo.get("height")).toString()));
                                }
                                if (null != userInfo.get("birthday")) {
                                    editor.putString("s_birth", Objects.requireNonNull(Objects.requireNonNull(userInfo.get("birthday")).toString()));
                                }
                                if (null != userInfo.get("strength")) {
                                    // `strength` is stored as an int: "3" becomes 3. A non-numeric
                                    // value throws inside the try, so `apply` is never reached and
                                    // none of the fields from this reply are saved.
                                    editor.putInt("i_strength", Integer.parseInt(Objects.requireNonNull(Objects.requireNonNull(userInfo.get("strength")).toString())));
                                }
                                if (null != userInfo.get("race")) {
                                    editor.putString("s_race", Objects.requireNonNull(Objects.requireNonNull(userInfo.get("race")).toString()));
                                }
                                if (null != userInfo.get("mobile")) {
                                    editor.putString("s_phone", Objects.requireNonNull(Objects.requireNonNull(userInfo.get("mobile")).toString()));
                                }
                                if (null != userInfo.get("avatarUrl")) {
                                    editor.putString("s_avatarUrl", Objects.requireNonNull(Objects.requireNonNull(userInfo.get("avatarUrl")).toString()));
                                }
                                if (null != userInfo.get("appAvatarUrl")) {
                                    editor.putString("s_appAvatarUrl", Objects.requireNonNull(Objects.requireNonNull(userInfo.get("appAvatarUrl")).toString()));
                                }

                                editor.apply();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // Runs after the try block whether parsing succeeded, failed or was skipped,
                    // so the profile screen always opens.
                    toMyInfoAct();
                    break;
            }

        }
    };

    // Queues stored test reports that were never uploaded and starts the upload
    private boolean upload() {
        // The reports are kept as one JSON object string. Nothing is sent unless that string
        // exists and `SharedParams.registeredFLag` is set.
        String testListDataMapString = mApp.sp.getString("s_testReport_data", null);
        if (testListDataMapString != null && SharedParams.registeredFLag) {
            // The app-wide list is cleared so that it holds only entries collected in this pass.
            mApp.testDataPartList.clear();
            Map<String, Object> testListDataMap = JSON.parseObject(testListDataMapString);
            if (testListDataMap != null && !testListDataMap.isEmpty()) {
                for (Map.Entry<String, Object> itemEntry : testListDataMap.entrySet()) {
                    // Each map value is serialized and parsed again to turn the generic JSON value
                    // into a `NewTestDataPart` bean.
                    NewTestDataPart testDataPart = JSON.parseObject(JSON.toJSONString(itemEntry.getValue()), NewTestDataPart.class);
                    // Only entries with `FUPLOADTYPE` 0 are queued. They are marked 1 and stamped
                    // with the current time on the in-memory copies only, because the stored
                    // string is not rewritten here.
                    if (testDataPart.FUPLOADTYPE == 0) {
                        testDataPart.FUPLOADTYPE = 1;
                        testDataPart.FUPLOADDATE = PublicHelper.date2String(new Date());
                        mApp.testDataPartList.add(testDataPart);
                    }
                }
                if (mApp.testDataPartList.size() > 0) {
                    WebThread wt = new WebThread(mAct, mApp, handler);
                    wt.DEAL_TYPE = WebThread.TYPE_Upload;
                    wt.progressMessage = null;
                    // The account is read from preferences and is null if none is stored. The
                    // method returns true only when a request was actually started.
                    wt.execute(mApp.sp.getString("s_account", null));
                    return true;
                }
            }
        }
        return false;
    }

    private void toMyInfoAct() {
        Intent intent = new Intent(mAct, MyInfoActivity.class);
        mAct.startActivity(intent);
    }

    private void toBindAct() {
        Intent intent = new Intent(mAct, BindActivity.class);
        // Results come back to mAct's onActivityResult and are told apart by the request codes
        // MainActivity.BACK_FROM_BIND, BACK_FROM_LANGUAGE and BACK_FROM_DEVICE_MANAGEMENT.
        mAct.startActivityForResult(intent, MainActivity.BACK_FROM_BIND);
    }

    private void toChangePWDAct() {
        Intent intent = new Intent(mAct, ChangePWDActivity.class);
        mAct.startActivity(intent);
    }

    private void toQuestionnaireAct() {
        Intent intent = new Intent(mAct, QuestionnaireActivity.class);
        mAct.startActivity(intent);
    }

    private void toBluetoothModeAct() {
        Intent intent = new Intent(mAct, BluetoothModeActivity.class);
        mAct.startActivity(intent);
    }

    private void toWeightUnitAct() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // Passes the value "SETTINGACT" under the key `weightUnitName` in the extras for the
        // weight-unit screen.
        bundle.putString("weightUnitName", "SETTINGACT");
        intent.putExtras(bundle);
        intent.setClass(mAct, WeightUnitActivity.class);
        mAct.startActivity(intent);
    }

    private void toDeviceManagementAct() {
        Intent intent = new Intent(mAct, DeviceManagementActivity.class);
        // Started for a result so that `mAct` receives the `BACK_FROM_DEVICE_MANAGEMENT` request
        // code when the screen closes.
        mAct.startActivityForResult(intent, MainActivity.BACK_FROM_DEVICE_MANAGEMENT);
    }

    private void toTrendLineAct() {
        Intent intent = new Intent(mAct, TrendLineActivity.class);
        mAct.startActivity(intent);
    }

    private void toLanguageAct() {
        Intent intent = new Intent(mAct, LanguageActivity.class);
        // Started for a result with `BACK_FROM_LANGUAGE`, so the host can react after the language
        // screen closes.
        mAct.startActivityForResult(intent, MainActivity.BACK_FROM_LANGUAGE);
    }

    private void toAboutAct() {
        Intent intent = new Intent(mAct, AboutActivity.class);
        mAct.startActivity(intent);
    }

    private void toDeviceInfoAct() {
        Intent intent = new Intent(mAct, DeviceInfoActivity.class);
        mAct.startActivity(intent);
    }

    private void toAnnouncementAct() {
        Intent intent = new Intent(mAct, AnnouncementsActivity.class);
        mAct.startActivity(intent);
    }

    private void toLoginAct() {
        // The preference file is reassigned before editing, so the removals below apply to that
        // file.
        mApp.sp = mApp.getSharedPreferences("SP_APPDATA_", Context.MODE_PRIVATE);
        // `finish` only schedules the host to close, so the edits and the login launch below still
        // run with `mAct` usable.
        mAct.finish();
        SharedPreferences.Editor editor = mApp.sp.edit();
        // Removes only the session and report keys; all other preferences in the file, such as the
        // profile fields, remain.
        editor.remove("s_useraccmode");
        editor.remove("s_username");
        editor.remove("s_authorization");
        editor.remove("s_testReport_data");
        editor.remove("testSummary_list");
        editor.apply();
        // Drops the app's in-memory `resp` along with the stored session.
        mApp.resp = null;
        Intent intent = new Intent(mAct, LoginActivity.class);
        // Opens the login screen with `run_welcome` set to false in its extras.
        intent.putExtra("run_welcome", false);
        mAct.startActivity(intent);
    }
}
