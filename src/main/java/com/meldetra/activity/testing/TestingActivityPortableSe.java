/*
 * Runs a body-composition measurement inside a host Activity: it inflates its own panel layout
 * into a container, scans over Bluetooth LE for a device whose MAC address is in the stored
 * bound-device list, connects, and then drives a four-step exchange with the device. Progress is
 * kept in testStep, which receiveData advances one reply at a time and which every failure,
 * disconnect, retry or finished result sets back to 0. Five panels share the screen, and each
 * state change shows one of them and hides the other four. onCreate must run first because it sets
 * mAct and looks up every view. startTesting also needs a prior prepareTestingPortableSe call,
 * because that call builds the customer. On a successful result the data is turned into a report,
 * uploaded as JSON on a background task, and the report screen is opened.
 */
package com.meldetra.activity.testing;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.activity.MainActivity;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.activity.record.ReportActivityEightElectrodes;
import com.meldetra.app.App;
import com.meldetra.bean.Customer;
import com.meldetra.bean.DeviceInfo;
import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.bluetooth.DataPackage;
import com.meldetra.module.bluetooth.DataPackageWrite;
import com.meldetra.module.bluetooth.Device;
import com.meldetra.module.net.WebThread;
import com.meldetra.module.test.ResolveMachineData;
import com.meldetra.module.view.ButtonNoXML;
import com.meldetra.module.view.WaveView;
import com.meldetra.util.PublicHelper;
import com.meldetra.util.UtilGson;

import java.util.List;

/**
 * Not an Activity itself: it implements only click handling, while receiveData and statusChange
 * are public entry points for the Bluetooth layer to call.
 */
public class TestingActivityPortableSe implements View.OnClickListener {

    /**
     * Set when a scan result matches a bound device, resolved from the adapter by that device's
     * stored MAC address.
     */
    private BluetoothDevice connectDevice = null;

    protected App mApp = null;

    public Activity mAct = null;

    private String lastReadData = null;

    /**
     * Built in prepareTestingPortableSe; startTesting does nothing while it is null, and its sex,
     * height and age feed both the personal-info packet and the result parsing.
     */
    private Customer customer = null;

    /**
     * startTesting begins a test only when this is 0, so a second start while a test is running
     * shows a toast instead.
     */
    private int testStep = 0;// 0 未开始测试 1 握手第一步发送数据包获取设备信息 2 握手第二步发送个人信息包 3 开始测试，发送测试包 4 第四局获取测试结果
    /**
     * Filled from the step-4 reply and handed to showResult.
     */
    private NewTestDataPartNew newTestResult = null;

    /**
     * Parsed from the bound-device preference; scan results are matched against each entry's MAC
     * address.
     */
    private List<DeviceInfo> deviceInfos = null;

    /**
     * One of five panels; ready, measuring, search-failed, testing-failed and disconnected are
     * shown one at a time.
     */
    private LinearLayout ready_measure_ll = null;

    private RelativeLayout measuring_rl = null;

    private LinearLayout search_failed_ll = null;

    private LinearLayout testing_failed_ll = null;

    private LinearLayout device_disconnect_ll = null;

    /**
     * Icon and text that show whether the Bluetooth connection is up.
     */
    private ImageView bluetooth_connect_iv = null;

    private TextView bluetooth_connect_tv = null;

    private BluetoothAdapter mBluetoothAdapter = null;

    private BluetoothLeScanner scanner = null;

    /**
     * Message code for the scan timeout posted to handlerScan.
     */
    private final int TIME_OUT_SCAN = 15;
    private final int INIT_TEST = 13;

    /**
     * 初始化
     */
    public void onCreate(App app, Activity act, LinearLayout main_layout) {
        mApp = app;
        mAct = act;

        // Clears the container first, so this layout replaces whatever the host showed there.
        main_layout.removeAllViews();
        main_layout.addView(View.inflate(mAct, R.layout.activity_testing_portable_se, null));

        // Must come after the inflate, because the views are looked up through the activity and
        // only exist once the layout is attached.
        findWidget();
    }

    private void findWidget() {
        Animation shakeY = AnimationUtils.loadAnimation(mAct, R.anim.shake_y);
        shakeY.setRepeatCount(Animation.INFINITE);

        // The wave animation is configured and started at once, so it runs from the moment the
        // screen appears.
        WaveView waveView = mAct.findViewById(R.id.wave_view);
        waveView.setInitialRadius(200);
        waveView.setDuration(10000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(Color.parseColor("#8CBFFA"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();

        // One drawable is built once and set as the background of all three retry buttons.
        final Drawable btnDrawable = new ButtonNoXML.Builder(mAct)
                .unpressedColor("#E1DEDE")
                .pressedColor("#fff7f7f7")
                .radius(10)
                .selectable(false)
                .semicircle(true)
                .strokeWidth(0)
                .strokeColor("#5A5959")
                .build();

        // Initial state: only the ready panel is visible.
        ready_measure_ll = (LinearLayout) mAct.findViewById(R.id.ready_measure_ll);
        ready_measure_ll.setVisibility(View.VISIBLE);
        measuring_rl = (RelativeLayout) mAct.findViewById(R.id.measuring_rl);
        measuring_rl.setVisibility(View.GONE);
        search_failed_ll = (LinearLayout) mAct.findViewById(R.id.search_failed_ll);
        search_failed_ll.setVisibility(View.GONE);
        testing_failed_ll = (LinearLayout) mAct.findViewById(R.id.testing_failed_ll);
        testing_failed_ll.setVisibility(View.GONE);
        device_disconnect_ll = (LinearLayout) mAct.findViewById(R.id.device_disconnect_ll);
        device_disconnect_ll.setVisibility(View.GONE);

        // All three retry buttons use this object as their listener, and onClick treats them
        // alike.
        Button try_search_again_btn = (Button) mAct.findViewById(R.id.try_search_again_btn);
        try_search_again_btn.setBackgroundDrawable(btnDrawable);
        mAct.findViewById(R.id.try_search_again_btn).setOnClickListener(this);

        Button try_connect_again_btn = (Button) mAct.findViewById(R.id.try_connect_again_btn);
        try_connect_again_btn.setBackground(btnDrawable);
        mAct.findViewById(R.id.try_connect_again_btn).setOnClickListener(this);

        Button search_again_btn = (Button) mAct.findViewById(R.id.try_again_btn);
        search_again_btn.setBackground(btnDrawable);
        mAct.findViewById(R.id.try_again_btn).setOnClickListener(this);

        bluetooth_connect_iv = (ImageView) mAct.findViewById(R.id.bluetooth_connect_iv);
        bluetooth_connect_tv = (TextView) mAct.findViewById(R.id.bluetooth_connect_tv);

        // The screen starts in the not-connected state until statusChange reports CONNECTED.
        bluetooth_connect_iv.setImageResource(R.drawable.bluetooth_no_connect);
        bluetooth_connect_tv.setText(R.string.testing_bluetooth_no_connect);
    }

    private void searchDevice() {
        // The adapter and scanner are fetched lazily once and reused by later searches.
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (scanner == null) {
            scanner = mBluetoothAdapter.getBluetoothLeScanner();
        }

        try {
            // Any pending timeout is removed before a new one is posted, so repeated searches keep
            // a single timeout of 20000 + 5000 = 25000 ms. If no bound device is found by then,
            // handleMessage stops the scan and shows the search-failed panel.
            handlerScan.removeMessages(TIME_OUT_SCAN);
            handlerScan.sendEmptyMessageDelayed(TIME_OUT_SCAN, 20000 + 5000);

            // Results arrive in scanCallback, which connects on the first match.
            scanner.startScan(scanCallback);

        } catch (Exception e) {
            Log.e("scanlog", "startScan failed", e);
            // The timeout's failure view is shown at once.
            handlerScan.removeMessages(TIME_OUT_SCAN);
            handlerScan.sendEmptyMessage(TIME_OUT_SCAN);
        }
    }


    /**
     * 准备开始测试
     */
    public boolean prepareTestingPortableSe(int method) {
        // When isComplete is false, this returns false without scanning or changing the screen.
        if (!PublicHelper.isComplete(mApp, mAct, MainActivity.BACK_FROM_TESTING)) {
            return false;
        }

        // The customer is rebuilt on every call, so later edits to the profile are used by the
        // next test.
        this.customer = PublicHelper.createCustomer(mApp);

        // The bound-device list is a JSON array stored under this key; an empty string means none
        // is stored, and preparation stops.
        String json = mApp.sp.getString("s_deviceList_SE208", "");
        deviceInfos = JSON.parseArray(json, DeviceInfo.class);
        if (json.equals("")) {
            return false;
        }

        // Returns true only when the device is already connected. Otherwise it resets the screen
        // to the ready panel, starts a scan and returns false, so startTesting does not proceed.
        if (!Device.getInstance().isVoluntaryConnected()) {
            bluetooth_connect_iv.setImageResource(R.drawable.bluetooth_no_connect);
            bluetooth_connect_tv.setText(R.string.testing_bluetooth_no_connect);
            ready_measure_ll.setVisibility(View.VISIBLE);
            measuring_rl.setVisibility(View.GONE);
            search_failed_ll.setVisibility(View.GONE);
            testing_failed_ll.setVisibility(View.GONE);
            device_disconnect_ll.setVisibility(View.GONE);

            searchDevice();
        } else {
            // Only method 1 posts START_TEST. startTesting passes 2, so a START_TEST handled by
            // statusChange, which calls startTesting, does not post another one.
            if (method == 1) {
                // 一键测量时用到
                Device.statusChange.statusChange(Device.StatusChange.STATUS.START_TEST, null);
            }
            return true;
        }
        return false;
    }

    /**
     * 开始测试
     */
    public void startTesting() {

        if (customer != null) {
            // The measuring panel is shown only when prepare reports an existing connection.
            if (prepareTestingPortableSe(2)) {// 检查蓝牙-是否已经连接？
                ready_measure_ll.setVisibility(View.GONE);
                measuring_rl.setVisibility(View.VISIBLE);
                search_failed_ll.setVisibility(View.GONE);
                testing_failed_ll.setVisibility(View.GONE);
                device_disconnect_ll.setVisibility(View.GONE);

                if (testStep == 0) {// 一个测试没有结束的标志

                    testStep = 1;
                    newTestResult = null;
                    // The device's read state is reset before the first handshake packet. testStep
                    // is set to 1 first, so the device-info reply is handled as step 1.
                    Device.getInstance().initReadData();
                    Device.getInstance().sendData(DataPackageWrite.testingDeviceInfo());// 握手第一步

                }
                else {
                    Log.d("test", "dbg>> 已正在测量中！testStep: " + testStep);
                    Toast.makeText(mAct, R.string.testing_are_testing, Toast.LENGTH_SHORT).show();
                }
            }
            else{
                Log.d("test", "dbg>> prepareTesting() is false!");
            }
        }
        else{
            Log.d("test", "dbg>> customer is null!");
        }
    }

    /**
     * 显示测试结果
     */
    private void showResult() {

        // The report is created and the result stored on the app before the upload and the report
        // screen use it.
        PublicHelper.createTestReport(mApp, newTestResult);
        mApp.newTestPart = newTestResult;

        // Gson turns the upload object into JSON, and fastjson parses it back into a JSONObject so
        // that an "@type" field of "BCD" can be added before it is serialised again.
        String json = UtilGson.toJson(PublicHelper.createEightElectrodeToUploadTestDataPart(newTestResult));
        JSONObject jsonObject = new JSONObject();
        jsonObject = JSONObject.parseObject(json);
        jsonObject.put("@type", "BCD");

        json = JSONObject.toJSONString(jsonObject);
        uploadData(json);



        Intent i = new Intent(mAct, ReportActivityEightElectrodes.class);
        // The report opens with request code BACK_FROM_REPORT, right after the upload is started
        // on a background task.
        mAct.startActivityForResult(i, MainActivity.BACK_FROM_REPORT);

        // The GATT link is dropped after the report screen has been started; any exception from
        // disconnect is swallowed, so showResult still returns normally.
        try {
            if (Device.bluetoothGatt != null) {
                Device.bluetoothGatt.disconnect();
            }
        } catch (Exception e) {
        }
    }

    private void uploadData(String str) {
        // The stored authorization token, which defaults to "", is passed with the JSON body and
        // the endpoint as the task's three arguments.
        String token = mApp.sp.getString("s_authorization","");
        // handlerScan receives the task's messages, but handleMessage acts only on TIME_OUT_SCAN.
        WebThread thread = new WebThread(mAct, mApp, handlerScan);
        thread.DEAL_TYPE = WebThread.TYPE_Upload;
        thread.progressMessage = mAct.getString(R.string.login_synchronizating);
        String strUrlPath = "https://server.example/api/data/uploadBodyCompositionData";
        thread.execute(str, token,strUrlPath);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.try_search_again_btn:
            case R.id.try_connect_again_btn:
            case R.id.try_again_btn:
                // Any retry clears testStep and returns to the ready panel.
                // prepareTestingPortableSe(1) then either posts START_TEST, if the device is still
                // connected, or starts a new scan.
                testStep = 0;
                ready_measure_ll.setVisibility(View.VISIBLE);
                measuring_rl.setVisibility(View.GONE);
                search_failed_ll.setVisibility(View.GONE);
                testing_failed_ll.setVisibility(View.GONE);
                device_disconnect_ll.setVisibility(View.GONE);

                prepareTestingPortableSe(1);
        }
    }

    /**
     * Scan callbacks can arrive off the UI thread, so each result is handled inside runOnUiThread
     * because it touches views and fields.
     */
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            final BluetoothDevice mBluetoothDevice = result.getDevice();
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Devices that report no name are ignored.
                    if (mBluetoothDevice == null || mBluetoothDevice.getName() == null) {

                    } else {
                        // The first bound device whose MAC equals the scanned address wins, and
                        // the loop ends.
                        for (int i = 0; i < deviceInfos.size(); i++) {
                            DeviceInfo deviceInfo = deviceInfos.get(i);

                            if (mBluetoothDevice.getAddress().equals(deviceInfo.getMacAddress())) {//如果扫描到的设备macAdd在已绑定设备中
                                BluetoothManager bluetoothManager = (BluetoothManager) mApp.getSystemService(Context.BLUETOOTH_SERVICE);
                                BluetoothAdapter btAdapter = bluetoothManager.getAdapter();
                                connectDevice = btAdapter.getRemoteDevice(deviceInfo.getMacAddress());

                                // The scan is stopped and the timeout removed before connecting,
                                // so the search-failed panel does not appear after a successful
                                // match.
                                scanner.stopScan(scanCallback);
                                handlerScan.removeMessages(TIME_OUT_SCAN);
                                Device.getInstance().connect(mApp, connectDevice);
                                Device.getInstance().isDeviceType(mBluetoothDevice.getName());
                                break;
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Batched results are only logged; matching happens in onScanResult.
                    Log.i("scanlog", "正在搜索中");
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            // A failed scan is only logged. The timeout posted in searchDevice still shows the
            // search-failed panel after 25 s.
            Log.i("scanlog", "搜索失败！" + errorCode);
        }
    };

    /**
     * Handles the scan timeout; it is also the handler given to the upload task.
     */
    private MyHandler handlerScan = new MyHandler() {
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the host activity has begun exiting are dropped, but the
            // scan timeout still stops the scan. mAct must be a BaseActivity, or this cast throws.
            if (((BaseActivity) mAct).bExit) {
                if (msg.what == TIME_OUT_SCAN && scanner != null) {
                    scanner.stopScan(scanCallback);
                }
                return;
            }
            // Message codes other than TIME_OUT_SCAN fall through with no effect.
            switch (msg.what) {
                case TIME_OUT_SCAN:
                    if (scanner != null) {
                        scanner.stopScan(scanCallback);
                    }


                    // The timeout shows the search-failed panel, whose button retries through
                    // onClick.
                    ready_measure_ll.setVisibility(View.GONE);
                    measuring_rl.setVisibility(View.GONE);
                    search_failed_ll.setVisibility(View.VISIBLE);
                    testing_failed_ll.setVisibility(View.GONE);
                    device_disconnect_ll.setVisibility(View.GONE);
                    break;
            }
        }
    };


    /**
     * 跳到蓝牙连接界面
     */
    private void toBluetoothAct() {
        // Opens BluetoothActivity with a "name" extra of TESTINGACTPORTABLE, using request code
        // BACK_FROM_TESTING, so the result returns to the host activity.
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putString("name", "TESTINGACTPORTABLE");
        i.putExtras(b);
        i.setClass(mAct, BluetoothActivity.class);
        mAct.startActivityForResult(i, MainActivity.BACK_FROM_TESTING);

    }

    /**
     * 回调函数，在这里定义了Device.receiveData
     */
    public void receiveData(DataPackage data) {
        // Each device reply is handled by the current testStep: 1 is the device-info reply, 2 the
        // acknowledgement of the personal-info packet, 3 the reply to the start packet, and 4 the
        // result. STATUS[0] is the reply's status code.
        if (lastReadData == null || !lastReadData.equals(data)) {

            if (testStep == 1) {
                Log.d("test", "dbg12>>data" + data);
                if (data.STATUS[0] == 1) {
                    // The device-info fields are joined with a trailing '&' each, so ["a","b"] is
                    // stored as "a&b&".
                    String[] arrays = ResolveMachineData.analysisDeviceInfo(data.RELY);

                    String str = "";
                    for (String s : arrays) {
                        str += (s + "&");
                    }
                    SharedPreferences.Editor editor = mApp.sp.edit();
                    editor.putString("s_device_info", str);
                    editor.apply();

                    // testStep is advanced before the next packet is sent, so its reply is handled
                    // as step 2.
                    testStep++;
                    char man, sex;
                    // "Asian" maps to 'E' and any other value to 'W'; "female" maps to 'F' and
                    // anything else to 'M'.
                    if (customer.getFManType().equals("Asian")) {
                        man = 'E';
                    } else {
                        man = 'W';
                    }

                    if (customer.getFSex().equals("female")) {
                        sex = 'F';
                    } else {
                        sex = 'M';
                    }
                    // 出生日期和系统时间的差代表周岁年龄
                    int age = customer.getFullAge();
                    // Height is scaled by 10 and truncated, so 170.5 is sent as 1705; step 4
                    // parses the result with the same value.
                    int stature = (int) (customer.getFHeight() * 10);
                    // 发送个人信息包
                    Device.getInstance().sendData(DataPackageWrite.bodyEL(man, sex, age, stature));
                } else {
                    // A non-success status ends the test: testStep goes back to 0 and the
                    // testing-failed panel is shown.
                    testStep = 0;
                    ready_measure_ll.setVisibility(View.GONE);
                    measuring_rl.setVisibility(View.GONE);
                    search_failed_ll.setVisibility(View.GONE);
                    testing_failed_ll.setVisibility(View.VISIBLE);
                    device_disconnect_ll.setVisibility(View.GONE);
                }
            } else if (testStep == 2) {//测试时用到
                if (data.STATUS[0] == 1) {
                    // On success the step moves to 3, and the start packet is sent.
                    testStep++;
                    Device.getInstance().sendData(DataPackageWrite.testingBIA());
                } else {
                    testStep = 0;
                    ready_measure_ll.setVisibility(View.GONE);
                    measuring_rl.setVisibility(View.GONE);
                    search_failed_ll.setVisibility(View.GONE);
                    testing_failed_ll.setVisibility(View.VISIBLE);
                    device_disconnect_ll.setVisibility(View.GONE);

                }
            } else if (testStep == 3) {// 指令22的对应是否开始测量，那么有可能等待一段时间之后返回的是指令20，
                // Status 22 moves the step to 4 only after 4000 ms. The testStep == 3 check stops
                // a reset made in the meantime, by a disconnect or retry, from being overwritten.
                // Any other reply that arrives in those 4 s is still handled as step 3 and fails
                // the test.
                if (data.STATUS[0] == 22) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (testStep == 3) {
                                testStep = 4;
                            }
                        }
                    }, 4000);
                } else {
                    testStep = 0;
                    ready_measure_ll.setVisibility(View.GONE);
                    measuring_rl.setVisibility(View.GONE);
                    search_failed_ll.setVisibility(View.GONE);
                    testing_failed_ll.setVisibility(View.VISIBLE);
                    device_disconnect_ll.setVisibility(View.GONE);

                }
            } else if (testStep == 4) {
                // A status of 20 carries the result, which is parsed with the same sex, scaled
                // height and age that were sent earlier.
                if (data.STATUS[0] == 20) {// 获取到测试结果就断开蓝牙连接

                    newTestResult = new NewTestDataPartNew();
                    if (ResolveMachineData.NewAnalyticalTestDataTwo(data.RELY, newTestResult, customer.getFSex(),
                            (int) (customer.getFHeight() * 10), customer.getFullAge())) {
                        testStep = 0;
                        // The exit packet is sent before showResult, which also drops the GATT
                        // link.
                        Device.getInstance().sendData(DataPackageWrite.testingExit());// 断开蓝牙连接
                        showResult();// 显示测量结果

                    } else {
                        ready_measure_ll.setVisibility(View.GONE);
                        measuring_rl.setVisibility(View.GONE);
                        search_failed_ll.setVisibility(View.GONE);
                        testing_failed_ll.setVisibility(View.VISIBLE);
                        device_disconnect_ll.setVisibility(View.GONE);
                    }
                } else {
                    ready_measure_ll.setVisibility(View.GONE);
                    measuring_rl.setVisibility(View.GONE);
                    search_failed_ll.setVisibility(View.GONE);
                    testing_failed_ll.setVisibility(View.VISIBLE);
                    device_disconnect_ll.setVisibility(View.GONE);
                }
                // Every step-4 reply ends the test here, including the parse-failure and
                // wrong-status branches, which do not reset testStep themselves.
                testStep = 0;
            }
        }
    }

    /**
     * Statuschange函数，定义了蓝牙的详细连接情况
     */
    public void statusChange(Device.StatusChange.STATUS status, BluetoothDevice device) {
        // A disconnect aborts any running test, drops and clears the shared GATT reference, and
        // shows the disconnected panel.
        if (status == Device.StatusChange.STATUS.DISCONNECTED) {
            testStep = 0;
            if (Device.bluetoothGatt != null) {
                Device.bluetoothGatt.disconnect();
                Device.bluetoothGatt = null;
            }

            ready_measure_ll.setVisibility(View.GONE);
            measuring_rl.setVisibility(View.GONE);
            search_failed_ll.setVisibility(View.GONE);
            testing_failed_ll.setVisibility(View.GONE);
            device_disconnect_ll.setVisibility(View.VISIBLE);

            bluetooth_connect_iv.setImageResource(R.drawable.bluetooth_no_connect);
            bluetooth_connect_tv.setText(R.string.testing_bluetooth_no_connect);

        } else if (status == Device.StatusChange.STATUS.CONNECTED) {
            ready_measure_ll.setVisibility(View.GONE);
            measuring_rl.setVisibility(View.VISIBLE);
            search_failed_ll.setVisibility(View.GONE);
            testing_failed_ll.setVisibility(View.GONE);
            device_disconnect_ll.setVisibility(View.GONE);

            bluetooth_connect_iv.setImageResource(R.drawable.bluetooth_connect);
            bluetooth_connect_tv.setText(R.string.testing_bluetooth_connect);

        } else if (status == Device.StatusChange.STATUS.SEND_FAIL) {

        } else if (status == Device.StatusChange.STATUS.RECEIVE_FAIL) {

        } else if (status == Device.StatusChange.STATUS.RECEIVE_FAIL) {

        } else if (status == Device.StatusChange.STATUS.START_TEST) {// 蓝牙连接成功才开始测量
            testStep = 0;
            startTesting();
        }
    }

    /**
     * 用于debug，在收到数据的时候打印数据的内容
     *
     * @param data
     */
    public void receiveData(byte[] data) {
        // Formats the bytes as a hex dump for the log: each byte is masked to 0..255 and
        // zero-padded, so -1 becomes "0xff " and 5 becomes "0x05 ". A null array logs an empty
        // string.
        String strTxt = "";
        int i;
        if (data != null) {
            for (i = 0; i < data.length; i++) {
                String str = Integer.toHexString((int) data[i] & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }

                strTxt += "0x" + str + " ";
            }
        }
        Log.d("test", "dbg>> notifyData: " + strTxt);
    }
}
