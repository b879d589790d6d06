/*
 * Runs a multi-step weighing and bioimpedance test with a Bluetooth LE scale, inside a layout that
 * the host activity supplies. onCreate inflates the views, and it must come first because every
 * later method uses mAct and those views. prepareTesting reads the saved connection mode. Family
 * mode scans for a bound MAC and connects; gym mode opens SearchDeviceActivity instead.
 * startTesting sends the first request, then receiveData moves testStep through steps 1 to 8 on
 * each status byte, while handler timeouts reset it. On success, showResult builds the report,
 * uploads it and opens ReportActivity.
 */
package com.meldetra.activity.testing;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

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
import com.meldetra.module.sound.Sound;
import com.meldetra.module.test.ResolveMachineData;
import com.meldetra.module.view.ButtonNoXML;
import com.meldetra.module.view.circle.Circle2TextView;
import com.meldetra.util.PublicHelper;
import com.meldetra.util.UtilDigit;
import com.meldetra.util.UtilGson;

import java.util.Calendar;
import java.util.List;

/**
 * A plain controller, not an Activity: the host passes in its App, Activity and container in
 * onCreate, and forwards Bluetooth packets to receiveData and connection events to statusChange.
 */
public class TestingActivity implements View.OnClickListener{
    private final boolean isDebug = false;

    /**
     * A Message.what code, not a duration; each step passes its own delay to
     * sendEmptyMessageDelayed.
     */
    private final int TIME_OUT_TEST = 12;	//测试超时定时器

    private BluetoothDevice connectDevice=null;

    protected App mApp = null;
    public Activity mAct = null;
    private String lastReadData = null;

    private Circle2TextView circle_ctv = null;
    private TextView tip_tv = null;
    private Button btn_reconnect=null;
    
    private LinearLayout testing_tip_tv_ll=null;
    private TextView testing_tip_tv=null;

    //**************************************************************************
    private Customer customer = null;	//	subject	被测试者

    //**************************************************************************
    // 0: idle		-1: timed out		1: device info		2: enter		3: tare		4: weight		5: on electrodes		6: connect pole		7: BIA		8: result
    private int testStep = 0;
    //**************************************************************************
    private NewTestDataPartNew newTestResult =null;

    //**************************************************************************
	//Bluetooth
    private boolean isScanDeviceFlag = false;
    private boolean isButtonFlag = false;
    private String deviceName = null;
    private String deviceAddress = null;
	private String bindingDeviceList;
    /**
     * Parsed from the s_deviceList_CHL818 preference by prepareTesting in family mode; the scan
     * callback walks this list, so it must be set before searchDevice starts a scan.
     */
    private List<DeviceInfo> deviceInfos=null;

    /**
     * The adapter and scanner are fetched lazily in searchDevice and then reused by every later
     * scan; the handler and the scan callback also stop scans through scanner.
     */
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothLeScanner scanner = null;

	//定时
	private final int TIME_OUT_SCAN = 15;
	/**
	 * A Message.what code, sent one second after a test timeout to put testStep back to idle.
	 */
	private final int INIT_TEST = 13;
	//**************************************************************************
	//Handler
    private MyHandler handler = new MyHandler() {
        @Override
        public void handleMessage(Message msg) {
            // mAct must be a BaseActivity, because this cast runs on every message. Once bExit is
            // set, the scan timeout only stops the scan, other timeouts are dropped and the views
            // are never touched.
            if (((BaseActivity) mAct).bExit) {
                if (msg.what == TIME_OUT_SCAN && scanner != null) {
                    scanner.stopScan(scanCallback);
                }
                return;
            }

            // Message codes other than 12, 13 and 15, such as any that WebThread posts to this
            // handler, fall to default and are ignored.
            switch (msg.what) {
                // Fires when a step's deadline passes without the expected packet. Setting
                // testStep to -1 makes receiveData ignore every packet, since it only handles
                // steps 1 to 8, until INIT_TEST sets it back to 0 one second later.
                case TIME_OUT_TEST:
                    //test out
                    testStep = -1;

                    Calendar c2 = Calendar.getInstance();
                    // The year goes out minus 1900 and the month plus 1, because Calendar.MONTH
                    // counts from 0, so March (2) is sent as 3; the log line calls this clock
                    // packet the stop-measuring command.
                    int year2 = c2.get(Calendar.YEAR) - 1900;
                    int month2 = c2.get(Calendar.MONTH) + 1;
                    int day2 = c2.get(Calendar.DAY_OF_MONTH);
                    int hour2 = c2.get(Calendar.HOUR_OF_DAY);
                    int minute2 = c2.get(Calendar.MINUTE);
                    int second2 = c2.get(Calendar.SECOND);
                    Device.getInstance().sendData(DataPackageWrite.modificationTime(year2, month2, day2, hour2, minute2, second2));
                    handler.sendEmptyMessageDelayed(INIT_TEST,1000);
                    Log.d("test", "tom>> 超时，发送停止测量数据");

                    break;
                case INIT_TEST:
                    testStep = 0;

                    // Only the tip text changes; the circle and the step layout keep whatever they
                    // last showed.
                    tip_tv.setText(mAct.getString(R.string.testing_fail));

                    break;
                // Fires 25 s after searchDevice when no bound device matched; onScanResult removes
                // this message as soon as a match connects.
                case TIME_OUT_SCAN:
                    if (scanner != null) {
                        scanner.stopScan(scanCallback);
                    }

                    testing_tip_tv.setText(R.string.string_failed_info);
                    // The retry button goes through onClick, which calls prepareTesting(1) again.
                    btn_reconnect.setVisibility(View.VISIBLE);
                    btn_reconnect.setText(R.string.string_try_again);
                    break;
                default:
                    break;
            }
        }
    };

	//**************************************************************************
	private String[] item_cn = new String[]{"家庭模式", "健身房模式"};
    private String[] item_en = new String[]{"Family Mode", "Gym Mode"};
    private String[] item_br = new String[]{"Modo família", "Modo academia"};
    /**
     * Stored values, chosen by the dialog's position: index 0 of every label array saves 家庭 and
     * index 1 saves 健身房, the exact strings prepareTesting compares.
     */
    private String[] bluetoothMode = new String[]{"家庭", "健身房"};
	
    /**
     * Sets nothing, so onCreate must run before any other method.
     */
    public TestingActivity(){
       
    }
    
    /**
     * Replaces all children of ll with the testing layout; findWidget then looks the views up
     * through mAct, so ll must belong to mAct's view hierarchy.
     */
    public void onCreate(App app, Activity act, LinearLayout ll){
    	mApp = app;
        mAct = act;

        ll.removeAllViews();
        ll.addView(View.inflate(mAct, R.layout.activity_testing, null));

        findWidget();
    }
    /**
     * Looks up the views that the test steps update, starts an endless shake on the tip row, and
     * sets up the report and reconnect buttons with this object as their click listener.
     */
    private void findWidget() {

        circle_ctv = (Circle2TextView) mAct.findViewById(R.id.circle2_ctv);
        tip_tv = (TextView) mAct.findViewById(R.id.tip_tv);

        mAct.findViewById(R.id.testing_report).setOnClickListener(this);
        
        Animation shake = AnimationUtils.loadAnimation(mAct, R.anim.shake_y);
        testing_tip_tv_ll=(LinearLayout) mAct.findViewById(R.id.testing_tip_tv_ll);
        // The repeat count is set before startAnimation, so the shake loops until the view is
        // removed.
        shake.setRepeatCount(Animation.INFINITE);
        testing_tip_tv_ll.startAnimation(shake);
        testing_tip_tv=(TextView) mAct.findViewById(R.id.testing_tip_tv);
        testing_tip_tv.setText(R.string.testing_tip_1);
 
        mAct.findViewById(R.id.btn_reconnect).setOnClickListener(this);
	    btn_reconnect=(Button) mAct.findViewById(R.id.btn_reconnect);
	    // Builds the reconnect button's rounded background in code rather than from a drawable
	    // resource.
	    Drawable drawable = new ButtonNoXML.Builder(mAct)
				.unpressedColor("#445da4")
				.pressedColor("#888888")
				.radius(10)
				.selectable(false)
				.semicircle(true)
				.strokeWidth(0)
				.strokeColor("#ff0000")
				.build();
	    btn_reconnect.setBackgroundDrawable(drawable);
    }

	/**
	 *
	 * 显示设置测试方式对话框
	 */
	private void displaySetBluetoothModeDialog() {
		// The three branches differ only in their labels: language 1 shows item_cn, 2 shows
		// item_en, and any other value shows item_br. Choosing an entry saves the mode and calls
		// prepareTesting(1) again, which now gets past the mode check; closing the dialog without
		// a choice saves nothing.
		AlertDialog.Builder builder = new AlertDialog.Builder(mAct);
		builder.setTitle(R.string.bluem_title);
		if (App.language == 1){
			builder.setSingleChoiceItems(item_cn, 0, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences.Editor editor = mApp.sp.edit();
					// apply writes to disk in the background, but the in-memory preferences change
					// at once, so the prepareTesting call just below already reads the new mode.
					editor.putString("s_bluetooth_connect_mode",bluetoothMode[which]);
					editor.apply();
					prepareTesting(1);
					dialog.dismiss();
				}
			});
		}else if (App.language == 2){
			builder.setSingleChoiceItems(item_en, 0, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences.Editor editor = mApp.sp.edit();
					editor.putString("s_bluetooth_connect_mode",bluetoothMode[which]);
					editor.apply();
					prepareTesting(1);
					dialog.dismiss();
				}
			});
		}else {
			builder.setSingleChoiceItems(item_br, 0, new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SharedPreferences.Editor editor = mApp.sp.edit();
					editor.putString("s_bluetooth_connect_mode",bluetoothMode[which]);
					editor.apply();
					prepareTesting(1);
					dialog.dismiss();
				}
			});
		}
		builder.show();
	}
	/**
	 * 搜索设备
	 */
	private void toSearchDeviceAct() {
		// The result comes back to the host activity under BACK_FROM_TESTING; the deviceNum extra
		// of 818 is passed to SearchDeviceActivity unchanged.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putInt("deviceNum",818);
		intent.putExtras(bundle);
		intent.setClass(mAct, SearchDeviceActivity.class);
		mAct.startActivityForResult(intent,MainActivity.BACK_FROM_TESTING);
	}

    /**
     * 搜索设备
     */
	private void searchDevice() {
		// getBluetoothLeScanner returns null while Bluetooth is off; because the scanner is
		// cached, it is fetched again only while the field is still null.
		if(mBluetoothAdapter == null){
			mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		}

		if(scanner == null){
			scanner = mBluetoothAdapter.getBluetoothLeScanner();
		}

		try {

			// Removing any pending scan timeout first keeps one deadline even when searches
			// repeat; 25*1000 gives 25 s.
			handler.removeMessages(TIME_OUT_SCAN);
			handler.sendEmptyMessageDelayed(TIME_OUT_SCAN, 25*1000);

			// If startScan throws, the exception is dropped, and the TIME_OUT_SCAN already queued
			// still shows the failure text and the retry button.
			scanner.startScan(scanCallback);
		} catch (Exception e) {
		}
	}
	/**
	 * Ready for testing
	 * @param startMode  1: start the test when already connected, 2: btn_start_test
	 * @return true:okay, false:other
	 */
	public boolean prepareTesting(int startMode) {
		// When PublicHelper.isComplete fails, the method returns false and does nothing else;
		// otherwise customer is rebuilt on every call, and startTesting relies on that.
		if (PublicHelper.isComplete(mApp, mAct, MainActivity.BACK_FROM_TESTING)) {
			customer = PublicHelper.createCustomer(mApp);
			
			String connectMode = mApp.sp.getString("s_bluetooth_connect_mode", "");
			// Both an unset preference and the 未设置 value open the mode dialog, which re-enters
			// this method after a choice.
			if (connectMode.equals("") || connectMode.equals("未设置")) {
				displaySetBluetoothModeDialog();
				return false;
			}else if(connectMode.equals("健身房")){
				// Gym mode never scans here. It hands over to SearchDeviceActivity with request
				// code BACK_FROM_TESTING, the same code given to isComplete.
				if (!Device.getInstance().isVoluntaryConnected() ) {   // 没有连接上设备
					toSearchDeviceAct();
					return false;
				} else {
					return true;
				}

			}else if(connectMode.equals("家庭")){
				bindingDeviceList = mApp.sp.getString("s_deviceList_CHL818","");
				// The list is parsed before the empty check; the scan callback later reads
				// deviceInfos.
				deviceInfos= JSON.parseArray(bindingDeviceList,DeviceInfo.class);
				// With no bound devices, the method returns false without any prompt or scan.
				if (bindingDeviceList.equals("")){
					return false;
				}else {
					// 已经连接上设备
					if (Device.getInstance().isVoluntaryConnected())  {
						// Mode 1 starts the test through the START_TEST status event. startTesting
						// calls this method with mode 2, so its own readiness check does not fire
						// another START_TEST.
						if(startMode==1) {
							Device.statusChange.statusChange(Device.StatusChange.STATUS.START_TEST, null);
						}
						return true;
					}else{
						// The connection is made later in scanCallback, so this returns false and
						// the caller does not start a test yet.
						searchDevice();
						return false;
					}

				}
			}

		}
		return false;
    }

    /**
     * Starting a test
     */
    public void startTesting() {
        // customer is set only by prepareTesting, so calling this before any prepareTesting call
        // only writes a log line.
        if (customer != null) {

           if (prepareTesting(2)) {
                // Starts only from idle (0); during any other step, including the -1 timeout
                // state, the user gets a toast.
                if (testStep == 0) {  // Idle
                    mAct.findViewById(R.id.testing_step_ll).setVisibility(View.VISIBLE);
                    mAct.findViewById(R.id.testing_result_ll).setVisibility(View.GONE);
                    
                    // Step 1 waits for the device-info reply to the request sent below.
                    testStep = 1;

                    newTestResult = null;
                    circle_ctv.setText("", "00.00", "");
                    circle_ctv.setProgress(0, 100, true, 10000);
                    tip_tv.setText(mAct.getString(R.string.testing_pre_testing));

                	Device.getInstance().initReadData();
                    Device.getInstance().sendData(DataPackageWrite.testingDeviceInfo());
                    
                    // Step 1 has a 10 s deadline; each later step replaces it with its own.
                    handler.removeMessages(TIME_OUT_TEST);
                    handler.sendEmptyMessageDelayed(TIME_OUT_TEST, 10 * 1000);

                } else {
                    Log.d("test", "tom>> 已正在测量中！testStep: " + testStep);
                    Toast.makeText(mAct, R.string.testing_are_testing, Toast.LENGTH_SHORT).show();
                }

            } else {
                Log.d("test","tom>> prepareTesting() is false!");
            }

        } else {
            Log.d("test","tom>> customer is null!");
        }
        
    }
    /**
     * Show the report and upload the result after end of the test
     */
    private void showResult() {

        // Hides both test layouts, then builds the report and stores it on the App as newTestPart
        // before ReportActivity starts.
        mAct.findViewById(R.id.testing_step_ll).setVisibility(View.GONE);
        mAct.findViewById(R.id.testing_result_ll).setVisibility(View.GONE);
        PublicHelper.createTestReport(mApp, newTestResult);

        mApp.newTestPart = newTestResult;
        //上传最新测量结果至服务器
        String jsonData= UtilGson.toJson(PublicHelper.createEightElectrodeToUploadTestDataPart(newTestResult));
        JSONObject jo=new JSONObject();
        JSONObject newJo=JSONObject.parseObject(jsonData);
        newJo.put("@type","BCD");
        // The upload is started, and ReportActivity is launched right after, without waiting for
        // the upload to finish.
        uploadData(JSONObject.toJSONString(newJo));

        Intent testReportIntent = new Intent(mAct, ReportActivity.class);
        mAct.startActivity(testReportIntent);
    }
	//**************************************************************************
	//上传最新测量结果至服务器
	private void uploadData(String jsonData) {
	    // An empty string is sent as the token when none was saved.
	    String accessToken = mApp.sp.getString("s_authorization", "");

	    // WebThread gets this object's handler; per the switch above, only messages with what 12,
	    // 13 or 15 would have any effect there.
	    WebThread webThread = new WebThread(mAct, mApp, handler);
	    webThread.DEAL_TYPE = WebThread.TYPE_Upload;
	    webThread.progressMessage = mAct.getString(R.string.login_synchronizating);
	    webThread.execute(jsonData, accessToken,"https://api.sample.example/api/data/uploadBodyCompositionData");
	}
	
	@Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the report for the current newTestResult with no upload; before any successful
            // test, that value is null and is passed on as null.
            case R.id.testing_report:
            	mAct.findViewById(R.id.testing_result_ll).setVisibility(View.GONE);
                PublicHelper.createTestReport(mApp, newTestResult);
                mApp.newTestPart = newTestResult;
                
                Intent testReportIntent = new Intent(mAct, ReportActivity.class);
                mAct.startActivity(testReportIntent);
                break;
            // startTesting runs only when prepareTesting reports the device ready; otherwise that
            // call has already opened the mode dialog, started a scan or opened the search
            // activity.
            case R.id.btn_reconnect:
            	testing_tip_tv.setText(R.string.testing_tip_1);
            	btn_reconnect.setVisibility(View.GONE);
            		if(prepareTesting(1)){
            			startTesting();
            		}
            	
                break;
            default:
                break;
        }
    }
    /**
     * receive data
     * @param data data
     */
    public void receiveData(DataPackage data){

          // Each branch checks STATUS[0] for the current testStep: a match advances the step, and
          // any other value resets it to 0 and shows a tip with that byte in hex. Every failure
          // branch also cancels TIME_OUT_TEST.
          String head_text = mAct.getResources().getString(R.string.testing_weight_tv);
          if (lastReadData == null || (!lastReadData.equals(data))) {
              if (testStep == 1) {
                  // 验证设备信息测量
                  Log.d("test", "ray12>>data" + data);
                  if (data.STATUS[0] == 0x01) {  // 验证成功
                      //--------------------------------------------------------------------
                      //获取设备信息
                      String dd = "";

                      // The info strings are joined with a trailing separator, so {"a","b"} is
                      // saved as "a&b&".
                      String[] ds = ResolveMachineData.analysisDeviceInfo(data.RELY);
                      for(String d: ds){
                      	dd += d + "&";
                      }

                      //SharedPreferences
                      SharedPreferences.Editor editor = mApp.sp.edit();
                      editor.putString("s_device_info", dd);
                      // commit writes synchronously, so the info is on disk before the profile is
                      // sent.
                      editor.commit();	//Submit and save data content

                      //-------------------
                      testStep = testStep + 1;
                      int customerArea;
                      // Any type other than "Asian", and any sex other than "female", falls to the
                      // second code; each code is cast to char for bodyEL.
                      if (customer.getFManType().equals("Asian")) {
                          customerArea = 0x45;
                      } else {
                          customerArea = 0x57;
                      }

                      int customerSex;
                      if (customer.getFSex().equals("female")) {
                          customerSex = 0x46;
                      } else {
                          customerSex = 0x4D;
                      }
                      // Age in whole years, one less before this year's birthday.
                      int customerAge = customer.getFullAge();
                      // Height is sent times ten and truncated, so 172.56 becomes 1725.
                      int customerHeight = (int) (customer.getFHeight() * 10);

                      handler.removeMessages(TIME_OUT_TEST);
                      handler.sendEmptyMessageDelayed(TIME_OUT_TEST, 10 * 1000);
                      // No sound prompts for language 3
                      if(App.language != 3) {
                          Sound.getInstance().play(mAct, Sound.STEP1);
                      }
                      // This second schedule replaces the 10 s one just made, so step 2 really has
                      // 35 s to answer the profile packet.
                      handler.removeMessages(TIME_OUT_TEST);
                      handler.sendEmptyMessageDelayed(TIME_OUT_TEST, 35*1000);
                      Device.getInstance().sendData(DataPackageWrite.bodyEL((char) customerArea, (char) customerSex, customerAge, customerHeight));

                  }else{//测量失败
                      testStep = 0;
                      // The byte is masked to 0–255 and printed in hex without padding, so 0x0E
                      // shows as "(e)" and -2 shows as "(fe)".
                      tip_tv.setText(mAct.getString(R.string.testing_read_fail) + "(" + Integer.toHexString(data.STATUS[0]&0xff) + ")");
                      handler.removeMessages(TIME_OUT_TEST);

                      // Unlike the other failure branches, this one stops the sound for every
                      // language.
                      Sound.getInstance().stop();
                  }

            } else if (testStep == 2) {
                Log.d("test", "tomx>>data" + data);
                // 验证请上称测量
                if (data.STATUS[0] == 1) {
                    circle_ctv.setText(head_text, "00.00", "0-150kg");
                    circle_ctv.setProgress(0, 100, true, 10000);
                    testStep = testStep + 1;

                    handler.removeMessages(TIME_OUT_TEST);
                    handler.sendEmptyMessageDelayed(TIME_OUT_TEST, 10 * 1000);
                } else {
                    testStep = 0;
                    tip_tv.setText(mAct.getString(R.string.testing_enter_fail) + "(" + Integer.toHexString(data.STATUS[0]&0xff) + ")");
                    handler.removeMessages(TIME_OUT_TEST);

                    //stop sound
                    if(App.language != 3) {
                        Sound.getInstance().stop();
                    }
                }

            } else if (testStep == 3) {      //等待脱皮测量
                //step 3刚开始状态
                if (data.STATUS[0] == 0x12) {
                    circle_ctv.setText(head_text, "00.00", "0-150kg");
                    circle_ctv.setProgress(0, 100, true, 30*1000);
                    tip_tv.setText(mAct.getString(R.string.testing_testing_weight_keep));
                    testStep = testStep + 1;
                    //准备脱皮
                    // No sound prompts for language 3
                    if(App.language != 3) {
                        Sound.getInstance().play(mAct, Sound.STEP2);
                    }
                    handler.removeMessages(TIME_OUT_TEST);
                    handler.sendEmptyMessageDelayed(TIME_OUT_TEST, 30*1000);

                }
                else if (data.STATUS[0] == 0x11) {		//重量,脱皮时
                    tip_tv.setText(mAct.getString(R.string.testing_removing_peel));

                    // Clearing the deadline lets step 3 wait with no timeout for as long as 0x11
                    // packets keep it there.
                    handler.removeMessages(TIME_OUT_TEST);
                }else {
                    testStep = 0;
                    tip_tv.setText(mAct.getString(R.string.testing_remove_peel_fail) + "(" + Integer.toHexString(data.STATUS[0]&0xff) + ")");
                    handler.removeMessages(TIME_OUT_TEST);
                }
            } else if (testStep == 4) {      // 身高重量称测量
            	
                // In step 4, 0x03 is the final weight and moves on, while 0x10 only updates a live
                // reading. Neither resets the 30 s deadline set in step 3, so that deadline also
                // covers this step.
                if (data.STATUS[0] == 0x03) {	

                    // The integer from RELY is divided by ten, so 655 shows as "65.50";
                    // String.format uses the default locale, which can make the separator a comma.
                    float value = UtilDigit.byte2Integer(data.RELY ) / 10f;

                			circle_ctv.setText(mAct.getString(R.string.testing_weight), String.format("%.2f", value), "0-150kg");
                            circle_ctv.setProgress(circle_ctv.getProgress(), false);
                            testStep = testStep + 1;	//测量成功

                    Log.d("test", "zzz>>testStep" + testStep);
                }else if (data.STATUS[0] == 0x10) {		//重量

                	Log.d("test", "zzz>>STATUS" + testStep);
                	if(data.RELY!=null &&data.RELY.length==2){
                		float value = UtilDigit.byte2Integer(data.RELY ) / 10f;
    					// Live readings below 1, such as 0.4, are shown as 0.00; live packets
    					// whose RELY is not exactly two bytes are skipped.
    					if (value < 1){
    						value = 0;
    					}
    	                circle_ctv.setText(mAct.getString(R.string.testing_weight), String.format("%.2f", value), "0-150kg");
                	}
                } else {
                    testStep = 0;
                    tip_tv.setText(mAct.getString(R.string.testing_weight_fail) + "(" + Integer.toHexString(data.STATUS[0]&0xff) + ")");
                    handler.removeMessages(TIME_OUT_TEST);

                    if(App.language != 3) {
                        Sound.getInstance().stop();
                    }
                }
            } else if (testStep == 5) {      // 请踩在电极上称重
                // 19 is compared in decimal; it shows the weight again, sets a 35 s deadline and,
                // nine seconds later, sends connectPole, whose reply step 6 expects.
                if (data.STATUS[0] == 19) {
                    Log.d("test", "zzz>>byte" + testStep);
                    float value = UtilDigit.byte2Integer(data.RELY ) / 10f;
                    circle_ctv.setText(mAct.getString(R.string.testing_weight), String.format("%.2f", value), "0-150kg");

                	tip_tv.setText(mAct.getString(R.string.testing_wait_testing));
                    circle_ctv.setProgress(0, 100, true, 35000);
                    testStep = testStep + 1;

                    // No sound prompts for language 3
                    if(App.language != 3) {
                        Sound.getInstance().play(mAct, Sound.STEP3);
                    }

                    handler.removeMessages(TIME_OUT_TEST);
                    handler.sendEmptyMessageDelayed(TIME_OUT_TEST, 35*1000);
                    
                    // connect the pole after a delay
                    handler.postDelayed(new Runnable() {
          			  @Override
          			  public void run() {
          				  Device.getInstance().sendData(DataPackageWrite.connectPole());
          			  }
          			}, 9000);

                    Log.d("test", "ray>>testStep" + testStep);
                } else {
                    testStep = 0;
                    tip_tv.setText(mAct.getString(R.string.testing_weight_fail) + "(" + Integer.toHexString(data.STATUS[0]&0xff) + ")");

                    handler.removeMessages(TIME_OUT_TEST);

                }
              } else if (testStep == 6) {      // 接通电杆
                  // Step 6 requests the impedance test; the 35 s deadline from step 5 keeps
                  // running.
                  if (data.STATUS[0] == 0x01) {
                      testStep = testStep + 1;
                      Device.getInstance().sendData(DataPackageWrite.testingBIA());
                  } else {
                      testStep = 0;
                      tip_tv.setText(mAct.getString(R.string.testing_connect_pole_fail) + "(" + Integer.toHexString(data.STATUS[0]&0xff) + ")");
                      handler.removeMessages(TIME_OUT_TEST);
                      if(App.language != 3) {
                          Sound.getInstance().stop();
                      }
                }
            } else if (testStep == 7) {      // 身体测量
                // Step 7 waits for the start of the body measurement and gives step 8 a 30 s
                // deadline.
                if (data.STATUS[0] == 0x16) {	//开始身体测量
                    circle_ctv.setText("", "00.00", "");
                    tip_tv.setText(mAct.getString(R.string.testing_testing_body_keep));
                    circle_ctv.setProgress(0, 100, true, 30000);

                    testStep = testStep + 1;
                    //准备开始测量
                    // No sound prompts for language 3
                    if(App.language != 3) {
                        Sound.getInstance().play(mAct, Sound.STEP4);
                    }
                    handler.removeMessages(TIME_OUT_TEST);
                    handler.sendEmptyMessageDelayed(TIME_OUT_TEST, 30*1000);

                }
                else {
                    testStep = 0;
                    tip_tv.setText(mAct.getString(R.string.testing_lunch_bia_fail) + "(" + Integer.toHexString(data.STATUS[0]&0xff) + ")");
                    handler.removeMessages(TIME_OUT_TEST);
                }
              } else if (testStep == 8) {

                  // Step 8 is the last: whatever the outcome, the code after this if sets testStep
                  // back to 0, clears the deadline and releases the sound.
                  if (data.STATUS[0] == 0x14) {

                      // The clock is read before parsing, and the packet built from it goes out
                      // only when parsing succeeds.
                      Calendar c2 = Calendar.getInstance();
                      int year2 = c2.get(Calendar.YEAR) - 1900;
                      int month2 = c2.get(Calendar.MONTH) + 1;
                      int day2 = c2.get(Calendar.DAY_OF_MONTH);
                      int hour2 = c2.get(Calendar.HOUR_OF_DAY);
                      int minute2 = c2.get(Calendar.MINUTE);
                      int second2 = c2.get(Calendar.SECOND);

                      newTestResult = new NewTestDataPartNew();
                      // The result is parsed into a new object each time, so a failed parse never
                      // changes a result already shown.
                      boolean result = ResolveMachineData.NewAnalyticalTestData(data.RELY, newTestResult);

                	  if (result){
                		  tip_tv.setText(mAct.getString(R.string.testing_ok));
                		  
	                      // Step 9 lasts only until the reset below.
	                      testStep = testStep + 1;

			            Device.getInstance().sendData(DataPackageWrite.modificationTime(year2, month2, day2, hour2, minute2, second2));
	                      showResult();

                        //连接模式判断，如果是健身房，则在测量成功后断开连接
                        String bleModel = mApp.sp.getString("s_bluetooth_connect_mode",null);
                        // In gym mode, the link is closed after each successful test, so the next
                        // test in that mode goes through SearchDeviceActivity again.
                        if(bleModel!=null && bleModel.equals("健身房")){
                            Device.bluetoothGatt.disconnect();
                            Device.bluetoothGatt.close();
                            Device.bluetoothGatt = null;
                       }

 	 	             } else {
	                  tip_tv.setText(mAct.getString(R.string.testing_analy_fail));
	              }

                } else {
                	
                	tip_tv.setText(mAct.getString(R.string.testing_fail));
                }
	              
	            testStep = 0;
                handler.removeMessages(TIME_OUT_TEST);
                if(App.language != 3) {
                    // release rather than stop, since the test sequence is over.
                    Sound.getInstance().release();
                }

              }
          }
    }
    
    /**
     * DISCONNECTED resets the step, closes and clears any open GATT, hides the test layouts and
     * offers a reconnect. CONNECTED only updates the tip. START_TEST forces testStep to 0 first,
     * because startTesting only begins from idle, so a test in progress is dropped and started
     * again.
     */
    public void statusChange(Device.StatusChange.STATUS status, BluetoothDevice device) {
        if (status == Device.StatusChange.STATUS.DISCONNECTED) {
            testStep = 0;
            if(Device.bluetoothGatt !=null) {
                Device.bluetoothGatt.disconnect();
                Device.bluetoothGatt.close();
                Device.bluetoothGatt = null;
            }
            
            mAct.findViewById(R.id.testing_step_ll).setVisibility(View.GONE);
            mAct.findViewById(R.id.testing_result_ll).setVisibility(View.GONE);
            
            testing_tip_tv.setText(R.string.string_connect_failed);
	        btn_reconnect.setVisibility(View.VISIBLE);
	        btn_reconnect.setText(R.string.string_reconnect);
        } else if (status == Device.StatusChange.STATUS.CONNECTED) {
            tip_tv.setText(R.string.string_connect_success);

        }
        else if (status == Device.StatusChange.STATUS.START_TEST) {
            testStep = 0;
        	startTesting();
        }
    }

    // receive data notice
    public void receiveData(byte[] notifyData) {
    	// Logs only: every byte becomes a two-digit lowercase hex pair with a 0x prefix and a
    	// trailing space, so {0x0A, 0xFF} logs "0x0a 0xff "; null logs an empty string.
    	String notifyStr = "";
    	
    	if(notifyData != null){
    		for(int i=0;i<notifyData.length;i++){
    			String str = Integer.toHexString(notifyData[i] & 0xff);
    			if(str.length()==1){
    				str = "0" + str;
    			}
    			notifyStr += "0x" + str + " ";
    		}
    	}
    	
        Log.d("test", "tom>> notifyData: " + notifyStr);
    }

    /**
     * 扫描回调
     */
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // Scan results arrive off the main thread, so the matching work, which reads
            // deviceInfos and touches the scanner and handler, runs on the UI thread.
            final BluetoothDevice mBluetoothDevice = result.getDevice();
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Devices without a name are skipped even when their address is bound.
                    if (mBluetoothDevice == null || mBluetoothDevice.getName() == null)
                        return;

                    // connect to the first bound device found
                    for(int i=0;i<deviceInfos.size();i++){
                        DeviceInfo deviceInfo = deviceInfos.get(i);
                        // Matching is by MAC address only, and the first bound entry that matches
                        // wins.
                        if(mBluetoothDevice.getAddress().equals(deviceInfo.getMacAddress())){
                            isScanDeviceFlag = true;
                            BluetoothManager bluetoothManager = (BluetoothManager) mApp.getSystemService(Activity.BLUETOOTH_SERVICE);
                            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
                            connectDevice = bluetoothAdapter.getRemoteDevice(deviceInfo.getMacAddress());
                            // The scan is stopped and its timeout cancelled before connecting, so
                            // the failure text and retry button do not appear over a good
                            // connection.
                            scanner.stopScan(scanCallback);
                            handler.removeMessages(TIME_OUT_SCAN);
                            Device.getInstance().connect( mApp, connectDevice);
                            Device.getInstance().isDeviceType(mBluetoothDevice.getName());
                            return;
                        }
                    }
                }
            });
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            // Batch results are only logged; only single results can lead to a connection.
            super.onBatchScanResults(results);
            mAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.i("raytester","正在搜索中");
                }

            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan is only logged; the pending TIME_OUT_SCAN still updates the UI when it
            // fires.
            super.onScanFailed(errorCode);
            Log.i("raytester","搜索失败！");
        }
    };
}
