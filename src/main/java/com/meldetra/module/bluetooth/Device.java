/*
 * Manages a single BLE GATT link to a measuring device through a singleton whose connection,
 * listener, packet reassembler and service-selection flag are all static. A caller registers the
 * broadcast receiver, sets a StatusChange listener, scans, and then calls connect. The GATT
 * callback requests service discovery, publishes CONNECTED, and 100 ms later setNotify subscribes
 * to the service/characteristic pair chosen by isBluetooth, which isDeviceType or JudgeDeviceName
 * must set beforehand. Each notification goes to the listener as raw bytes and is also offered to
 * dataPage, whose assembled DataPackage is delivered separately; sendData writes to the matching
 * characteristic after 200 ms. Disconnect events close the link and null bluetoothGatt, which is
 * the only thing isConnected tests.
 */
package com.meldetra.module.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import java.util.LinkedList;
import java.util.List;
import java.util.UUID;

/**
 * The connection, listener, reassembler and isBluetooth are static, so a Device made with the
 * public constructor shares them with the one returned by getInstance; only the handler, the
 * receiver flag and the read-loop flag are per object.
 */
public class Device {
    //设备名称
    private final String DeviceName_BDE="BDE_WEIXIN_TTM";
    /**
     * isDeviceType compares names exactly against these constants, and any match selects the
     * UUID_SERVICE_BDE pair. JudgeDeviceName accepts only DeviceName_BDE, this one and the
     * _818/_618 names below.
     */
    private final String DeviceName="BMC_WEIXIN";
    private final String DeviceName_BDE_WEIXIN_TTM_818 ="Bodecoder_CHL818";
    private final String DeviceName_BDE_WEIXIN_TTM_618 ="Bodecoder_CHL618";
    private final String DeviceName_JYSXwx_TL_618="JYSXwx_TL";
    private final String DeviceName_SE208 = "BDR_SE208";
    private final String DeviceName_SHAPE520 = "SHAPE_520";
    private final String DeviceName_SHAPE520X = "SHAPE_520X";
    //服务
    public static String UUID_SERVICE="0000fff0-0000-1000-8000-00805f9b34fb";
    //特征
    public static String UUID_CHARACTERISTIC = "0000fff6-0000-1000-8000-00805f9b34fb";
    /**
     * On the default service, sendData writes to UUID_CHARACTERISTIC while setNotify subscribes to
     * this one, falling back to UUID_CHARACTERISTIC_N2 when the device does not expose it.
     */
    public static String UUID_CHARACTERISTIC_N = "0000fff9-0000-1000-8000-00805f9b34fb";
    public static String UUID_CHARACTERISTIC_N2 = "0000fff7-0000-1000-8000-00805f9b34fb";
    /**BDE服务*/
    public static String UUID_SERVICE_BDE="0000ffb0-0000-1000-8000-00805f9b34fb";
    /**BDE血压、血氧、体脂(用于收、发)*/
    public static String UUID_CHARACTERISTIC_BDE = "0000ffb2-0000-1000-8000-00805f9b34fb";

    /**
     * Shared reassembler. setNotify and initReadData reset it with init, and both characteristic
     * callbacks feed it with append and take finished packages with pull.
     */
    public static DataPackageRead dataPage = new DataPackageRead();
    private static Device instance = null;
    /**
     * The one live GATT client; null means not connected. connect and the discovery and read
     * callbacks set it, and close, disconnect, the GATT disconnect callback and the ACL-disconnect
     * broadcast clear it.
     */
    public static BluetoothGatt bluetoothGatt = null;
    public static StatusChange statusChange = null;
    /**
     * Lets unRegisterReceiver skip the call when nothing was registered, since unregistering an
     * unregistered receiver throws.
     */
    private boolean isRegisterReceiver=false;
    /**
     * A no-argument Handler binds to the Looper of the thread that builds the Device, so
     * getInstance must first run on a looper thread. All GATT-callback notifications reach the
     * listener on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Stops onServicesDiscovered from starting a second watcher thread while readDataLoop is still
     * running.
     */
    private boolean isReadingData = false;
    /**
     * Selects the BDE service and characteristic in setNotify and sendData. It is static because
     * setNotify is static, and it keeps its last value until isDeviceType or JudgeDeviceName
     * changes it.
     */
    private static boolean  isBluetooth = false;
    public Device(){

    }

    /**
     * Lazily creates the shared instance on first use.
     */
    public static Device getInstance() {
        if(instance == null) {
            instance = new Device();
        }
        return instance;
    }

    /**
     * 打开蓝牙
     *
     * @param context 上下文
     * @return
     */
    public boolean open(Context context) {
        // Returns the result of enable() only when an adapter exists and is off. It returns true
        // when the adapter is already on or there is none. enable() only starts the switch, and
        // completion arrives later as TURN_ON through the receiver.
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if(bluetoothAdapter != null && !bluetoothAdapter.isEnabled()) {
            return bluetoothAdapter.enable();
        }

        return true;
    }

    /**
     * 判断蓝牙是否打开
     *
     * @param context 上下文
     * @return
     */
    public boolean isOpenBluetooth(Context context) {
        // Stays false when the device has no Bluetooth adapter.
        boolean result = false;
        BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        if(bluetoothAdapter != null) {
            result = bluetoothAdapter.isEnabled();
        }
        return result;
    }

    /**
     * 关闭蓝牙
     */
    public void close() {
        // Drops the GATT link before switching the adapter off. The adapter's STATE_OFF broadcast
        // then reaches the listener as TURN_OFF if the receiver is registered.
        if(bluetoothGatt != null) {
            bluetoothGatt.disconnect();
            bluetoothGatt.close();
            bluetoothGatt = null;
        }

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            Log.d("test", "mira>> close bluetooth");
            bluetoothAdapter.disable();
        }
    }

    /**
     * Any exception, including the one from a null bluetoothGatt, makes this return null.
     */
    public String readDeviceName(){
        String result=null;
        try {
            result=bluetoothGatt.getDevice().getName();
        }catch (Exception e){

        }
        return result;
    }

    /**
     * 判断是否设备
     */
    public boolean isDeviceName(){
        boolean result=false;
        try {
            // This is a substring test, unlike the exact matches in isDeviceType. A null name or
            // null link throws inside the try, so the result stays false.
            String deviceString = bluetoothGatt.getDevice().getName();
            if (deviceString.contains("BDE")||deviceString.contains("BLESPP")){
                result=true;
            }
        }catch (Exception e){

        }
        return  result;
    }
    /**
     * 连接对应的蓝牙设备
     *
     * @param context 上下文
     * @param device  需要连接的设备
     */
    public void connect(Context context, BluetoothDevice device) {

        try{
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            // Resolves the device again by its address through this adapter, then closes any
            // earlier client so that only one GATT connection stays open.
            BluetoothDevice device1=bluetoothAdapter.getRemoteDevice(device.getAddress());
            Log.d("test","Namede>>LEdevice"+device1);
            if(bluetoothGatt != null) {
                bluetoothGatt.close();
            }
            // autoConnect false makes a direct connection attempt. The outcome arrives in
            // gattCallback.onConnectionStateChange, and isConnected reports true from here on,
            // even before the link is up.
            bluetoothGatt = device1.connectGatt(context, false, gattCallback);
            Log.i("RexLI","Namede>>LEdevice"+bluetoothGatt.toString());
        }catch (Exception e){
            Log.i("rexLI","Exception>>>"+e);
        }

    }

    /**
     * 断开连接
     */
    public void disconnect() {
        // disconnect is requested before close releases the client. Nulling the field ends
        // readDataLoop within about a second.
        if(bluetoothGatt != null) {
            try {
                bluetoothGatt.disconnect();
                bluetoothGatt.close();
                bluetoothGatt = null;

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 判断蓝牙服务是否启动
     * @return true：启动；false，未启动
     */
    public boolean isVoluntaryConnected() {
        // True whenever a client object exists, which includes the time between connect and the
        // link actually coming up.
        boolean result = true;
        if(bluetoothGatt == null) result = false;
        return result;
    }

    public boolean isConnected() {
        boolean result = false;
        if(bluetoothGatt != null) {
            result = true;
        }

        return result;
    }

    /**
     * Null when there is no link. The ACL-disconnect handler uses this address to ignore other
     * devices.
     */
    public String getMac() {
        String mac;
        if(bluetoothGatt == null || bluetoothGatt.getDevice() == null) {
            mac = null;
        }else {
            mac = bluetoothGatt.getDevice().getAddress();
        }
        return mac;
    }
    /**
     * Copies the adapter's bonded set into a new list, so callers can modify the result.
     */
    public List<BluetoothDevice> getDevicesBonded() {
        List<BluetoothDevice> devices = new LinkedList<>();

        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        for(BluetoothDevice device : bluetoothAdapter.getBondedDevices()) {
            devices.add(device);
        }

        return devices;
    }

    /**
     * 开始搜索蓝牙设备
     */
    public boolean startSearch() {
        // Starts classic discovery. Each hit comes back through the receiver as FOUND, and start
        // and end come back as SCAN_START and SCAN_FINISH.
        boolean result = false;
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter != null) {
            result = bluetoothAdapter.startDiscovery();
        }
        return result;
    }

    /**
     * 停止搜索蓝牙
     */
    public static void stopSearch() {
        // Cancels only while a discovery is running. The finish broadcast still reports
        // SCAN_FINISH.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if(bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
    }
    /**
     * 注册广播
     *
     * @param context 上下文
     */
    public void registerReceiver(Context context) {
        // Each action added here maps to one branch of receiver.onReceive. Without this call, scan
        // results, adapter on/off changes and ACL disconnects never reach the listener.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
        intentFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        context.registerReceiver(receiver, intentFilter);
        isRegisterReceiver=true;
    }
    /**
     * 判断是否有血氧模块
     */
    public void isDeviceType(String deviceName){
        // Must run before setNotify and sendData so they pick the right UUIDs. The match is exact
        // and case-sensitive: "SHAPE_520X" selects the BDE pair, but "SHAPE_520x" or a null name
        // selects the default fff0 service.
        if (deviceName !=null) {
            if (deviceName.equals(DeviceName)|| deviceName.equals(DeviceName_BDE)
                    || deviceName.equals(DeviceName_BDE_WEIXIN_TTM_818)|| deviceName.equals(DeviceName_BDE_WEIXIN_TTM_618)
                    || deviceName.equals(DeviceName_JYSXwx_TL_618)
                    || deviceName.equals(DeviceName_SE208)
                    || deviceName.equals(DeviceName_SHAPE520)
                    || deviceName.equals(DeviceName_SHAPE520X)) {
                isBluetooth=true;
            }else {
                isBluetooth=false;
            }
        }else {
            isBluetooth=false;
        }
    }


    /**
     * 判断是否有血氧模块
     */
    public void JudgeDeviceName(){
        // Reads the name from the live link instead of taking a parameter, and accepts a smaller
        // set of names than isDeviceType. If bluetoothGatt is null, the exception is caught and
        // isBluetooth keeps its previous value.
        String deviceString =null;
        try {
            deviceString = bluetoothGatt.getDevice().getName();
            Log.i("RexLI","String>>deviceString>>"+deviceString);
            if (deviceString !=null) {
                if (deviceString.equals(DeviceName_BDE) || deviceString.equals(DeviceName)
                        || deviceString.equals(DeviceName_BDE_WEIXIN_TTM_818)
                        || deviceString.equals(DeviceName_BDE_WEIXIN_TTM_618)) {
                    isBluetooth=true;
                }else {
                    isBluetooth=false;
                }
            }else {
                isBluetooth=false;
            }
        }catch (Exception e){
            Log.i("RexLI","DevivceName>>Exception"+e);
        }
    }


    /**
     * 反注册广播
     *
     * @param context 上下文
     */
    public void unRegisterReceiver(Context context) {
        // Only clears the flag after a successful unregister, so a second call does nothing.
        if (isRegisterReceiver) {
            context.unregisterReceiver(receiver);
            isRegisterReceiver=false;
        }
    }

    /**
     * The listener is static, so setting it on any Device replaces it for all of them.
     */
    public void setOnStatusChangeListener(StatusChange change) {
        statusChange = change;
    }

    /**
     * Runs on the handler thread 100 ms after CONNECTED is posted. It reports its outcome through
     * receiveData with a two-byte marker: {0x11,0x11} followed by START_TEST on success, and
     * {0x00,0x00} on any failure.
     */
    public static void setNotify() {
        UUID uuidService = null;
        UUID uuidCharacteristic = null;
        if (isBluetooth){
            uuidService= UUID.fromString(UUID_SERVICE_BDE);
            uuidCharacteristic = UUID.fromString(UUID_CHARACTERISTIC_BDE);
        }else {
            uuidService= UUID.fromString(UUID_SERVICE);
            uuidCharacteristic = UUID.fromString(UUID_CHARACTERISTIC_N);
        }
        boolean flag = false;

        if (bluetoothGatt != null) {
            BluetoothGattService mService = bluetoothGatt.getService(uuidService);
            Log.d("test","ida>>mService12"+mService);
            if (mService != null) {
                BluetoothGattCharacteristic photoCharacteristic =
                        mService.getCharacteristic(uuidCharacteristic);
                Log.d("test","ida>>12photoCharacteristic"+photoCharacteristic);

                // The retry only changes the lookup in the default branch (N to N2). In the BDE
                // branch it asks for the same UUID a second time.
                if (photoCharacteristic==null){
                    photoCharacteristic =
                             isBluetooth?mService.getCharacteristic(UUID.fromString(UUID_CHARACTERISTIC_BDE)):
                              mService.getCharacteristic(UUID.fromString(UUID_CHARACTERISTIC_N2));
                    Log.d("test","ida>>34photoCharacteristic"+photoCharacteristic);
                }
                if (photoCharacteristic != null) {
                    // Enabling notification locally only routes updates to
                    // onCharacteristicChanged. The remote device starts sending only after the
                    // descriptor write below.
                    boolean res = bluetoothGatt.setCharacteristicNotification(photoCharacteristic, true);
                    Log.d("test", "ida>> notify: " + res);
                    // Standard Client Characteristic Configuration descriptor; writing
                    // ENABLE_NOTIFICATION_VALUE to it turns on notifications at the device.
                    BluetoothGattDescriptor descriptor = photoCharacteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                    if (descriptor != null) {
                        Log.d("test", "mira>> descriptor not null");
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        bluetoothGatt.writeDescriptor(descriptor);
                        // flag is set once the descriptor is found and the write is issued; the
                        // result of writeDescriptor is not checked. The reassembler is reset here
                        // so that a new measurement starts from an empty buffer.
                        if(statusChange != null) {
                            dataPage.init();
                            byte[] data = new byte[]{0x11, 0x11};
                            statusChange.receiveData(data);
                            statusChange.statusChange(StatusChange.STATUS.START_TEST, null);
                        }
                        Log.d("test", "ida>> serviceUUID: " + UUID_SERVICE);
                        Log.d("test", "mira>> characteristicUUID: " + UUID_CHARACTERISTIC_N2);
                        Log.d("test", "mira>> SampleGattAttributes.CLIENT_CHARACTERISTIC_CONFIG: 00002902-0000-1000-8000-00805f9b34fb");
                        Log.d("test", "mira>> BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE: " + BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);

                        flag = true;
                    }else {
                        Log.d("test", "ida>> photoCharacteristic is null");
                    }
                }else {
                    Log.d("test", "mira>> descriptor is null");
                }
            } else {
                Log.d("test", "mira>> notify mService is null");
            }

        }
        // Failure is reported only if a listener is set, and only through the {0x00,0x00} marker,
        // never a status value.
        if(!flag) {
            if(statusChange != null) {
                byte[] data = new byte[]{0x00, 0x00};
                statusChange.receiveData(data);
            }
        }
    }

    /**
     * The framework invokes these methods on its own binder thread. Listener calls are posted to
     * handler for that reason, and the shared static fields are read and written from here as
     * well.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            Log.d("test","mira>> newState = "+newState);
            // The GETTING_SERVICE status is posted only if the discovery request was accepted. A
            // rejected request is only logged, and the listener hears nothing further for this
            // connection.
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                Log.d("test","mira>> 已连接");
                // Service discovery is requested on every connection.
                if(gatt != null) {
                    //连接成功，获取服务
                    if (gatt.discoverServices()) {
                        Log.d("test","mira>> 获取服务成功");
                        if (statusChange != null) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    statusChange.statusChange(StatusChange.STATUS.GETTING_SERVICE,null);
                                }
                            });
                        }
                    } else {
                        Log.d("test","mira>> 获取服务失败");
                    }
                }
            } else if(newState == BluetoothGatt.STATE_DISCONNECTED) {
                //连接断开
                Log.d("test","mira>> 已断开");
                // The status argument is ignored, so a failed connection attempt that ends in
                // STATE_DISCONNECTED also reports DISCONNECTED. The client is then closed and
                // cleared.
                if (statusChange != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            statusChange.statusChange(StatusChange.STATUS.DISCONNECTED,null);
                        }
                    });
                }

                try {
                    if(bluetoothGatt != null) {
                        bluetoothGatt.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Clearing the field makes isConnected false, which ends readDataLoop and makes
                // sendData report SEND_FAIL.
                bluetoothGatt = null;
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            Log.d("test","mira>> services discovered status: " + status);
            if(gatt != null) {
                bluetoothGatt = gatt;
            }
            if(!isReadingData) {
                // readDataLoop reads nothing. It only polls the connection once per second, so
                // this thread lives exactly as long as bluetoothGatt stays non-null.
                new Thread() {
                    @Override
                    public void run() {
                        readDataLoop();
                    }
                }.start();
            }

            if(statusChange != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusChange.statusChange(StatusChange.STATUS.CONNECTED, null);
                        handler.postDelayed(new Runnable() {//延迟100ms
                            @Override
                            public void run() {
                                setNotify();//设置通知
                            }
                        }, 100);
                    }
                });
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            Log.d("test", "mira>> 读出数据: " + characteristic.getUuid().toString());
            final byte[] data = characteristic.getValue();
            if(gatt != null) {
                bluetoothGatt = gatt;
            }
            if(dataPage.append(data)) {
                String value = "";
                for(int i = 0;i < data.length;i ++) {
                    // Masking with 0xFF removes sign extension: byte -1 becomes 255, which prints
                    // as "ff", and byte 0x0A prints as "a" and is padded to "0a", so the log shows
                    // "0x0a ".
                    String text = Integer.toHexString(0xFF & data[i]);
                    if(text.length() == 1) text = "0" + text;
                    value += "0x" + text + " ";
                }
                Log.i("rexlouida", "mira>> readData: " + value);
                // pull can return null after a successful append, for example while a package is
                // still incomplete. In that case nothing is delivered.
                final DataPackage callBackData = dataPage.pull();
                if(callBackData != null) {
                    String readData = "";
                    for(int i = 0;i < data.length;i ++) {
                        String text = Integer.toHexString(0xFF & data[i]);
                        if(text.length() == 1) text = "0" + text;
                        readData += "0x" + text + " ";
                    }
                    Log.d("test", "mira>> respData: " + readData);

                    if(statusChange != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                statusChange.receiveData(callBackData);
                            }
                        });
                    }
                }

            }else{
                // When dataPage rejects the chunk, the bytes are only logged and never reach the
                // listener.
                if(data == null) {
                    Log.d("test", "mira>> data is null!");
                }else {
                    Log.d("test", "mira>> data length: " + data.length);
                    String readData = "";
                    for(int i = 0;i < data.length;i ++) {
                        String text = Integer.toHexString(0xFF & data[i]);
                        if(text.length() == 1) text = "0" + text;
                        readData += "0x" + text + " ";
                    }
                    Log.d("test", "mira>> readData: " + readData);
                }
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Fires after a WRITE_TYPE_DEFAULT write from sendData is acknowledged. The status is
            // ignored and the value is only logged.
            Log.d("test", "mira>> 写入数据: " + characteristic.getUuid().toString());
            final byte[] data =characteristic.getValue();
            String value = "";
            for(int i = 0;i < data.length;i ++) {
                String text = Integer.toHexString(0xFF & data[i]);
                if(text.length() == 1) text = "0" + text;
                value += "0x" + text + " ";
            }
            Log.d("test", "mira>> writeData: " + value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            //有数据返回,通知
            byte[] data = characteristic.getValue();
            // This logs the array reference, not its contents.
            Log.i("rexlouida", "lou>>data"+data);
            // Every notification is first sent raw to receiveData(byte[]), so a listener gets each
            // chunk once as bytes and, if it completes a package, a second time as a DataPackage.
            if(statusChange != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        statusChange.receiveData(data);
                    }
                });
            }

            // The same chunk is then offered to the reassembler. Because handler tasks run later,
            // the raw delivery posted above runs before the assembled one posted below.
            if(dataPage.append(data)) {
                String value = "";
                for(int i = 0;i < data.length;i ++) {

                    String text = Integer.toHexString(0xFF & data[i]);
                    if(text.length() == 1) text = "0" + text;
                    value += "0x" + text + " ";
                }
                Log.i("rexlouida", "rexlou>> notifyData: " + value);
                final DataPackage callBackData = dataPage.pull();
                if(callBackData != null) {
                    String readData = "";
                    for(int i = 0;i < data.length;i ++) {
                        String text = Integer.toHexString(0xFF & data[i]);
                        if(text.length() == 1) text = "0" + text;
                        readData += "0x" + text + " ";
                    }
                    Log.i("test", "mira>> notify respData: " + readData);

                    if(statusChange != null) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                statusChange.receiveData(callBackData);
                            }
                        });
                    }
                }
                else{
                    // append accepted the chunk but no complete package was available yet, so only
                    // a log line is written.
                    Log.i("terst", "rex>>callBackData:"+callBackData);

                }
            } else {
                if(data == null) {
                    Log.d("test", "mira>> data is null!");
                }else {
                    Log.d("test", "mira>> data length: " + data.length);
                    String readData = "";
                    for(int i = 0;i < data.length;i ++) {
                        String text = Integer.toHexString(0xFF & data[i]);
                        if(text.length() == 1) text = "0" + text;
                        readData += "0x" + text + " ";
                    }
                    Log.d("test", "mira>> readData: " + readData);
                }
            }

        }

        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        Log.d("test","mira>> rssi onDescriptorRead");
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            Log.d("test","mira>> rssi = " + rssi);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
        }
    };

    /**
     * Resets the shared reassembler and discards any partly collected package, the same reset
     * setNotify performs.
     */
    public void initReadData() {
        dataPage.init();
    }

    /**
     * Chooses the write characteristic from isBluetooth and writes data as one value. It does not
     * split the data; divPackage is the separate helper that cuts data into 20-byte slices. Lookup
     * failures report SEND_FAIL right away on the caller's thread.
     */
    public void sendData(final byte[] data) {
        UUID uuidService = null;
        UUID uuidCharacteristic = null;
        if (isBluetooth){
            uuidService= UUID.fromString(UUID_SERVICE_BDE);
            uuidCharacteristic = UUID.fromString(UUID_CHARACTERISTIC_BDE);
        }else {
            uuidService= UUID.fromString(UUID_SERVICE);
            uuidCharacteristic = UUID.fromString(UUID_CHARACTERISTIC);
        }
        if(bluetoothGatt == null) {
            statusChange.statusChange(StatusChange.STATUS.SEND_FAIL, null);
            return;
        }

        BluetoothGattService mService = bluetoothGatt.getService(uuidService);
        if(mService != null) {
            final BluetoothGattCharacteristic cli = mService.getCharacteristic(uuidCharacteristic);
            if(cli != null) {
                // The write runs 200 ms later on the handler thread. Each call queues its own
                // task, so back-to-back sends are spaced by when they were queued, not by write
                // completion.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try{
                            // The default write type asks the device for a response, which is what
                            // triggers onCharacteristicWrite.
                            cli.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                            cli.setValue(data);
                            // bluetoothGatt is read again when the delayed task runs. If the link
                            // dropped in the meantime, the exception is logged and
                            // SEND_FAIL is reported.
                            bluetoothGatt.writeCharacteristic(cli);
                            Log.d("test", "mira>> send OK");
                        }catch (Exception e) {
                            Log.d("test","rexException>>>"+e);
                            if(statusChange != null) {
                                statusChange.statusChange(StatusChange.STATUS.SEND_FAIL, null);
                            }
                        }

                    }
                }, 200);
            }else {
                Log.d("test", "mira>> send fail!(cli is null)");
                statusChange.statusChange(StatusChange.STATUS.SEND_FAIL, null);
            }
        }else {
            Log.d("test", "mira>> send fail!(mService is null)");
            statusChange.statusChange(StatusChange.STATUS.SEND_FAIL, null);
        }
    }

    /**
     * Sets isReadingData for its whole lifetime and polls isConnected once per second, so it stops
     * at most about a second after bluetoothGatt is cleared.
     */
    private void readDataLoop() {
        Log.d("test", "mira>> start receive data");
        isReadingData = true;
        while (true) {
            if(!isConnected()) {
                break;
            }
            try {
                Thread.sleep(1000);
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        isReadingData = false;
        Log.d("test", "mira>> stop receive data");
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread. Listener calls here are
     * made directly, without going through handler.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.d("test","mira>> action: " + action);
            if(BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                Bundle extras = intent.getExtras();
                // Only the final ON and OFF states are reported; the turning-on and turning-off
                // states fall through silently.
                int state = extras.getInt(BluetoothAdapter.EXTRA_STATE);
                if(state == BluetoothAdapter.STATE_ON) {

                    if(statusChange != null) {
                        statusChange.statusChange(StatusChange.STATUS.TURN_ON,null);
                    }
                }else if(state == BluetoothAdapter.STATE_OFF) {
                    if(statusChange != null) {
                        statusChange.statusChange(StatusChange.STATUS.TURN_OFF,null);
                    }
                }
            }else if(BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                if(statusChange != null) {
                    statusChange.statusChange(StatusChange.STATUS.SCAN_START,null);
                }
            }else if(BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                if(statusChange != null) {
                    statusChange.statusChange(StatusChange.STATUS.SCAN_FINISH,null);
                }
            }else if(BluetoothDevice.ACTION_FOUND.equals(action)) {
                // Passes the discovered device as the second listener argument. This is the only
                // branch that supplies a non-null device.
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if(statusChange != null) {
                    statusChange.statusChange(StatusChange.STATUS.FOUND,device);
                }
            }else if(BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                // An ACL connection produces no status; CONNECTED comes only from
                // onServicesDiscovered.
                if(statusChange != null) {

                }
            }else if(BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                BluetoothDevice aclDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                String mac = getMac();
                // Ignores disconnects of other devices: with a link to AA:BB:.. and a broadcast
                // for CC:DD:.., the method returns. With no current link or no device extra, it
                // falls through and still reports DISCONNECTED.
                if(mac != null && aclDevice != null && !mac.equals(aclDevice.getAddress())) {
                    return;
                }
                if(bluetoothGatt != null) {
                    try {
                        bluetoothGatt.close();
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                bluetoothGatt = null;
                if(statusChange != null) {
                    statusChange.statusChange(StatusChange.STATUS.DISCONNECTED,null);
                }
            }
        }
    };

    /**
     * Cuts data into 20-byte slices in order; a null input returns null. Input of 20 bytes or
     * fewer, including an empty array, comes back as a one-element list holding the same array.
     * For 45 bytes, slices are filled at i=19 and i=39; the remainder of 45-39-1=5 sizes the last
     * slice, giving 20, 20 and 5.
     */
    public List<byte[]> divPackage(byte[] data) {
        List<byte[]> result = null;
        if(data != null) {
            result = new LinkedList<>();
            if(data.length > 20) {
                byte[] pack = new byte[20];
                int index = 0;
                for(int i = 0;i < data.length;i ++) {
                    pack[index] = data[i];
                    // A slice is done when its 20th byte is written (index 19) or when the input
                    // runs out, which ends a shorter final slice.
                    if(index == 19 || i == data.length-1) {
                        result.add(pack);
                        if(i < data.length-1) {
                            if(data.length - i - 1 > 20) {
                                pack = new byte[20];
                            }else {
                                // The last slice is sized exactly to the bytes left, so it never
                                // carries zero padding.
                                pack = new byte[data.length - i - 1];
                            }
                            index = 0;
                        }
                        continue;
                    }
                    index ++;
                }
            }else {
                result.add(data);
            }
        }
        return result;
    }

    /**
     * Callback contract for the whole module. statusChange carries a device only for FOUND.
     * receiveData(byte[]) gets raw notification chunks and the setNotify markers, and
     * receiveData(DataPackage) gets packages assembled by dataPage.
     */
    public interface StatusChange {
        void statusChange(STATUS status, BluetoothDevice device);
        void receiveData(byte[] data);
        void receiveData(DataPackage data);
        enum STATUS {
            TURN_ON,TURN_OFF,SCAN_START,SCAN_FINISH,FOUND,MATCHED,CONNECTED,
            GETTING_SERVICE,DISCONNECTED,CONNECT_FAIL,SEND_FAIL,RECEIVE_FAIL,START_TEST
        }
    }
}
