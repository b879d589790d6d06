/*
 * Shows, renames and deletes one entry of a stored device list. The launching intent supplies the
 * device number, which selects the preference key, and "viewNum", the 0-based position in that
 * list. displayDeviceInfo parses the stored JSON and shows the chosen entry's name and MAC. The
 * rename dialog and deleteDevice each re-parse the cached deviceListPreferences string, change the
 * entry at listNum and write the whole list back under the same key. Leaving by delete or by back
 * reopens BindingDeviceListActivity for the same device number and finishes this screen.
 */
package com.meldetra.activity.settings.bindingDevice;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.bean.DeviceInfo;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.view.ButtonNoXML;

import java.util.List;

public class SettingDeviceInfoActivituy extends BaseActivity implements View.OnClickListener {

    /**
     * 0-based index taken from "viewNum"; every read, rename and delete addresses the list at this
     * position.
     */
    public int listNum = 0; // position in the device list

    private int deviceNum = 0;
    private TextView device_info_name_tv;
    private TextView device_info_mac_tv;
    /**
     * Raw JSON last loaded by displayDeviceInfo. Rename and delete parse this cached copy rather
     * than reading preferences again, so displayDeviceInfo has to run before either of them.
     */
    private String deviceListPreferences = null;
    /**
     * Parsed list and selected entry from the latest display; only displayDeviceInfo assigns them.
     */
    private List<DeviceInfo> devices = null;
    private DeviceInfo device = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_device_info);
        findWidget();
    }

    private void findWidget() {
        // getExtras() must be non-null; missing keys read as 0, which selects the first entry for
        // device number 0.
        Bundle data = getIntent().getExtras();
        listNum = data.getInt("viewNum");
        deviceNum = data.getInt("deviceNum");
        TextView left_tv = (TextView) findViewById(R.id.left_tv);
        left_tv.setVisibility(View.VISIBLE);

        findViewById(R.id.left_ll).setOnClickListener(this);

        // Language 1 uses the centre title; any other value puts the title in the left text beside
        // the back arrow.
        if (App.language == 1) {
            TextView title_tv = (TextView) findViewById(R.id.title_tv);
            title_tv.setText(R.string.detailed_info);
        } else {
            left_tv.setText(R.string.detailed_info);
        }

        View View_back = findViewById(R.id.left_iv);
        View_back.setVisibility(View.VISIBLE);
        View_back.setOnClickListener(this);

        Button delete_device_btn = (Button) findViewById(R.id.delete_device_btn);
        // Builds the delete button background in code from unpressed and pressed colours, radius
        // 10, semicircle ends and stroke width 0, instead of from a drawable resource.
        ButtonNoXML deleteButtonBackground = new ButtonNoXML.Builder(SettingDeviceInfoActivituy.this).unpressedColor("#445da4")
                .pressedColor("#888888").radius(10).selectable(false).semicircle(true).strokeWidth(0)
                .strokeColor("#ff0000").build();
        delete_device_btn.setBackgroundDrawable(deleteButtonBackground);
        findViewById(R.id.delete_device_btn).setOnClickListener(this);

        device_info_name_tv = (TextView) findViewById(R.id.device_info_name_tv);
        device_info_mac_tv = (TextView) findViewById(R.id.device_info_mac_tv);

        findViewById(R.id.device_info_edit_bt).setOnClickListener(this);

        // display Device info

        displayDeviceInfo();

    }

    private void displayDeviceInfo() {

        // Each of the four device numbers loads its own stored list. For any other number
        // deviceListPreferences stays null and the name and MAC fields are left unset.
        if (deviceNum == 618){
            deviceListPreferences = mApp.sp.getString("s_deviceList_CHL618", "");
        }else if (deviceNum == 818){
            deviceListPreferences = mApp.sp.getString("s_deviceList_CHL818", "");
        }else if (deviceNum == 520 || deviceNum == 208){
            // The last two numbers share one branch and pick their key with a conditional: 520
            // reads the SHAPE520 key and 208 reads the SE208 key.
            deviceListPreferences = mApp.sp.getString(deviceNum == 520 ? "s_deviceList_SHAPE520" : "s_deviceList_SE208", "");
        }



        // An empty string means nothing is stored for this number, and the name and MAC fields are
        // left as laid out.
        if (deviceListPreferences != null && !"".equals(deviceListPreferences)) {
            devices = JSON.parseArray(deviceListPreferences, DeviceInfo.class);
            // Picks the entry the list row pointed at, e.g. viewNum 2 reads the third stored
            // device.
            device = devices.get(listNum);

            String deviceName = device.getDeviceName();

            // Replaces a missing name with an empty string so the formatted text does not show the
            // word "null" (String.format renders a null argument that way).
            if (deviceName == null) {
                deviceName = "";
            }

            // Both texts are format resources; the name and the MAC fill their placeholders.
            device_info_name_tv.setText(String.format(getString(R.string.device_name), deviceName));
            device_info_mac_tv.setText(String.format(getString(R.string.device_mac_addr), device.getMacAddress()));
        }
    }

    /**
     * Asks for a new remark name and, when OK is pressed with non-empty text, renames the entry at
     * listNum in the stored list.
     */
    private void displayEditDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(SettingDeviceInfoActivituy.this);
        builder.setTitle(R.string.edit_remark_name);

        final EditText et = new EditText(this);
        builder.setView(et);

        builder.setNegativeButton(R.string.device_info_edit_cancel, null);
        builder.setPositiveButton(R.string.device_info_edit_ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String remarkName = et.getText().toString();
                // Empty input is ignored, and the stored name stays as it was.
                if (!remarkName.equals("")) {
                    try {

                        // Re-parses the cached JSON into a fresh list, applies the rename to it
                        // and serializes the whole list back under the key.
                        List<DeviceInfo> editedDevices = JSON.parseArray(deviceListPreferences, DeviceInfo.class);
                        DeviceInfo editDeviceInfo = editedDevices.get(listNum);
                        editDeviceInfo.setDeviceName(remarkName);
                        editedDevices.set(listNum, editDeviceInfo);

                        if (deviceNum == 618) {

                            // apply writes to disk asynchronously, but the in-memory preferences
                            // already hold the new value, so the redisplay below reads the renamed
                            // list.
                            SharedPreferences.Editor editor = mApp.sp.edit();
                            editor.putString("s_deviceList_CHL618", JSON.toJSONString(editedDevices));
                            editor.apply();
                        } else if (deviceNum==818){
                            SharedPreferences.Editor editor = mApp.sp.edit();
                            editor.putString("s_deviceList_CHL818", JSON.toJSONString(editedDevices));
                            editor.apply();
                        } else if (deviceNum == 520 || deviceNum == 208) {
                            SharedPreferences.Editor editor = mApp.sp.edit();
                            editor.putString(deviceNum == 520 ? "s_deviceList_SHAPE520" : "s_deviceList_SE208", JSON.toJSONString(editedDevices));
                            editor.apply();
                        }
                        // Reloads from preferences, which also refreshes deviceListPreferences, so
                        // a second rename or a delete starts from the renamed list.
                        displayDeviceInfo();

                    } catch (Exception e) {
                        Log.i("fan", "编辑备注名" + e);
                    }
                }
            }
        });

        builder.show();

    }

    /**
     * Removes the entry at listNum from the cached list and stores the remaining entries under the
     * device's key. Removing the only entry stores an empty JSON array, which the list screen
     * treats as having no devices.
     */
    private void deleteDevice() {
        List<DeviceInfo> remainingDevices = JSON.parseArray(deviceListPreferences, DeviceInfo.class);
        // remove(int) removes by position, so the device at index listNum is dropped.
        remainingDevices.remove(listNum);

        SharedPreferences.Editor editor = mApp.sp.edit();

        if (deviceNum == 618) {
            editor.putString("s_deviceList_CHL618", JSON.toJSONString(remainingDevices));
        }else if ( deviceNum == 818) {
            editor.putString("s_deviceList_CHL818", JSON.toJSONString(remainingDevices));
        }else if (deviceNum == 520 || deviceNum == 208) {
            editor.putString(deviceNum == 520 ? "s_deviceList_SHAPE520" : "s_deviceList_SE208", JSON.toJSONString(remainingDevices));
        }

        // commit writes synchronously, so the shortened list is saved before the caller finishes
        // and reopens the list screen.
        editor.commit();
    }

    /**
     * Starts a fresh list screen for the given number; the list screen finished itself when it
     * opened this one.
     */
    private void toBindingDeviceListAct(int deviceNum) {
        Intent intent = new Intent();
        Bundle data = new Bundle();
        data.putInt("deviceNum",deviceNum);
        intent.putExtras(data);
        intent.setClass(mContext, BindingDeviceListActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_info_edit_bt:
                displayEditDialog();
                break;

            case R.id.delete_device_btn:
                // Deletes first, then finishes and reopens the list, so the new list is built
                // without the removed row.
                deleteDevice();
                // to BindingDeviceListAct
                finish();
                toBindingDeviceListAct(deviceNum);
                break;
            case R.id.left_iv:
            case R.id.left_ll:
                toBindingDeviceListAct(deviceNum);
                finish();
                break;

        }
    }


}
