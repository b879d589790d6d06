/*
 * Lists the devices stored for one device number and routes the user onward from that list. The
 * number arrives as the "deviceNum" extra, and findWidget uses it to pick the matching preference
 * key. It parses that key's JSON array into DeviceInfo objects and adds one clickable row per
 * device, or shows the prompt container when nothing is stored. Each row carries its 1-based
 * position as a tag, which onClick turns back into a 0-based index for SettingDeviceInfoActivituy,
 * while the add action opens OperationTipsActivity. Both onward paths pass deviceNum along and
 * finish this screen.
 */
package com.meldetra.activity.settings.bindingDevice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meldetra.activity.OperationTipsActivity;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.bean.DeviceInfo;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.view.list.DeviceTypeListView;

import java.util.List;

public class BindingDeviceListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout display_device_info__ll = null;
    private LinearLayout prompt_message_ll = null;
    /**
     * Value sent as the "operationName" extra when OperationTipsActivity is opened from here.
     */
    public String BindingDeviceListActString = "BindingDeviceListAct";
    /**
     * Device number read from the launching intent; it selects which stored list is shown and is
     * forwarded to every screen opened from here.
     */
    private int deviceNum ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_setting_binding_device_list);
        findWidget();
    }

    private void findWidget() {
        TextView left_tv = (TextView) findViewById(R.id.left_tv);
        left_tv.setVisibility(View.VISIBLE);

        findViewById(R.id.left_ll).setOnClickListener(this);

        display_device_info__ll = (LinearLayout) findViewById(R.id.display_device_info_ll);
        findViewById(R.id.display_device_info_ll).setVisibility(View.VISIBLE);

        prompt_message_ll = (LinearLayout) findViewById(R.id.prompt_message_ll);

        TextView right_tv = (TextView) findViewById(R.id.right_tv);

        // Language 1 puts the title in the centre title view; any other value puts it in the left
        // text beside the back arrow.
        if (App.language == 1) {
            TextView title_tv = (TextView) findViewById(R.id.title_tv);
            title_tv.setText(R.string.device_management_title);
        } else {
            left_tv.setText(R.string.device_management_title);
        }

        View View_back = findViewById(R.id.left_iv);
        View_back.setVisibility(View.VISIBLE);
        View_back.setOnClickListener(this);

        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(R.string.add_device);
        right_tv.setOnClickListener(this);

        // getExtras() is used without a check, so the launching intent must carry a bundle; a
        // missing "deviceNum" key reads as 0.
        Bundle data = getIntent().getExtras();
         deviceNum = data.getInt("deviceNum");

        String  deviceListPreferences = null;
        // Each supported number maps to its own preference key, which reads as an empty string
        // when nothing has been saved.
        if ( deviceNum ==818 ) {
            deviceListPreferences = mApp.sp.getString("s_deviceList_CHL818", "");
        }else if (deviceNum ==618){
            deviceListPreferences = mApp.sp.getString("s_deviceList_CHL618", "");
        }else if (deviceNum == 520){
            deviceListPreferences = mApp.sp.getString("s_deviceList_SHAPE520", "");
        }else if (deviceNum == 208){
            deviceListPreferences = mApp.sp.getString("s_deviceList_SE208", "");
        }

        List<DeviceInfo> devices;

        // An empty string and the literal "[]" both mean no bound devices (deleting the last
        // device stores "[]"), and both show the prompt instead of rows.
        if (! deviceListPreferences.equals("") && !deviceListPreferences.equals("[]")) {
            devices = JSON.parseArray(deviceListPreferences, DeviceInfo.class);

            // A list that parses to null or to no entries adds no rows and also leaves the prompt
            // hidden.
            if (devices != null && devices.size() > 0) {
                // one row per bound device; the tag is the 1-based position
                for (int i = 0; i < devices.size(); i++) {
                    DeviceInfo temp = devices.get(i);

                    display_device_info__ll.addView(createItemView(temp.getDeviceName(), temp.getMacAddress(), i + 1));
                }
            }

        } else {
            prompt_message_ll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds one row: a DeviceTypeListView with the name in black at size 35, the MAC on its
     * second line and an arrow image, wrapped in a LinearLayout with a selector background. This
     * activity receives the row's click, and the tag identifies the device.
     */
    private View createItemView(String name, String mac, int tag) {
        DeviceTypeListView deviceTypeListView = new DeviceTypeListView(mContext);
        deviceTypeListView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        deviceTypeListView.setPadding(48, 50, 48, 50);
        deviceTypeListView.setText(name, 35, Color.BLACK);
        deviceTypeListView.setText2(mac, -1);
        deviceTypeListView.setOnClickListener(this);
        deviceTypeListView.setTag(tag);
        deviceTypeListView.setRightImg(R.drawable.icon_arrow);
        deviceTypeListView.setBackgroundResource(R.drawable.sl_btn_white);

        LinearLayout linearLayoutRow = new LinearLayout(mContext);
        linearLayoutRow.setBackgroundResource(R.drawable.bg_selector);
        linearLayoutRow.addView(deviceTypeListView);

        return linearLayoutRow;
    }

    @Override
    public void onClick(View v) {
        // Device rows are told apart from the header controls by type rather than id, since these
        // rows are created here without an id.
        if (v instanceof DeviceTypeListView) {
            int tag = (Integer) v.getTag();
            // to next Activity
            finish();
            // Converts the 1-based tag to a list index, e.g. tag 3 becomes index 2, the third
            // device in the stored list.
            toSettingDeviceInfoAct(tag - 1);
            return;
        }

        switch (v.getId()) {
            case R.id.right_tv:
                toOperationTipsAct();
                finish();
                break;
            case R.id.left_ll:
            case R.id.left_iv:
                finish();
                break;

        }
    }

    /**
     * Passes the 0-based index as "viewNum" together with the device number, which the detail
     * screen uses to reload the same stored list.
     */
    private void toSettingDeviceInfoAct(int viewNum) {
        Intent intent = new Intent();
        Bundle data = new Bundle();

        // passing parameters to next Activity

        data.putInt("viewNum", viewNum);
        data.putInt("deviceNum",deviceNum);
        intent.putExtras(data);
        intent.setClass(mContext, SettingDeviceInfoActivituy.class);
        startActivity(intent);

    }

    private void toOperationTipsAct() {
        Intent intent = new Intent();
        Bundle data = new Bundle();

        // passing parameters to next Activity
        data.putInt("deviceNum",deviceNum);
        data.putString("operationName", BindingDeviceListActString);

        intent.putExtras(data);
        intent.setClass(mContext, OperationTipsActivity.class);
        startActivity(intent);

    }

}
