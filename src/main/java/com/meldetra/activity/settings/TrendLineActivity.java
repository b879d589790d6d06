/*
 * Draws a trend chart of up to seven saved measurement records for one chosen dimension, spaced by
 * day, week or month. findWidget reads the device type once and draws the first chart. Afterwards
 * the unit buttons call setUnit, and the dimension picker returns through onActivityResult. Both
 * redraw through showKViewFourElectrodes for device type 7 and through showKViewEightElectrodes
 * for any other type. Each redraw parses and sorts the JSON list stored in shared preferences and
 * walks it from the end, keeping records spaced by at least one unit. It then renumbers the points
 * 1..n, pads the x labels to seven with getNextX and passes the axes and points to KView.
 */
package com.meldetra.activity.settings;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.bean.TestSummaryInfoFourElectrodes;
import com.meldetra.bean.TestSummaryInfoNew;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.view.KView;
import com.meldetra.module.view.selector.SelectorView;
import com.meldetra.util.UtilTime;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Every redraw rebuilds the chart from the stored JSON, so the fields below are the only state
 * carried from one click to the next.
 */
public class TrendLineActivity extends BaseActivity implements View.OnClickListener {
    /** 请求-维度 */
    private final int REQUEST_DIMENSIONALTY = 1001;

    /***** 显示的日期的单位， 0：天；1：周； 2：月 *****/
    private int unitTime = 0;
    /**
     * Index of the selected dimension. It picks the row of yLableArray or yLableFourArray, the
     * getValue branch and the entry of the dimensionality string array. It is set from mApp.dimensionIndex
     * when DimensionalityActivity returns.
     */
    private int indexDimen = 0;
    /***** 设备类型，7：4电极，其他：8电极 *****/
    private int DeviceTypeNum=0;

    /**
     * Y-axis ticks for devices other than type 7: one row of nine ticks for each dimension index
     * 0..7. The eight rows match the indices getValueEightElectrodes maps, and
     * showKViewEightElectrodes skips setY for an index with no row.
     */
    public float[][] yLableArray = {
            {0f, 20f, 40f, 60f, 80f, 100f, 120f, 140f, 160f},
            {10f, 15f, 20f, 25f, 30f, 35f, 40f, 45f, 50f},
            {0f, 15f, 30f, 45f, 60f, 75f, 90f, 105f, 125f},
            {0f, 2f, 4f, 6f, 8f, 10f, 12f, 14f, 16f},
            {0f, 4f, 8f, 12f, 16f, 20f, 24f, 28f, 32f},
            {0f, 4f, 8f, 12f, 16f, 20f, 24f, 28f, 32f},
            {20f,24f,28f,32f,36f,40f,44f,48f,52f},
            {1100f,1200f,1300f,1400f,1500f,1600f,1700f,1800f,1900f},
    };

    /**
     * Y-axis ticks for type 7 devices: nine rows for indices 0..8, matching
     * getValueFourElectrodes. Row 6 spans 0..160 here, where the other table spans 20..52.
     */
    public float[][] yLableFourArray = {
            {0f, 20f, 40f, 60f, 80f, 100f, 120f, 140f, 160f},
            {10f, 15f, 20f, 25f, 30f, 35f, 40f, 45f, 50f},
            {0f, 15f, 30f, 45f, 60f, 75f, 90f, 105f, 125f},
            {0f, 2f, 4f, 6f, 8f, 10f, 12f, 14f, 16f},
            {0f, 4f, 8f, 12f, 16f, 20f, 24f, 28f, 32f},
            {0f, 4f, 8f, 12f, 16f, 20f, 24f, 28f, 32f},
            {0f, 20f, 40f, 60f, 80f, 100f, 120f, 140f, 160f},
            {1100f,1200f,1300f,1400f,1500f,1600f,1700f,1800f,1900f},
            {0f, 4f, 8f, 12f, 16f, 20f, 24f, 28f, 32f},
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findWidget, which looks up its views and draws the first
        // chart straight away.
        setContentView(R.layout.activity_trendline);

        findWidget();
    }

    private void findWidget() {
        // titled
        TextView titleTv = (TextView) findViewById(R.id.title_tv);
        // Language code 3 only shrinks the title to 18; the codes are defined outside this file.
        titleTv.setText(R.string.trend_title);
        if(App.language==3){
            titleTv.setTextSize(18);
        }

        // Read only here, before setDimensionality(0), because that call picks both the string
        // array and the chart path from this value.
        DeviceTypeNum=mApp.sp.getInt("s_deviceType",0);

        View leftIv = findViewById(R.id.left_iv);
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setOnClickListener(this);

        TextView leftTv = (TextView) findViewById(R.id.left_tv);
        leftTv.setVisibility(View.VISIBLE);
        // The back label text is replaced only for language 1; for any other language the layout
        // text stays.
        if(App.language==1){
            leftTv.setText(R.string.settings_title);
        }

        View leftLl = findViewById(R.id.left_ll);
        leftLl.setOnClickListener(this);

        // listener
        findViewById(R.id.day_tv).setOnClickListener(this);
        findViewById(R.id.week_tv).setOnClickListener(this);
        findViewById(R.id.month_tv).setOnClickListener(this);
        // The selector opens DimensionalityActivity, and its result comes back through
        // onActivityResult.
        findViewById(R.id.dimensionality_sv).setOnClickListener(this);

        // init
        setDimensionality(0);
    }

    @Override
    public void onClick(View v) {
        // The three unit buttons redraw through setUnit. Both back views close the screen without
        // setting a result.
        switch (v.getId()) {
            case R.id.day_tv:
                setUnit(0);
                break;
            case R.id.week_tv:
                setUnit(1);
                break;
            case R.id.month_tv:
                setUnit(2);
                break;
            case R.id.dimensionality_sv: // 维度
                toDimensionalityAct();
                break;
            case R.id.left_iv:
            case R.id.left_ll:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Other request codes and a cancelled picker leave the current dimension and chart as they
        // are.
        if(requestCode == REQUEST_DIMENSIONALTY && resultCode == RESULT_OK) {
            // The chosen index comes back through mApp.dimensionIndex; the result Intent data is not read.
            indexDimen = mApp.dimensionIndex;
            setDimensionality(indexDimen);
        }
    }
    /***** 设置选中的日期单位， 0：天；1：周； 2：月 *****/
    private void setUnit(int time) {
        // Each branch resets all three segments, because the previous selection is not tracked.
        // Only the chosen segment gets white text, and the day and month ends use left and right
        // drawables while week uses plain colours. A value outside 0..2 changes no styling but is
        // still stored.
        if(time == 0) {
            findViewById(R.id.day_tv).setBackgroundResource(R.drawable.bg_left_blue_selected);
            ((TextView)findViewById(R.id.day_tv)).setTextColor(Color.WHITE);

            findViewById(R.id.week_tv).setBackgroundColor(Color.WHITE);
            ((TextView)findViewById(R.id.week_tv)).setTextColor(0xFF007EE5);

            findViewById(R.id.month_tv).setBackgroundResource(R.drawable.bg_right_blue_normal);
            ((TextView)findViewById(R.id.month_tv)).setTextColor(0xFF007EE5);
        }
        else if(time == 1) {
            findViewById(R.id.day_tv).setBackgroundResource(R.drawable.bg_left_blue_normal);
            ((TextView)findViewById(R.id.day_tv)).setTextColor(0xFF007EE5);

            findViewById(R.id.week_tv).setBackgroundColor(0xFF007EE5);
            ((TextView)findViewById(R.id.week_tv)).setTextColor(Color.WHITE);

            findViewById(R.id.month_tv).setBackgroundResource(R.drawable.bg_right_blue_normal);
            ((TextView)findViewById(R.id.month_tv)).setTextColor(0xFF007EE5);
        }
        else if(time == 2) {
            findViewById(R.id.day_tv).setBackgroundResource(R.drawable.bg_left_blue_normal);
            ((TextView)findViewById(R.id.day_tv)).setTextColor(0xFF007EE5);

            findViewById(R.id.week_tv).setBackgroundColor(Color.WHITE);
            ((TextView)findViewById(R.id.week_tv)).setTextColor(0xFF007EE5);

            findViewById(R.id.month_tv).setBackgroundResource(R.drawable.bg_right_blue_selected);
            ((TextView)findViewById(R.id.month_tv)).setTextColor(Color.WHITE);
        }

        // unitTime must be stored before the redraw, since the show methods read the field rather
        // than a parameter.
        unitTime = time;
        if(DeviceTypeNum==7){
            showKViewFourElectrodes();
        }else {
            showKViewEightElectrodes();
        }
    }

    private void toDimensionalityAct() {
        Intent intent = new Intent(this, DimensionalityActivity.class);
        startActivityForResult(intent, REQUEST_DIMENSIONALTY);
    }

    /**
     * Labels the selector from the array for the device type, or with an empty label when the
     * index is out of range, and then redraws. The chart reads indexDimen, not this argument; they
     * agree because callers pass 0 at start, while indexDimen is 0, and pass indexDimen
     * afterwards.
     */
    private void setDimensionality(int unitDimensionality) {
        String[] dimensionality;
        if(DeviceTypeNum==7){
             dimensionality =getResources().getStringArray(R.array.dimensionalityFour);
        }else{
             dimensionality =getResources().getStringArray(R.array.dimensionality);
        }

        SelectorView dimensionalitySv = (SelectorView) findViewById(R.id.dimensionality_sv);
        if(unitDimensionality >= 0 && unitDimensionality < dimensionality.length) {
            dimensionalitySv.setText(dimensionality[unitDimensionality], -1, Color.WHITE);
        }
        else {
            dimensionalitySv.setText("", -1, Color.WHITE);
        }

        if(DeviceTypeNum==7){
            showKViewFourElectrodes();
        }else {
            showKViewEightElectrodes();

        }
    }
    /**8电极趋势显示***/
    private void showKViewEightElectrodes() {
        // A missing preference hides the chart and shows a toast. A list that parses empty falls
        // through both branches and leaves the chart as it was.
        String testSummaryListStr = mApp.sp.getString("testSummary_list", null); // json
        if(testSummaryListStr != null) {
            try {
                // Any failure from here on lands in the catch below, which only prints the trace,
                // so the chart may be left partly updated.
                List<TestSummaryInfoNew> testSummaryList = JSON.parseArray(testSummaryListStr, TestSummaryInfoNew.class);
                if (testSummaryList != null && testSummaryList.size() > 0) {
                    // Ordered by UtilTime.compareDay on the test dates with pattern yyyy-MM-dd;
                    // the selection loop then starts from the last element.
                    Collections.sort(testSummaryList, new Comparator<TestSummaryInfoNew>() {
                        @Override
                        public int compare(TestSummaryInfoNew lhs, TestSummaryInfoNew rhs) {
                            return UtilTime.compareDay(lhs.getFTESTDATE(), rhs.getFTESTDATE(), "yyyy-MM-dd");
                        }
                    });

                    KView kView = (KView) findViewById(R.id.kview_kv);
                    kView.setVisibility(View.VISIBLE);


                    List<String> xlable = new LinkedList<String>();
                    List<PointF> points = new LinkedList<PointF>();
                    // Only units 0..2 build labels. Any other unit hides the chart, though the
                    // empty axes and points are still passed to KView below.
                    if (unitTime == 0 || unitTime == 1 || unitTime == 2) {
                        String timeTmp = null;
                        // The first record visited is always kept. Each later one is kept only
                        // when isNext finds its date at least 1, 7 or 30 days from the last kept
                        // date, with / normalised to - first. Example, unit 1, visiting dates 20,
                        // 18 and 12 of one month: 20 is kept, 18 is skipped (2 days), and 12 is
                        // kept (8 days).
                        for (int i = testSummaryList.size() - 1; i >= 0; i--) {
                            TestSummaryInfoNew testSummaryInfo = testSummaryList.get(i);
                             if ((timeTmp == null) || (isNext(timeTmp, testSummaryInfo.getFTESTDATE().replace("/", "-"), unitTime))) {
                                timeTmp = testSummaryInfo.getFTESTDATE().replace("/", "-");
                                // Inserting at the front keeps labels in list order while walking
                                // backwards; the label pattern puts the year on one line and month
                                // and day below it.
                                xlable.add(0, UtilTime.getTimeString(timeTmp, "yyyy-MM-dd", "yyyy\nMMdd"));
                                // x is the count at insertion time, so the points start numbered
                                // in reverse. For example, three kept records read x 3, 2, 1 from
                                // front to back.
                                points.add(0, new PointF(xlable.size(), (float) getValueEightElectrodes(testSummaryInfo, indexDimen)));
                                System.out.println("tracer>> " + UtilTime.getTimeString(timeTmp, "yyyy-MM-dd", "yyyyMMdd") + ", " + getValueEightElectrodes(testSummaryInfo, indexDimen));
                            }

                            // Stops at seven kept dates, the fixed width of the chart.
                            if (xlable.size() >= 7) {
                                break;
                            }
                        }

                        // Each pass removes the head and appends a copy with x = i+1. The size
                        // stays constant, so the loop runs n times, keeps the order and sets x to
                        // 1..n: [3,2,1] becomes [1,2,3].
                        for (int i = 0; i < points.size(); i++) {
                            PointF point = points.get(0);
                            point.x = points.size() - i;
                            points.add(new PointF((i + 1), point.y));

                            points.remove(0);
                        }

                        // Pads to seven labels by stepping one unit forward from the last label,
                        // which getNextX parses in its yyyy\nMMdd form. xlable is not empty here,
                        // because the first record visited is always kept.
                        for (int i = xlable.size(); i < 7; i++) {
                            timeTmp = getNextX((xlable.size() > 0) ? xlable.get(xlable.size() - 1) : timeTmp, unitTime);
                            xlable.add(timeTmp);
                        }
                    }
                    else {
                        kView.setVisibility(View.GONE);
                    }


                    // Slot 0 of both arrays stays unused (x 0, label null), so label i sits at
                    // position i+1, matching the 1-based x values of the points.
                    float[] x = new float[xlable.size() + 1];
                    String[] narratives = new String[xlable.size() + 1];
                    for (int i = 0; i < xlable.size(); i++) {
                        x[i + 1] = (i + 1);
                        narratives[i + 1] = xlable.get(i);
                    }
                    kView.setX(x, narratives);


                    // If the index has no row, the y axis set by an earlier call stays.
                    if(indexDimen >= 0 && indexDimen < yLableArray.length) {
                        kView.setY(yLableArray[indexDimen], null);
                    }

                    PointF[] values = new PointF[points.size()];
                    for (int i = 0; i < points.size(); i++) {
                        values[i] = points.get(i);
                        Log.d("test", "plot>> " + values[i] + ", " + values[i].y);
                    }
                    kView.setValue(values);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            // The preference is absent, so the chart is hidden rather than left showing data from
            // an earlier draw.
            findViewById(R.id.kview_kv).setVisibility(View.GONE);
            Toast.makeText(mContext, R.string.trendline_no_data, Toast.LENGTH_SHORT).show();
        }
    }
    /**4电极趋势显示***/
    private void showKViewFourElectrodes() {
        // Follows showKViewEightElectrodes step for step, differing only in the preference key,
        // the bean type, the y table and the value getter.
        String testSummaryListStr = mApp.sp.getString("fourElectrodeTestSummary_list", null); // json
        if(testSummaryListStr != null) {
            try {
                List<TestSummaryInfoFourElectrodes> testSummaryList = JSON.parseArray(testSummaryListStr, TestSummaryInfoFourElectrodes.class);
                if (testSummaryList != null && testSummaryList.size() > 0) {
                    Collections.sort(testSummaryList, new Comparator<TestSummaryInfoFourElectrodes>() {
                        @Override
                        public int compare(TestSummaryInfoFourElectrodes lhs, TestSummaryInfoFourElectrodes rhs) {
                            return UtilTime.compareDay(lhs.getFTESTDATE(), rhs.getFTESTDATE(), "yyyy-MM-dd");
                        }
                    });

                    KView kView = (KView) findViewById(R.id.kview_kv);
                    kView.setVisibility(View.VISIBLE);


                    List<String> xlable = new LinkedList<String>();
                    List<PointF> points = new LinkedList<PointF>();
                    if (unitTime == 0 || unitTime == 1 || unitTime == 2) {
                        String timeTmp = null;
                        for (int i = testSummaryList.size() - 1; i >= 0; i--) {
                            TestSummaryInfoFourElectrodes testSummaryInfo = testSummaryList.get(i);
                            if (timeTmp == null || isNext(timeTmp, testSummaryInfo.getFTESTDATE().replace("/", "-"), unitTime)) {
                                timeTmp = testSummaryInfo.getFTESTDATE().replace("/", "-");
                                xlable.add(0, UtilTime.getTimeString(timeTmp, "yyyy-MM-dd", "yyyy\nMMdd"));
                                // Numbered in reverse here as well; the rotation loop below turns
                                // x into 1..n.
                                points.add(0, new PointF(xlable.size(), (float) getValueFourElectrodes(testSummaryInfo, indexDimen)));
                                System.out.println("tracer>> " + UtilTime.getTimeString(timeTmp, "yyyy-MM-dd", "yyyyMMdd") + ", " + getValueFourElectrodes(testSummaryInfo, indexDimen));
                            }

                            if (xlable.size() >= 7) {
                                break;
                            }
                        }

                        for (int i = 0; i < points.size(); i++) {
                            PointF point = points.get(0);
                            point.x = points.size() - i;
                            points.add(new PointF((i + 1), point.y));

                            points.remove(0);
                        }

                        for (int i = xlable.size(); i < 7; i++) {
                            // Pads to seven labels exactly as in the eight-electrode path.
                            timeTmp = getNextX((xlable.size() > 0) ? xlable.get(xlable.size() - 1) : timeTmp, unitTime);
                            xlable.add(timeTmp);
                        }
                    }
                    else {
                        kView.setVisibility(View.GONE);
                    }


                    float[] x = new float[xlable.size() + 1];
                    String[] narratives = new String[xlable.size() + 1];
                    for (int i = 0; i < xlable.size(); i++) {
                        x[i + 1] = (i + 1);
                        narratives[i + 1] = xlable.get(i);
                    }
                    kView.setX(x, narratives);


                    if(indexDimen >= 0 && indexDimen < yLableFourArray.length) {
                        kView.setY(yLableFourArray[indexDimen], null);
                    }

                    PointF[] values = new PointF[points.size()];
                    for (int i = 0; i < points.size(); i++) {
                        values[i] = points.get(i);
                        Log.d("test", "plot>> " + values[i] + ", " + values[i].y);
                    }
                    kView.setValue(values);
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {
            findViewById(R.id.kview_kv).setVisibility(View.GONE);
            Toast.makeText(mContext, R.string.trendline_no_data, Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isNext(String timeString, String nextString, int unitTime) {
        // 两个日期相差的天数（绝对值）
        int dayCount = Math.abs(UtilTime.compareDay(timeString, nextString, "yyyy-MM-dd"));
        // The distance is an absolute day count, so the order of the two dates does not matter. A
        // month here is a fixed 30 days, while getNextX steps by calendar month. Any other unit
        // returns false, so nothing after the first record is kept.
        if(unitTime == 0 && dayCount >= 1){  // day
            return true;
        }
        else if(unitTime == 1 && dayCount >= 7){  // week
            return true;
        }
        else if(unitTime == 2 && dayCount >= 30){     // month
            return true;
        }
        else {
            return false;
        }
    }
    private String getNextX(String timeString, int unitTime) {
        Date nextDate = null;
        // Accepts either a raw yyyy-MM-dd date or a chart label in yyyy\nMMdd form, tells them
        // apart by the dash, and returns the next date as a label. Null or empty input gives
        // today's date as a label. An unknown unit returns the same date reformatted.
        if(timeString == null || timeString.length() == 0) {
            timeString = UtilTime.getTimeString("yyyy\nMMdd");
        }
        else {
            try {
                Calendar calendar = Calendar.getInstance();
                if(timeString.contains("-")) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
                    calendar.setTime(simpleDateFormat.parse(timeString));
                }
                else {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy\nMMdd", Locale.CHINA);
                    calendar.setTime(simpleDateFormat.parse(timeString));
                }

                if(unitTime == 0) {         // day
                    calendar.add(Calendar.DATE, 1);
                }
                else if(unitTime == 1) {    // weeks
                    calendar.add(Calendar.DATE, 7);
                }
                else if(unitTime == 2) {    // month
                    // Calendar clamps the day of the month: day 31 followed by a 30-day month
                    // becomes day 30.
                    calendar.add(Calendar.MONTH, 1);
                }
                nextDate = calendar.getTime();

                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy\nMMdd");
                timeString = simpleDateFormat2.format(nextDate);
            }
            catch (Exception e) {
                e.printStackTrace();
                timeString = null;
            }
        }

        // Reached after a parse failure set timeString to null, so the label falls back to today's
        // date.
        if(timeString == null){
            timeString = UtilTime.getTimeString("yyyy\nMMdd");
        }

        return timeString;
    }

    /**4电极，各种数值显示**/
    private double getValueFourElectrodes(TestSummaryInfoFourElectrodes testSummaryInfo, int indexDimen) {
        // Maps indices 0..8 in the order of the rows of yLableFourArray: 6 reads getMuscleMass and
        // 8 reads getProtein. Any other index plots 0.
        if(indexDimen == 0) {
            return testSummaryInfo.getFWEIGHT();
        }
        else if(indexDimen == 1) {
            return testSummaryInfo.getFTBFTESTV();
        }
        else if(indexDimen == 2) {
            return testSummaryInfo.getFTBWTESTV();
        }
        else if(indexDimen == 3) {
            return testSummaryInfo.getFBMCTESTV();
        }
        else if(indexDimen == 4) {
            return testSummaryInfo.getFBMITESTV();
        }
        else if(indexDimen == 5) {
            return testSummaryInfo.getFVFITESTV();
        }
        else if(indexDimen == 6) {
            return testSummaryInfo.getMuscleMass();
        }
        else if(indexDimen == 7) {
            return testSummaryInfo.getFBMRTESTV();
        }
        else if(indexDimen == 8) {
            return testSummaryInfo.getProtein();
        }
        return 0.0f;
    }
    /**8电极，各种数值显示**/
    private double getValueEightElectrodes(TestSummaryInfoNew testSummaryInfo, int indexDimen) {
        // Maps indices 0..7 in the order of the rows of yLableArray. Index 6 reads getFSMTESTV
        // where the type 7 map reads getMuscleMass, and index 8 or any other index plots 0.
        if(indexDimen == 0) {
            return testSummaryInfo.getFWEIGHT();
        }
        else if(indexDimen == 1) {
            return testSummaryInfo.getFTBFTESTV();
        }
        else if(indexDimen == 2) {
            return testSummaryInfo.getFTBWTESTV();
        }
        else if(indexDimen == 3) {
            return testSummaryInfo.getFBMCTESTV();
        }
        else if(indexDimen == 4) {
            return testSummaryInfo.getFBMITESTV();
        }
        else if(indexDimen == 5) {
            return testSummaryInfo.getFVFITESTV();
        }
        else if(indexDimen == 6) {
            return testSummaryInfo.getFSMTESTV();
        }

        else if(indexDimen == 7) {
            return testSummaryInfo.getFBMRTESTV();
        }
        return 0.0f;
    }
}
