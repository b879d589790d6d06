/*
 * Lets the user choose kg or lb as the weight unit, shown as a tick beside the chosen row and
 * saved under s_weight_unit in shared preferences. The weightUnitName extra picks the flow. For
 * SETTINGACT, back and save just close the screen. For any other value, back opens
 * DeviceTypeActivity and save opens OperationTipsActivity, and both pass the same name on. The
 * current choice exists only as tick visibility, which selectKg and selectLb flip and save reads.
 */
package com.meldetra.activity.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldetra.activity.DeviceTypeActivity;
import com.meldetra.activity.OperationTipsActivity;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.mobile.chl.bodecoder.R;

public class WeightUnitActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Caller tag from the intent extras, read in findWidget and compared with SETTINGACT on back
     * and save.
     */
    private String weightUnitName=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_weight_unit);
        findWidget();
    }
    private void findWidget() {
        Bundle  bundle=getIntent().getExtras();
        weightUnitName=bundle.getString("weightUnitName");

        TextView tvMiddle=(TextView)findViewById(R.id.title_tv);
        tvMiddle.setText(R.string.weight_unit_title);

        TextView tvLeft=(TextView)findViewById(R.id.left_tv);
        tvLeft.setVisibility(View.VISIBLE);
        findViewById(R.id.left_ll).setOnClickListener(this);
        // titled
        View leftIv = findViewById(R.id.left_iv);
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setOnClickListener(this);
        TextView tvRight=(TextView)findViewById(R.id.right_tv);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(R.string.save);
        tvRight.setOnClickListener(this);

        findViewById(R.id.weight_unit_kg_ll).setOnClickListener(this);
        findViewById(R.id.weight_unit_lb_ll).setOnClickListener(this);

        // No saved value counts as kg, and any value other than lb ticks kg. Only one tick is made
        // visible here; the other keeps the visibility set in the layout.
        String weightUnit = mApp.sp.getString("s_weight_unit", null);
        if(weightUnit == null) {
            weightUnit = "kg";
        }
        if (weightUnit.equals("lb")){
            findViewById(R.id.weight_unit_lb_tick_tv).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.weight_unit_kg_tick_tv).setVisibility(View.VISIBLE);
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
            case R.id.left_iv:
                // For any caller tag other than SETTINGACT, back reopens the device type screen
                // before this one closes.
                if(!weightUnitName.equals("SETTINGACT")){
                    toDeviceTypeAct();
                }
                finish();
                break;
            case R.id.right_tv:
                save();
                break;
            case R.id.weight_unit_kg_ll:
                selectKg();
                break;
            case R.id.weight_unit_lb_ll:
                selectLb();
                break;
        }
    }
    /** 保存设置的值 */
    private void save() {

        // The selection lives only in tick visibility, which selectKg and selectLb toggle. kg is
        // checked first, and if neither tick is visible the string "null" is stored.
        View kgView = findViewById(R.id.weight_unit_kg_tick_tv);
        View lbView =findViewById(R.id.weight_unit_lb_tick_tv);

        String weightUnit ="null" ;
        if (kgView.getVisibility()==View.VISIBLE) {
            weightUnit ="kg";
        }
        else if(lbView.getVisibility()==View.VISIBLE){
            weightUnit ="lb";
        }

        SharedPreferences.Editor editor = mApp.sp.edit();
        editor.putString("s_weight_unit", weightUnit);
        // apply writes to disk in the background, but later reads of mApp.sp already see the new
        // value.
        editor.apply();

        // finish only marks the screen to close, so starting OperationTipsActivity afterwards
        // still works.
        finish();
        if(!weightUnitName.equals("SETTINGACT")){
            toOperationTipsAct();
        }
    }
    private void toOperationTipsAct() {
        Intent intent = new Intent();
        Bundle bundle=new Bundle();
        // Passes the same caller tag on under the key operationName.
        bundle.putString("operationName",weightUnitName);
        intent.putExtras(bundle);
        intent.setClass(mContext, OperationTipsActivity.class);
        startActivity(intent);
    }
    private void toDeviceTypeAct() {
        Intent intent = new Intent();
     /*
*返回到设备类型型号选择界面
*/
        Bundle bundle=new Bundle();
        // Passes the caller tag back under the key name.
        bundle.putString("name",weightUnitName);
        intent.putExtras(bundle);
        intent.setClass(mContext, DeviceTypeActivity.class);
        startActivity(intent);
    }
    private void selectKg() {/** 选中kg */
        // Afterwards exactly one tick is visible; save relies on this to pick the unit.
        findViewById(R.id.weight_unit_kg_tick_tv).setVisibility(View.VISIBLE);
        findViewById(R.id.weight_unit_lb_tick_tv).setVisibility(View.GONE);
    }
    private void selectLb() {/** 选中lb */
        // Mirror of selectKg; it leaves only the lb tick visible.
        findViewById(R.id.weight_unit_kg_tick_tv).setVisibility(View.GONE);
        findViewById(R.id.weight_unit_lb_tick_tv).setVisibility(View.VISIBLE);
    }


}
