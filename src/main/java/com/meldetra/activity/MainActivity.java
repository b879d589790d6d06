/*
 * Hosts a three-page main screen (home records, testing, settings) whose pages are plain
 * LinearLayout containers. It shows one container at a time by toggling visibility, and fills each
 * from a helper object created on demand. A fresh start runs a chain of network calls through a
 * single handler: update check, then profile sync, then test-count query, then full test-data
 * download into SharedPreferences, and finally the home page. The integer under "s_deviceType" in
 * preferences is shared state that decides which request endpoint, cache keys and testing helper
 * are used. Opening the testing page first asks the system to turn on Bluetooth. The page itself
 * is only built in onActivityResult once Bluetooth, and on Android 6.0 or later location, are on.
 */
package com.meldetra.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.readystatesoftware.viewbadger.BadgeView;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.activity.record.RecordActivity;
import com.meldetra.activity.settings.SettingsActivity;
import com.meldetra.activity.testing.TestingActivity;
import com.meldetra.activity.testing.TestingActivityFourElectrodes;
import com.meldetra.activity.testing.TestingActivityPortable;
import com.meldetra.activity.testing.TestingActivityPortableSe;
import com.meldetra.activity.testing.TestingActivityPortableShape;
import com.meldetra.bean.NewTestDataPart;
import com.meldetra.bean.NewTestDataPartFourElectrodes;
import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.bean.TestSummaryInfoFourElectrodes;
import com.meldetra.bean.TestSummaryInfoNew;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.bluetooth.DataPackage;
import com.meldetra.module.bluetooth.Device;
import com.meldetra.module.net.NetworkResult;
import com.meldetra.module.net.WebThread;
import com.meldetra.util.PublicHelper;
import com.meldetra.util.UtilDisplay;
import com.meldetra.util.UtilGson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Main screen that owns the bottom navigation, the device-type popup and the sync chain. It
 * forwards Bluetooth status and data callbacks from BaseActivity to whichever testing helper
 * matches the current device type.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes compared against requestCode in onActivityResult. BACK_FROM_BIND and
     * BACK_FROM_DEVICE_MANAGEMENT share one branch that rebuilds the settings page, and
     * BACK_FROM_LANGUAGE relaunches the screen.
     */
    public static final int BACK_FROM_BIND = 101;
    public static final int BACK_FROM_TESTING = 102;
    public static final int BACK_FROM_LANGUAGE = 103;
    public static final int BACK_FROM_DEVICE_MANAGEMENT = 104;
    public static final int BACK_FROM_REPORT = 105;

    /**
     * Code used when opening the system location settings. onActivityResult calls measuringMain on
     * return only if a location provider is then on.
     */
    private int GPS_REQUEST_CODE = 10;
    /**
     * Code used when asking the system to enable Bluetooth. Its result decides whether the testing
     * page can be built. Both of these codes differ from the 101 to 105 codes, so the branches in
     * onActivityResult cannot collide.
     */
    private int BLE_REQUEST_CODE = 11;

    /**
     * Page indices accepted by switchPage. The value 0 is deliberately not a page: onCreate reads
     * a missing "page_index" extra as 0 and treats it as a fresh start.
     */
    private final int HOME_PAGE_INDEX = 1, TESTING_PAGE_INDEX = 2, ME_PAGE_INDEX = 3;//页面index

    /**
     * Copied from "s_deviceType" on every switchPage call. measuringMain uses this copy to decide
     * which testing helper to create.
     */
    private int deviceTypeNum;//设备型号
    /**
     * Rows of the device-type popup. They are kept in a field so the item click listener can read
     * the chosen row by its list position.
     */
    List<Map<String, Object>> data;
    /**
     * Second copy of the same preference value, also set in switchPage. It routes start-up,
     * onActivityResult branches and Bluetooth callbacks to one helper. It stays 0 until the first
     * switchPage call.
     */
    private int DeviceType = 0;
    private BluetoothDevice connectDevice = null;
    private ServiceActivity service = null;
    /**
     * Page helpers are created lazily and draw into home_ll, testing_ll or me_ll. Setting one back
     * to null forces a fresh instance the next time its page is shown, which is how a device-type
     * change or a returned report resets the testing page.
     */
    private RecordActivity recordAct = null;
    private TestingActivity testingAct = null;
    private TestingActivityPortable testingActPor = null;
    private TestingActivityPortableSe testingActPorSe = null;
    private TestingActivityPortableShape testingActPorShape = null;
    private TestingActivityFourElectrodes testingActFourElectrodes = null;
    private SettingsActivity settingsAct = null;
    private BadgeView badge = null;
    private TextView main_title_tv = null, main_right_tv = null;
    private ImageView main_left_iv = null, home_iv, testing_iv, me_iv;
    private TextView home_tv, testing_tv, me_tv;
    private LinearLayout home_ll = null, testing_ll = null, me_ll = null;

    /**
     * Receives every WebThread result started here. msg.what is compared with the same WebThread
     * type constants that the senders store in DEAL_TYPE, so each reply lands in the case for its
     * request.
     */
    private MyHandler handler = new MyHandler() {
        @Override
        public void handleMessage(Message msg) {
            // The cast runs before the switch, so any message posted to this handler must carry a
            // NetworkResult in obj.
            NetworkResult ret = (NetworkResult) msg.obj;
            switch (msg.what) {
                /**       用户登录, 同步资料获取测量数据条数       **/
                case WebThread.TYPE_Sync_MyInfo:
                    // Profile reply, the second step of the sync chain. An sCode of "00" means
                    // success. Each field present in the JSON overwrites its preference key, and
                    // absent fields keep their stored value. Any exception, such as invalid JSON,
                    // is swallowed: nothing is applied and the chain stops without a message.
                    try {
                        if (ret.sCode.equals("00")) {
                            String sData = ret.sData;
                            if (sData != null && !sData.equals("")) {
                                JSONObject jsonObject = JSONObject.parseObject(sData);
                                SharedPreferences.Editor editor = mApp.sp.edit();
                                // 用户id
                                if (jsonObject.get("id") != null) {
                                    editor.putString("s_uuid", Objects.requireNonNull(Objects.requireNonNull(jsonObject.get("id")).toString()));
                                }
                                // 用户名称
                                if (jsonObject.get("fullname") != null) {
                                    editor.putString("s_name", Objects.requireNonNull(Objects.requireNonNull(jsonObject.get("fullname")).toString()));
                                }
                                // 用户性别 0 女, 1 男
                                if (jsonObject.get("sex") != null) {
                                    editor.putString("s_sex", Objects.requireNonNull(Objects.requireNonNull(jsonObject.get("sex")).toString()));
                                }
                                // 用户身高
                                if (jsonObject.get("height") != null) {
                                    editor.putString("s_height", Objects.requireNonNull(Objects.requireNonNull(jsonObject.get("height")).toString()));
                                }
                                // 用户生日
                                if (jsonObject.get("birthday") != null) {
                                    editor.putString("s_birth", Objects.requireNonNull(Objects.requireNonNull(jsonObject.get("birthday")).toString()));
                                }
                                // 用户能量
                                if (jsonObject.get("strength") != null) {
                                    // Strength is stored as an int. A non-numeric value throws
                                    // here, before editor.apply, so none of this reply's profile
                                    // fields are saved and the count query is never sent.
                                    editor.putInt("i_strength", Integer.parseInt(Objects.requireNonNull(Objects.requireNonNull(jsonObject.get("strength")).toString())));
                                }
                                // 用户人种
                                if (jsonObject.get("race") != null) {
                                    editor.putString("s_race", Objects.requireNonNull(Objects.requireNonNull(jsonObject.get("race")).toString()));
                                }
                                // 用户手机
                                if (jsonObject.get("mobile") != null) {
                                    editor.putString("s_phone", Objects.requireNonNull(Objects.requireNonNull(jsonObject.get("mobile")).toString()));
                                }
                                // 用户头像
                                if (jsonObject.get("avatarUrl") != null) {
                                    editor.putString("s_avatarUrl", Objects.requireNonNull(Objects.requireNonNull(jsonObject.get("avatarUrl")).toString()));
                                }
                                // 用户APP 头像
                                if (jsonObject.get("appAvatarUrl") != null) {
                                    editor.putString("s_appAvatarUrl", Objects.requireNonNull(Objects.requireNonNull(jsonObject.get("appAvatarUrl")).toString()));
                                }
                                // apply publishes all profile keys to the in-memory preferences at
                                // once. The count query then starts using the stored authorization
                                // and device type.
                                editor.apply();
                                // 开始同步测量数据
                                syncTestDataAmount();
                            }
                        }
                    } catch (Exception e) {
                    }
                    break;
                /**       获取测量数据条数后, 同步测量数据       **/
                case WebThread.TYPE_Sync_Test_Amount:
                    // Count reply, the third step. sTotal is then fed back as the fourth request
                    // argument, so all records come in one call. For example, sTotal "37" leads to
                    // syncTestData("37"). A total of 0 means nothing on the server: both the
                    // four-electrode and the other cache keys are removed and home is redrawn
                    // empty. A non-numeric sTotal throws and falls into the failure toast.
                    try {
                        if (ret.sCode.equals("00")) {
                            if (Integer.parseInt(ret.sTotal) > 0) {
                                syncTestData(ret.sTotal);
                            } else {
                                SharedPreferences.Editor editor = mApp.sp.edit();
                                editor.remove("s_testReport_data");
                                editor.remove("testSummary_list");
                                editor.remove("s_testReport_fourElectrode_data_Map");
                                editor.remove("fourElectrodeTestSummary_list");
                                editor.apply();
                                // Recreates the record page, which reads the just-cleared
                                // preferences.
                                switchPage(HOME_PAGE_INDEX);
                            }
                        } else {
                            Toast.makeText(mContext, R.string.login_snyc_failed, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext, R.string.login_snyc_failed, Toast.LENGTH_SHORT).show();
                    }
                    break;
                /**       获取测量数据       **/
                case WebThread.TYPE_Sync_Test: {
                    // Data reply, the last step. The reply is parsed into a list of records, which
                    // become a map keyed by test time plus an ordered summary list, both stored as
                    // JSON. Records with a test time already seen are skipped, so the first
                    // occurrence wins. For example, times A, B, A give map {A, B} and summaries
                    // [A, B], which are then reversed to [B, A].
                    try {
                        if (ret.sCode.equals("00")) {
                            String sData = ret.sData;
                            SharedPreferences.Editor editor = mApp.sp.edit();
                            if (sData != null && !sData.equals("")) {
                                int deviceType = mApp.sp.getInt("s_deviceType", 0);

                                List<NewTestDataPartNew> testDataPartList;
                                Map<String, NewTestDataPartNew> mapTestDataPart = new HashMap<>();
                                List<NewTestDataPartFourElectrodes> testDataPartFourElectrodeList;
                                Map<String, NewTestDataPartFourElectrodes> mapTestDataPartFourElectrode = new HashMap<>();

                                // Type 7 stores records with the four-electrode classes under
                                // their own two keys. Every other type shares "s_testReport_data"
                                // and "testSummary_list". Only the keys of the active family are
                                // touched, so switching types keeps the other family's cache until
                                // its own sync runs.
                                if (deviceType == 7) {    // F7
                                    testDataPartFourElectrodeList = new ArrayList<>();
                                    testDataPartFourElectrodeList = UtilGson.getResultList(sData, NewTestDataPartFourElectrodes.class);
                                    // The old keys are removed and applied through a separate
                                    // editor before parsing the new list. The outer editor later
                                    // writes the new values, which is "{}" and "[]" when nothing
                                    // was parsed.
                                    SharedPreferences.Editor editorTemp = mApp.sp.edit();
                                    editorTemp.remove("s_testReport_fourElectrode_data_Map");
                                    editorTemp.remove("fourElectrodeTestSummary_list");
                                    editorTemp.apply();
                                    List<TestSummaryInfoFourElectrodes> testSummaryList = new ArrayList<>();
                                    for (NewTestDataPartFourElectrodes tdpfe : testDataPartFourElectrodeList) {
                                        String testDate = tdpfe.testTime;
                                        // Test time is the deduplication key. It is also the map
                                        // key that the home page's cached report data is looked up
                                        // by.
                                        if (mapTestDataPartFourElectrode.containsKey(testDate)) {
                                            continue;
                                        }
                                        mapTestDataPartFourElectrode.put(testDate, tdpfe);

                                        TestSummaryInfoFourElectrodes testSummaryInfoFourElectrodes = new TestSummaryInfoFourElectrodes();
                                        testSummaryInfoFourElectrodes.setID(tdpfe.id);
                                        testSummaryInfoFourElectrodes.setFNAME(tdpfe.fullname);
                                        testSummaryInfoFourElectrodes.setFTESTDATE(tdpfe.testTime);
                                        testSummaryInfoFourElectrodes.setFWEIGHT(tdpfe.weightKg);
                                        testSummaryInfoFourElectrodes.setFENGWEIGHT(tdpfe.weightLb);
                                        testSummaryInfoFourElectrodes.setFHEIGHT(tdpfe.heightCm);
                                        testSummaryInfoFourElectrodes.setFENGHEIGHTFT(tdpfe.heightFt);
                                        testSummaryInfoFourElectrodes.setFTBFTESTV(tdpfe.bodyFatRate);
                                        testSummaryInfoFourElectrodes.setFVFITESTV(tdpfe.visceralFatIdx);
                                        testSummaryInfoFourElectrodes.setFBMITESTV(tdpfe.bodyBuildIdx);
                                        testSummaryInfoFourElectrodes.setFTBWTESTV(tdpfe.bodyWaterRate);
                                        testSummaryInfoFourElectrodes.setFBMRTESTV(tdpfe.basicMetabolism);
                                        testSummaryInfoFourElectrodes.setFBMCTESTV(tdpfe.boneMineralContent);
                                        testSummaryInfoFourElectrodes.setDEVIVETYPE(tdpfe.deviceModel);
                                        testSummaryInfoFourElectrodes.setPhysicalAge(tdpfe.physicalAge);
                                        testSummaryInfoFourElectrodes.setImpedance(tdpfe.impedance);
                                        testSummaryInfoFourElectrodes.setHeartRate(tdpfe.heartRate);
                                        testSummaryInfoFourElectrodes.setMuscleMass(tdpfe.muscleMass);
                                        testSummaryInfoFourElectrodes.setProtein(tdpfe.protein);

                                        testSummaryList.add(testSummaryInfoFourElectrodes);
                                    }
                                    // Reverses the order the records arrived in. For example, [C,
                                    // B, A] becomes [A, B, C]. The summary list keeps that order,
                                    // while the HashMap written next has no order of its own.
                                    Collections.reverse(testSummaryList);
                                    editor.putString("s_testReport_fourElectrode_data_Map", UtilGson.toJson(mapTestDataPartFourElectrode));
                                    editor.putString("fourElectrodeTestSummary_list", UtilGson.toJson(testSummaryList));
                                    editor.apply();
                                } else {    // 其它设备
                                    testDataPartList = new ArrayList<>();
                                    testDataPartList = UtilGson.getResultList(sData, NewTestDataPartNew.class);
                                    SharedPreferences.Editor editorTemp = mApp.sp.edit();
                                    editorTemp.remove("s_testReport_data");
                                    editorTemp.remove("testSummary_list");
                                    editorTemp.apply();
                                    List<TestSummaryInfoNew> testSummaryList = new ArrayList<>();
                                    for (NewTestDataPartNew tdp : testDataPartList) {
                                        String testDate = tdp.testTime;
                                        if (mapTestDataPart.containsKey(testDate)) {
                                            continue;
                                        }
                                        mapTestDataPart.put(testDate, tdp);

                                        TestSummaryInfoNew testSummaryInfo = new TestSummaryInfoNew();
                                        testSummaryInfo.setID(tdp.id);
                                        testSummaryInfo.setFNAME(tdp.fullname);
                                        testSummaryInfo.setFTESTDATE(tdp.testTime);
                                        testSummaryInfo.setFWEIGHT(tdp.weightKg);
                                        testSummaryInfo.setFENGWEIGHT(tdp.weightLb);
                                        testSummaryInfo.setFHEIGHT(tdp.heightCm);
                                        testSummaryInfo.setFENGHEIGHTFT(tdp.heightFt);
                                        testSummaryInfo.setFTBFTESTV(tdp.bodyFatRate);
                                        testSummaryInfo.setFVFITESTV(tdp.visceralFatIdx);
                                        testSummaryInfo.setFBMITESTV(tdp.bodyBuildIdx);
                                        testSummaryInfo.setFTBWTESTV(tdp.bodyWaterRate);
                                        testSummaryInfo.setFBMRTESTV(tdp.basicMetabolism);
                                        testSummaryInfo.setFBMCTESTV(tdp.boneMineralContent);
                                        testSummaryInfo.setFSMTESTV(tdp.skeletalMuscleRate);
                                        testSummaryInfo.setDEVIVETYPE(tdp.deviceModel);

                                        testSummaryList.add(testSummaryInfo);
                                    }
                                    // Same reversal for the other device types, so both summary
                                    // lists are stored in the same orientation.
                                    Collections.reverse(testSummaryList);
                                    editor.putString("s_testReport_data", UtilGson.toJson(mapTestDataPart));
                                    editor.putString("testSummary_list", UtilGson.toJson(testSummaryList));
                                    editor.apply();
                                }
                            }
                            // Home is redrawn after any successful reply, including one with an
                            // empty sData that leaves the caches untouched.
                            switchPage(HOME_PAGE_INDEX);
                        } else {
                            Toast.makeText(mContext, R.string.login_snyc_failed, Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext, R.string.login_snyc_failed, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
                /**       APP 检查新版本           **/
                case WebThread.TYPE_Check_For_Updates:
                    // Update reply, the first step of a fresh start. A status of 1 builds the
                    // download address from the server host plus the relative "url" field. It then
                    // starts UpdateService's download and schedules install. A missing "status" or
                    // "url" throws and is swallowed, which also skips the profile sync.
                    try {
                        if (ret.sCode.equals("00")) {
                            String sData = ret.sData;

                            if (sData != null && !sData.equals("")) {
                                JSONObject jsonObject = JSONObject.parseObject(sData);
                                if (Integer.parseInt(Objects.requireNonNull(Objects.requireNonNull(jsonObject.get("status")).toString())) == 1) {
                                    String downloadUrl = "https://backstage.bodecoder.com" + Objects.requireNonNull(Objects.requireNonNull(jsonObject.get("url")).toString());
                                    //启动后台服务进行软件更新。
                                    UpdateService updateService = new UpdateService(MainActivity.this);
                                    updateService.updateThread(downloadUrl);
                                    // 升级
                                    updateService.installWhenDownloaded();
                                }
                            }
                            // 获取用户信息
                            syncMyInfo();
                        }
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is visible, since measurements run from this
        // screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_main);
        findWidget();
        // A restart after a language change asks for its page; a fresh start syncs from the server.
        int pageIndex = getIntent().getIntExtra("page_index", 0);
        switchPage(pageIndex == 0 ? HOME_PAGE_INDEX : pageIndex);
        // Only a fresh start (extra 0) contacts the server. A relaunch with a page index skips the
        // whole update, profile and data chain and keeps the existing caches.
        if (pageIndex == 0) {
            checkForUpdates();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 使得背景为半透明 0.0f -- 1.0f
    private void bgAlpha(float alpha) {    // 在pop弹出框显示的时候背景设为半透明
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        // An alpha of exactly 1f removes the dim flag; any other value dims. Callers pass 0.5f
        // before opening the popup and 1f on dismiss, item click or any touch.
        if (alpha == 1f) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        getWindow().setAttributes(lp);
    }

    /**
     * Requests all test records for the stored device type, with total as the fourth argument,
     * where syncTestDataAmount sends "2". The reply goes to the TYPE_Sync_Test case. The numeric
     * code is mapped to the model name the server expects. Code 0, the default when nothing was
     * chosen, and any unlisted code send nothing. In that case the handler never switches page,
     * and the sync simply ends.
     */
    private void syncTestData(String total) {
        // 读取存于本地 的登录凭证信息
        String authorization = mApp.sp.getString("s_authorization", "");

        // 读取本地的设备类型信息
        int deviceType = mApp.sp.getInt("s_deviceType", 0);
        String deviceTypeName = null;
        switch (deviceType) {
            case 818:
                deviceTypeName = "CHL-818";
                break;
            case 618:
                deviceTypeName = "CHL-618";
                break;
            case 520:
                deviceTypeName = "SHAPE-520";
                break;
            case 208:
                deviceTypeName = "SE208";
                break;
            case 6:
                deviceTypeName = "PE6";
                break;
            case 7:
                deviceTypeName = "F7";
                break;
        }

        if (deviceTypeName != null) {
            // The date sent is today plus three days in yyyy-MM-dd, computed on the local clock.
            // Calendar.add carries past the end of a month into the next one.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            String now = sdf.format(calendar.getTime());

            // The WebThread is bound to this screen's handler, so its result comes back through
            // handleMessage with the DEAL_TYPE set on the next line.
            WebThread thread = new WebThread(mContext, mApp, handler);
            thread.DEAL_TYPE = WebThread.TYPE_Sync_Test;
            thread.progressMessage = getString(R.string.login_synchronizating);

            // Type 7 uses the four-pole data endpoint. All others use the body-composition
            // endpoint, which matches the record classes the handler parses each reply into.
            if (deviceTypeName.equals("F7")) {
                thread.execute(deviceTypeName, now,
                        String.valueOf(1),
                        total, "DESC", null,
                        "https://backstage.bodecoder.com/api/data/queryFourPoleBodyFatData", authorization);
            } else {
                thread.execute(deviceTypeName, now,
                        String.valueOf(1),
                        total, "DESC", null,
                        "https://backstage.bodecoder.com/api/data/queryBodyCompositionData", authorization);
            }
        }
    }

    /**
     * Count query, sent with "2" as the fourth argument. Only the reply's sTotal is used. It is
     * called by the profile step of the chain and again after the user picks a device type in the
     * popup.
     */
    private void syncTestDataAmount() {
        // 读取存于本地 的登录凭证信息
        String authorization = mApp.sp.getString("s_authorization", "");

        // 读取本地的设备类型信息
        int deviceType = mApp.sp.getInt("s_deviceType", 0);
        String deviceTypeName = null;
        switch (deviceType) {
            case 818:
                deviceTypeName = "CHL-818";
                break;
            case 618:
                deviceTypeName = "CHL-618";
                break;
            case 520:
                deviceTypeName = "SHAPE-520";
                break;
            case 208:
                deviceTypeName = "SE208";
                break;
            case 6:
                deviceTypeName = "PE6";
                break;
            case 7:
                deviceTypeName = "F7";
                break;
        }

        if (deviceTypeName != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_MONTH, 3);
            String now = sdf.format(calendar.getTime());

            WebThread thread = new WebThread(mContext, mApp, handler);
            thread.DEAL_TYPE = WebThread.TYPE_Sync_Test_Amount;
            thread.progressMessage = getString(R.string.login_synchronizating);

            if (deviceTypeName.equals("F7")) {
                thread.execute(deviceTypeName, now,
                        String.valueOf(1), "2", "DESC", null,
                        "https://backstage.bodecoder.com/api/data/queryFourPoleBodyFatData", authorization);
            } else {
                thread.execute(deviceTypeName, now,
                        String.valueOf(1), "2", "DESC", null,
                        "https://backstage.bodecoder.com/api/data/queryBodyCompositionData", authorization);
            }
        }
    }

    // 显示下拉框
    private void showPopupWindow(View parent) {
        // Drop-down that lets the user pick a device type. It is 400 pixels wide and focusable, so
        // a touch outside dismisses it. The background dimming set by onClick is undone by the
        // dismiss, touch and item listeners.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_popup, null);
        ListView popup = view.findViewById(R.id.popup);
        data = getData("deviceType");
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, data, R.layout.title_menu_list,
                new String[]{"DeviceType"}, new int[]{R.id.device_type_tv});
        popup.setAdapter(simpleAdapter);
        final PopupWindow popupWindow = new PopupWindow(view, 400, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                bgAlpha(1f);
            }
        });
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The chosen label is matched against the same string resources getData used, so
                // the row text maps back to its numeric code. If nothing matched, the previous
                // code would stay stored and the sync below would use it.
                String deviceTypeS = (String) data.get(i).get("DeviceType");
                popupWindow.dismiss();
                bgAlpha(1f);
                SharedPreferences.Editor editor = mApp.sp.edit();
                if (deviceTypeS.equals(getResources().getString(R.string.main_device_type_CHL818))) {
                    editor.putInt("s_deviceType", 818);
                } else if (deviceTypeS.equals(getResources().getString(R.string.main_device_type_CHL618))) {
                    editor.putInt("s_deviceType", 618);
                } else if (deviceTypeS.equals(getResources().getString(R.string.main_device_type_SHAPE520))) {
                    editor.putInt("s_deviceType", 520);
                } else if (deviceTypeS.equals(getResources().getString(R.string.main_device_type_SE208))) {
                    editor.putInt("s_deviceType", 208);
                } else if (deviceTypeS.equals(getResources().getString(R.string.main_device_type_F7))) {
                    editor.putInt("s_deviceType", 7);
                }
                editor.apply();
                // Starts the count query for the new type right away. Its reply downloads that
                // type's records and redraws home.
                syncTestDataAmount();

                // Drops every testing helper and the settings page so they are rebuilt for the new
                // type. Without this, a helper made for the old device would keep receiving
                // Bluetooth callbacks.
                testingActPor = null;
                testingAct = null;
                testingActPorSe = null;
                testingActPorShape = null;
                settingsAct = null;
                testingActFourElectrodes = null;

                switchPage(HOME_PAGE_INDEX);
            }
        });
        // Returning false lets the touch continue to the popup as usual, so outside touches still
        // dismiss it. Only the dimming is restored here.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                bgAlpha(1f);
                return false;
            }
        });

        popupWindow.showAsDropDown(parent, 20, 20);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_corners_background));
        popupWindow.showAsDropDown(parent);
    }

    /**
     * Builds one row per supported type under the key "DeviceType", which is the key the adapter
     * binds to device_type_tv. The order here is the order shown and the index seen by the click
     * listener. Any popType other than "deviceType" yields an empty list.
     */
    private List<Map<String, Object>> getData(String popType) {
        List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
        if (popType.equals("deviceType")) {
            Map<String, Object> temp = new HashMap<String, Object>();
            temp.put("DeviceType", getResources().getString(R.string.main_device_type_CHL818));
            Map<String, Object> temp1 = new HashMap<String, Object>();
            temp1.put("DeviceType", getResources().getString(R.string.main_device_type_CHL618));
            Map<String, Object> temp2 = new HashMap<String, Object>();
            temp2.put("DeviceType", getResources().getString(R.string.main_device_type_SHAPE520));
            Map<String, Object> temp3 = new HashMap<String, Object>();
            temp3.put("DeviceType", getResources().getString(R.string.main_device_type_SE208));
            Map<String, Object> temp4 = new HashMap<String, Object>();
            temp4.put("DeviceType", getResources().getString(R.string.main_device_type_F7));
            data.add(temp);
            data.add(temp1);
            data.add(temp2);
            data.add(temp3);
            data.add(temp4);
        }
        return data;
    }

    private boolean isSupportBLE() {
        PackageManager pm = this.getPackageManager();
        boolean isSupportBLE = pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        // Returns the negation of hasSystemFeature: true means the Bluetooth LE feature is absent.
        return !isSupportBLE;
    }

    private void findWidget() {
        main_title_tv = findViewById(R.id.main_title_tv);
        main_title_tv.setText(R.string.main_title);

        main_left_iv = findViewById(R.id.main_left_iv);
        main_left_iv.setVisibility(View.VISIBLE);
        main_left_iv.setOnClickListener(this);

        home_ll = findViewById(R.id.home_ll);
        testing_ll = findViewById(R.id.testing_ll);
        me_ll = findViewById(R.id.me_ll);

        // Each nav icon is a third of the screen width, with a height of 90/213 of that width
        // minus 50, in integer pixels. For example, a 1080-pixel screen gives width 360 and height
        // 90*360/213 = 152, so 152 - 50 = 102. The other two icons copy these sizes.
        home_iv = findViewById(R.id.home_iv);
        LinearLayout.LayoutParams home_iv_params = (LinearLayout.LayoutParams) home_iv.getLayoutParams();
        home_iv_params.width = UtilDisplay.getScreenWidthPixels(mContext) / 3;
        home_iv_params.height = 90 * home_iv_params.width / 213;
        home_iv_params.height -= 50;
        home_iv.setLayoutParams(home_iv_params);
        home_iv.setOnClickListener(this);

        testing_iv = findViewById(R.id.testing_iv);
        LinearLayout.LayoutParams testing_iv_params = (LinearLayout.LayoutParams) testing_iv.getLayoutParams();
        testing_iv_params.width = home_iv_params.width;
        testing_iv_params.height = home_iv_params.height;
        testing_iv.setLayoutParams(testing_iv_params);
        testing_iv.setOnClickListener(this);

        // 4.设置底部导航栏
        me_iv = findViewById(R.id.me_iv);
        LinearLayout.LayoutParams me_iv_params = (LinearLayout.LayoutParams) me_iv.getLayoutParams();
        me_iv_params.width = home_iv_params.width;
        me_iv_params.height = home_iv_params.height;
        me_iv.setLayoutParams(me_iv_params);
        me_iv.setOnClickListener(this);

        // 5.设置底部导航栏文字, 居中显示
        home_tv = findViewById(R.id.home_tv);
        // Labels get the same third-width so each one centres under its icon.
        LinearLayout.LayoutParams home_tv_params = (LinearLayout.LayoutParams) home_tv.getLayoutParams();
        home_tv_params.width = UtilDisplay.getScreenWidthPixels(mContext) / 3;
        home_tv.setLayoutParams(home_tv_params);

        testing_tv = findViewById(R.id.testing_tv);
        LinearLayout.LayoutParams testing_tv_params = (LinearLayout.LayoutParams) testing_tv.getLayoutParams();
        testing_tv_params.width = UtilDisplay.getScreenWidthPixels(mContext) / 3;
        testing_tv.setLayoutParams(testing_tv_params);

        me_tv = findViewById(R.id.me_tv);
        LinearLayout.LayoutParams me_tv_params = (LinearLayout.LayoutParams) me_tv.getLayoutParams();
        me_tv_params.width = UtilDisplay.getScreenWidthPixels(mContext) / 3;
        me_tv.setLayoutParams(me_tv_params);
    }

    /**
     * Time of the last back press. Starting at 0 guarantees the first press only shows the toast.
     */
    long backPressedTime = 0;   // 按两次退出应用程序
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Two presses within 3000 ms exit. For example, presses at 10000 and 12500 ms exit, but
        // 10000 and 14000 ms just record the new time. Returning true for every back press stops
        // the default finish, so leaving only happens through mApp.exit.
        long backPressedTimeTemp = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (backPressedTimeTemp - backPressedTime < 3000) {
                mApp.exit();
                if (service != null) {
                    service.stopSelf();
                }
            } else {
                backPressedTime = backPressedTimeTemp;
                Toast.makeText(mContext, R.string.main_click_again, Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Collects cached records with FUPLOADTYPE 0, marks each 1 with the current time and sends
     * them with the stored account. mApp.testDataPartList is cleared first, so it holds only this
     * batch. The new flags exist only in those objects; the cached JSON is not rewritten here.
     * Replies of type TYPE_Upload fall into the handler's default branch.
     */
    private void upload() {
        String s_testReport_data = mApp.sp.getString("s_testReport_data", null);
        if (s_testReport_data != null) {
            mApp.testDataPartList.clear();

            Map<String, Object> mapTestDataPart = JSON.parseObject(s_testReport_data);
            if (mapTestDataPart != null && !mapTestDataPart.isEmpty()) {
                Set<Map.Entry<String, Object>> entries = mapTestDataPart.entrySet();
                for (Map.Entry<String, Object> entry : entries) {
                    // Each map value is re-serialized and parsed as NewTestDataPart, because
                    // JSON.parseObject without a class gives generic JSON objects.
                    NewTestDataPart newTestDataPart = JSON.parseObject(JSON.toJSONString(entry.getValue()), NewTestDataPart.class);
                    if (newTestDataPart.FUPLOADTYPE == 0) {
                        newTestDataPart.FUPLOADTYPE = 1;
                        newTestDataPart.FUPLOADDATE = PublicHelper.date2String(new Date());
                        mApp.testDataPartList.add(newTestDataPart);
                    }
                }

                if (mApp.testDataPartList.size() > 0) {
                    WebThread thread = new WebThread(mContext, mApp, handler);
                    thread.DEAL_TYPE = WebThread.TYPE_Upload;
                    thread.progressMessage = getString(R.string.login_synchronizating);
                    thread.execute(mApp.sp.getString("s_account", null));
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The testing icon only starts the Bluetooth request through switchPage. The testing page
        // appears later from onActivityResult. The left icon dims the window before showing the
        // type popup.
        switch (view.getId()) {
            case R.id.testing_iv:
                switchPage(TESTING_PAGE_INDEX);
                break;
            case R.id.home_iv:
                switchPage(HOME_PAGE_INDEX);
                break;
            case R.id.me_iv:
                switchPage(ME_PAGE_INDEX);
                break;
            case R.id.main_left_iv:
                bgAlpha(0.5f);
                showPopupWindow(view);
                break;
        }
    }

    private void openBluetoothBySystem() {
        //蓝牙开关
        Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        // The user's answer comes back to onActivityResult under BLE_REQUEST_CODE, which rechecks
        // the adapter rather than trusting resultCode.
        startActivityForResult(enableBtIntent, BLE_REQUEST_CODE);
    }

    /**
     * True if either the network or the GPS provider is on. Either one is enough for measuringMain
     * to proceed.
     */
    private boolean isLocationEnable(Context context) {
        LocationManager locationManager
                = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return networkProvider || gpsProvider;
    }

    private void setLocationService() {
        // The dialog cannot be dismissed by back or outside touch. Cancel does nothing, which
        // leaves the title already set by switchPage but the previous container still visible.
        // Settings opens the system location screen, and the return is handled under
        // GPS_REQUEST_CODE.
        new AlertDialog.Builder(this)
                .setTitle(R.string.string_setting_gps_title)
                .setMessage(R.string.string_setting_gps_info)
                .setNegativeButton(R.string.string_setting_gps_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton(R.string.string_setting_gps_setting, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 跳转GPS设置界面
                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, GPS_REQUEST_CODE);   // GPS_REQUEST_CODE是更据自己的需求自定义
            }
        })
                .setCancelable(false)
                .show();
    }

    /**
     * Builds and shows the testing page for the stored type. For codes 818, 618, 208 and 520, an
     * empty or "[]" bound-device list opens the tips screen instead of creating a helper, yet
     * testing_ll is still made visible. Code 7 skips that check. An existing helper is reused, so
     * returning to the page does not re-create it.
     */
    private void measuringMain() {
        main_title_tv.setText(R.string.testing_title);
        if (deviceTypeNum == 818) {
            String deviceList = mApp.sp.getString("s_deviceList_CHL818", "");
            if (deviceList.equals("") || deviceList.equals("[]")) {
                toOperationTipsAct(deviceTypeNum);
            } else {
                if (testingAct == null) {
                    testingAct = new TestingActivity();
                    testingAct.onCreate(mApp, this, testing_ll);
                }
            }
        } else if (deviceTypeNum == 618) {
            String deviceList = mApp.sp.getString("s_deviceList_CHL618", "");
            if (deviceList.equals("") || deviceList.equals("[]")) {
                toOperationTipsAct(deviceTypeNum);
            } else {
                if (testingActPor == null) {
                    testingActPor = new TestingActivityPortable();
                    testingActPor.onCreate(mApp, this, testing_ll);
                }
            }
        } else if (deviceTypeNum == 208) {
            String deviceList = mApp.sp.getString("s_deviceList_SE208", "");
            if (deviceList.equals("") || deviceList.equals("[]")) {
                toOperationTipsAct(deviceTypeNum);
            } else {
                if (testingActPorSe == null) {
                    testingActPorSe = new TestingActivityPortableSe();
                    testingActPorSe.onCreate(mApp, this, testing_ll);
                }
            }
        } else if (deviceTypeNum == 520) {
            String deviceList = mApp.sp.getString("s_deviceList_SHAPE520", "");
            if (deviceList.equals("") || deviceList.equals("[]")) {
                toOperationTipsAct(deviceTypeNum);
            } else {
                if (testingActPorShape == null) {
                    testingActPorShape = new TestingActivityPortableShape();
                    testingActPorShape.onCreate(mApp, this, testing_ll);
                }
            }
        } else if (deviceTypeNum == 7) {
            if (testingActFourElectrodes == null) {    // F7
                testingActFourElectrodes = new TestingActivityFourElectrodes();
                testingActFourElectrodes.onCreate(mApp, this, testing_ll);
            }
        }

        home_ll.setVisibility(View.GONE);
        testing_ll.setVisibility(View.VISIBLE);
        me_ll.setVisibility(View.GONE);

        // 主页 — 图标
        home_iv.setImageResource(R.drawable.icon_dynamic_nor);
        // 设置 — 图标
        me_iv.setImageResource(R.drawable.icon_settings_sel);

        // 主页 -- 文字
        home_tv.setTextColor(getResources().getColor(R.color.french_grey));
        // 设置 -- 文字
        me_tv.setTextColor(getResources().getColor(R.color.french_grey));

        // Starts a measurement on the helper just ensured. The prepare call with 1 decides whether
        // startTesting follows. The type 7 helper only gets its prepare call. A helper that is
        // still null, for example because the tips screen was shown, is skipped.
        if (DeviceType == 818) {
            if (testingAct != null) {
                boolean isStart = testingAct.prepareTesting(1);
                if (isStart) {
                    testingAct.startTesting();
                }
            }
        } else if (DeviceType == 618) {
            if (testingActPor != null) {
                boolean isStart = testingActPor.prepareTestingPortable(1);
                if (isStart) {
                    testingActPor.startTesting();
                }
            }
        } else if (DeviceType == 520) {
            if (testingActPorShape != null) {
                boolean isStart = testingActPorShape.prepareTestingPortableShape(1);
                if (isStart) {
                    testingActPorShape.startTesting();
                }
            }
        } else if (DeviceType == 208) {
            if (testingActPorSe != null) {
                boolean isStart = testingActPorSe.prepareTestingPortableSe(1);
                if (isStart) {
                    testingActPorSe.startTesting();
                }
            }
        } else if (DeviceType == 7) {
            if (testingActFourElectrodes != null) {    // F7
                testingActFourElectrodes.prepareTestingFourElectrodes();
            }
        }
    }

    /**
     * Reads the device type on every call, so a type chosen in the popup takes effect on the next
     * switch. The home and settings branches set containers, icons and label colours. The testing
     * branch only asks for Bluetooth and sets the title, leaving the rest to measuringMain.
     */
    public void switchPage(int index) {
        // 选择设备型号
        deviceTypeNum = mApp.sp.getInt("s_deviceType", 0);
        DeviceType = deviceTypeNum;

        // 主页
        if (index == HOME_PAGE_INDEX) {
            main_left_iv.setVisibility(View.VISIBLE);
            main_title_tv.setText(R.string.main_title);

            // Cleared first so the record page is rebuilt from the preference cache every time
            // home is shown. That is how freshly synced data appears.
            recordAct = null;
            if (recordAct == null) {
                recordAct = new RecordActivity();
                recordAct.onCreate(mApp, this, home_ll);
            }

            home_ll.setVisibility(View.VISIBLE);
            testing_ll.setVisibility(View.GONE);
            me_ll.setVisibility(View.GONE);

            // 主页 — 图标
            home_iv.setImageResource(R.drawable.icon_dynamic_sel);
            // 设置 — 图标
            me_iv.setImageResource(R.drawable.icon_settings_sel);

            // 主页 -- 文字
            home_tv.setTextColor(getResources().getColor(R.color.wathet_blue));
            // 设置 -- 文字
            me_tv.setTextColor(getResources().getColor(R.color.french_grey));
        }

        // 检测
        if (index == TESTING_PAGE_INDEX) {
            // Page containers stay as they were until the Bluetooth result arrives and
            // measuringMain runs.
            openBluetoothBySystem();
            main_left_iv.setVisibility(View.GONE);
            main_title_tv.setText(R.string.testing_title);
        }

        // 设置
        if (index == ME_PAGE_INDEX) {
            main_left_iv.setVisibility(View.GONE);
            main_title_tv.setText(R.string.settings_title);

            // Settings is built once and reused. onActivityResult and the type popup null it to
            // force a rebuild.
            if (settingsAct == null) {
                settingsAct = new SettingsActivity();
                settingsAct.onCreate(mApp, this, me_ll);
            }

            home_ll.setVisibility(View.GONE);
            testing_ll.setVisibility(View.GONE);
            me_ll.setVisibility(View.VISIBLE);

            // 主页 — 图标
            home_iv.setImageResource(R.drawable.icon_dynamic_nor);
            // 设置 — 图标
            me_iv.setImageResource(R.drawable.icon_settings_nor);

            // 主页 -- 文字
            home_tv.setTextColor(getResources().getColor(R.color.french_grey));
            // 设置 -- 文字
            me_tv.setTextColor(getResources().getColor(R.color.wathet_blue));
        }
    }

    /**
     * Opens the tips screen with the device code and the caller name "TestingActivity". It uses
     * plain startActivity, so no result comes back here.
     */
    private void toOperationTipsAct(int deviceNum) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceNum", deviceNum);
        bundle.putString("operationName", "TestingActivity");
        intent.putExtras(bundle);
        intent.setClass(mContext, OperationTipsActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After binding or device management, the settings page is rebuilt so it shows the new
        // device list.
        if (BACK_FROM_BIND == requestCode || requestCode == BACK_FROM_DEVICE_MANAGEMENT) {
            settingsAct = null;
            switchPage(ME_PAGE_INDEX);
        } else if (BACK_FROM_LANGUAGE == requestCode) {
            // A confirmed language change refreshes app resources and finishes this screen. It
            // then relaunches it with page_index ME_PAGE_INDEX, so onCreate opens settings and
            // skips the network chain.
            if (resultCode == Activity.RESULT_OK) {
                mApp.onLanguageChange();
                finish();

                // 重新启动app
                Intent mainPage = new Intent(this, MainActivity.class);
                mainPage.putExtra("page_index", ME_PAGE_INDEX);
                startActivity(mainPage);
            }
        } else if (requestCode == BACK_FROM_REPORT) {
            // Back from a report: home is redrawn and the current type's testing helper is
            // dropped, so the next testing visit starts clean.
            switchPage(HOME_PAGE_INDEX);
            if (DeviceType == 818) {
                testingAct = null;
            } else if (DeviceType == 618) {
                testingActPor = null;
            } else if (DeviceType == 520) {
                testingActPorShape = null;
            } else if (DeviceType == 208) {
                testingActPorSe = null;
            } else if (DeviceType == 7) {    // FourElectrodes
                testingActFourElectrodes = null;
            }
        } else if (BACK_FROM_TESTING == requestCode) {
            // Back from testing: RESULT_OK re-runs prepare on the existing helper without
            // startTesting. Any other result stops the Bluetooth search and returns home. This
            // branch needs the helper for DeviceType to exist, which measuringMain guarantees only
            // when the bound-device check passed.
            if (DeviceType == 818) {
                if (resultCode == Activity.RESULT_OK) {
                    testingAct.prepareTesting(1);
                } else {
                    Device.stopSearch();
                    switchPage(HOME_PAGE_INDEX);
                }
            } else if (DeviceType == 618) {
                if (resultCode == Activity.RESULT_OK) {
                    testingActPor.prepareTestingPortable(1);
                } else {
                    Device.stopSearch();
                    switchPage(HOME_PAGE_INDEX);
                }
            } else if (DeviceType == 520) {
                if (resultCode == Activity.RESULT_OK) {
                    testingActPorShape.prepareTestingPortableShape(1);
                } else {
                    Device.stopSearch();
                    switchPage(HOME_PAGE_INDEX);
                }
            } else if (DeviceType == 208) {
                if (resultCode == Activity.RESULT_OK) {
                    testingActPorSe.prepareTestingPortableSe(1);
                } else {
                    Device.stopSearch();
                    switchPage(HOME_PAGE_INDEX);
                }
            } else if (DeviceType == 7) {    // FourElectrodes
                if (resultCode == Activity.RESULT_OK) {
                    testingActFourElectrodes.prepareTestingFourElectrodes();
                } else {
                    Device.stopSearch();
                    switchPage(HOME_PAGE_INDEX);
                }
            }
        } else if (BLE_REQUEST_CODE == requestCode) {    // 蓝牙
            // Bluetooth must be on whatever the user answered. On Android 6.0 and later a location
            // provider must also be on before the testing page is built. Otherwise the location
            // dialog is shown first.
            if (Device.getInstance().isOpenBluetooth(mApp)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {    // Android 6.0 以上的才需要打开位置服务
                    if (!isLocationEnable(this)) {
                        setLocationService();
                    } else {
                        measuringMain();
                    }
                } else {
                    measuringMain();
                }
            } else {
                Toast.makeText(mContext, R.string.bluec_open_tip, Toast.LENGTH_LONG).show();
            }
        } else if (GPS_REQUEST_CODE == requestCode) {
            // If location is still off after the settings screen, nothing happens and the user
            // must tap testing again.
            if (isLocationEnable(this)) {
                measuringMain();
            }
        }
    }

    /**
     * Second step of the chain, sent with only the stored authorization and no progress message.
     * Its reply is handled in the TYPE_Sync_MyInfo case, which then starts the count query.
     */
    private void syncMyInfo() {
        // 读取存于本地 的登录凭证信息
        String authorization = mApp.sp.getString("s_authorization", "");

        WebThread thread = new WebThread(mContext, mApp, handler);
        thread.DEAL_TYPE = WebThread.TYPE_Sync_MyInfo;
        thread.progressMessage = null;

        thread.execute(authorization);
    }

    /**
     * First step on a fresh start. It sends a fixed app identifier and the installed version code.
     * The reply case also starts the profile sync.
     */
    private void checkForUpdates() {
        String versionNo = Integer.toString(getVerCode(mContext));

        WebThread thread = new WebThread(mContext, mApp, handler);
        thread.DEAL_TYPE = WebThread.TYPE_Check_For_Updates;
        thread.progressMessage = null;
        thread.execute("Bodecoder", versionNo);
    }

    /**
     * Looks up the version code of the fixed package name. It returns -1 if the package is not
     * found, and that value is then sent in the update check.
     */
    private int getVerCode(Context context) {
        int verCode = -1;
        try {
            verCode = context.getPackageManager().getPackageInfo("com.meldetra.mobile.chl.bodecoder", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("获取版本号异常", e.getMessage());
        }
        return verCode;
    }

    /**
     * Forwards Bluetooth status changes to the helper for the current type. Code 7 and unknown
     * codes are not forwarded. Exceptions thrown by a helper are swallowed, so one faulty callback
     * does not reach BaseActivity.
     */
    @Override
    public void statusChange(Device.StatusChange.STATUS status, BluetoothDevice device) {
        try {
            if (DeviceType == 818) {
                if (testingAct != null)
                    testingAct.statusChange(status, device);
            } else if (DeviceType == 618) {
                if (testingActPor != null)
                    testingActPor.statusChange(status, device);
            } else if (DeviceType == 520) {
                if (testingActPorShape != null)
                    testingActPorShape.statusChange(status, device);
            } else if (DeviceType == 208) {
                if (testingActPorSe != null)
                    testingActPorSe.statusChange(status, device);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void receiveData(DataPackage dp) {
        if (DeviceType == 818) {
            if (testingAct != null)
                testingAct.receiveData(dp);
        } else if (DeviceType == 618) {
            if (testingActPor != null)
                testingActPor.receiveData(dp);
        } else if (DeviceType == 520) {
            if (testingActPorShape != null)
                testingActPorShape.receiveData(dp);
        } else if (DeviceType == 208) {
            if (testingActPorSe != null)
                testingActPorSe.receiveData(dp);
        }
    }

    @Override
    public void receiveData(byte[] data) {
        if (DeviceType == 818) {
            if (testingAct != null)
                testingAct.receiveData(data);
        } else if (DeviceType == 618) {
            if (testingActPor != null)
                testingActPor.receiveData(data);
        } else if (DeviceType == 520) {
            if (testingActPorShape != null)
                testingActPorShape.receiveData(data);
        } else if (DeviceType == 208) {
            if (testingActPorSe != null)
                testingActPorSe.receiveData(data);
        }
    }
}
