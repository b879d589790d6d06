/*
 * Runs a body-composition measurement from inside a host activity. onCreate inflates the screen
 * into a container that the host supplies, and it must run first because every later method uses
 * the views it looks up. prepareTestingPortableShape checks the user profile and the list of bound
 * devices; when no link exists, it starts a BLE scan that connects to the first advertiser whose
 * MAC is bound. startTesting then moves the shared testStep counter through a four-step exchange
 * driven by receiveData packets, and showResult saves, uploads and reports the reading.
 * statusChange feeds connection events back into the same counter and the link indicator.
 */
package com.meldetra.activity.testing;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.ValueFilter;
import com.google.gson.stream.JsonReader;
import com.meldetra.activity.MainActivity;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.activity.record.ReportActivity;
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

import java.io.StringReader;
import java.math.BigDecimal;
import java.util.List;

/**
 * A plain click listener rather than an Activity: it reaches its views, threads and intents
 * through mAct, which onCreate sets.
 */
public class TestingActivityPortableShape implements View.OnClickListener{

    /**
     * Built from the matched bound MAC in onScanResult and handed to Device.connect.
     */
    private BluetoothDevice connectDevice = null;

    protected App mApp = null;
    public Activity mAct = null;

    private String lastReadData = null;

    private Customer customer = null;
    private int testStep = 0;       // 测试步骤：0，还未开始测试；1~4，测量流程中的各步骤
    private NewTestDataPartNew newTestResult = null;

    /**
     * Raw JSON array read from preferences; deviceInfos is its parsed form, and onScanResult
     * matches advertisers against that list.
     */
    private String bindingDeviceList = null;
    private List<DeviceInfo> deviceInfos = null;



    private LinearLayout ready_measure_ll = null;
    private RelativeLayout measuring_rl = null;
    private LinearLayout search_failed_ll = null;

    private ImageView bluetooth_connect_iv =null;
    private TextView bluetooth_connect_tv = null;



    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothLeScanner scanner=null;



    /**
     * Message codes for handlerScan; TIME_OUT_SCAN ends a scan that found no bound device.
     */
    private final int TIME_OUT_SCAN = 15;
    private final int INIT_TEST = 13;

    /**
     * Clears the host container before inflating, so calling this again replaces the screen
     * instead of stacking a second copy.
     */
    public void onCreate(App app, Activity act, LinearLayout framelayout) {
        this.mApp = app;
        this.mAct = act;
        framelayout.removeAllViews();
        View view = View.inflate(act, R.layout.activity_testing_portable_se, null);
        framelayout.addView(view);
        findWidget();


    }
    /**
     * Leaves the screen in its idle state: the ready panel is shown, the measuring and
     * search-failed panels are hidden, and the link indicator shows not connected.
     */
    private void findWidget(){
        WaveView waveView = (WaveView) mAct.findViewById(R.id.wave_view);
        waveView.setInitialRadius(200);
        waveView.setDuration(10000);
        waveView.setStyle(Paint.Style.FILL);
        waveView.setColor(0xFF8CBFFA);
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.start();


        // Rounded background for the retry button; it is built in code, so no drawable resource is
        // involved.
        Drawable redBg = new ButtonNoXML.Builder(mAct).unpressedColor("#E1DEDE").pressedColor("#fff7f7f7").radius(10).selectable(false).semicircle(true).strokeWidth(0).strokeColor("#5A5959").build();

        ready_measure_ll = (LinearLayout) mAct.findViewById(R.id.ready_measure_ll);
        ready_measure_ll.setVisibility(View.VISIBLE);

        measuring_rl = (RelativeLayout) mAct.findViewById(R.id.measuring_rl);
        measuring_rl.setVisibility(View.GONE);

        search_failed_ll = (LinearLayout) mAct.findViewById(R.id.search_failed_ll);
        search_failed_ll.setVisibility(View.GONE);

        Button try_again_btn = (Button)mAct.findViewById(R.id.try_search_again_btn);
        try_again_btn.setBackgroundDrawable(redBg);
        mAct.findViewById(R.id.try_search_again_btn).setOnClickListener(this);


        bluetooth_connect_iv = (ImageView) mAct.findViewById(R.id.bluetooth_connect_iv);
        bluetooth_connect_tv = (TextView) mAct.findViewById(R.id.bluetooth_connect_tv);

        bluetooth_connect_iv.setImageResource(R.drawable.bluetooth_no_connect);
        bluetooth_connect_tv.setText(R.string.testing_bluetooth_no_connect);
    }
    /**
     * Adapter and scanner are fetched lazily and reused; a null scanner is asked for again on the
     * next call.
     */
    private void searchDevice() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        if (scanner == null) {
            scanner = mBluetoothAdapter.getBluetoothLeScanner();
        }
        try {

            // Removing first keeps a single pending timeout however often a scan is restarted. The
            // timeout is queued before startScan, so if startScan throws into the empty catch, the
            // failure panel still appears after 25 000 ms.
            handlerScan.removeMessages(TIME_OUT_SCAN);
            handlerScan.sendEmptyMessageDelayed(TIME_OUT_SCAN, 25000);
            scanner.startScan(scanCallback);
        } catch (Exception e) {
        }



    }
    /**
     * Returns true only when the profile is complete, a bound-device list is stored and a link is
     * already up. When the link is missing, it resets the panels, starts a scan and returns false.
     */
    public boolean prepareTestingPortableShape(int iTypePT) {
        if (!PublicHelper.isComplete(mApp, mAct, MainActivity.BACK_FROM_TESTING)) {
            return false;
        }
        customer = PublicHelper.createCustomer(mApp);
        bindingDeviceList = mApp.sp.getString("s_deviceList_SHAPE520", "");
        deviceInfos = JSON.parseArray(bindingDeviceList,DeviceInfo.class);
        // An empty stored string means no device was ever bound, so no scan is started.
        if (bindingDeviceList.equals("")) {
            return false;
        }
        if (!Device.getInstance().isVoluntaryConnected()) {
            bluetooth_connect_iv.setImageResource(R.drawable.bluetooth_no_connect);
            bluetooth_connect_tv.setText(R.string.testing_bluetooth_no_connect);
            ready_measure_ll.setVisibility(View.VISIBLE);
            measuring_rl.setVisibility(View.GONE);
            search_failed_ll.setVisibility(View.GONE);
            searchDevice();
            return false;
        }

        // Passing 1 raises START_TEST; startTesting passes 2, so its own readiness check raises no
        // further START_TEST.
        if (iTypePT == 1) {
            Device.statusChange.statusChange(Device.StatusChange.STATUS.START_TEST, null);
        }

        return true;
    }
    public void showResult(){
        PublicHelper.createTestReport(mApp, newTestResult);//保存测量数据
        mApp.newTestPart = newTestResult;
        String jsonpiece = UtilGson.toJson(PublicHelper.createEightElectrodeToUploadTestDataPart(newTestResult));
        JSONObject jsonObj =new JSONObject();
        jsonObj = JSONObject.parseObject(jsonpiece);
        jsonObj.put("@type", "BCD");
        jsonpiece = JSONObject.toJSONString(jsonObj);
        uploadData(jsonpiece);
        Intent intent = new Intent(mAct,
                ReportActivityEightElectrodes.class);
        mAct.startActivityForResult(intent, MainActivity.BACK_FROM_REPORT);
        try {
            if (Device.bluetoothGatt != null) {
                Device.bluetoothGatt.disconnect();
            }
        } catch (Exception e) {
        }
        try{
            if (Device.bluetoothGatt != null) {
                Device.bluetoothGatt.disconnect();
            }
        } catch (Exception e) {
        }
    }
    /**
     * customer is set only inside prepareTestingPortableShape, so this does nothing until one
     * prepare call has passed the profile check.
     */
    public void startTesting() {

        if (customer == null) {
            Log.d("test", "alex>> customer is null!");
            return;
        }



        if (!prepareTestingPortableShape(2)) {
            Log.d("test", "alex>> prepareTesting() is false!");
            return;
        }
        ready_measure_ll.setVisibility(View.GONE);
        measuring_rl.setVisibility(View.VISIBLE);
        search_failed_ll.setVisibility(View.GONE);
        // testStep 0 means idle; a second start while a run is in progress only shows a toast and
        // leaves the run untouched.
        if (testStep == 0) {
            testStep = 1;
            newTestResult = null;

            // Clears buffered reads before the first request so that step 1 sees the reply to this
            // request.
            Device.getInstance().initReadData();
            Device.getInstance().sendData(DataPackageWrite.testingDeviceInfo());
        } else {
            Log.d("test", "alex>> 已正在测量中！testStep: " + testStep);
            Toast.makeText(mAct, R.string.testing_are_testing, Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Also passed to the upload thread; only TIME_OUT_SCAN is acted on, and messages with any
     * other what value are ignored.
     */
    private MyHandler handlerScan = new MyHandler() {
        @Override
        public void handleMessage(Message msg) {
            // While the host is exiting, the scan is still stopped but the views are left alone.
            if (((BaseActivity) mAct).bExit) {
                if (msg.what == TIME_OUT_SCAN && scanner != null) {
                    scanner.stopScan(scanCallback);
                }
                return;
            }
            if(msg.what==TIME_OUT_SCAN) {
                if (scanner != null) {
                    scanner.stopScan(scanCallback);
                }
                ready_measure_ll.setVisibility(View.GONE);
                measuring_rl.setVisibility(View.GONE);
                search_failed_ll.setVisibility(View.VISIBLE);

            }
        }
    };
    /**
     * Results are matched on the UI thread, because a match touches the shared scanner, the
     * timeout and the Device singleton.
     */
    ScanCallback scanCallback=new ScanCallback() {

        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            final BluetoothDevice mBluetoothDevice = result.getDevice();
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    // Unnamed advertisers are skipped before the MAC lookup.
                    if (mBluetoothDevice == null || mBluetoothDevice.getName() == null) {
                        return;
                    }
                    boolean matched = false;
                    DeviceInfo boundDevice = null;
                    // Linear search by MAC. Only a match lets the code go on; any other advertiser
                    // is ignored and scanning continues.
                    for (int i = 0; i < deviceInfos.size(); i++) {
                        boundDevice = deviceInfos.get(i);
                        if (mBluetoothDevice.getAddress().equals(boundDevice.getMacAddress())) {
                            matched = true;
                            // boundDevice keeps the matched entry because the loop breaks
                            // here.
                            break;
                        }
                    }
                    if (!matched) {
                        return;
                    }
                    final BluetoothManager bluetoothService = (BluetoothManager)mApp.getSystemService(mApp.BLUETOOTH_SERVICE);
                    BluetoothAdapter bluetoothAdapter = bluetoothService.getAdapter();
                    connectDevice = bluetoothAdapter.getRemoteDevice(boundDevice.getMacAddress());



                    // Stopping the scan and cancelling the timeout before connecting keeps the
                    // failure panel from appearing over a link that is being set up.
                    scanner.stopScan(scanCallback);
                    handlerScan.removeMessages(TIME_OUT_SCAN);
                    Device.getInstance().connect(mApp, connectDevice);
                    // The advertised name, not the bound entry, is what identifies the device
                    // type.
                    Device.getInstance().isDeviceType(mBluetoothDevice.getName());

                }
            });
        }

        // Batched results are only logged; matching happens in onScanResult alone.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("samlee", "正在搜索中");
                }
            });

        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.i("samlee", "搜索失败！"+errorCode);
        }
    };



    /**
     * Walks a fixed JSON array with Gson's streaming reader and prints each username and userId as
     * a string. Keys other than these two are not consumed. Any exception is printed and ends the
     * walk.
     */
    public void test(){
        String line = "[{\"username\":\"demouser\",\"userId\":001},{\"username\":\"Robin\",\"userId\":002}]";
        try {
            JsonReader reader = new JsonReader(new StringReader(line));
            reader.beginArray();
            while (reader.hasNext()) {
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if (name.equals("username")) {
                        System.out.println(reader.nextString());
                    } else if (name.equals("userId")) {
                        System.out.println(reader.nextString());
                    }
                }
                reader.endObject();
            }
            reader.endArray();
        } catch(Exception e) {
        e.printStackTrace();
    }

    }


    /**
     * Handles three buttons: open the report, measure again, and retry the search.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.testing_portable_report:{
                mAct.findViewById(R.id.testing_result_portable_ll).setVisibility(View.GONE);
                PublicHelper.createTestReport(mApp, newTestResult);//保存测量数据
                mApp.newTestPart = newTestResult;
                Intent intent = new Intent(mAct,
                        ReportActivity.class);
                mAct.startActivityForResult(intent, MainActivity.BACK_FROM_REPORT);
            }
            break;
            case R.id.portable_btn_again_testing: {
                // Resetting to 0 first lets the next startTesting accept a new run.
                testStep = 0;
                prepareTestingPortableShape(1);

            }
            break;
            case R.id.try_search_again_btn: {
                // Puts the panels back to the ready state before retrying, so the search-failed
                // panel does not stay visible while a new scan runs.
                testStep = 0;
                ready_measure_ll.setVisibility(View.VISIBLE);
                measuring_rl.setVisibility(View.GONE);
                search_failed_ll.setVisibility(View.GONE);
                prepareTestingPortableShape(1);

            }
            break;
            default:
                break;
        }
    }
    /**
     * Opens BluetoothActivity, tagged with the name "TESTINGACTPORTABLE"; its result returns under
     * BACK_FROM_TESTING.
     */
    private void toBluetoothAct() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("name", "TESTINGACTPORTABLE");
        intent.putExtras(bundle);
        intent.setClass(mAct, BluetoothActivity.class);
        mAct.startActivityForResult(intent, MainActivity.BACK_FROM_TESTING);
    }
    /**
     * Advances testStep one packet at a time: 1 device info, 2 body data written, 3 waiting, 4
     * result. Any unexpected status at steps 1 to 3 drops back to 0, which ends the run.
     */
    public void receiveData(DataPackage dp) {
        if (lastReadData != null &&
                lastReadData.equals(dp)) {
            return;
        }

        if (testStep == 1) {
            Log.d("test", "sam12>>data" + dp);
            if (dp.STATUS[0] == (byte)0x01) {// 获取设备状态信息和型号
                String[] infoFields = ResolveMachineData.analysisDeviceInfo(dp.RELY);
                String dsV = "";
                // Joins the fields with a trailing separator, so ["A","B"] is stored as "A&B&".
                for (String d: infoFields) {
                    dsV += d + "&";
                }
                SharedPreferences.Editor e = mApp.sp.edit();
                e.putString("s_device_info", dsV);
                e.apply();
                testStep++;
                // The body-data and sex codes change only for the "Asian" man type and for
                // "female"; every other value keeps the defaults.
                char bodyDN = 0x57;// 人体资料
                if (customer.getFManType().equals("Asian")) {
                    bodyDN = 0x45;
                }
                char sex = 0x4D;// 性别，默认男
                if (customer.getFSex().equals("female")) {
                    sex = 0x46;
                }
                // Age in whole years: someone born in December 1990 counts as 33 in January 2024.
                int age = customer.getFullAge();
                // Height goes to the device in tenths with truncation, so 170.56 becomes 1705.
                int height = (int) (customer.getFHeight() * 10);
                Device.getInstance().sendData(DataPackageWrite.bodyEL(bodyDN, sex, age, height));
            } else {
                testStep = 0;
            }
        } else if (testStep == 2) {// 用户信息写入后开始测量
            if (dp.STATUS[0] == (byte)0x01) {
                testStep++;
                Device.getInstance().sendData(DataPackageWrite.testingBIA());
            } else {
                testStep = 0;
            }
        } else if (testStep == 3) {// 人体信息传入后等待开始测量
            // After this status the step advances to 4 only after 4000 ms, and only if nothing has
            // reset testStep in the meantime, such as a disconnect.
            if (dp.STATUS[0] == (byte)0x16) {// 生物阻抗测量后等待命令中！
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (testStep == 3) {
                            testStep++;
                        }
                    }
                }, 4000);
            } else {
                testStep = 0;
            }
        } else if (testStep == 4) {// 获取测量数据
            // The result is parsed with the same sex, height-in-tenths and age values that were
            // sent at step 1. The exit command and the report follow only on a successful parse.
            if (dp.STATUS[0] == (byte)0x14) {
                newTestResult = new NewTestDataPartNew();
                if (ResolveMachineData.NewAnalyticalTestDataTwo(dp.RELY, newTestResult, customer.getFSex(),(int)( customer.getFHeight() * 10),customer.getFullAge()) ) {
                    testStep = 0;
                    Device.getInstance().sendData(DataPackageWrite.testingExit());
                    showResult();
                }
            }
            // Step 4 examines exactly one packet, whether or not the parse succeeded.
            testStep = 0;
        }
    }
    /**
     * 接收状态变化
     *
     * @param status BYTE状态变化
     */
    public void statusChange(Device.StatusChange.STATUS status, BluetoothDevice device) {
        // On a disconnect, the run is abandoned and the shared GATT is cleared, so the next
        // prepare finds no link and scans again.
        if (status == Device.StatusChange.STATUS.DISCONNECTED){
            testStep = 0;
            if (Device.bluetoothGatt != null) {
                Device.bluetoothGatt.disconnect();
                Device.bluetoothGatt = null;
            }
            bluetooth_connect_iv.setImageResource(R.drawable.bluetooth_no_connect);
            bluetooth_connect_tv.setText(R.string.testing_bluetooth_no_connect);

        } else if (status == Device.StatusChange.STATUS.CONNECTED){
            bluetooth_connect_iv.setImageResource(R.drawable.bluetooth_connect);
            bluetooth_connect_tv.setText(R.string.testing_bluetooth_connect);
        } else if (status == Device.StatusChange.STATUS.SEND_FAIL) {

        } else if (status == Device.StatusChange.STATUS.RECEIVE_FAIL) {

        } else if (status == Device.StatusChange.STATUS.RECEIVE_FAIL) {

        } else if (status == Device.StatusChange.STATUS.START_TEST) {// 开始测量,因为已经连接上设备,所以不用验证
            // Forcing the step to 0 lets startTesting's idle check pass even if an earlier run
            // never finished.
            testStep = 0;
            startTesting();
        }
    }

    /**
     * 开启数据上传的线程
     *
     * @param dataPart 要上传的JSON数据
     */
    private void uploadData(String dataPart) {
        // Sends the JSON with the stored authorization value, which is empty when none has been
        // saved, to the upload endpoint on a WebThread that shows a progress message.
        String authCode = mApp.sp.getString("s_authorization", "");
        WebThread thread = new WebThread(mAct, mApp, handlerScan);
        thread.DEAL_TYPE = WebThread.TYPE_Upload;
        thread.progressMessage = mAct.getString(R.string.login_synchronizating);
        thread.execute(dataPart, authCode, "https://backstage.example/api/data/uploadBodyCompositionData");
    }

    /**
     * 接收低功耗蓝牙数据
     *
     * @param data 收到的数据
     */
    public void receiveData(byte[] data) {
        // Only logs the bytes; for {0x0A, 0xFF} it builds "0x0a 0xff ", and a null array logs an
        // empty string.
        String dStr = "";
        if (data != null) {
            for (int i=0; i<data.length; i++) {
                // Masking with 0xFF stops a negative byte such as -1 from printing as "ffffffff".
                String s = Integer.toHexString(data[i] & 0xFF);
                if (s.length() == 1) {
                    s = '0' + s;
                }
                dStr += "0x" + s + " ";
            }
        }
        Log.d("test", "alex>> notifyData: " + dStr);
    }
    /**
     * Turns Float, Double and BigDecimal values into a BigDecimal built from their string form, so
     * 0.1f serializes as 0.1 and not as its widened double digits.
     */
    ValueFilter filter = new ValueFilter(){
        @Override
        public Object process(Object object , String property , Object value){
            if((value instanceof BigDecimal)|| (value instanceof Double) || (value instanceof Float))//如果是数值型
                return new BigDecimal( value.toString() );

            return value;
        }
    };
}
