/*
 * Walks the user through binding a Bluetooth device. On creation it asks the system to enable
 * Bluetooth, and the result handler (after checking location providers on Android 6.0 and later)
 * starts a BLE scan that fills device_arount_ll with one row per named device. Tapping a row
 * connects through the Device singleton; statusChange, on CONNECTED, stops the scan, appends the
 * device to a JSON list in SharedPreferences chosen by the deviceNum extra, disconnects and
 * navigates on according to the operationName extra. The back controls stop the scan and return to
 * OperationTipsActivity with the same extras. findWidget runs before the enable request, so the
 * views and extras are loaded before any result arrives.
 */
package com.meldetra.activity.testing;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.meldetra.activity.DeviceTypeActivity;
import com.meldetra.activity.MainActivity;
import com.meldetra.activity.OperationTipsActivity;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.settings.bindingDevice.BindingDeviceListActivity;
import com.meldetra.bean.DeviceInfo;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.bluetooth.Device;
import com.meldetra.module.dialog.WaitingDialog;
import com.meldetra.module.view.list.Device_listView;
import com.tencent.mm.sdk.platformtools.Log;

import java.util.ArrayList;
import java.util.List;

public class BluetoothActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Rows of devices passed to setDevicesBonded; refreshStatus walks these rows to mark the
     * connected one.
     */
    private LinearLayout device_ll = null;
    private LinearLayout search_info_ll = null;
    /**
     * Rows of devices found by the current scan; searchDevice clears it and the scan callback
     * appends to it.
     */
    private LinearLayout device_arount_ll = null;
    private MainActivity mainActivity = null;
    /**
     * Never reassigned in this class, so every isSwitch branch below runs; it gates the toasts and
     * the waiting dialog.
     */
    private boolean isSwitch = true;
    /**
     * Looked up only on the result paths, so searchDevice checks it for null when the scan was
     * started from the search button instead.
     */
    private View waiting_for_tv = null;
    /**
     * Product number from the launching intent; saveDevice maps 618, 818, 520 and 208 to a storage
     * key, and it is forwarded to the next screen.
     */
    private int deviceNum = 0;
    /**
     * Name of the screen that opened this one; statusChange compares it to pick where to go after
     * binding.
     */
    private String actName = null;
    private DeviceTypeActivity deviceTypeActivity = null;
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothLeScanner scanner = null;
    /**
     * The two request codes keep the location-settings return and the Bluetooth-enable return
     * apart in onActivityResult.
     */
    private int GPS_REQUEST_CODE = 10;
    private int BLE_REQUEST_CODE = 11;
    /**
     * Instance used only to read BindingDeviceListActString in statusChange.
     */
    private BindingDeviceListActivity bindingDeviceListActivity = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bluetooth);
        bindingDeviceListActivity = new BindingDeviceListActivity();
        deviceTypeActivity = new DeviceTypeActivity();
        findWidget();
        openBluetoothBySystem();
    }

    /**
     * Shows the system prompt to turn Bluetooth on; the answer comes back to onActivityResult
     * under BLE_REQUEST_CODE, where the adapter state is checked instead of resultCode.
     */
    private void openBluetoothBySystem() {
        Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
        this.startActivityForResult(intent, BLE_REQUEST_CODE);
    }

    private void findWidget() {
        // The launching intent must carry extras; a missing deviceNum reads as 0.
        Bundle bundle = this.getIntent().getExtras();
        deviceNum = bundle.getInt("deviceNum");
        actName = bundle.getString("operationName");

        TextView title = (TextView) this.findViewById(R.id.left_tv);
        title.setVisibility(View.VISIBLE);
        title.setText(R.string.binding_equipment);
        // Both the back row and its arrow icon lead to the same back handling in onClick.
        this.findViewById(R.id.left_ll).setOnClickListener(this);

        View iv = this.findViewById(R.id.left_iv);
        iv.setVisibility(View.VISIBLE);
        iv.setOnClickListener(this);

        this.findViewById(R.id.search_tv).setOnClickListener(this);
        device_ll = (LinearLayout) this.findViewById(R.id.device_ll);
        device_arount_ll = (LinearLayout) this.findViewById(R.id.device_arount_ll);
        search_info_ll = (LinearLayout) this.findViewById(R.id.search_info_ll);
    }

    /**
     * 判断定位是否开启
     */
    private boolean isLocationEnable(Context context) {
        // True when either the network or the GPS provider is on, so a network-only setting is
        // enough.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (network || gps) {
            return true;
        }
        return false;
    }

    /**
     * 设置定位服务
     */
    private void setLocationService() {
        // The dialog cannot be cancelled, so the user must pick a button: cancel leaves the screen
        // without a scan, while the settings button opens location settings under GPS_REQUEST_CODE
        // so the return is handled in onActivityResult.
        new AlertDialog.Builder(this).setTitle(R.string.string_setting_gps_title)
                .setMessage(R.string.string_setting_gps_info)
                .setNegativeButton(R.string.string_setting_gps_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.string_setting_gps_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, GPS_REQUEST_CODE); // 设置完成后返回到原来的界面
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from location settings, the scan starts only if a provider is now on; otherwise
        // nothing changes.
        if (requestCode == GPS_REQUEST_CODE) {
            //判断GPS是否正常启动
            if (isLocationEnable(this)) {
                //正常开启
                waiting_for_tv = this.findViewById(R.id.waiting_for_tv);
                waiting_for_tv.setVisibility(View.VISIBLE);
                // The background of waiting_for_tv must be an AnimationDrawable, or this cast
                // throws.
                AnimationDrawable waiting_ad = (AnimationDrawable) waiting_for_tv.getBackground();
                waiting_ad.start();
                search_info_ll.setVisibility(View.VISIBLE);
                searchDevice();
            }
        } else if (requestCode == BLE_REQUEST_CODE) {
            // Only the actual Bluetooth state decides the next step, whatever result code the
            // enable prompt returned.
            boolean isOpen = Device.getInstance().isOpenBluetooth(mApp);
            if (isOpen) { // 蓝牙开启
                // From Android 6.0, BLE scans return no results while location services are off,
                // so location is checked first and the user is sent to settings if needed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // Android 6.0 以上
                    if (!isLocationEnable(this)) {
                        setLocationService();
                    } else {
                        waiting_for_tv = this.findViewById(R.id.waiting_for_tv);
                        waiting_for_tv.setVisibility(View.VISIBLE);
                        AnimationDrawable waiting_ad = (AnimationDrawable) waiting_for_tv.getBackground();
                        waiting_ad.start();
                        search_info_ll.setVisibility(View.VISIBLE);
                        searchDevice();
                    }
                } else {
                    waiting_for_tv = this.findViewById(R.id.waiting_for_tv);
                    waiting_for_tv.setVisibility(View.VISIBLE);
                    AnimationDrawable waiting_ad = (AnimationDrawable) waiting_for_tv.getBackground();
                    waiting_ad.start();
                    search_info_ll.setVisibility(View.VISIBLE);
                    searchDevice();
                }
            } else {
                // Bluetooth is still off: only a toast is shown and no scan starts.
                Toast.makeText(mContext, R.string.bluec_open_tip, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 清空周边设备列表并开始BLE扫描
     */
    private void searchDevice() {
        // Clearing first makes every scan rebuild the nearby list, so the duplicate check in the
        // callback works per scan.
        device_arount_ll.removeAllViews();
        // The adapter and scanner are fetched once and kept in fields, for later scans and for
        // stopping the scan.
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        }
        if (scanner == null) {
            // getBluetoothLeScanner returns null while Bluetooth is off; a null scanner makes
            // startScan throw into the catch below, and the next call fetches it again.
            scanner = mBluetoothAdapter.getBluetoothLeScanner();
        }
        try {
            // A failure to start is reported to the user, the waiting animation is hidden and the
            // search button is shown again.
            scanner.startScan(scanCallback);
        } catch (Exception e) {
            Toast.makeText(mContext, R.string.bluec_open_tip, Toast.LENGTH_LONG).show();
            if (waiting_for_tv != null) {
                waiting_for_tv.setVisibility(View.GONE);
            }
            this.findViewById(R.id.search_tv).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds device_ll from the list: the first row gets no top margin and each later row 20,
     * e.g. three devices give margins 0, 20, 20.
     */
    private void setDevicesBonded(List<BluetoothDevice> devices) {
        device_ll.removeAllViews();
        for (int i = 0; i < devices.size(); i++) {
            BluetoothDevice device = devices.get(i);
            int margin = 0;
            if (i > 0)
                margin = 20;
            device_ll.addView(createItemView(margin, device));
        }
    }

    /**
     * Builds one tappable row from the device's name and address, storing the device as the row's
     * tag so onClick, refreshStatus and the scan duplicate check can read it back. The row sits in
     * a wrapper LinearLayout that gets layout params with a top margin only when margin is
     * positive.
     */
    private View createItemView(int margin, BluetoothDevice device) {
        Device_listView view = new Device_listView(mContext);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setPadding(48, 25, 48, 25);
        view.setText(device.getName(), 35, Color.BLACK);
        view.setText2(device.getAddress(), Color.WHITE);
        view.setRightImg(R.drawable.icon_info2);
        view.setBackgroundResource(R.drawable.sl_btn_white);
        view.setOnClickListener(this);
        view.setTag(device);
        LinearLayout ll = new LinearLayout(mContext);
        if (margin > 0) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = margin;
            ll.setLayoutParams(params);
        }
        ll.setBackgroundResource(R.drawable.bg_selector);
        ll.addView(view);
        Log.d("BluetoothDeviceSamsonPhone", "BluetoothDevice>>device" + device);
        return ll;
    }

    /**
     * Marks the row whose tagged address equals the connected MAC (case-sensitive) with a tick and
     * resets all others to the info icon; with a null MAC every row shows the info icon. Each
     * child of device_ll must be a wrapper whose first child is a Device_listView, as
     * createItemView builds it.
     */
    private void refreshStatus() {
        String connectedMac = Device.getInstance().getMac();
        Log.d("test", "MAC>>connectedMac" + connectedMac);
        for (int i = 0; i < device_ll.getChildCount(); i++) {
            LinearLayout ll = (LinearLayout) device_ll.getChildAt(i);
            Device_listView view = (Device_listView) ll.getChildAt(0);
            BluetoothDevice d = (BluetoothDevice) view.getTag();
            if (connectedMac != null && connectedMac.equals(d.getAddress())) {
                view.setRightImg(R.drawable.icon_tick);
            } else {
                view.setRightImg(R.drawable.icon_info2);
            }
        }
    }

    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            // The view work is posted with runOnUiThread so the list is only touched on the UI
            // thread.
            final BluetoothDevice mBluetoothDevice = result.getDevice();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Devices without an advertised name are skipped, and a device already listed,
                    // matched by address ignoring case, is not added again, so repeated
                    // advertisements from one device give one row.
                    if (mBluetoothDevice != null && mBluetoothDevice.getName() != null) {
                        boolean alreadyListed = false;
                        for (int i = 0; i < device_arount_ll.getChildCount(); i++) {
                            LinearLayout ll = (LinearLayout) device_arount_ll.getChildAt(i);
                            if (ll != null && ll.getChildCount() > 0) {
                                BluetoothDevice childDevice = (BluetoothDevice) ll.getChildAt(0).getTag();
                                if (childDevice.getAddress().equalsIgnoreCase(mBluetoothDevice.getAddress())) {
                                    alreadyListed = true;
                                    break;
                                }
                            }
                        }
                        if (!alreadyListed && mBluetoothDevice != null) {
                            // Same margin rule as setDevicesBonded: 0 for the first row, 20 after
                            // it.
                            int margin = 0;
                            if (device_arount_ll.getChildCount() > 0)
                                margin = 20;
                            device_arount_ll.addView(createItemView(margin, mBluetoothDevice));

                        }
                    }
                }
            });
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Device rows are the only Device_listView instances and carry a BluetoothDevice tag;
        // every other clickable view is routed by id.
        if (v instanceof Device_listView) {
            BluetoothDevice d = (BluetoothDevice) v.getTag();
            Log.d("test", "BluetoothDevice>>device" + d);
            connect(d);
        } else {
            switch (v.getId()) {
                case R.id.left_iv:
                case R.id.left_ll:
                    // Stopping is tried only once a scanner exists, and any exception from
                    // stopScan is ignored so leaving the screen still goes ahead.
                    if (scanner != null) {
                        try {
                            scanner.stopScan(scanCallback);
                        } catch (Exception e) {
                        }
                    }
                    toOperationTipsAct();
                    finish();
                    break;
                case R.id.search_tv:
                    // The search button is hidden after one manual search so it cannot be pressed
                    // again, unless the scan fails to start.
                    this.findViewById(R.id.search_tv).setVisibility(View.INVISIBLE);
                    searchDevice();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens OperationTipsActivity with the same deviceNum and operationName this screen received.
     */
    private void toOperationTipsAct() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceNum", deviceNum);
        bundle.putString("operationName", actName);
        intent.putExtras(bundle);
        intent.setClass(mContext, OperationTipsActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到MainActivity
     */
    private void toMainAct() {
        // No extras are passed to MainActivity.
        Intent intent = new Intent(mContext, MainActivity.class);
        startActivity(intent);
    }

    /**
     * 跳转到BindingDeviceListActivity
     */
    private void toBindingDeviceListAct() {
        // Only deviceNum is forwarded; operationName is not.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("deviceNum", deviceNum);
        intent.putExtras(bundle);
        intent.setClass(mContext, BindingDeviceListActivity.class);
        startActivity(intent);
    }

    /**
     * Acts only when no MAC is set or the tapped device's address differs from it, ignoring case;
     * tapping the device already held does nothing. Both branches connect the same way and differ
     * only in the third argument to WaitingDialog.show, false when a connection already exists and
     * true otherwise.
     */
    private void connect(BluetoothDevice device) {
        if (Device.getInstance().getMac() == null || !Device.getInstance().getMac().equalsIgnoreCase(device.getAddress())) {
            if (Device.getInstance().isConnected()) {
                Device.getInstance().connect(mApp, device);
                if (isSwitch) {
                    WaitingDialog.show(mContext, getString(R.string.bluec_connecting), false, true);
                }
            } else {
                Device.getInstance().connect(mApp, device);
                if (isSwitch) {
                    WaitingDialog.show(mContext, getString(R.string.bluec_connecting), true, true);
                }
            }
        }
    }


    @Override
    public void statusChange(Device.StatusChange.STATUS status, BluetoothDevice device) {
        if (status == Device.StatusChange.STATUS.GETTING_SERVICE) {
        } else if (status == Device.StatusChange.STATUS.CONNECTED) {
            if (isSwitch) {
                scanner.stopScan(scanCallback);
                Toast.makeText(mContext, R.string.device_binding_success, Toast.LENGTH_SHORT).show();
            }
            // saveDevice reads the MAC and device name from Device.getInstance(), so it runs
            // before disconnect() is called.
            saveDevice();
            Device.getInstance().disconnect();
            refreshStatus();
            WaitingDialog.dismiss();
            // The destination depends on who opened this screen: the binding list for
            // BindingDeviceListActString, MainActivity for LoginActivity or TestingActivity; any
            // other name just finishes.
            if (actName.equals(bindingDeviceListActivity.BindingDeviceListActString)) {
                toBindingDeviceListAct();
            } else if (actName.equals("LoginActivity")) {
                toMainAct();
            } else if (actName.equals("TestingActivity")) {
                toMainAct();
            }
            finish();
        } else if (status == Device.StatusChange.STATUS.DISCONNECTED) {
            if (isSwitch) {
                WaitingDialog.dismiss();
            }
            refreshStatus();
        } else if (status == Device.StatusChange.STATUS.MATCHED) {
            if (isSwitch) {
                Toast.makeText(mContext, R.string.bluec_matched, Toast.LENGTH_SHORT).show();
            }
        } else if (status == Device.StatusChange.STATUS.CONNECT_FAIL) {
            // Only a connect failure closes the waiting dialog; send and receive failures just
            // show a toast.
            if (isSwitch) {
                Toast.makeText(mContext, R.string.bluec_connect_fail, Toast.LENGTH_SHORT).show();
                WaitingDialog.dismiss();
            }
        } else if (status == Device.StatusChange.STATUS.SEND_FAIL) {
            if (isSwitch) {
                Toast.makeText(mContext, R.string.bluec_send_fail, Toast.LENGTH_SHORT).show();
            }
        } else if (status == Device.StatusChange.STATUS.RECEIVE_FAIL) {
            if (isSwitch) {
                Toast.makeText(mContext, R.string.bluec_receive_fail, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Records the connected device in a JSON list kept in SharedPreferences under a key picked by
     * deviceNum, e.g. 618 reads and writes "s_deviceList_CHL618", and also stores deviceNum under
     * "s_deviceType".
     */
    private void saveDevice() {
        DeviceInfo di = new DeviceInfo();
        di.setMacAddress(Device.getInstance().getMac());
        String deviceName = Device.getInstance().readDeviceName();
        di.setDeviceName(deviceName);
        String listKey = null;
        String str = null;

        if (deviceNum == 618) {
            listKey = "s_deviceList_CHL618";
            str = mApp.sp.getString(listKey, "");
        } else if (deviceNum == 818) {
            listKey = "s_deviceList_CHL818";
            str = mApp.sp.getString(listKey, "");
        } else if (deviceNum == 520) {
            listKey = "s_deviceList_SHAPE520";
            str = mApp.sp.getString(listKey, "");
        } else if (deviceNum == 208) {
            listKey = "s_deviceList_SE208";
            str = mApp.sp.getString(listKey, "");
        }

        List<DeviceInfo> list = null;
        // An empty string or "[]" counts as no list, and a new one-entry list is built if the
        // current MAC is known.
        if (!str.equals("[]") && !str.equals("")) {
            list = JSON.parseArray(str, DeviceInfo.class);
            boolean alreadyStored = false;
            // 只有列表中存在带MAC地址的设备时才追加
            boolean hasMac = false;
            // The loop stops at the first entry whose MAC equals the current one (case-sensitive).
            // Example: stored MACs A and null, current MAC B: no match and hasMac is true, so B is
            // appended; if every stored entry has a null MAC, hasMac stays false and the list is
            // saved unchanged.
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    DeviceInfo info = list.get(i);
                    if (info.getMacAddress() != null) {
                        if (info.getMacAddress().equals(Device.getInstance().getMac())) {
                            alreadyStored = true;
                            break;
                        }
                        hasMac = true;
                    }
                }
            }
            if (!alreadyStored && hasMac) {
                if (di.getMacAddress() != null) {
                    list.add(di);
                }
            }
        } else {
            if (di.getMacAddress() != null) {
                list = new ArrayList<>();
                list.add(di);
            }
        }
        // The list is written back even when nothing was added, replacing the stored string with
        // the serialized list.
        SharedPreferences.Editor e = this.mApp.sp.edit();
        String json = JSON.toJSONString(list);
        e.putString(listKey, json);
        e.apply();

        // A separate editor records which product was bound most recently, overwriting any earlier
        // value.
        SharedPreferences.Editor dt_e = this.mApp.sp.edit();
        dt_e.putInt("s_deviceType", deviceNum);
        dt_e.apply();
    }
}
