/*
 * Runs a portable body-composition measurement over Bluetooth LE inside a host activity: it
 * inflates its own layout into a given container, finds and connects a bound device, walks the
 * device through a numbered handshake, then uploads and shows the result. prepareTestingPortable
 * checks the stored user and device data and either reports an existing connection or starts a
 * timed scan; the scan callback connects once an advertised address matches a bound MAC. Packets
 * reach receiveData, which moves testStep from 1 to 4, sending the next command at each step and
 * dropping back to 0 with a failure panel on any other status. statusChange follows connection
 * events and restarts testing on START_TEST. onCreate must run first, since every view field is
 * looked up there.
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
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.activity.MainActivity;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.activity.record.ReportActivity;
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
import com.meldetra.util.PublicHelper;
import com.meldetra.util.UtilGson;

import java.util.List;

/**
 * Not an Activity itself: it borrows the activity passed to onCreate for views, intents and the UI
 * thread, and the scan handler casts it to BaseActivity, so the host must be one.
 */
public class TestingActivityPortable implements View.OnClickListener {
    private BluetoothDevice connectDevice = null;//要连接的蓝牙
    protected App mApp = null;

    public Activity mAct = null;
    private String lastReadData = null;
    private TextView hint_tip_tv = null;
    private Customer customer = null;
    /**
     * Handshake position: 0 idle, 1 waiting for device info, 2 waiting for the reply to the body
     * parameters, 3 waiting for the ready status, 4 waiting for measurement data.
     */
    private int testStep = 0;
    private NewTestDataPartNew newTestResult = null;//新的测试结果数据
    private String bindingDeviceList = null;//绑定的蓝牙列表
    /**
     * Filled by prepareTestingPortable from the stored JSON list; the scan callback loops over it,
     * so it must be set before any scan starts.
     */
    private List<DeviceInfo> deviceInfos = null;//设备列表
    private LinearLayout testing_portable_binding_ll = null;//连接蓝牙中
    private LinearLayout testing_portable_binding_tv_ll = null;
    private LinearLayout portable_search_finish_ll = null;//没有找到蓝牙
    private LinearLayout portable_search_finish_tv_ll = null;
    private LinearLayout testing_portable_failed_ll = null;//测试失败
    private LinearLayout testing_portable_failed_tv_ll = null;
    private TextView testing_portable_failed_tv = null;
    private ImageView bluetooth_connect_iv = null;//蓝牙状态图片
    private TextView bluetooth_connect_tv = null;//蓝牙状态文字

    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothLeScanner scanner = null;
    /**
     * Only a message code; the actual timeout of 25000 ms is chosen in searchDevice.
     */
    private final int TIME_OUT_SCAN = 15;//扫描超时消息，超出时间没有搜索到蓝牙就停止搜索
    private final int INIT_TEST = 13;

    /**
     * 程序入口函数
     */
    public void onCreate(App app, Activity act, LinearLayout baseView) {
        mApp = app;
        mAct = act;
        // Clearing first keeps repeated calls from stacking several copies of the layout in the
        // container.
        baseView.removeAllViews();//先移除所有的再添加
        baseView.addView(View.inflate(mAct, R.layout.activity_testing_portable, null));
        findWidget();
    }

    private void findWidget() {
        // One endlessly repeating shake animation is shared by the three hint rows below.
        Animation shake = AnimationUtils.loadAnimation(mAct, R.anim.shake_y);
        shake.setRepeatCount(Animation.INFINITE);

        testing_portable_binding_ll = (LinearLayout) mAct.findViewById(R.id.testing_portable_binding_ll);
        // The searching panel is the starting state; the timeout and failure paths later swap it
        // for the not-found or failed panel.
        testing_portable_binding_ll.setVisibility(View.VISIBLE);
        testing_portable_binding_tv_ll = (LinearLayout) mAct.findViewById(R.id.testing_portable_binding_tv_ll);
        testing_portable_binding_tv_ll.startAnimation(shake);
        hint_tip_tv = (TextView) mAct.findViewById(R.id.testing_portable_hint_tip);

        portable_search_finish_ll = (LinearLayout) mAct.findViewById(R.id.portable_search_finish_ll);
        portable_search_finish_tv_ll = (LinearLayout) mAct.findViewById(R.id.portable_search_finish_tv_ll);
        portable_search_finish_tv_ll.startAnimation(shake);

        testing_portable_failed_ll = (LinearLayout) mAct.findViewById(R.id.testing_portable_failed_ll);
        testing_portable_failed_tv_ll = (LinearLayout) mAct.findViewById(R.id.testing_portable_failed_tv_ll);
        testing_portable_failed_tv_ll.startAnimation(shake);
        testing_portable_failed_tv = (TextView) mAct.findViewById(R.id.testing_portable_failed_tv);

        // A single drawable instance is built once and set as the background of all three buttons.
        Drawable drawable = new ButtonNoXML.Builder(mAct)
                .unpressedColor("#445da4")
                .pressedColor("#888888")
                .radius(10)
                .selectable(false)
                .semicircle(true)
                .strokeWidth(0)
                .strokeColor("#ff0000")
                .build();

        Button btn_add_device_measure = (Button) mAct.findViewById(R.id.portable_btn_add_device_measure);
        btn_add_device_measure.setBackgroundDrawable(drawable);
        mAct.findViewById(R.id.portable_btn_add_device_measure).setOnClickListener(this);
        Button btn_try_again = (Button) mAct.findViewById(R.id.portable_btn_try_again);
        btn_try_again.setBackgroundDrawable(drawable);
        mAct.findViewById(R.id.portable_btn_try_again).setOnClickListener(this);
        Button btn_again_testing = (Button) mAct.findViewById(R.id.portable_btn_again_testing);
        btn_again_testing.setBackgroundDrawable(drawable);
        mAct.findViewById(R.id.portable_btn_again_testing).setOnClickListener(this);

        bluetooth_connect_iv = (ImageView) mAct.findViewById(R.id.bluetooth_connect_iv);
        bluetooth_connect_tv = (TextView) mAct.findViewById(R.id.bluetooth_connect_tv);
        // The status starts as disconnected and switches only when statusChange reports CONNECTED.
        bluetooth_connect_iv.setImageResource(R.drawable.bluetooth_no_connect);
        bluetooth_connect_tv.setText(R.string.testing_bluetooth_no_connect);
    }

    /**
     * 使用BluetoothLeScanner扫描蓝牙
     */
    private void searchDevice() {
        // Adapter and scanner are fetched on the first search and reused by later searches and by
        // the timeout handler.
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (scanner == null) {
            scanner = mBluetoothAdapter.getBluetoothLeScanner();
        }
        try {
            // Dropping any pending timeout first restarts the 25-second window, so an older
            // timeout cannot end a newer scan early.
            handlerScan.removeMessages(TIME_OUT_SCAN);
            handlerScan.sendEmptyMessageDelayed(TIME_OUT_SCAN, 25000);
            // Any exception here is caught and ignored; the timeout was already posted, so the
            // not-found panel still appears after 25 seconds.
            scanner.startScan(scanCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 结合bluetoothLeScanner.startScan使用，扫描蓝牙广播
     */
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            super.onScanResult(callbackType, result);
            final BluetoothDevice mBluetoothDevice = result.getDevice();
            // Matching runs on the host's UI thread, the same thread that touches the views and
            // the scan handler.
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Devices that advertise no name are skipped even when their address is bound.
                    if (mBluetoothDevice == null || mBluetoothDevice.getName() == null) {
                        return;
                    } else {
                        //match deviceList.
                        String address = "";
                        // Linear search over the bound devices; the first address match connects
                        // and returns, and with no match the scan simply keeps running.
                        for (int i = 0; i < deviceInfos.size(); i++) {
                            DeviceInfo deviceInfo = deviceInfos.get(i);
                            address = mBluetoothDevice.getAddress();
                            if (address.equals(deviceInfo.getMacAddress())) {//关联绑定的蓝牙；
                                BluetoothManager manager = (BluetoothManager) mApp.getSystemService(Context.BLUETOOTH_SERVICE);
                                BluetoothAdapter adapter = manager.getAdapter();
                                // The device to connect is looked up again from the stored MAC
                                // through the system Bluetooth manager, not taken from the scan
                                // result.
                                connectDevice = adapter.getRemoteDevice(deviceInfo.getMacAddress());
                                // Stopping the scan and cancelling the timeout before connecting
                                // keeps the not-found panel from appearing over a connection in
                                // progress.
                                scanner.stopScan(scanCallback);//停止搜索附近的蓝牙
                                handlerScan.removeMessages(TIME_OUT_SCAN);
                                Device.getInstance().connect(mApp, connectDevice);//开始连接设备
                                Device.getInstance().isDeviceType(mBluetoothDevice.getName());

                                return;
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
                    Log.i("devlog", "正在搜索中");
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.i("devlog", "搜索失败！");
        }
    };

    /**
     * 搜索第一步的识别
     *
     * @return true 设备已连接；false 用户信息不完整、没有绑定设备或正在搜索设备
     */
    public boolean prepareTestingPortable(int startMode) {
        // Returns false at once when the helper reports incomplete user data.
        boolean isComplete = PublicHelper.isComplete(mApp, mAct, MainActivity.BACK_FROM_TESTING);
        if (!isComplete) {
            return false;
        }
        /*如果用户信息、蓝牙信息都有*/
        customer = PublicHelper.createCustomer(mApp);
        // The bound devices are kept as a JSON array string in the app preferences; the default is
        // an empty string.
        bindingDeviceList = mApp.sp.getString("s_deviceList_CHL618", "");

        /*查询绑定设备*/
        deviceInfos = JSON.parseArray(bindingDeviceList, DeviceInfo.class);
        // With no stored list the method ends here with false, and no scan is started.
        if (bindingDeviceList.equals("")) return false;

        /*检查设备是否已经连接*/
        boolean connected = Device.getInstance().isVoluntaryConnected();
        // startMode 1 (the retry buttons) emits START_TEST so that statusChange runs startTesting;
        // startTesting itself passes 2, so its own check does not emit START_TEST again and
        // re-enter itself.
        if (connected) {//判断当前的蓝牙是否已经连接，如果已经连接那么直接进入分析阶段
            if (startMode == 1)//开始测量
                Device.statusChange.statusChange(Device.StatusChange.STATUS.START_TEST, null);
            return true;
        } else {//当前手机没有连接蓝牙，那么手机搜索蓝牙
            // Not connected: the status returns to disconnected and a scan starts; false tells the
            // caller that testing will only begin after connection and START_TEST.
            hint_tip_tv.setText(R.string.testing_hint_info);
            bluetooth_connect_iv.setImageResource(R.drawable.bluetooth_no_connect);
            bluetooth_connect_tv.setText(R.string.testing_bluetooth_no_connect);
            searchDevice();
        }
        return false;
    }

    /**
     * 开始搜索蓝牙，准备测量后开始测量
     */
    public void startTesting() {
        // customer is set only after prepareTestingPortable has passed the completeness check
        // once, so before that this call just logs.
        if (customer != null) {
            boolean preparePortable = prepareTestingPortable(2);
            if (preparePortable) {
                hint_tip_tv.setText(R.string.testing_testing_weight_keep);
                // A non-zero step means a handshake is already under way, so a second start only
                // shows a toast.
                if (testStep != 0) {//测量步骤，0表示空闲
                    Log.d("test", "dbg>> 已正在测量中！testStep: " + testStep);
                    Toast.makeText(mAct, R.string.testing_are_testing, Toast.LENGTH_SHORT).show();
                } else {
                    // testStep is set to 1 before the request is sent so the reply is handled as
                    // device info in receiveData.
                    testStep = 1;
                    newTestResult = null;
                    Device.getInstance().initReadData();
                    Device.getInstance().sendData(DataPackageWrite.testingDeviceInfo());//读取设备信息
                }
            } else {
                Log.d("test", "dbg>> prepareTesting() is false!");
            }
        } else {
            Log.d("test", "dbg>> customer is null!");
        }
    }

    /**
     * 告知使用者测试结果，即向后台发送测量数据和展示测试结果界面
     */
    public void showResult() {
        // The report is built and stored in the app before upload, so the report screen opened
        // below reads the same result.
        PublicHelper.createTestReport(mApp, newTestResult);
        mApp.newTestPart = newTestResult;//存放当前测量结果
        String json = UtilGson.toJson(PublicHelper.createEightElectrodeToUploadTestDataPart(newTestResult));
        JSONObject jsonObject = new JSONObject();
        // Re-parsing with fastjson allows an extra "@type" key with value "BCD" to be added before
        // the JSON is serialized again.
        jsonObject = JSONObject.parseObject(json);
        jsonObject.put("@type", "BCD");//发给后台
        json = JSONObject.toJSONString(jsonObject);
        uploadData(json);//上传测量数据给后台
        //进入分析界面
        Intent intent = new Intent(mAct, ReportActivity.class);
        mAct.startActivityForResult(intent, MainActivity.BACK_FROM_REPORT);
        // After the report screen is started the GATT link is disconnected, closed and cleared, so
        // the next test must scan and connect again; errors here are ignored.
        try {
            if (Device.bluetoothGatt != null) {
                Device.bluetoothGatt.disconnect();
                Device.bluetoothGatt.close();
                Device.bluetoothGatt = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * 数据上传给后台
     */
    private void uploadData(String param) {
        String uploadUrl = "";
        // The stored authorization token is sent with the request; it is an empty string when none
        // was saved.
        String t_Authorization = mApp.sp.getString("s_authorization", "");
        // handlerScan receives the upload thread's messages too, but it acts only on
        // TIME_OUT_SCAN.
        WebThread webThread = new WebThread(mAct, mApp, handlerScan);
        webThread.DEAL_TYPE = WebThread.TYPE_Upload;
        webThread.progressMessage = mAct.getString(R.string.login_synchronizating);
        uploadUrl = "https://backstage.example/api/data/uploadBodyCompositionData";
        webThread.execute(param, t_Authorization, uploadUrl);
    }

    private MyHandler handlerScan = new MyHandler() {
        @Override//扫描超时处理
        public void handleMessage(Message msg) {
            // While the host is exiting the scan is still stopped on timeout, but the views are
            // left alone.
            if (((BaseActivity) mAct).bExit) {
                if (msg.what == TIME_OUT_SCAN && scanner != null) {
                    scanner.stopScan(scanCallback);
                }
                return;
            }
            if (msg.what == TIME_OUT_SCAN) {
                if (scanner != null) {
                    scanner.stopScan(scanCallback);//停止搜索
                }
                // Swaps the searching panel for the not-found panel, whose try-again button starts
                // a new search.
                portable_search_finish_ll.setVisibility(View.VISIBLE);
                testing_portable_binding_ll.setVisibility(View.GONE);
            }

        }
    };

    /**
     * 找不到设备，重新测量
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.portable_btn_add_device_measure://找不到设备点击添加设备
                break;
            case R.id.portable_btn_try_again://再试一次
                // Resetting the step and calling prepare with mode 1 means an already connected
                // device starts measuring at once, while a disconnected one is searched for again.
                testStep = 0;//启动搜索到绑定设备，并且连接蓝牙才启动测量；测量过程步骤
                portable_search_finish_ll.setVisibility(View.GONE);
                testing_portable_binding_ll.setVisibility(View.VISIBLE);
                prepareTestingPortable(1);
                break;
            case R.id.portable_btn_again_testing://重新测试
                testStep = 0;
                testing_portable_failed_ll.setVisibility(View.GONE);
                testing_portable_binding_ll.setVisibility(View.VISIBLE);
                hint_tip_tv.setText(R.string.testing_hint_info);
                prepareTestingPortable(1);
                break;
            // Hides the result panel and opens the report built from the last stored result, the
            // same way showResult does without uploading.
            case R.id.testing_portable_report://跳转到报告页面
                mAct.findViewById(R.id.testing_result_portable_ll).setVisibility(View.GONE);
                PublicHelper.createTestReport(mApp, newTestResult);
                mApp.newTestPart = newTestResult;//存放当前测量结果
                Intent intent = new Intent(mAct, ReportActivity.class);
                mAct.startActivityForResult(intent, MainActivity.BACK_FROM_REPORT);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转到添加绑定蓝牙设备
     */
    private void toBluetoothAct() {
        // Opens BluetoothActivity with the extra "name" set to "TESTINGACTPORTABLE", with the
        // result coming back under BACK_FROM_TESTING.
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mBundle.putString("name", "TESTINGACTPORTABLE");
        mIntent.putExtras(mBundle);
        mIntent.setClass(mAct, BluetoothActivity.class);
        mAct.startActivityForResult(mIntent, MainActivity.BACK_FROM_TESTING);
    }

    /**
     * 接收的数据
     */
    public void receiveData(DataPackage pack) {
        if (lastReadData != null && lastReadData.equals(pack)) {
            return;
        }

        if (testStep == 1) {//设备信息
            Log.d("test", "dev12>>data" + pack);
            // At steps 1 and 2 a first status byte of 1 is the only reply taken as success.
            if (pack.STATUS[0] == 1) {
                String[] infos = ResolveMachineData.analysisDeviceInfo(pack.RELY);
                String deviceInfo = "";
                // Joins the fields with a trailing '&': fields "A" and "B" give "A&B&"; an empty
                // array stores "".
                for (int i = 0; i < infos.length; i++) {
                    deviceInfo = deviceInfo + infos[i] + "&";
                }
                SharedPreferences.Editor editor = mApp.sp.edit();
                editor.putString("s_device_info", deviceInfo);
                editor.apply();
                // The step advances before the body parameters are sent so their reply is handled
                // at step 2.
                testStep++;
                // "Asian" sends 69 and any other value sends 87; "female" sends 70 and any other
                // value 77.
                int manType = customer.getFManType().equals("Asian") ? 69 : 87;
                int sex = customer.getFSex().equals("female") ? 70 : 77;
                // Age in whole years: born in December 1990 and measured in March 2020 gives 29.
                // A birthday string that does not parse throws here.
                int age = customer.getFullAge();
                // Height goes out in tenths, truncated: 172.56 times 10 gives 1725.
                int height = (int) (customer.getFHeight() * 10.0F);
                Device.getInstance().sendData(DataPackageWrite.bodyEL((char) manType, (char) sex, age, height));//发送用户身体参数
            } else {//读取设备信息失败
                testStep = 0;
                testing_portable_binding_ll.setVisibility(View.GONE);
                testing_portable_failed_ll.setVisibility(View.VISIBLE);
                testing_portable_failed_tv.setText(R.string.testing_read_fail);
            }

        } else if (testStep == 2) {
            // On success the measurement command is sent and the step moves to 3 to wait for the
            // ready status.
            if (pack.STATUS[0] == 1) {//如果收到测量指令，那么发送控制命令
                testStep++;
                Device.getInstance().sendData(DataPackageWrite.testingBIA());
            } else {//其余状态作为测量失败处理
                testStep = 0;
                testing_portable_binding_ll.setVisibility(View.GONE);
                testing_portable_failed_ll.setVisibility(View.VISIBLE);
                testing_portable_failed_tv.setText(R.string.testing_connect_pole_fail);
            }

        } else if (testStep == 3) {//单片机已经就绪
            // Only status 22 is accepted at step 3; after 4000 ms the hint changes and the step
            // moves to 4, but only if it is still 3, so a reset from a failure or disconnect
            // during the wait is kept.
            if (pack.STATUS[0] == 22) {
                hint_tip_tv.setText(R.string.testing_wait_testing);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hint_tip_tv.setText(R.string.string_testing_now);
                        if (testStep == 3) {
                            testStep++;
                        }
                    }
                }, 4000);
            } else {//启动测量失败
                testStep = 0;
                testing_portable_binding_ll.setVisibility(View.GONE);
                testing_portable_failed_ll.setVisibility(View.VISIBLE);
                testing_portable_failed_tv.setText(R.string.testing_lunch_bia_fail);
            }

        } else if (testStep == 4) {//已进入测量状态
            // Only status 20 carries measurement data; the parser fills a fresh result from the
            // packet with the user's sex, height in tenths and age.
            if (pack.STATUS[0] == 20) {// 收到身体测量数据的包
                newTestResult = new NewTestDataPartNew();
                if (ResolveMachineData.NewAnalyticalTestDataTwo(pack.RELY, newTestResult, customer.getFSex(),
                        (int) (customer.getFHeight() * 10.0F), customer.getFullAge())) {
                    // On a good parse the device is told to exit testing before the result is
                    // uploaded and shown.
                    testStep = 0;
                    Device.getInstance().sendData(DataPackageWrite.testingExit());
                    showResult();
                } else {//解析数据失败
                    testing_portable_binding_ll.setVisibility(View.GONE);
                    testing_portable_failed_ll.setVisibility(View.VISIBLE);
                    testing_portable_failed_tv.setText(R.string.testing_analy_fail);
                }
            } else {
                testing_portable_binding_ll.setVisibility(View.GONE);
                testing_portable_failed_ll.setVisibility(View.VISIBLE);
                testing_portable_failed_tv.setText(R.string.string_testing_failed_info);
            }
            // Every path through step 4 ends at 0, so a single packet at this step finishes the
            // attempt whether it succeeded or not.
            testStep = 0;
        }

    }


    /**
     * 蓝牙状态改变时调用
     */
    public void statusChange(Device.StatusChange.STATUS status, BluetoothDevice bleDevice) {
        // A disconnect aborts any handshake, releases the GATT link and shows the
        // connection-failed panel with the disconnected icon.
        if (status == Device.StatusChange.STATUS.DISCONNECTED) {
            testStep = 0;
            if (Device.bluetoothGatt != null) {
                Device.bluetoothGatt.disconnect();
                Device.bluetoothGatt.close();
                Device.bluetoothGatt = null;
            }
            testing_portable_binding_ll.setVisibility(View.GONE);
            testing_portable_failed_ll.setVisibility(View.VISIBLE);
            testing_portable_failed_tv.setText(R.string.string_connect_failed);
            bluetooth_connect_iv.setImageResource(R.drawable.bluetooth_no_connect);
            bluetooth_connect_tv.setText(R.string.testing_bluetooth_no_connect);
        } else if (status == Device.StatusChange.STATUS.CONNECTED) {
            //连接成功
            hint_tip_tv.setText(R.string.string_connect_success);
            bluetooth_connect_iv.setImageResource(R.drawable.bluetooth_connect);
            bluetooth_connect_tv.setText(R.string.testing_bluetooth_connect);
        } else if (status == Device.StatusChange.STATUS.SEND_FAIL) {
        } else if (status == Device.StatusChange.STATUS.RECEIVE_FAIL) {
        } else if (status == Device.StatusChange.STATUS.RECEIVE_FAIL) {

        } else if (status == Device.StatusChange.STATUS.START_TEST) {
            // The step is cleared first so the busy check in startTesting lets the new attempt
            // start.
            testStep = 0;
            startTesting();
        }
    }

    /**
     * 打印日志
     */
    public void receiveData(byte[] bytes) {
        String tempStr = "";
        String str = "";
        if (bytes != null) {
            for (int i = 0; i < bytes.length; i++) {
                // Masking with 0xFF keeps negative bytes from printing as sign-extended values
                // such as ffffffff; single digits get a leading zero, so bytes 0x0A and 0xFF log
                // as "0x0a 0xff ".
                tempStr = Integer.toHexString(bytes[i] & 0xFF);
                if (tempStr.length() == 1) {
                    tempStr = '0' + tempStr;
                }
                str += "0x" + tempStr + " ";
            }
        }
        // A null array logs an empty string.
        Log.d("test", "dbg>> notifyData: " + str); //打印日志，显示接收的数据
    }

}
