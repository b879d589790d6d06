/*
 * Static helpers for an Android body-composition app. They cover process, service and network
 * checks, bitmap and keyboard cleanup, loading the user profile from the shared preferences on
 * App, saving test reports, date and chart-axis helpers, and input validators. Profile data is
 * read from preferences by createCustomer and then used by isComplete and by the two report
 * builders. Each report builder appends a summary entry to a JSON list and stores the full test
 * object in a JSON map keyed by test time, both in the same preferences. The static Toast and
 * Dialog fields are shared by every caller, so a new toast or progress dialog replaces the
 * previous one.
 */
package com.meldetra.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.meldetra.activity.settings.myinfo.SettingBirthActivity;
import com.meldetra.activity.settings.myinfo.SettingHeightActivity;
import com.meldetra.activity.settings.myinfo.SettingNameActivity;
import com.meldetra.activity.settings.myinfo.SettingRaceActivity;
import com.meldetra.activity.settings.myinfo.SettingSexActivity;
import com.meldetra.activity.settings.myinfo.SettingStrengthActivity;
import com.meldetra.app.App;
import com.meldetra.bean.Customer;
import com.meldetra.bean.NewTestDataPart;
import com.meldetra.bean.NewTestDataPartFourElectrodes;
import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.bean.SportReport;
import com.meldetra.bean.TestSummaryInfoFourElectrodes;
import com.meldetra.bean.TestSummaryInfoNew;
import com.meldetra.bean.UploadTestDataPartEightElectrode;
import com.meldetra.bean.UploadTestDataPartFourElectrode;
import com.meldetra.module.test.Language;
import com.meldetra.module.test.NewDataCalculator;
import com.meldetra.module.test.SportQuestionaireAnswer;
import com.meldetra.module.test.SportReportGenerator;
import com.meldetra.module.test.TestReportGenerator;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds no per-instance state; every member is static except showRoundProcessDialog, and all three
 * fields are static too.
 */
public class PublicHelper {

    /**
     * The dialog most recently created by showRoundProcessDialog; it is static so that a later
     * call, from any instance, can dismiss it before showing a new one.
     */
    private static Dialog mDialog;

    /**
     * 检查后台进程是否运行
     *
     * @param mContext
     * @param processName
     */
    public static boolean isAppProcessRunning(Context mContext, String processName) {
        // Running means getRunningAppProcessInfo found a process whose name equals processName
        // exactly; the info object itself is not returned.
        boolean isRunning = false;
        android.app.ActivityManager.RunningAppProcessInfo info = getRunningAppProcessInfo(mContext, processName);
        if (info != null) {
            isRunning = true;
        }
        return isRunning;
    }

    /**
     * 得到启动进程信息
     *
     * @param mContext
     * @param processName
     */
    public static android.app.ActivityManager.RunningAppProcessInfo getRunningAppProcessInfo(Context mContext, String processName) {

        android.app.ActivityManager.RunningAppProcessInfo info = null;

        // The scan stops at the first process with a matching name and returns null when none
        // matches; the comparison is exact and case-sensitive.
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // 获得系统里正在运行的所有进程
        List<android.app.ActivityManager.RunningAppProcessInfo> runningAppProcessesList = activityManager
                .getRunningAppProcesses();
        List<String> runningAppProcessesNameList = new ArrayList<String>();

        for (android.app.ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcessesList) {
            // 进程的信息
            runningAppProcessesNameList.add(runningAppProcessInfo.processName);
            if (runningAppProcessInfo.processName.equals(processName)) {
                info = runningAppProcessInfo;
                break;
            }
        }
        return info;
    }

    /**
     * 判断service是否启动,来判断service的启动和停止
     *
     * @param mContext
     * @param serviceName
     */
    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context mContext, String serviceName) {
        boolean isRunning = false;
        ActivityManager am = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services the platform reports are searched, so a match beyond
        // that count reads as not running. serviceName must be the fully qualified class name,
        // since it is compared with getClassName().
        List<ActivityManager.RunningServiceInfo> runningServiceList = am.getRunningServices(30);
        if (runningServiceList.size() <= 0) {
            return false;
        }
        for (int i = 0; i < runningServiceList.size(); i++) {
            if (runningServiceList.get(i).service.getClassName().equals(serviceName) == true) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

    /**
     * 释放通过setImageBitmap(Bitmap bm)、 setImageResource(int resId)、 setBackgroundDrawable（Drawable
     * background）、 setBackgroundResource(int resid)设置的内存
     *
     * @param iv
     */
    public static void releaseBitmapInImageView(ImageView iv) {
        // The drawable must be a BitmapDrawable or absent; any other Drawable type makes the cast
        // below throw ClassCastException.
        if (iv == null) {
            return;
        }
        BitmapDrawable bd = (BitmapDrawable) iv.getDrawable();
        if (bd == null) {
            return;
        }
        Bitmap bm = bd.getBitmap();
        // A recycled bitmap cannot be drawn again, so the caller must clear or replace the
        // ImageView's drawable before it redraws; bitmaps that are already recycled are skipped.
        if (bm == null || bm.isRecycled()) {
            return;
        }
        // 调用release method
        bm.recycle();
    }

    /**
     * 停止动画
     *
     * @param at
     */
    public static void releaseMemoryInAnimation(AnimationDrawable at) {
        if (at == null) {
            return;
        }
        // Only stops playback; the frames stay loaded and the drawable can be started again.
        at.stop();
    }

    /**
     * 杀进程
     *
     * @param mContext
     * @param processName
     */
    public static void killProcess2(Context mContext, String processName) {
        android.app.ActivityManager.RunningAppProcessInfo info = getRunningAppProcessInfo(mContext, processName);
        if (info != null) {
            // The platform only lets an app kill processes it is allowed to, normally those
            // sharing its user id; for other processes this call has no effect.
            android.os.Process.killProcess(info.pid);
        }
    }

    /**
     * 获取设备标识 将获取的mac地址当成设备的唯一标识
     *
     * @return string
     */
    public static String getDeviceMAC(Context context) {
        // On success the result is MAC followed by the address with its colons removed, e.g.
        // aa:bb:cc:dd:ee:ff becomes MACaabbccddeeff.
        String DeviceMAC = "MAC";
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        String[] strMacaddr;
        try {
            strMacaddr = info.getMacAddress().split(":");
            for (int i = 0; i < strMacaddr.length; i++) {
                DeviceMAC = DeviceMAC + strMacaddr[i];
            }
            System.out.println(">>>> MacStr：" + DeviceMAC);
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as a null MAC, ends up here. The value is then fifteen random
            // ints, concatenated, with no "MAC" prefix.
            Random random = new Random();
            // The fallback value differs on every call, so a device that reaches this branch gets
            // a new identifier each time.
            String deviceMACStr = "";
            for (int i = 0; i < 15; i++) {
                deviceMACStr += random.nextInt();
            }
            DeviceMAC = deviceMACStr;
        }
        return DeviceMAC;
    }

    /**
     * 检测网络是否可用
     */
    public static boolean checkNetworkConnection(Context context) {
        // Only Wi-Fi and mobile networks are checked. The result is true as soon as either reports
        // connected, and a missing NetworkInfo for a type counts as not connected.
        boolean networkConnected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(context.CONNECTIVITY_SERVICE);
        NetworkInfo netWorkInfoWifi = connectivityManager.getNetworkInfo(connectivityManager.TYPE_WIFI);
        NetworkInfo netWorkInfoMobile = connectivityManager.getNetworkInfo(connectivityManager.TYPE_MOBILE);

        if ((netWorkInfoWifi != null && netWorkInfoWifi.isConnected())
                || (netWorkInfoMobile != null && netWorkInfoMobile.isConnected())) {
            networkConnected = true;
        }

        return networkConnected;

    }

    /**
     * Resolves serverAddress, then probes it with an 8000 ms timeout; both steps block, so this
     * belongs off the UI thread. Any failure, including an unknown host, returns false instead of
     * throwing.
     */
    public static boolean CheckIsServerConnected(String serverAddress) {

        try {
            InetAddress inetAddress = InetAddress.getByName(serverAddress);
            return inetAddress.isReachable(8000);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检测用户信息是否完整，不完整跳过相应的信息页面
     *
     * @param requestCode
     */
    @SuppressWarnings("rawtypes")
    public static boolean isComplete(App app, Activity activity, int requestCode) {

        // The profile is rebuilt from preferences on each call, so it reflects the latest saved
        // values.
        Customer customer = createCustomer(app);

        if (activity != null) {

            Class aimClass = null;

            // Fields are tried in a fixed order: name, sex, height, birthday, activity level,
            // race. Only the first gap opens a screen; e.g. with a name saved but sex empty, the
            // sex screen opens even if height is also missing. Name counts as missing only when
            // null, while sex, birthday and race also count as missing when empty.
            if (customer.getFName() == null) {
                aimClass = SettingNameActivity.class;
            } else if (customer.getFSex() == null || customer.getFSex().equals("")) {
                aimClass = SettingSexActivity.class;
            } else if (customer.getFHeight() == 0) {
                aimClass = SettingHeightActivity.class;
            } else if (customer.getFBirthday() == null || "".equals(customer.getFBirthday())) {
                aimClass = SettingBirthActivity.class;
            } else if (customer.getFActivityLevel() == 0) {
                aimClass = SettingStrengthActivity.class;
            } else if (customer.getFManType() == null || customer.getFManType().equals("")) {
                aimClass = SettingRaceActivity.class;
            }

            // Nothing is missing, so no screen is started and the profile counts as complete.
            if (aimClass == null) {
                return true;
            }

            Intent intent = new Intent(activity, aimClass);

            // A requestCode of 0 or more starts the screen for a result, delivered to the
            // activity's onActivityResult; a negative one starts it without waiting for a result.
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } else {
            // Without an activity this is only a yes/no check. Unlike the branch above, empty
            // strings for sex, birthday or race pass here, because only null is tested.
            if (customer.getFName() != null && customer.getFSex() != null && customer.getFHeight() != 0.0
                    && customer.getFBirthday() != null && customer.getFActivityLevel() != 0
                    && customer.getFManType() != null) {
                return true;
            }

            return false;
        }

        // Reached only after a settings screen was started, so the caller learns that the profile
        // is still incomplete.
        return false;
    }

    /**
     * 创建用户对象
     */
    public static Customer createCustomer(App app) {

        // Each field comes from a preference key whose default is null, or 0 for numbers, so an
        // unset profile gives a Customer whose fields are all null or zero.
        Customer customer = new Customer();

        customer.setFName(app.sp.getString("s_name", null));

        customer.setFSex(app.sp.getString("s_sex", null));
        customer.setFUserId(app.sp.getString("s_uuid", null));
        customer.setFUserNme(app.sp.getString("s_username", null));

        // Height is stored as a string. Null or empty becomes 0, and text that is not a number
        // makes Float.valueOf throw NumberFormatException.
        String s_height = app.sp.getString("s_height", null);
        if ((s_height == null || s_height.length() == 0)) {
            customer.setFHeight(0F);

        } else {
            customer.setFHeight(s_height != null ? Float.valueOf(s_height) : 0F);
        }


        customer.setFBirthday(app.sp.getString("s_birth", null));

        // Activity level is stored as an int, unlike the string-valued keys around it, so it must
        // be written with putInt under this key.
        customer.setFActivityLevel(app.sp.getInt("i_strength", 0));

        customer.setFManType(app.sp.getString("s_race", null));

        customer.setFMobile(app.sp.getString("s_phone", null));
        customer.setFAddress(app.sp.getString("s_address", null));

        return customer;
    }

    /**
     * 生成uuid
     */
    public static String getUUID() {
        // A random version 4 UUID in upper case: 36 characters, with hex letters A to F and four
        // hyphens.
        return UUID.randomUUID().toString().toUpperCase(Locale.getDefault());
    }

    /**
     * 测试完成后  生成一份报告
     */
    public static void createTestReport(App  app,NewTestDataPartNew  testDataPart) {
        // Fixed fields are set before NewDataCalculator and TestReportGenerator run, so those
        // calls see them on testDataPart. The figureAppraise and safetyWarning text present
        // afterwards is rewritten line by line, and the result is then stored.
        Customer customer =createCustomer(app);
        SharedPreferences sp = app.sp;
        /** 设备类型 */
        int deviceType = sp.getInt("s_deviceType", 0);
        // The saved device type code picks a model string. Any other code, including the default
        // 0, leaves deviceModel as it was.
        if (deviceType == 818){
            testDataPart.deviceModel = "CHL-818";
        }else if (deviceType == 618){
            testDataPart.deviceModel = "CHL-618";
        }else if (deviceType ==520){
            testDataPart.deviceModel = "SHAPE-520";
        }else if (deviceType ==208){
            testDataPart.deviceModel = "SE208";
        }

        // These constants are written on every call and overwrite whatever testDataPart held in
        // those fields.
        testDataPart.deviceCode = "100001";
        testDataPart.accountModel = "A";
        testDataPart.softwareType = "AN";
        testDataPart.testAddr = "广东省广州市";
        testDataPart.client = "zhihe";
        testDataPart.strength = 1;


        NewDataCalculator.calculateTestDataObject(testDataPart, customer);

        TestReportGenerator.newGenerateReport(testDataPart);


        StringBuilder sb = new StringBuilder();
        // Each CRLF-separated line is trimmed, passed through Language.ReplaceLanguage and
        // followed by CRLF, so the result always ends in CRLF; e.g. two lines a and b become A
        // CRLF B CRLF, where A and B are the replaced lines.
        if (testDataPart.figureAppraise != null){
            String[] valueLineArray = testDataPart.figureAppraise.trim().split("\r\n");
            for(String sourceStr : valueLineArray)
            {
                sb.append(Language.ReplaceLanguage(sourceStr.trim()));
                sb.append("\r\n");
            }
            testDataPart.figureAppraise= sb.toString();
        }


        if (testDataPart.safetyWarning != null){
            // The builder still holds the figureAppraise text; clearing it here keeps that text
            // out of safetyWarning.
            sb.setLength(0);
            String[] valueLineArray2 = testDataPart.safetyWarning.trim().split("\r\n");
            for(int i=0; i < valueLineArray2.length; i++)
            {
                sb.append(Language.ReplaceLanguage(valueLineArray2[i].trim()));
                sb.append("\r\n");
            }
            testDataPart.safetyWarning= sb.toString();
        }


        Log.d("test","testDataPart>>>>"+String.valueOf(testDataPart));



        // The summary holds only a handful of headline values; the full testDataPart goes into the
        // detail map below.
        TestSummaryInfoNew testSummaryInfoNew = new TestSummaryInfoNew();
        testSummaryInfoNew.setID("");
        testSummaryInfoNew.setFNAME(testDataPart.fullname);
        testSummaryInfoNew.setFTESTDATE(testDataPart.testTime);
        testSummaryInfoNew.setFWEIGHT(testDataPart.weightKg);
        testSummaryInfoNew.setFHEIGHT(testDataPart.heightCm);
        testSummaryInfoNew.setFENGHEIGHTFT(testDataPart.heightFt);
        testSummaryInfoNew.setFTBFTESTV(testDataPart.bodyFatRate);
        testSummaryInfoNew.setFVFITESTV(testDataPart.visceralFatIdx);
        testSummaryInfoNew.setFBMITESTV(testDataPart.bodyBuildIdx);
        testSummaryInfoNew.setFTBWTESTV(testDataPart.bodyWaterRate);
        testSummaryInfoNew.setFBMRTESTV(testDataPart.basicMetabolism);
        testSummaryInfoNew.setFBMCTESTV(testDataPart.boneMineralContent);
        testSummaryInfoNew.setFSMTESTV(testDataPart.skeletalMuscleRate);
        testSummaryInfoNew.setDEVIVETYPE(testDataPart.deviceModel);

        // 保存列表对象
        String testSummary_list = sp.getString("testSummary_list", null);
        List<TestSummaryInfoNew> testSummary_obj_list;
        // With no saved list, a new one is started. Otherwise the stored JSON is decoded, the
        // entry is appended and the whole list is re-encoded, so every report adds exactly one
        // summary entry.
        if (testSummary_list == null) {
            testSummary_obj_list = new ArrayList<TestSummaryInfoNew>();
            testSummary_obj_list.add(testSummaryInfoNew);
        } else {
            testSummary_obj_list = UtilGson.getResultList(testSummary_list, TestSummaryInfoNew.class);
            testSummary_obj_list.add(testSummaryInfoNew);
        }
        // One editor collects both writes, and apply() commits them together, asynchronously.
        SharedPreferences.Editor e = sp.edit();
        e.putString("testSummary_list", UtilGson.toJson(testSummary_obj_list));

        // 保存详情map
        String testReport_list = sp.getString("s_testReport_data", null);
        Map<String, Object> testReport_obj_Map = new HashMap<String, Object>();
        // Keyed by testTime, so a second report with the same time string replaces the earlier
        // detail, while the summary list still gains a second entry.
        String key = testDataPart.testTime; // 以测试时间为key
        if (testReport_list == null) {
            testReport_obj_Map = new HashMap<String, Object>();
        } else {
            testReport_obj_Map = UtilGson.getResultMap(testReport_list);
        }
        testReport_obj_Map.put(key, testDataPart);
        e.putString("s_testReport_data", UtilGson.toJson(testReport_obj_Map));
        e.apply();

    }


    /**
     * Copies values one by one from the computed eight-electrode test data into the upload bean;
     * nothing is converted or recalculated. A field added to both beans needs its own assignment
     * here, or it keeps the upload bean's default.
     */
    public static UploadTestDataPartEightElectrode createEightElectrodeToUploadTestDataPart(
            NewTestDataPartNew testDataPart){


        UploadTestDataPartEightElectrode uploadTestDataPart = new  UploadTestDataPartEightElectrode();
        uploadTestDataPart.deviceCode = testDataPart.deviceCode;
        uploadTestDataPart.deviceModel = testDataPart.deviceModel;                                     //设备型号
        uploadTestDataPart.client  = testDataPart.client;

        uploadTestDataPart.testTime = testDataPart.testTime;
        uploadTestDataPart.testAddr = testDataPart.testAddr;
        uploadTestDataPart.accountModel = testDataPart.accountModel;

        uploadTestDataPart.userId  = testDataPart.userId;
        uploadTestDataPart.username  = testDataPart.username;
        uploadTestDataPart.fullname = testDataPart.fullname;
        uploadTestDataPart.sex   = testDataPart.sex;
        uploadTestDataPart.birthday = testDataPart.birthday;
        uploadTestDataPart.age = testDataPart.age;

        uploadTestDataPart.weightKg = testDataPart.weightKg;
        uploadTestDataPart.weightLb = testDataPart.weightLb;
        uploadTestDataPart.heightCm = testDataPart.heightCm;
        uploadTestDataPart.heightFt = testDataPart.heightFt;
        uploadTestDataPart.strength    = testDataPart.strength;

        uploadTestDataPart.caloricIntake = testDataPart.caloricIntake;                   //每日推荐摄入热量

        uploadTestDataPart.physicalAge = testDataPart.physicalAge;
        uploadTestDataPart.grade     = testDataPart.grade;                                            //等级
        uploadTestDataPart.figureAppraise  = testDataPart.figureAppraise;                    //身材评语
        uploadTestDataPart.safetyWarning  = testDataPart.safetyWarning;

        // Most measures travel with their Min, Max, Std and Idea companions, and some also with a
        // Ctrl value; each one is a plain field copy.
        uploadTestDataPart.bodyBuildIdx = testDataPart.bodyBuildIdx;
        uploadTestDataPart.bodyBuildIndexMin = testDataPart.bodyBuildIndexMin;
        uploadTestDataPart.bodyBuildIndexMax = testDataPart.bodyBuildIndexMax;
        uploadTestDataPart.bodyBuildIndexStd =testDataPart.bodyBuildIndexStd;
        uploadTestDataPart.bodyBuildIndexIdea= testDataPart.bodyBuildIndexIdea;

        uploadTestDataPart.bodyFatRate  = testDataPart.bodyFatRate;
        uploadTestDataPart.bodyFatRateMin  = testDataPart.bodyFatRateMin;
        uploadTestDataPart.bodyFatRateMax  = testDataPart.bodyFatRateMax;
        uploadTestDataPart.bodyFatRateStd  = testDataPart.bodyFatRateStd;
        uploadTestDataPart.bodyFatRateIdea  = testDataPart.bodyFatRateIdea;

        uploadTestDataPart.bodyWaterRate  = testDataPart.bodyWaterRate;
        uploadTestDataPart.bodyWaterRateMin  = testDataPart.bodyWaterRateMin;
        uploadTestDataPart.bodyWaterRateMax  = testDataPart.bodyWaterRateMax;
        uploadTestDataPart.bodyWaterRateStd  = testDataPart.bodyWaterRateStd;
        uploadTestDataPart.bodyWaterRateIdea  = testDataPart.bodyWaterRateIdea;
        uploadTestDataPart.bodyWaterCtrl = testDataPart.bodyWaterCtrl;



        uploadTestDataPart.visceralFatIdx  = testDataPart.visceralFatIdx;
        uploadTestDataPart.visceralFatIdxMin  = testDataPart.visceralFatIdxMin;
        uploadTestDataPart.visceralFatIdxMax  = testDataPart.visceralFatIdxMax;
        uploadTestDataPart.visceralFatIdxStd  = testDataPart.visceralFatIdxStd;
        uploadTestDataPart.visceralFatIdxIdea  = testDataPart.visceralFatIdxIdea;

        uploadTestDataPart.basicMetabolism  =testDataPart.basicMetabolism;
        uploadTestDataPart.basicMetabolismMin= testDataPart.basicMetabolismMin;
        uploadTestDataPart.basicMetabolismMax=testDataPart.basicMetabolismMax;
        uploadTestDataPart.basicMetabolismStd= testDataPart.basicMetabolismStd;
        uploadTestDataPart.basicMetabolismIdea= testDataPart.basicMetabolismIdea;

        uploadTestDataPart.boneMineralContent = testDataPart.boneMineralContent;
        uploadTestDataPart.boneMineralContentMin   = testDataPart.boneMineralContentMin;
        uploadTestDataPart.boneMineralContentMax       = testDataPart.boneMineralContentMax;
        uploadTestDataPart.boneMineralContentStd=   testDataPart.boneMineralContentStd;
        uploadTestDataPart.boneMineralContentIdea= testDataPart.boneMineralContentIdea;
        uploadTestDataPart.boneMineralContentCtrl = testDataPart.boneMineralContentCtrl;


        uploadTestDataPart.skeletalMuscleRate = testDataPart.skeletalMuscleRate;
        uploadTestDataPart.skeletalMuscleRateMin = testDataPart.skeletalMuscleRateMin;
        uploadTestDataPart.skeletalMuscleRateMax = testDataPart.skeletalMuscleRateMax;
        uploadTestDataPart.skeletalMuscleRateStd= testDataPart.skeletalMuscleRateStd;
        uploadTestDataPart.skeletalMuscleRateIdea= testDataPart.skeletalMuscleRateIdea;
        uploadTestDataPart.skeletalMuscleCtrl= testDataPart.skeletalMuscleCtrl;

        uploadTestDataPart.weightIdea = testDataPart.weightIdea;
        uploadTestDataPart.weightMin= testDataPart.weightMin;
        uploadTestDataPart.weightMax= testDataPart.weightMax;
        uploadTestDataPart.goalWeight= testDataPart.goalWeight;
        uploadTestDataPart.weightCtrl= testDataPart.weightCtrl;

        uploadTestDataPart.fatIdx= testDataPart.fatIdx;
        uploadTestDataPart.fatIdxMin= testDataPart.fatIdxMin;
        uploadTestDataPart.fatIdxMax= testDataPart.fatIdxMax;
        uploadTestDataPart.fatCtrl = testDataPart.fatCtrl;



        uploadTestDataPart.fatMass= testDataPart.fatMass;                                 //脂肪量
        uploadTestDataPart.fatMassMin= testDataPart.fatMassMin;                                 //脂肪量
        uploadTestDataPart.fatMassMax= testDataPart.fatMassMax;                                 //脂肪量

        uploadTestDataPart.fatFreeMass= testDataPart.fatFreeMass;                                   //去脂体重
        uploadTestDataPart.fatFreeMassMin= testDataPart.fatFreeMassMin;                                   //去脂体重
        uploadTestDataPart.fatFreeMassMax= testDataPart.fatFreeMassMax;                                   //去脂体重

        uploadTestDataPart.fatFreeMassIdx= testDataPart.fatFreeMassIdx;                                 //去脂体重指数
        uploadTestDataPart.fatFreeMassIdxMin= testDataPart.fatFreeMassIdxMin;                                 //去脂体重指数
        uploadTestDataPart.fatFreeMassIdxMax= testDataPart.fatFreeMassIdxMax;                                 //去脂体重指数
        uploadTestDataPart.bodyMuscleFatRatio= testDataPart.bodyMuscleFatRatio;                          //体肌脂比例
        uploadTestDataPart.bodyMuscleFatRatioMin= testDataPart.bodyMuscleFatRatioMin;                          //体肌脂比例
        uploadTestDataPart.bodyMuscleFatRatioMax= testDataPart.bodyMuscleFatRatioMax;                          //体肌脂比例
        uploadTestDataPart.bodyBalanceRatio= testDataPart.bodyBalanceRatio;                             //身体平衡比例
        uploadTestDataPart.upperBalanceRatio= testDataPart.upperBalanceRatio;                           //上肢平衡比例
        uploadTestDataPart.lowerBalanceRatio= testDataPart.lowerBalanceRatio;                           //下肢平衡比例

        uploadTestDataPart.softwareType= testDataPart.softwareType;



        uploadTestDataPart.muscleMass= testDataPart.muscleMass;                                      //肌肉量
        uploadTestDataPart.muscleMassMin= testDataPart.muscleMassMin;                                      //肌肉量
        uploadTestDataPart.muscleMassMax= testDataPart.muscleMassMax;                                      //肌肉量

        uploadTestDataPart.protein= testDataPart.protein;                                               //蛋白质
        uploadTestDataPart.proteinMin= testDataPart.proteinMin;                                               //蛋白质
        uploadTestDataPart.proteinMax= testDataPart.proteinMax;                                               //蛋白质

        uploadTestDataPart.bodyTypeAnalysis= testDataPart.bodyTypeAnalysis;

        uploadTestDataPart.waistline = testDataPart.waistline;                                            //腰围
        uploadTestDataPart.hipline = testDataPart.hipline;                                               //臀围
        uploadTestDataPart.waistHipRate = testDataPart.waistHipRate;                                         //腰臀比
        uploadTestDataPart.leftUpperFatRate= testDataPart.leftUpperFatRate;                                       //左上肢肥胖率
        uploadTestDataPart.rightUpperFatRate= testDataPart.rightUpperFatRate;                                       //右上肢肥胖率
        uploadTestDataPart.trunkFatRate= testDataPart.trunkFatRate;                                         //躯干肥胖率
        uploadTestDataPart.leftLowerFatRate= testDataPart.leftLowerFatRate;                                       //左下肢肥胖率
        uploadTestDataPart.rightLowerFatRate= testDataPart.rightLowerFatRate;                                       //右下肢肥胖率

        uploadTestDataPart.leftUpperMuscleMass= testDataPart.leftUpperMuscleMass;                                     //左上肌肉量
        uploadTestDataPart.rightUpperMuscleMass= testDataPart.rightUpperMuscleMass;                                     //右上肌肉量
        uploadTestDataPart.trunkMuscleMass= testDataPart.trunkMuscleMass;                                       //躯干肌肉量
        uploadTestDataPart.leftLowerMuscleMass= testDataPart.leftLowerMuscleMass;                                     //左下肌肉量
        uploadTestDataPart.rightLowerMuscleMass= testDataPart.rightLowerMuscleMass;                                       //右下肌肉量


        // The ten impedance readings are copied straight across, with no unit change.
        uploadTestDataPart.leftHandImpedance= testDataPart.leftHandImpedance;                                                     //左手阻抗
        uploadTestDataPart.rightHandImpedance= testDataPart.rightHandImpedance;                                                      //右手阻抗
        uploadTestDataPart.bothHandImpedance= testDataPart.bothHandImpedance;                                                     //双手阻抗
        uploadTestDataPart.leftFootImpedance= testDataPart.leftFootImpedance;                                                      //左脚阻抗
        uploadTestDataPart.rightFootImpedance= testDataPart.rightFootImpedance;                                                     //右脚阻抗
        uploadTestDataPart.bothFootImpedance= testDataPart.bothFootImpedance;                                                     //双脚阻抗
        uploadTestDataPart.leftSideImpedance= testDataPart.leftSideImpedance;                                                     //左侧阻抗
        uploadTestDataPart.rightSideImpedance= testDataPart.rightSideImpedance;                                                   //右侧阻抗
        uploadTestDataPart.ltrImpedance= testDataPart.ltrImpedance;                                                  //左到右阻抗
        uploadTestDataPart.rtlImpedance= testDataPart.rtlImpedance;

        return uploadTestDataPart;
    }

    /**
     * The same one-to-one copy for the four-electrode bean. It has a single impedance value and a
     * heartRate, and carries Mid values for body build and body fat instead of Std and Idea ones.
     */
    public static UploadTestDataPartFourElectrode createFourElectrodeToUploadTestDataPart(
            NewTestDataPartFourElectrodes testDataPart){

        UploadTestDataPartFourElectrode uploadTestDataPart = new  UploadTestDataPartFourElectrode();
        uploadTestDataPart.deviceCode = testDataPart.deviceCode;
        uploadTestDataPart.deviceModel = testDataPart.deviceModel;                                     //设备型号
        uploadTestDataPart.client  = testDataPart.client;

        uploadTestDataPart.testTime = testDataPart.testTime;
        uploadTestDataPart.testAddr = testDataPart.testAddr;
        uploadTestDataPart.accountModel = testDataPart.accountModel;

        uploadTestDataPart.userId  = testDataPart.userId;
        uploadTestDataPart.username  = testDataPart.username;
        uploadTestDataPart.fullname = testDataPart.fullname;
        uploadTestDataPart.sex   = testDataPart.sex;
        uploadTestDataPart.birthday = testDataPart.birthday;
        uploadTestDataPart.age = testDataPart.age;

        uploadTestDataPart.weightKg = testDataPart.weightKg;
        uploadTestDataPart.weightLb = testDataPart.weightLb;
        uploadTestDataPart.heightCm = testDataPart.heightCm;
        uploadTestDataPart.heightFt = testDataPart.heightFt;
        uploadTestDataPart.strength    = testDataPart.strength;

        uploadTestDataPart.physicalAge = testDataPart.physicalAge;
        uploadTestDataPart.weightIdea = testDataPart.weightIdea;

        // A single impedance field, unlike the per-limb readings in the eight-electrode mapping.
        uploadTestDataPart.impedance  = testDataPart.impedance;

        uploadTestDataPart.bodyBuildIdx = testDataPart.bodyBuildIdx;
        uploadTestDataPart.bodyBuildIndexMin = testDataPart.bodyBuildIndexMin;
        uploadTestDataPart.bodyBuildIndexMid = testDataPart.bodyBuildIndexMid;
        uploadTestDataPart.bodyBuildIndexMax = testDataPart.bodyBuildIndexMax;

        uploadTestDataPart.bodyFatRate  = testDataPart.bodyFatRate;
        uploadTestDataPart.bodyFatRateMin  = testDataPart.bodyFatRateMin;
        uploadTestDataPart.bodyFatRateMid1  = testDataPart.bodyFatRateMid1;
        uploadTestDataPart.bodyFatRateMid2  = testDataPart.bodyFatRateMid2;
        uploadTestDataPart.bodyFatRateMax  =testDataPart.bodyFatRateMax;

        uploadTestDataPart.bodyWaterRate  = testDataPart.bodyWaterRate;
        uploadTestDataPart.bodyWaterRateMin  = testDataPart.bodyWaterRateMin;
        uploadTestDataPart.bodyWaterRateMax  = testDataPart.bodyWaterRateMax;

        uploadTestDataPart.visceralFatIdx  = testDataPart.visceralFatIdx;
        uploadTestDataPart.visceralFatIdxMin  = testDataPart.visceralFatIdxMin;
        uploadTestDataPart.visceralFatIdxMax  = testDataPart.visceralFatIdxMax;

        uploadTestDataPart.basicMetabolism  =testDataPart.basicMetabolism;
        uploadTestDataPart.basicMetabolismStd= testDataPart.basicMetabolismStd;

        uploadTestDataPart.boneMineralContent = testDataPart.boneMineralContent;
        uploadTestDataPart.boneMineralContentMin   = testDataPart.boneMineralContentMin;
        uploadTestDataPart.boneMineralContentMax       = testDataPart.boneMineralContentMax;

        uploadTestDataPart.muscleMass= testDataPart.muscleMass;                                      //肌肉量
        uploadTestDataPart.muscleMassMin= testDataPart.muscleMassMin;                                      //肌肉量
        uploadTestDataPart.muscleMassMax= testDataPart.muscleMassMax;                                      //肌肉量

        uploadTestDataPart.protein= testDataPart.protein;                                               //蛋白质
        uploadTestDataPart.proteinMin= testDataPart.proteinMin;                                               //蛋白质
        uploadTestDataPart.proteinMax= testDataPart.proteinMax;                                               //蛋白质

        uploadTestDataPart.heartRate = testDataPart.heartRate;

        uploadTestDataPart.softwareType = testDataPart.softwareType;

        return uploadTestDataPart;
    }



    /**
     * Stamps the current time, fills profile fields from preferences and sets the device model. It
     * then appends a summary and stores the full object, as createTestReport does, but under
     * separate keys. This method itself calls no calculator or report generator.
     */
    public static void createFourElectrodesReport(App  app, NewTestDataPartFourElectrodes testDataPart) {
        Customer customer =createCustomer(app);

        // A null format makes date2String use yyyy-MM-dd HH:mm:ss with the current time. The value
        // later serves as the detail-map key, so two reports made in the same second share a key.
        testDataPart.testTime = date2String(new Date(),null);

        testDataPart.fullname = customer.getFName();
        testDataPart.birthday = customer.getFBirthday();
        testDataPart.age = customer.getFullAge();
        testDataPart.heightCm = customer.getFHeight();
        testDataPart.heightFt = customer.getFeetHeight();
        testDataPart.sex = customer.getFSex();


        /** 设备类型 */
        SharedPreferences sp = app.sp;
        int deviceType = sp.getInt("s_deviceType", 0);
        // The same code-to-model mapping as createTestReport, plus code 7; unknown codes leave
        // deviceModel unchanged.
        if (deviceType == 818){
            testDataPart.deviceModel = "CHL-818";
        }else if (deviceType == 618){
            testDataPart.deviceModel = "CHL-618";
        }else if (deviceType==520){
            testDataPart.deviceModel = "SHAPE-520";
        }else if (deviceType == 208) {
            testDataPart.deviceModel = "SE208";
        }else if (deviceType == 7) {
            testDataPart.deviceModel = "F7";
        }

        Log.d("test","testDataPart>>>>"+String.valueOf(testDataPart));



        TestSummaryInfoFourElectrodes testSummaryInfoFour = new TestSummaryInfoFourElectrodes();
        testSummaryInfoFour.setFNAME(testDataPart.fullname);
        testSummaryInfoFour.setFTESTDATE(testDataPart.testTime);
        testSummaryInfoFour.setFWEIGHT(testDataPart.weightKg);
        testSummaryInfoFour.setFHEIGHT(testDataPart.heightCm);
        testSummaryInfoFour.setFENGHEIGHTFT(testDataPart.heightFt);
        testSummaryInfoFour.setFTBFTESTV(testDataPart.bodyFatRate);
        testSummaryInfoFour.setFVFITESTV(testDataPart.visceralFatIdx);
        testSummaryInfoFour.setFBMITESTV(testDataPart.bodyBuildIdx);
        testSummaryInfoFour.setFTBWTESTV(testDataPart.bodyWaterRate);
        testSummaryInfoFour.setFBMRTESTV(testDataPart.basicMetabolism);
        testSummaryInfoFour.setFBMCTESTV(testDataPart.boneMineralContent);
        testSummaryInfoFour.setDEVIVETYPE(testDataPart.deviceModel);
        testSummaryInfoFour.setPhysicalAge(testDataPart.physicalAge);
        testSummaryInfoFour.setImpedance(testDataPart.impedance);
        testSummaryInfoFour.setHeartRate(testDataPart.heartRate);
        testSummaryInfoFour.setMuscleMass(testDataPart.muscleMass);
        testSummaryInfoFour.setProtein(testDataPart.protein);

        // 保存列表对象
        String testSummary_list_four = sp.getString("fourElectrodeTestSummary_list", null);
        List<TestSummaryInfoFourElectrodes> testSummary_obj_list_four;
        if (testSummary_list_four == null) {
            testSummary_obj_list_four = new ArrayList<TestSummaryInfoFourElectrodes>();
            testSummary_obj_list_four.add(testSummaryInfoFour);
        } else {
            testSummary_obj_list_four = UtilGson.getResultList(testSummary_list_four, TestSummaryInfoFourElectrodes.class);
            testSummary_obj_list_four.add(testSummaryInfoFour);
        }
        SharedPreferences.Editor e = sp.edit();
        e.putString("fourElectrodeTestSummary_list", UtilGson.toJson(testSummary_obj_list_four));

        // 保存详情map
        String key_four = testDataPart.testTime; // 以测试时间为key


        String testReport_list_four = sp.getString("s_testReport_fourElectrode_data_Map", null);
        Map<String, Object> testReport_obj_Map_four = new HashMap<String, Object>();
        if (testReport_list_four == null) {
            testReport_obj_Map_four = new HashMap<String, Object>();
        } else {
            // The detail map is read and written with fastjson, while the summary list goes
            // through UtilGson, so code that reads this key back must use fastjson. parseObject
            // returns a JSONObject, which is a Map, so put works on it directly.
            testReport_obj_Map_four = JSON.parseObject(testReport_list_four);
        }
        testReport_obj_Map_four.put(key_four, testDataPart);
        e.putString("s_testReport_fourElectrode_data_Map", JSON.toJSONString(testReport_obj_Map_four));
        e.apply();
    }


    public static SportReport createSportReport(String sportAnswerString,NewTestDataPart testDataPart){

        // Parses the answer string into a list of answers, then lets SportReportGenerator fill the
        // fresh report from those answers and the test data.
        SportReport report = new SportReport();
        List<com.meldetra.bean.SportAnswer> answer = SportQuestionaireAnswer.GetSportQuestionaireAnswer(sportAnswerString);
        SportReportGenerator.GenerateReport(report, testDataPart, answer);
        return report;
    }


	/**
	 * 除以100后保留2位小数
	 */
	  public static double getRate(double rate){
	        // Divides by 100 and formats to two decimals with English symbols, so the separator is
	        // always a dot when parsed back; e.g. 2537 gives 25.37. Rounding uses DecimalFormat's
	        // default half-even mode, and zero or negative input returns 0.
	        DecimalFormat df = new DecimalFormat("#0.00", new DecimalFormatSymbols(Locale.ENGLISH));
	        return (rate>0) ? Double.parseDouble(df.format(rate*1.0/100)):0;
	   }	
	//字符串的前面补0
    public static String fillZeroOnLeft(String str,int length){
        // Pads with zeros up to length; e.g. ("7", 3) gives "007", and a string already at or
        // beyond length comes back unchanged.
        String addstring="";
        for(int i =0;i<length-str.length();i++){
            addstring+="0";
        }
        return addstring+=str;
    }

    /*********************************************
     * 测量数据保存,判断同一天测量多条数据时,记录一次
     **********************************************/
    public static List<Integer> RemoveDuplicate(Cursor cursor) {

        // Returns the 0-based positions, counted from where the cursor started, of rows whose day
        // was already seen; e.g. rows on days D1, D1, D2, D1 give [1, 3]. The cursor is left after
        // its last row.
        List<Integer> removeList = new ArrayList<Integer>();
        List<String> saveList = new ArrayList<String>();

        String testDate_time = "", testDate = "";
        int i = 0;

        while (cursor.moveToNext()) {

            testDate_time = cursor.getString(cursor.getColumnIndex("FTestDate"));
            // The day is the text before the first space, so FTestDate must contain a space.
            // Without one, indexOf gives -1 and substring throws StringIndexOutOfBoundsException.
            testDate = testDate_time.substring(0, testDate_time.indexOf(' '));

            // contains is a linear scan, so the work grows with the number of rows times the
            // number of distinct days.
            if (saveList.contains(testDate)) {
                removeList.add(i);
                Log.v("ZZP", ">>>>>>>>> removeList : " + testDate);
            } else {
                saveList.add(testDate);
                Log.v("ZZP", ">>>>>>>>> saveList : " + testDate);
            }

            i++;
        }

        return removeList;
    }

    /*********************************************
     * 判断同一天测量多条数据时，记录一次,获取数据后去除同一天多余的数据
     **********************************************/
    public static ArrayList<HashMap<String, Object>> GetTestData(Cursor cursor) {

        // Keeps only the first row seen for each day, in cursor order. Each kept entry holds the
        // row's _id under UUID and the date part alone under FTestDate.
        ArrayList<HashMap<String, Object>> testData = new ArrayList<HashMap<String, Object>>();

        List<String> saveList = new ArrayList<String>();

        String testDate_time = "", testDate = "", uuid = "";

        while (cursor.moveToNext()) {

            testDate_time = cursor.getString(cursor.getColumnIndex("FTestDate"));
            // The same rule as RemoveDuplicate: a value with no space throws here.
            testDate = testDate_time.substring(0, testDate_time.indexOf(' '));

            HashMap<String, Object> map = new HashMap<String, Object>();

            // Later rows for an already seen day are skipped, so which row survives depends on the
            // cursor's sort order.
            if (saveList.contains(testDate)) {
                continue;
            } else {
                saveList.add(testDate);

                uuid = cursor.getString(cursor.getColumnIndex("_id"));
                map.put("UUID", uuid);
                map.put("FTestDate", testDate);
                testData.add(map);

                Log.v("ZZP", ">>>>>>>>> saveList : " + testDate);
            }

        }

        return testData;
    }

    /*********************************************
     * 获取两个时间相差天数
     **********************************************/
    public static long getDayDifference(String early, String newer) {
        // Both strings are read as yyyy-MM-dd. The result is early minus newer, so it is positive
        // when early is the later day, and a string that fails to parse counts as time 0.
        long dayDifference = String2Timestamp(early, "yyyy-MM-dd") - String2Timestamp(newer, "yyyy-MM-dd");

        try {
            // Integer division gives whole days, truncated toward zero; e.g. 36 hours apart gives
            // 1.
            dayDifference = dayDifference / (24 * 60 * 60 * 1000);
        } catch (Exception e) {
            return 0;
        }
        return dayDifference;
    }

    /** 日期 */
    public static String date2String(Date date) {
        String format = "yyyy-MM-dd";
        // Unlike the two-argument version, a null date is not replaced by the current time.
        return new SimpleDateFormat(format, Locale.getDefault()).format(date);
    }

    /*********************************************
     * Date 转为 String
     **********************************************/
    public static String date2String(Date date, String formatType) {
        // A null or empty format falls back to date plus time to the second, and a null date means
        // now.
        if (formatType == null || formatType.length() == 0) {
            formatType = "yyyy-MM-dd HH:mm:ss";
        }
        return new SimpleDateFormat(formatType, Locale.getDefault()).format(date == null ? new Date() : date);
    }

    /*********************************************
     * String 转为 Date
     **********************************************/

    public static Date string2Date(String date) {
        String format = "yyyy-MM-dd";
        // Returns null for null, empty or unparseable input, so callers must check the result; a
        // parse failure is only printed.
        SimpleDateFormat f = new SimpleDateFormat(format, Locale.getDefault());
        Date parse = null;
        if (date != null && date.length() > 0) {
            try {
                parse = f.parse(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        return parse;
    }

    /*********************************************
     * String 转为 Timestamp
     **********************************************/

    public static Long String2Timestamp(String date, String formatType) {
        // Returns 0 instead of throwing for null, empty or unparseable input, so callers cannot
        // tell a failure from the epoch itself.
        Long timestamp = 0L;
        if (formatType == null || formatType.length() == 0) {
            formatType = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat f = new SimpleDateFormat(formatType, Locale.getDefault());
        Date parse = null;
        if (date != null && date.length() > 0) {
            try {
                parse = f.parse(date);
                timestamp = parse.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timestamp;
    }

    // 周
    public static Map<String, Object> getXWeek() {
        // Always returns null, so callers get no map from this method.
        return null;
    }

    /**
     * 获取X时间轴 最近的8天
     */
    public static Map<String, Object> getXDay() {

        // Builds eight labels and matching midnight timestamps for today and the seven days before
        // it, oldest first, under the keys s_time and l_time.
        Map<String, Object> map = new HashMap<String, Object>();
        List<String> s_time = new ArrayList<String>();
        List<Long> l_time = new ArrayList<Long>();
        // Formatting today as yyyy-MM-dd and parsing it back gives local midnight, so every
        // timestamp below starts on a day boundary.
        long currentTimeMillis = string2Date(date2String(new Date(), "yyyy-MM-dd")).getTime();

        for (int i = 0; i < 8; i++) {
            // The entry made when i is 6 ends up second in the list after all the front inserts.
            // Only that entry shows month and day on two lines; the rest show the day number
            // alone.
            if (i + 2 == 8) {
                s_time.add(0, date2String(new Date(currentTimeMillis), "MM月") + "\n"
                        + date2String(new Date(currentTimeMillis), "dd日"));
            } else {
                s_time.add(0, date2String(new Date(currentTimeMillis), "dd"));
            }
            // Inserting at the front keeps the two lists aligned and ordered oldest first.
            l_time.add(0, currentTimeMillis);
            currentTimeMillis -= 24 * 60 * 60 * 1000;
        }

        map.put("s_time", s_time);
        map.put("l_time", l_time);

        return map;

    }

    /**
     * 获取X时间轴 月
     */
    public static Map<String, Object> getXMonth() {

        Map<String, Object> map = new HashMap<String, Object>();
        List<String> s_time = new ArrayList<String>();
        List<Long> l_time = new ArrayList<Long>();

        // Calendar.MONTH is zero-based, so month starts as the previous month's number; e.g. in
        // March it is 2, and the labels count back from February.
        Calendar calendar = Calendar.getInstance();
        int year2 = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int month2 = 0;

        for (int i = 0; i < 8; i++) {
            long timestamp = String2Timestamp(year2 + "-" + (month - month2), "yyyy-MM");

            int showMonth = month - month2;
            // When the count reaches 0, it wraps to December of the year before and labels that
            // entry with the two-digit year and the month on two lines. Resetting month2 to 0,
            // followed by the increment below, makes the next entry November. Traced from March,
            // the stored labels, oldest first, are 7, 8, 9, 10, 11, year plus 12, 1, 2.
            if (showMonth <= 0) {
                month = 12;
                year2 -= 1;
                timestamp = String2Timestamp(year2 + "-" + month, "yyyy-MM");

                s_time.add(0, date2String(new Date(timestamp), "yy") + "年" + "\n" + month + "月");
                month2 = 0;
            } else {
                s_time.add(0, showMonth + "月");
            }

            // Each timestamp is local midnight on the first day of its month, parsed from a
            // year-month string.
            l_time.add(0, timestamp);
            month2++;
        }

        map.put("s_time", s_time);
        map.put("l_time", l_time);

        return map;

    }

    /**
     * 判断生日（yyyy-mm-dd）是否合理
     *
     * @param date
     */
    public static boolean judgeDateRange(String date) {

        boolean judge = false;
        // The year is the text before the first '-', so date must contain one; otherwise substring
        // throws.
        int index = date.indexOf('-');

        int dateInt = Integer.parseInt(date.substring(0, index));

        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);

        Log.v("ZZP", ">>>>> yearInt : " + dateInt);
        Log.v("ZZP", ">>>>> thisYear : " + year);

        // Accepted years lie strictly between this year minus 86 and this year minus 5; e.g. when
        // this year is Y, Y-6 passes and Y-5 fails.
        if (dateInt > (year - 86) && dateInt < (year - 5)) {
            judge = true;
        } else {
            judge = false;
        }

        return judge;
    }

    /*********************************************
     * 验证身份证有效性
     **********************************************/
    public static String checkIDCard(String idcard) {

        Log.e("", ">>>>>>> idcard : " + idcard);
        // 验证身份证

        int year;
        int month;
        int day;

        // Returns an empty string when the number passes and an error message otherwise, so
        // callers test for emptiness, not a boolean. Blank input and any length other than 18 are
        // rejected first.
        if (idcard.trim().length() == 0) {
            return "请填写身份证号码！";
        } else if (idcard.length() != 18) {
            return "请输入18位身份证号码！";
        }

        int indexOf;
        for (int i = 0; i < 17; i++) {
            // Positions 0 to 16 must be digits. X sits at index 0 of the lookup string, so the <=
            // 0 test rejects it, and any other character gives -1.
            indexOf = "X1234567890".indexOf(idcard.toUpperCase(Locale.getDefault()).charAt(i));

            if (indexOf <= 0) {
                return "身份证号输入错误！";
            }
        }

        // Characters 6 to 13 are read as year, month and day.
        year = Integer.valueOf(idcard.trim().substring(6, 10));
        month = Integer.valueOf(idcard.trim().substring(10, 12));
        day = Integer.valueOf(idcard.trim().substring(12, 14));

        Log.e("", ">>>>>>> year : " + year);
        Log.e("", ">>>>>>> month : " + month);
        Log.e("", ">>>>>>> day : " + day);

        String format = "yyyy-MM-dd";
        SimpleDateFormat f = new SimpleDateFormat(format, Locale.getDefault());
        // With lenient parsing off, an impossible month or day raises an exception instead of
        // rolling over into the next month.
        f.setLenient(false);

        String dateText = String.format("%1s-%2s-%3s", year, month, day);
        Date parse = null;
        try {
            // 获得字串对应的日期
            parse = f.parse(dateText);
        } catch (Exception e) {
            return "身份证号输入错误！";
        }

        Calendar calendar = new GregorianCalendar();
        calendar.setTime(parse);

        int yearCal = Calendar.getInstance().get(Calendar.YEAR);

        Log.e("", ">>>>>>> (calendar.get(Calendar.YEAR) : " + calendar.get(Calendar.YEAR));
        // The birth year must be 5 to 100 years before the current year, both ends included.
        if (yearCal - year > 100 || yearCal - year < 5) {
            return "身份证号输入错误！";
        }

        return "";
    }

    /*********************************************
     * 验证身高有效性
     **********************************************/
    public static boolean judgeHeight(String height) {
        // Heights from 100 to 220 inclusive pass; text that is not a number makes parseFloat throw
        // NumberFormatException.
        if (Float.parseFloat(height) < 100f || Float.parseFloat(height) > 220f) {
            return false;
        } else {
            return true;
        }

    }

    /*********************************************
     * 验证名字有效性
     **********************************************/
    public static boolean judgeName(String name) {
        // Names of 1 to 20 characters pass, counted as UTF-16 chars.
        if (name.length() < 1 || name.length() >= 21) {
            return false;
        } else {
            return true;
        }
    }

    /*********************************************
     * 验证邮箱的有效性
     **********************************************/
    public static boolean isEmail(String email) {

        String str = "^[a-zA-Z0-9]*([-_][a-zA-Z0-9]+)*@[-_]?[a-zA-Z0-9]+([-_][a-zA-Z0-9]+)*[\\.][A-Za-z]{2,3}([\\.][A-Za-z]{2})?$";

        Pattern p = Pattern.compile(str);
        Matcher m = p.matcher(email);

        return m.matches();
    }

    /**
     * 验证手机号码是否合法，目前不做校验
     *
     * @param phonestr
     */
    public static boolean isMobileNO(String phonestr) {
        // Always returns true, so every phone string is accepted.
        return true;
    }

    // 用于排重的Toast
    private static Toast toast;
    /**
     * Static so that each new message can cancel the toast still on screen instead of queueing
     * behind it.
     */
    private static Toast testToast;

    /**
     * 显示Toast用于提示
     *
     * @param text
     */
    public static void showToast(Context context, String text) {
        if (testToast != null) {
            testToast.cancel();
        }
        if (toast != null) {
            toast.cancel();
        }
        // A new long toast is created on every call and kept in the shared field, so the next call
        // can cancel it.
        toast = Toast.makeText(context, text, Toast.LENGTH_LONG);
        toast.show();
    }




    /*********************************************
     * 生成随机数和字符的任意混排
     **********************************************/
    public static String getCharacterAndNumber(int length) {
        String val = "";
        Random random = new Random();
        for (int i = 0; i < length; i++) {
            // Each position is a letter or a digit with even odds. Letters are lowercase a to z
            // (97 plus 0 to 25), and digits run 0 to 9. A length of 0 or less gives an empty
            // string.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {// 字符
                int choice = 97; // 97 小写a 65大写A
                val += (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                val += String.valueOf(random.nextInt(10)); // 数字0-9
            }
        }
        return val;
    }

    public static double String2Double(String string) {
        float value = Float.parseFloat(string);
        // The string is read as a float, rounded half-up to two decimals and returned through
        // floatValue, so the double carries float precision; e.g. "3.14159" gives the float 3.14
        // widened to double.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static float Double2Float(double value) {
        // new BigDecimal(double) uses the exact binary value, and rounding works from that value;
        // e.g. 12.3456 becomes 12.35.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * The only instance method, yet it replaces the shared static dialog, so at most one such
     * dialog is tracked at a time across all instances.
     */
    public Dialog showRoundProcessDialog(Context context, int layout) {

        if (mDialog != null) {
            mDialog.dismiss();
        }

        DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                // HOME and SEARCH key events are consumed before they reach the dialog. Other
                // keys, including BACK, get normal handling, so BACK can still cancel it.
                if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_SEARCH) {
                    return true;
                } else {
                    return false;
                }

            }
        };

        mDialog = new AlertDialog.Builder(context).create();
        mDialog.setOnKeyListener(keyListener);
        // show() must come before setContentView, because an AlertDialog installs its own layout
        // when first shown, and that would replace a layout set earlier.
        mDialog.show();
        mDialog.setContentView(layout);
        return mDialog;
    }

    /*********************************************
     * 隐藏键盘 ( 切换到新的Acitivity 时使用 )
     **********************************************/
    public static void hideSoftInput(Activity activity) {
        // Sets the window's soft input mode so that the keyboard is hidden whenever this window
        // receives focus.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /*********************************************
     * 隐藏键盘 ( 点击View 控键盘开启 )
     **********************************************/
    public static void hideSoftInputForView(Activity activity, View v) {
        Log.v("软件盘", " hideSoftInputForView  isActive ");
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Runs only while an input method is active. The toggle, then hideSoftInputFromWindow with
        // v's window token, both ask the keyboard to hide.
        if (manager.isActive()) {
            manager.toggleSoftInput(0, InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS);
            manager.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
