/*
 * Shows nearby Bluetooth LE devices that appear in a stored binding list and connects to the one
 * the user taps. onCreate loads the bound devices for the type named by the deviceNum extra,
 * builds the list view and starts a scan. Each scan result is checked against the binding list on
 * the UI thread and added once per address. The scan stops when handlerScan receives
 * TIME_OUT_SCAN. The activity finishes with RESULT_OK only when statusChange reports CONNECTED.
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
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.bean.DeviceInfo;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.bluetooth.Device;
import com.meldetra.module.dialog.WaitingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchDeviceActivity extends BaseActivity {
    private TextView mEmptyList;

    /**
     * Shares one list instance with deviceAdapter, so adding here and then calling
     * notifyDataSetChanged is what makes a new row appear; row positions index straight into this
     * list.
     */
    List<BluetoothDevice> deviceList;
    Map<String, Integer> devRssiValues;

    private TextView searchWaitingTv;
    private ListView newDevicesListView;
    private DeviceAdapter deviceAdapter;
    /**
     * Bound devices parsed from shared preferences. It stays null when deviceNum is neither 818
     * nor 618, and the scan callback then adds no device at all.
     */
    private List<DeviceInfo> deviceInfos;
    private String bindingDeviceList;
    private int deviceNum = 0;
    private BluetoothAdapter mBluetoothAdapter = null;

    private BluetoothLeScanner scanner = null;
    /**
     * TIME_OUT_SCAN is the message code that handlerScan treats as the signal to stop the scan.
     */
    private final int TIME_OUT_SCAN = 15, INIT_TEST = 13;
    private int GPS_REQUEST_CODE = 10;
    private int BLE_REQUEST_CODE = 11;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_dialog_device_list);
        mEmptyList = (TextView) findViewById(R.id.empty);
        searchWaitingTv = (TextView) findViewById(R.id.search_waiting_tv);
        searchWaitingTv.setVisibility(View.VISIBLE);
        // The cast requires the search_waiting_tv background in the layout to be an
        // AnimationDrawable; starting it runs the waiting animation while the search goes on.
        AnimationDrawable animationDrawable = (AnimationDrawable) searchWaitingTv.getBackground();
        animationDrawable.start();
        Button cancelButton1 = (Button) findViewById(R.id.btn_cancel_1);
        cancelButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                finish();
            }
        });
        // The caller must put an int deviceNum extra; its value chooses which preference key holds
        // the JSON array of bound devices.
        deviceNum = this.getIntent().getExtras().getInt("deviceNum");
        if (deviceNum == 818) {
            bindingDeviceList = mApp.sp.getString("s_deviceList_CHL818", "");
            // Each stored entry becomes a DeviceInfo, and the scan filter compares its MAC address
            // with each advertised device address.
            deviceInfos = JSON.parseArray(bindingDeviceList, DeviceInfo.class);
        } else if (deviceNum == 618) {
            bindingDeviceList = mApp.sp.getString("s_deviceList_CHL618", "");
            deviceInfos = JSON.parseArray(bindingDeviceList, DeviceInfo.class);
        }
        // populateList must run before searchDevice, because scan results call addDevice, which
        // needs deviceList and deviceAdapter to exist.
        populateList();
        searchDevice();
    }

    /**
     * Creates fresh list state and wires the adapter and the click listener to the new_devices
     * view; calling it again would drop any devices already listed.
     */
    private void populateList() {
        deviceList = new ArrayList<BluetoothDevice>();
        deviceAdapter = new DeviceAdapter(this, deviceList);
        devRssiValues = new HashMap<String, Integer>();
        newDevicesListView = (ListView) findViewById(R.id.new_devices);
        newDevicesListView.setAdapter(deviceAdapter);
        newDevicesListView.setOnItemClickListener(mDeviceClickListener);
    }

    /**
     * Returns true when either the network or the GPS location provider is enabled, and false only
     * when both are off.
     */
    private boolean isLocationEnable(Context context) {
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);
        boolean enableNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean enableGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (enableNetwork || enableGPS) {
            return true;
        }

        return false;
    }

    /**
     * Asks the user to open the system location settings. The positive button starts that screen
     * with GPS_REQUEST_CODE, the negative one only closes the dialog, and setCancelable(false)
     * stops the back key from dismissing it.
     */
    private void setLocationService() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.string_setting_gps_title)
                .setMessage(R.string.string_setting_gps_info)
                .setNegativeButton(R.string.string_setting_gps_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.string_setting_gps_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent, GPS_REQUEST_CODE);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Gets the default adapter once, asks the user to turn Bluetooth on if it is off, then starts
     * an LE scan with a stop message queued.
     */
    private void searchDevice() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }


        if (mBluetoothAdapter == null || !mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            // Request code 1 is the one onActivityResult checks to run the search again after the
            // user enables Bluetooth.
            startActivityForResult(enableBtIntent, 1);
        }

        if (scanner == null) {
            scanner = mBluetoothAdapter.getBluetoothLeScanner();
        }
        try {
            // Stop scanning after 10 seconds
            handlerScan.removeMessages(TIME_OUT_SCAN);
            // The pending stop is removed just above, so a second call restarts the full 10 * 1000
            // ms window instead of ending early on the older message.
            handlerScan.sendEmptyMessageDelayed(TIME_OUT_SCAN, 10 * 1000);
            // Any exception from getting or starting the scan is caught and dropped; the list then
            // just stays empty and the stop message still fires.
            scanner.startScan(scanCallback);
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            searchDevice();
        }
    }

    /**
     * Stopping passes the same scanCallback instance that started the scan, which is how the
     * scanner knows which scan to end.
     */
    private MyHandler handlerScan = new MyHandler() {
        public void handleMessage(Message message) {
            if (message.what == TIME_OUT_SCAN) {
                if (scanner != null) {
                    scanner.stopScan(scanCallback);
                }
            }
        }
    };

    /**
     * Passes each device through addDevice, so a device whose address is already listed is
     * skipped.
     */
    private void setDevicesBonded(List<BluetoothDevice> list) {
        for (int i = 0; i < list.size(); i++) {
            addDevice(list.get(i));
        }
    }

    /**
     * Adds a device only if no listed device has the same address, hides the empty-list label and
     * refreshes the adapter. For example, a second advertisement from an already listed address
     * changes nothing.
     */
    private void addDevice(BluetoothDevice bDevice) {
        boolean devFound = false;
        for (BluetoothDevice device : deviceList) {
            if (device.getAddress().equals(bDevice.getAddress())) {
                devFound = true;
                break;
            }
        }
        if (!devFound) {
            mEmptyList.setVisibility(View.GONE);
            deviceList.add(bDevice);
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * arg2 is the row position, which is also the index in deviceList because the adapter shows
     * that same list in the same order. The device name is given to Device before connect runs.
     */
    private ListView.OnItemClickListener mDeviceClickListener = new ListView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> av, View v, int arg2, long arg3) {
            BluetoothDevice device = deviceList.get(arg2);
            Device.getInstance().isDeviceType(device.getName());
            connect(device);
        }
    };

    /**
     * Each scan result is handed to the UI thread before deviceList or any view is touched.
     */
    ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            super.onScanResult(callbackType, result);
            BluetoothDevice mBluetoothDevice = result.getDevice();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only list devices that are bound for the selected device type
                    if (mBluetoothDevice != null && mBluetoothDevice.getName()!=null && deviceInfos != null) {
                        // Linear search over the bound entries. The MAC comparison uses
                        // case-sensitive equals, so the stored address must match the case of the
                        // reported address.
                        for (int i = 0; i < deviceInfos.size(); i++) {
                            DeviceInfo deviceInfo = deviceInfos.get(i);
                            if (mBluetoothDevice.getAddress().equals(deviceInfo.getMacAddress())) {
                                addDevice(mBluetoothDevice);
                                return;
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void onBatchScanResults(List<ScanResult> list) {
            super.onBatchScanResults(list);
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

    /**
     * Keeps a reference to the list it is given, not a copy, so changes made to deviceList show
     * after notifyDataSetChanged.
     */
    class DeviceAdapter extends BaseAdapter {
        Context context;
        List<BluetoothDevice> devices;
        LayoutInflater inflater;

        public DeviceAdapter(Context context, List<BluetoothDevice> devices) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.devices = devices;
        }

        public int getCount() {
            return devices.size();
        }

        public Object getItem(int position) {
            return devices.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses convertView when the ListView offers one. Both branches of the bond-state check
         * set every color and the paired label's visibility, because a recycled row may still
         * carry the styling of the device it showed before.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewGroup vg;
            if (convertView != null) {
                vg = (ViewGroup) convertView;
            } else {
                vg = (ViewGroup) inflater
                        .inflate(R.layout.device_element, null);
            }
            BluetoothDevice device = devices.get(position);
            final TextView tvadd = ((TextView) vg.findViewById(R.id.address));
            final TextView tvname = ((TextView) vg.findViewById(R.id.name));
            final TextView tvpaired = (TextView) vg.findViewById(R.id.paired);

            tvname.setText(device.getName());
            tvadd.setText(device.getAddress());
            // Bonded devices get a gray name and address and a visible paired label with white
            // text on gray.
            if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                tvname.setTextColor(getResources().getColor(R.color.gray));
                tvadd.setTextColor(getResources().getColor(R.color.gray));
                tvpaired.setTextColor(Color.WHITE);
                tvpaired.setBackgroundColor(getResources().getColor(R.color.gray));
                tvpaired.setVisibility(View.VISIBLE);
            } else {
                tvname.setTextColor(Color.BLACK);
                tvadd.setTextColor(Color.BLACK);
                tvpaired.setVisibility(View.GONE);
            }
            return vg;
        }
    }

    /**
     * Does nothing when the Device singleton already holds the same MAC, compared ignoring case.
     * Otherwise both branches call Device.connect and show the connecting dialog. They differ only
     * in the third WaitingDialog.show argument: false when a connection already exists, true when
     * it does not.
     */
    private void connect(BluetoothDevice device) {
        if(Device.getInstance().getMac()!=null){
            if(Device.getInstance().getMac().equalsIgnoreCase(device.getAddress()))
                return;
        }
        if(Device.getInstance().isConnected()){
            Device.getInstance().connect(mApp,device);
            WaitingDialog.show(mContext, getString(R.string.bluec_connecting),false, true);
        }else{
            Device.getInstance().connect(mApp,device);
            WaitingDialog.show(mContext, getString(R.string.bluec_connecting),true, true);
        }
    }

    /**
     * Only CONNECTED acts: it returns RESULT_OK to the caller, closes the connecting dialog and
     * finishes. Every other status leaves the activity and the dialog as they are.
     */
    @Override
    public void statusChange(Device.StatusChange.STATUS status, BluetoothDevice currDevice) {
        switch (status) {
            case CONNECTED:
                setResult(RESULT_OK);
                WaitingDialog.dismiss();
                finish();
                break;
            case GETTING_SERVICE:
                break;
            case DISCONNECTED:
            case MATCHED:
            case CONNECT_FAIL:
            case SEND_FAIL:
            case RECEIVE_FAIL:
                break;
        }
    }
}
