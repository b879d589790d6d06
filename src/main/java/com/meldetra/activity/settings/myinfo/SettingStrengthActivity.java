/*
 * Lets the user pick one of three strength levels, stored as an int under "i_strength". findWidget
 * must look up the three selector views before it calls setStrength with the stored value, because
 * setStrength updates all three ticks. Taps on the row containers call setStrength with a
 * constant, and save persists the current strength. The value 0 means nothing is selected and
 * blocks saving with a toast.
 */
package com.meldetra.activity.settings.myinfo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.view.selector.SelectorView;

public class SettingStrengthActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Level codes are written to preferences as they are; 0 is kept for no selection, which is
     * also the default read when nothing is stored.
     */
    private final int EASY = 1;
    private final int MID = 2;
    private final int STRE = 3;

    private int strength = 0;

    private SelectorView easy_sv = null;
    private SelectorView mid_sv = null;
    private SelectorView stre_sv = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_strength);

        findWidget();
    }

    private void findWidget() {
        TextView title_tv;
        TextView left_tv;
        View left_iv;
        TextView right_tv;

        title_tv = findViewById(R.id.title_tv);
        title_tv.setText(R.string.strength_title);

        left_tv = findViewById(R.id.left_tv);
        left_tv.setVisibility(View.VISIBLE);

        if (App.language == 3) {
            //葡语
        } else {
            left_tv.setText(R.string.cannel);
        }

        left_iv = findViewById(R.id.left_iv);
        left_iv.setOnClickListener(this);
        if (App.language == 3) {
            //葡语
            left_iv.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.left_ll).setOnClickListener(this);

        right_tv = findViewById(R.id.right_tv);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(R.string.save);
        right_tv.setOnClickListener(this);

        //设置备选项
        easy_sv = findViewById(R.id.easy_sv);
        mid_sv = findViewById(R.id.mid_sv);
        stre_sv = findViewById(R.id.stre_sv);

        // The tick icons sit on the selector views, but taps are taken on the surrounding easy_ll,
        // mid_ll and stre_ll containers.
        findViewById(R.id.easy_ll).setOnClickListener(this);
        findViewById(R.id.mid_ll).setOnClickListener(this);
        findViewById(R.id.stre_ll).setOnClickListener(this);

        // Restores the stored level; with the default 0 no selector gets a tick, and strength
        // stays 0 until the user taps a row.
        setStrength(mApp.sp.getInt("i_strength", 0));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_ll:
            case R.id.left_iv:
                finish();
                break;
            case R.id.right_tv:
                save();
                break;
            case R.id.easy_ll:
                setStrength(EASY);
                break;
            case R.id.mid_ll:
                setStrength(MID);
                break;
            case R.id.stre_ll:
                setStrength(STRE);
                break;

        }
    }

    private void save() {

        if (0 == strength) {
            Toast.makeText(mContext, R.string.strength_select_strength, Toast.LENGTH_SHORT).show();
        } else {
            //保存
            SharedPreferences.Editor edit = mApp.sp.edit();
            edit.putInt("i_strength", strength);
            edit.apply();

            setResult(Activity.RESULT_OK);
            finish();
        }

    }

    /**
     * Stores d, then redraws all three ticks so that only the matching one shows: for d = 2 only
     * mid_sv gets icon_tick and the other two get -1. A d outside 1 to 3 clears all three.
     */
    private void setStrength(int d) {

        strength = d;

        easy_sv.setRightImg(strength == EASY ? R.drawable.icon_tick : -1);
        mid_sv.setRightImg(strength == MID ? R.drawable.icon_tick : -1);
        stre_sv.setRightImg(strength == STRE ? R.drawable.icon_tick : -1);

    }
}
