/*
 * Lets the user pick one of four regions, shows the previously saved choice with a tick, and
 * writes a new choice to shared preferences under "s_race". findWidget wires the title bar and the
 * four selector rows, then maps the stored string to the integer race. select updates race and the
 * ticks as rows are tapped, and save maps race back to a string and persists it. The race field is
 * the shared state: 0 means nothing is chosen, and 1 to 4 follow the order of listSV. Leaving
 * through the left controls finishes without writing anything.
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

import java.util.LinkedList;
import java.util.List;

public class SettingRaceActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Selector rows in the fixed order Asia, Europe, Africa, North America; position i stands for
     * race value i + 1, so this order must match the string mapping in findWidget and save.
     */
    private List<SelectorView> listSV = new LinkedList<>();

    private int race = 0;               //选择的国家/地区
    private String raceStr = null;      //save在sp中的string

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_race);

        findWidget();
    }

    private void findWidget() {
        TextView title_tv;
        TextView left_tv;
        View left_iv;
        TextView right_tv;

        SelectorView asia_sv;
        SelectorView europ_sv;
        SelectorView africa_sv;
        SelectorView north_america_sv;

        title_tv = findViewById(R.id.title_tv);
        title_tv.setText(R.string.race_title);

        left_tv = findViewById(R.id.left_tv);
        left_tv.setVisibility(View.VISIBLE);

        // Language value 3 keeps the left text from the layout and shows the left icon instead;
        // other languages set the cancel text.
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

        asia_sv = findViewById(R.id.asia_sv);
        asia_sv.setOnClickListener(this);
        europ_sv = findViewById(R.id.europ_sv);
        europ_sv.setOnClickListener(this);
        africa_sv = findViewById(R.id.africa_sv);
        africa_sv.setOnClickListener(this);
        north_america_sv = findViewById(R.id.north_america_sv);
        north_america_sv.setOnClickListener(this);

        // The size check keeps the rows from being added a second time if this method runs again
        // on the same instance.
        if (listSV.size() == 0) {
            listSV.add(asia_sv);
            listSV.add(europ_sv);
            listSV.add(africa_sv);
            listSV.add(north_america_sv);
        }

        //读取sp中保存的选择
        this.raceStr = mApp.sp.getString("s_race", "");
        // An unknown or empty stored string matches no case and leaves race at 0, so the loop
        // below looks for index -1 and ticks nothing. Example: "African" gives race 3, and the
        // loop ticks index 2, africa_sv.
        switch (this.raceStr) {
            case "Asian":
                race = 1;
                break;
            case "European":
                race = 2;
                break;
            case "African":
                race = 3;
                break;
            case "American":
                race = 4;
                break;
        }
        for (int i = 0; i < listSV.size(); i++) {
            if (i == race - 1) {
                listSV.get(i).setRightImg(R.drawable.icon_tick);
                break;
            }
        }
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
            case R.id.asia_sv:
            case R.id.europ_sv:
            case R.id.africa_sv:
            case R.id.north_america_sv:
                select(view.getId());
                break;
        }
    }

    private void save() {

        // Converts the chosen value back to its stored string; with race 0 no case runs and
        // raceStr keeps the value loaded at startup, but the guard below stops it from being
        // written.
        switch (race) {
            case 1:
                this.raceStr = "Asian";
                break;
            case 2:
                this.raceStr = "European";
                break;
            case 3:
                this.raceStr = "African";
                break;
            case 4:
                this.raceStr = "American";
                break;
        }

        // Only a real choice from 1 to 4 is written; race 0 keeps the screen open with a toast.
        // apply writes asynchronously, and RESULT_OK tells the launching screen that a new value
        // was stored.
        if (0 < race) {

            //保存
            SharedPreferences.Editor edit = mApp.sp.edit();
            edit.putString("s_race", this.raceStr);
            edit.apply();

            setResult(Activity.RESULT_OK);
            finish();

        } else {
            Toast.makeText(mContext, R.string.race_select_race, Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Walks every row so that exactly one carries the tick: the tapped row gets icon_tick and race
     * becomes its index plus one (tapping europ_sv gives race 2), while the others are cleared
     * with -1.
     */
    private void select(int id) {
        for (int i = 0; i < listSV.size(); i++) {
            if (listSV.get(i).getId() == id) {
                race = i + 1;
                listSV.get(i).setRightImg(R.drawable.icon_tick);
            } else {
                listSV.get(i).setRightImg(-1);
            }
        }
    }
}
