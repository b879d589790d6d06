/*
 * Runs one four-electrode body measurement inside a host Activity's layout. It decodes heart rate,
 * weight and impedance from BLE advertisements sent by one fixed address, sends impedance and
 * weight to a web service, then builds, stores, uploads and opens the report. onCreate must run
 * first, because it finds the views that prepareTestingFourElectrodes and handlerScan toggle. The
 * scan callback and the web replies both post to handlerScan, which drops all work once the host's
 * bExit flag is set.
 */
package com.meldetra.activity.testing;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meldetra.activity.MainActivity;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.activity.record.ReportActivityFourElectrodes;
import com.meldetra.app.App;
import com.meldetra.bean.NewTestDataPartFourElectrodes;
import com.meldetra.bean.TestDataPart;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.net.NetworkResult;
import com.meldetra.module.net.WebThread;
import com.meldetra.module.test.ResolveMachineData;
import com.meldetra.module.view.ButtonNoXML;
import com.meldetra.module.view.WaveView;
import com.meldetra.util.PublicHelper;
import com.meldetra.util.UtilGson;

import java.util.List;

/**
 * This is not an Activity itself; it works through mAct, which must be a BaseActivity because
 * handlerScan casts it to read bExit.
 */
public class TestingActivityFourElectrodes implements View.OnClickListener {
    private BluetoothDevice connectDevice = null;
    protected App mApp = null;
    public Activity mAct = null;
    private NewTestDataPartFourElectrodes newTestResult = null;
    
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothLeScanner scanner = null;
    /**
     * Message codes for handlerScan; WebThread.TYPE_Download_HETAI is the third code it handles.
     */
    private final int MEASUREMENT_DONE = 15, TIMING = 16;
    /**
     * True from the call to startScan until a finished reading is decoded or the start fails.
     * Results that arrive while it is false are ignored, even though the scan keeps running until
     * handlerScan stops it.
     */
    private boolean mScanning = false;
    
    private LinearLayout ready_measure_ll = null;
    private RelativeLayout measuring_rl  = null;

    /**
     * Static, so it is shared by every instance; only ParsingJson writes to it.
     */
    private static TestDataPart testDataPart;

    /**
     * The latest decoded reading. The scan callback writes it on the UI thread, and handlerScan
     * reads it when it builds the request and the result.
     */
    private double weightDouble = 0;
    private int weightInt = 0;
    private int heartRate = 0;
    private int R_Z = 0;

    /**
     * Replaces everything in ll_main with this screen's layout, then sets up its widgets. The
     * views are looked up through mAct, so ll_main must be part of mAct's content.
     */
    public void onCreate(App mApp, Activity mAct, LinearLayout ll_main) {
        this.mApp = mApp;
        this.mAct = mAct;
        ll_main.removeAllViews();
        ll_main.addView(View.inflate(this.mAct, R.layout.activity_testing_four_electrodes, null));
        
        findWidget();
    }

    private void findWidget() {
        Animation shake = AnimationUtils.loadAnimation(mAct, R.anim.shake_y);
        shake.setRepeatCount(Animation.INFINITE);
    	
        WaveView wave_view = (WaveView) mAct.findViewById(R.id.wave_view);
        wave_view.setInitialRadius(200);
        wave_view.setDuration(10000);
        wave_view.setStyle(Paint.Style.FILL);
        wave_view.setColor(Color.parseColor("#8CBFFA"));
        wave_view.setInterpolator(new LinearOutSlowInInterpolator());
        wave_view.start();
        
        // Rounded background, built in code, for the try-again button.
        Drawable d = new ButtonNoXML.Builder(mAct)
        	    .unpressedColor("#E1DEDE")
        	    .pressedColor("#fff7f7f7")
        	    .radius(10)
        	    .selectable(false)
        	    .semicircle(true)
        	    .strokeWidth(0)
        	    .strokeColor("#5A5959")
        	    .build();
        
        ready_measure_ll = (LinearLayout) mAct.findViewById(R.id.ready_measure_ll);
        measuring_rl = (RelativeLayout) mAct.findViewById(R.id.measuring_rl);
        
        Button button = (Button) mAct.findViewById(R.id.try_again_btn);
        button.setBackgroundDrawable(d);
        mAct.findViewById(R.id.try_again_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            
        }
    }

    private MyHandler handlerScan = new MyHandler() {
        public void handleMessage(Message message) {
        	// While the host is exiting, every message is dropped after the scan stops, including
        	// a web reply, so no report is built or opened.
        	if (((BaseActivity) mAct).bExit) {
                if (scanner != null) {
                    scanner.stopScan(scanCallback);
                }
                mScanning = false;
                return;
            }
            // Measurement-done and timing messages are sent empty, so obj is null for them. It is
            // only read as a NetworkResult in case 20.
            NetworkResult result = (NetworkResult) message.obj;
            switch (message.what) {
                case MEASUREMENT_DONE:
                    // Measurement finished: request the body fat analysis for the measured impedance
                    scanner.stopScan(scanCallback);
                    // handlerScan is passed to the WebThread so that its reply can come back to
                    // the TYPE_Download_HETAI case below.
                    WebThread web_bodyfat = new WebThread(mAct, mApp, handlerScan);
                    // The measured impedance and weight are sent as decimal strings.
                    web_bodyfat.DEAL_TYPE = WebThread.TYPE_Download_HETAI;
                    // Example: R_Z 500 and weightDouble 70.0 are sent as "500" and "70.0".
                    web_bodyfat.execute(Integer.toString(R_Z), Double.toString(weightDouble));
                    break;
                case TIMING:
                	// Arrives 3 seconds after prepareTestingFourElectrodes and swaps the ready
                	// panel for the measuring panel.
                	ready_measure_ll.setVisibility(View.GONE);
                	measuring_rl.setVisibility(View.VISIBLE);
                	break;
                case WebThread.TYPE_Download_HETAI:
                    // Only a reply code of "00" builds a report; any other code ends here and the
                    // screen stays as it is.
                    if (result.sCode.equals("00")) {
                        JsonObject jsonObject = (JsonObject) new JsonParser().parse(result.sMessage);
                        jsonObject.get("ZTwoLegs").getAsString();
                        jsonObject.get("BodyfatPercentage").getAsString();

                        newTestResult = new NewTestDataPartFourElectrodes();
                        // The whole reply JSON is decoded into newTestResult first. The scale's
                        // weight and heart rate are set afterwards, so they replace any values the
                        // decode put in those fields.
                        ResolveMachineData.NewAnalyticalTestDataFourElectrodes(result.sMessage, newTestResult);
                        newTestResult.weightKg = weightDouble;
                        newTestResult.heartRate = heartRate;

                        PublicHelper.createFourElectrodesReport(mApp, newTestResult);
                        // The result is stored on mApp before the report activity is started.
                        mApp.newTestDataPartFourElectrodes = newTestResult;
                        // The upload body is the Gson form of the upload object, parsed again with
                        // fastjson so that an extra "@type" key can be added before it is
                        // serialized once more.
                        String NewJsonString = UtilGson.toJson(PublicHelper.createFourElectrodeToUploadTestDataPart(newTestResult));
                        JSONObject object = JSONObject.parseObject(NewJsonString);

                        object.put("@type","FPD");
                        uploadData(JSONObject.toJSONString(object));
                        
                        Intent intent = new Intent(mAct, ReportActivityFourElectrodes.class);
                        // The report opens with MainActivity.BACK_FROM_REPORT, so that request
                        // code is what the host's onActivityResult receives when the report
                        // closes.
                        mAct.startActivityForResult(intent, MainActivity.BACK_FROM_REPORT);
                    }
                    break;
            }
        }
    };
    
    /**
     * Sends the body with the authorization string saved in shared preferences and the endpoint
     * address. The synchronizing string is shown as the progress text.
     */
    private void uploadData(String jsonString) {
        String sAuthorization = mApp.sp.getString("s_authorization", "");

        WebThread web_send = new WebThread(mAct, mApp, handlerScan);
        // This handler has no branch for TYPE_Upload, so it takes no action on the upload reply.
        web_send.DEAL_TYPE = WebThread.TYPE_Upload;
        web_send.progressMessage = mAct.getString(R.string.login_synchronizating);
        web_send.execute(jsonString, sAuthorization, "https://backstage.vendor.example/api/data/uploadFourPoleBodyFatData");
    }


    /**
     * Gets the default adapter and its LE scanner once, then starts scanning with scanCallback. No
     * timeout is queued here: the scan ends when a finished reading arrives or when the host
     * exits.
     */
    private void searchDevice() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }

        if (scanner == null) {
            scanner = mBluetoothAdapter.getBluetoothLeScanner();
        }
        try {
            mScanning = true;
            scanner.startScan(scanCallback);
        } catch (Exception ex) {
            // On failure the UI goes back to the ready panel and the pending TIMING message is
            // removed; otherwise the screen would switch to the measuring panel 3 seconds later
            // for a scan that never started.
            mScanning = false;
            handlerScan.removeMessages(TIMING);
            ready_measure_ll.setVisibility(View.VISIBLE);
            measuring_rl.setVisibility(View.GONE);
            Log.e("F7 measure", "startScan failed", ex);
        }
    }

	/**
	 * Starts a measurement. It shows the ready panel, replaces any pending TIMING message with a
	 * new one 3000 ms out, then starts the scan; calling it again restarts the timer instead of
	 * adding a second one.
	 */
	public void prepareTestingFourElectrodes() {
    	ready_measure_ll.setVisibility(View.VISIBLE);
    	measuring_rl.setVisibility(View.GONE);
    	
        handlerScan.removeMessages(TIMING);
        handlerScan.sendEmptyMessageDelayed(TIMING, 1 * 3000);
        searchDevice();
    }


    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice mBluetoothDevice = result.getDevice();
            result.getRssi();
            ScanRecord scanRecord = result.getScanRecord();
            // Handling moves onto mAct's UI thread, which is where mScanning and the reading
            // fields are changed.
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mScanning == true) {
                    	
                    	// Only advertisements from this one address are decoded; the address must
                    	// match exactly, including case.
                    	if (mBluetoothDevice.getAddress().equals("33:44:55:66:77:88")) {
                    		
                            byte[] scanRecordData = null;
                            if (scanRecord != null) {
                                scanRecordData = scanRecord.getBytes();
                            }
                                // At least 25 bytes are required, so every index read below, up to
                                // 23, is in range.
                                if (scanRecordData != null && scanRecordData.length >= 25) {

                                    // Bytes 5 and 6 must hold these two fixed values before any
                                    // field is read.
                                    if (scanRecordData[6] == 0x1a && scanRecordData[5] == 0x20) {
                                    	
                                        // Byte 16 holds the measurement state: 2 = measuring, 3 = finished
                                        if ((scanRecordData[16] & 0xff) == 2) {
                                        	 Log.i("F7 measure","开始测试电阻及心率");
                                        } 
                                        else if((scanRecordData[16] & 0xff) == 3) {
                                        	 // & 0xff turns each signed byte into 0 to 255, so the
                                        	 // heart rate is a single unsigned byte in that range.
                                        	 heartRate = (scanRecordData[17] & 0xff);
                                            // Weight is a big-endian 16-bit value; for example,
                                            // bytes 0x1B and 0x58 give 27 * 256 + 88 = 7000, and
                                            // dividing by 100.0 gives 70.0.
                                            weightInt = (((scanRecordData[18] & 0xff) << 8) | (scanRecordData[19] & 0xff));
                                            weightDouble = weightInt/100.0;
                                            Log.i("F7 measure","测试完成");
                                            // Impedance is a big-endian 32-bit value over bytes 20
                                            // to 23; for example, 00 00 01 F4 gives 500.
                                            R_Z = ((((scanRecordData[20] & 0xff) << 24) |
                                                    ((scanRecordData[21] & 0xff) << 16) |
                                                    ((scanRecordData[22] & 0xff) << 8) |
                                                    (scanRecordData[23] & 0xff)));

                                            // The done message is posted before mScanning is
                                            // cleared, but both steps run in this one UI-thread
                                            // task, so the message is handled only after the flag
                                            // is false. Later copies of the finished advertisement
                                            // are then ignored.
                                            handlerScan.sendEmptyMessage(MEASUREMENT_DONE);
                                            mScanning = false;
                                        }

                                    }
                                }
                            }       
                    	
                    	
                    }
                }
            });
        }

        @Override
        public void onBatchScanResults(List<ScanResult> list) {
            super.onBatchScanResults(list);
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("lindqvist","正在搜索中");
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
            Log.i("lindqvist","搜索失败！");
        }
    };

    /**
     * Copies each listed key from the JSON text into the static testDataPart as a string. org.json
     * getString throws on a missing key, so copying stops at the first absent key, earlier fields
     * keep their new values, and the exception is only printed.
     */
    private static void ParsingJson(String jsonString) {

        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(jsonString);

            testDataPart.ErrorType = jsonObject.getString("ErrorType");
            testDataPart.IdealWeightKg = jsonObject.getString("IdealWeightKg");
            testDataPart.ZTwoLegs = jsonObject.getString("ZTwoLegs");
            testDataPart.BMI = jsonObject.getString("BMI");
            testDataPart.BMIRatingList = jsonObject.getString("BMIRatingList");
            testDataPart.BMR = jsonObject.getString("BMR");
            testDataPart.BMRRatingList = jsonObject.getString("BMRRatingList");
            testDataPart.BodyfatPercentage = jsonObject.getString("BodyfatPercentage");
            testDataPart.BodyfatRatingList = jsonObject.getString("BodyfatRatingList");
            testDataPart.BoneKg = jsonObject.getString("BoneKg");
            testDataPart.BoneRatingList = jsonObject.getString("BoneRatingList");
            testDataPart.Muscle = jsonObject.getString("Muscle");
            testDataPart.MuscleRatingList = jsonObject.getString("MuscleRatingList");
            testDataPart.VFAL = jsonObject.getString("VFAL");
            testDataPart.VFALRatingList = jsonObject.getString("VFALRatingList");
            testDataPart.WaterPercentage = jsonObject.getString("WaterPercentage");
            testDataPart.WaterRatingList = jsonObject.getString("WaterRatingList");
            testDataPart.BodyAge = jsonObject.getString("BodyAge");
            testDataPart.ProteinPercentage = jsonObject.getString("ProteinPercentage");
            testDataPart.ProteinRatingList = jsonObject.getString("ProteinRatingList");


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
