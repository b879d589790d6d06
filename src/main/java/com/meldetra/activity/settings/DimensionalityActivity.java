/*
 * Shows a list of selectable rows, hides some of them by the device type stored in shared
 * preferences, and ticks the row whose position comes in the "selectedIndex" intent extra.
 * findWidget runs once from onCreate to lay out the screen and attach this activity as click
 * listener to every row and to both back controls; onClick then turns the tapped row into an index
 * through a fall-through switch before closing.
 */
package com.meldetra.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.view.selector.SelectorView;

/**
 * Picker of ten items. A choice stores its position in mApp.dimensionIndex and returns RESULT_OK; leaving by
 * the back controls returns no result.
 */
public class DimensionalityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Row order here is the position scale of the incoming "selectedIndex" extra: position i gets
     * the tick, and an extra of -1 or of 10 and above ticks nothing.
     */
    private int[] itemIDs = {R.id.item0_sv, R.id.item1_sv, R.id.item2_sv, R.id.item3_sv, R.id.item4_sv, R.id.item5_sv, R.id.item6_sv, R.id.item7_sv, R.id.item8_sv, R.id.item9_sv,};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dimensionality);
        findWidget();
    }

    private void findWidget() {
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        View left_iv = findViewById(R.id.left_iv);
        title_tv.setText(R.string.dime_title);
        // Language values 2 and 3 shrink the title to 18 and show the back icon; for other values
        // the icon keeps its layout visibility but still gets the listener.
        if (App.language == 3 || App.language == 2) {
            title_tv.setTextSize(18);
            left_iv.setVisibility(View.VISIBLE);
        }
        left_iv.setOnClickListener(this);
        TextView left_tv = (TextView) findViewById(R.id.left_tv);
        left_tv.setVisibility(View.VISIBLE);
        if (App.language == 1)
            left_tv.setText(R.string.cannel);
        findViewById(R.id.left_ll).setOnClickListener(this);
        // Rows 7 and 9 start hidden and only the device type branch below can show them again;
        // with no stored type the default 0 takes the last branch.
        int deviceType = mApp.sp.getInt("s_deviceType", 0);
        SelectorView item5 = (SelectorView) findViewById(R.id.item5_sv);
        SelectorView item6 = (SelectorView) findViewById(R.id.item6_sv);
        SelectorView item7 = (SelectorView) findViewById(R.id.item7_sv);
        SelectorView item9 = (SelectorView) findViewById(R.id.item9_sv);
        item9.setVisibility(View.GONE);
        item7.setVisibility(View.GONE);
        View item5_view = findViewById(R.id.item5_view);
        // Type 0x26a drops row 5 with its divider view, type 0x07 swaps row 6 out for rows 7 and
        // 9, and any other type keeps row 5 shown.
        if (deviceType == 0x26a) {
            item5.setVisibility(View.GONE);
            item5_view.setVisibility(View.GONE);
        } else if (deviceType == 0x07) {
            item6.setVisibility(View.GONE);
            item7.setVisibility(View.VISIBLE);
            item9.setVisibility(View.VISIBLE);
        } else {
            item5.setVisibility(View.VISIBLE);
            item5_view.setVisibility(View.VISIBLE);
        }
        int selectedIndex = getIntent().getIntExtra("selectedIndex", -1);
        for (int i = 0; i < itemIDs.length; i++) {
            if (selectedIndex == i) {
                SelectorView sv = (SelectorView) findViewById(itemIDs[i]);
                sv.setRightImg(R.drawable.icon_tick);
                sv.setOnClickListener(this);
            } else {
                findViewById(itemIDs[i]).setOnClickListener(this);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Counter gains one per case passed on the way down, so item0 gives 0, item5 gives 5 and
        // item9 gives 8; item7 and item6 share one case, so both give 6.
        int i = 0;
        // cases fall through so that each item adds up to its result index
        switch (v.getId()) {
            case R.id.left_iv:
            case R.id.left_ll:
                finish();
                break;
            case R.id.item9_sv:
                i++;
            case R.id.item8_sv:
                i++;
            case R.id.item7_sv:
            case R.id.item6_sv:
                i++;
            case R.id.item5_sv:
                i++;
            case R.id.item4_sv:
                i++;
            case R.id.item3_sv:
                i++;
            case R.id.item2_sv:
                i++;
            case R.id.item1_sv:
                i++;
            case R.id.item0_sv:
                mApp.dimensionIndex = i;
                setResult(RESULT_OK);
                finish();
                break;
        }
    }
}
