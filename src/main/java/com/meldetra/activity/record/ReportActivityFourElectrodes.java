/*
 * Shows a four-electrode body composition report read from the shared App object and rates each
 * measured value against its band limits. findWidget fills every gauge once in onCreate. After
 * that, onClick toggles detail panels, swaps between the report page and an exercise prescription
 * page built from a stored target weight, and switches the weekday or weekend activity grid. The
 * flag isBodyComposition records which page is showing, so ShootBitmap knows which scroll view to
 * capture into one fixed PNG. The WeChat, QQ and QZone routines then read that file back by path
 * rather than taking the bitmap.
 */
package com.meldetra.activity.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.share.ShareDialog;
import com.meldetra.app.App;
import com.meldetra.bean.NewTestDataPartFourElectrodes;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.qq.Util;
import com.meldetra.module.view.cursor.CustomReportView;
import com.meldetra.util.ImgTransUtil;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.mm.sdk.openapi.WXImageObject;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Every clickable view in the layout registers this activity as its listener, so all taps arrive
 * in one onClick that dispatches on view id. The expand flags, isBodyComposition and
 * targetWeightStr carry state from one tap to the next.
 */
public class ReportActivityFourElectrodes extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Replaced by a new dialog on each openShareDialog call; onCancel dismisses whichever one is
	 * current at that moment.
	 */
	protected ShareDialog shareDialog;
	/**
	 * Set once in onCreate from the App-wide field and read by every report and prescription
	 * method. It must be non-null before findWidget runs, because that method reads its fields at
	 * once.
	 */
	private NewTestDataPartFourElectrodes newTestResult = null;// 4电极
	/**
	 * The one formatter for every one-decimal value on both pages. It is built in findWidget, so
	 * it stays null until that method has run.
	 */
	private DecimalFormat df1 = null;

	private LinearLayout four_electrodes_body_composition_ll = null;// 4电极身体成分布局
	private LinearLayout four_electrodes_exercise_prescription_ll = null;// 4电极运动处方布局

	/**
	 * Filled from shared preferences in onClick just before ExercisePrescription parses it. A null
	 * or empty value sends the user to TargetWeightActivity instead of building the prescription.
	 */
	String targetWeightStr = null;// 目标体重

	/**
	 * Each metric has the same four members: the tappable row, its detail panel, the arrow icon
	 * and a flag that mirrors whether the panel is open. onClick flips the flag and both views
	 * together, so they stay in step; every flag starts false because findWidget hides every
	 * panel.
	 */
	private RelativeLayout weight_report_item = null;// 体重布局
	private LinearLayout weight_expandable = null;
	private ImageView weight_right_image = null;
	private boolean isWeight = false;// 是否展开

	private RelativeLayout bmi_report_item = null;// 体质指数布局
	private LinearLayout bmi_expandable = null;
	private ImageView bmi_right_image = null;
	private boolean isBmi = false;// 是否展开

	private RelativeLayout fat_report_item = null;// 体脂率布局
	private LinearLayout fat_expandable = null;
	private ImageView fat_right_image = null;
	private boolean isFat = false;// 是否展开

	private RelativeLayout tbw_report_item = null;// 体水分布局
	private LinearLayout tbw_expandable = null;
	private ImageView tbw_right_image = null;
	private boolean isTbw = false;// 是否展开

	private RelativeLayout muscle_report_item = null;// 骨骼肌布局
	private LinearLayout muscle_expandable = null;
	private ImageView muscle_right_image = null;
	private boolean isMuscle = false;// 是否展开

	private RelativeLayout bone_report_item = null;// 骨量布局
	private LinearLayout bone_expandable = null;
	private ImageView bone_right_image = null;
	private boolean isBone = false;// 是否展开

	private RelativeLayout bmr_report_item = null;// 基础代谢率布局
	private LinearLayout bmr_expandable = null;
	private ImageView bmr_right_image = null;
	private boolean isBmr = false;// 是否展开

	private RelativeLayout vfi_report_item = null;// 内脏脂肪等级布局
	private LinearLayout vfi_expandable = null;
	private ImageView vfi_right_image = null;
	private boolean isVfi = false;// 是否展开

	private RelativeLayout protein_report_item = null;// 蛋白质布局
	private LinearLayout protein_expandable = null;
	private ImageView protein_right_image = null;
	private boolean isProtein = false;// 是否展开

	private RelativeLayout heart_rate_report_item = null;// 心率布局
	private LinearLayout heart_rate_expandable = null;
	private ImageView heart_rate_right_image = null;
	private boolean isHeartRate = false;// 是否展开

	private LinearLayout exercise_plan_btn_ll = null;// 运动计划

	private LinearLayout body_composition_report_ll = null;// 身体成分布局

	private TextView report_time_tv = null;// 报告时间

	private TextView body_age_tv = null;// 身体年龄

	private ScrollView four_electrodes_body_composition_report_scroll_view = null;// 4电极身体成分报告
	private ScrollView four_electrodes_exercise_prescription_report_scroll_view = null;// 4电极运动处方

	public static final int REQUEST_ANALYACTIVITY = 1001;

	/**
	 * Created afresh by regToWX on every WeChat share, and null until the first one.
	 */
	private IWXAPI api;

	/**
	 * Size in pixels of the preview bitmap that weChat scales the saved PNG down to before
	 * attaching it to the message.
	 */
	private static final int THUMB_WIDTH = 162;
	private static final int THUMB_HEIGHT = 280;

	/**
	 * The two tabs that choose the activity grid: the selected one gets a drawable background, and
	 * the other gets a translucent white fill.
	 */
	private LinearLayout sport_within_a_week_ll = null;// 一周内
	private LinearLayout sport_weekend_ll = null;// 周末

	/**
	 * True while the body composition page is shown and false on the prescription page.
	 * ShootBitmap uses it to choose which scroll view to capture and which button to hide during
	 * the capture.
	 */
	boolean isBodyComposition = false;// 是否是身体成分报告界面

	/**
	 * The layout is set before findWidget because every view lookup there needs it.
	 * isBodyComposition starts true to match the page that findWidget makes visible.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report_four_electrodes);
		newTestResult = mApp.newTestDataPartFourElectrodes;
		isBodyComposition = true;
		findWidget();
	}

	/**
	 * Wires the header, both pages and all ten metric gauges in one pass, using the values
	 * newTestResult holds at that moment. Nothing refreshes them later, so a change to the shared
	 * test data shows only after the activity is created again.
	 */
	private void findWidget() {
		TextView tvTitle = (TextView) findViewById(R.id.title_tv);
		tvTitle.setText(R.string.measure_rep_title);
		tvTitle.setVisibility(View.INVISIBLE);
		// Only App.language 3 gets the smaller title size; every other value keeps the size from
		// the layout.
		if (App.language == 3) {
			tvTitle.setTextSize(18);
		}
		View ivBack = findViewById(R.id.left_iv);
		ivBack.setVisibility(View.VISIBLE);
		ivBack.setOnClickListener(this);
		TextView tvBack = (TextView) findViewById(R.id.left_tv);
		tvBack.setVisibility(View.GONE);
		ImageView iv_share = (ImageView) findViewById(R.id.title_right_iv);// 分享
		// The share icon is visible only when App.language is 1, so ShootBitmap and the whole
		// share flow are reachable only in that setting.
		if (App.language == 1) {
			iv_share.setVisibility(View.VISIBLE);
		} else {
			iv_share.setVisibility(View.GONE);
		}
		iv_share.setImageResource(R.drawable.icon_share_black_pressed);
		iv_share.setOnClickListener(this);

		// Both the back arrow and its enclosing left_ll finish the activity, so a tap on either
		// area closes the report.
		findViewById(R.id.left_ll).setOnClickListener(this);

		// One decimal with a trailing space, using the default half-even rounding; 65.25 prints as
		// "65.2 ". ExercisePrescription rounds its values with round1, which matches this
		// rounding.
		df1 = new DecimalFormat("####0.0 ");

		sport_within_a_week_ll = (LinearLayout) findViewById(R.id.sport_within_a_week_ll);
		sport_within_a_week_ll.setOnClickListener(this);
		sport_weekend_ll = (LinearLayout) findViewById(R.id.sport_weekend_ll);
		sport_weekend_ll.setOnClickListener(this);
		// Starts with the weekday tab highlighted, which matches the ExercisePlanWeek(false) call
		// that ExercisePrescription makes. 0x50FFFFFF is white with alpha 0x50 out of 0xFF.
		sport_within_a_week_ll.setBackground(getResources().getDrawable(
				R.drawable.sport_time_background));
		sport_weekend_ll.setBackgroundColor(0x50FFFFFF);// 背景颜色

		body_age_tv = (TextView) findViewById(R.id.body_age_tv);

		exercise_plan_btn_ll = (LinearLayout) findViewById(R.id.exercise_plan_btn_ll);
		exercise_plan_btn_ll.setOnClickListener(this);
		body_composition_report_ll = (LinearLayout) findViewById(R.id.body_composition_report_ll);
		body_composition_report_ll.setOnClickListener(this);

		report_time_tv = (TextView) findViewById(R.id.report_time_tv);
		report_time_tv.setText(newTestResult.testTime);

		// 4电极身体成分布局
		four_electrodes_body_composition_report_scroll_view = (ScrollView) findViewById(R.id.four_electrodes_body_composition_report_scroll_view);
		// 4电极运动处方布局
		four_electrodes_exercise_prescription_report_scroll_view = (ScrollView) findViewById(R.id.four_electrodes_exercise_prescription_report_scroll_view);
		// The body composition page starts visible and the prescription page gone, so the screen
		// and the flag set in onCreate agree from the start.
		four_electrodes_body_composition_ll = (LinearLayout) findViewById(R.id.four_electrodes_body_composition_ll);
		four_electrodes_body_composition_ll.setVisibility(View.VISIBLE);
		four_electrodes_exercise_prescription_ll = (LinearLayout) findViewById(R.id.four_electrodes_exercise_prescription_ll);
		four_electrodes_exercise_prescription_ll.setVisibility(View.GONE);

		// physicalAge goes through String.valueOf rather than df1, so it appears as stored, with
		// no added decimal or trailing space.
		body_age_tv.setText(String.valueOf(newTestResult.physicalAge));

		// 体重
		weight_report_item = (RelativeLayout) findViewById(R.id.weight_report_item);
		// Every metric block below follows one pattern. It registers the row, hides its panel and
		// prints the value. It then picks a band label, background, tip and icon, and passes the
		// section strings, limits and value to the gauge.
		weight_report_item.setOnClickListener(this);

		weight_expandable = (LinearLayout) findViewById(R.id.weight_expandable);
		weight_expandable.setVisibility(View.GONE);// 隐藏
		weight_right_image = (ImageView) findViewById(R.id.weight_right_image);

		TextView index_value_tv = (TextView) findViewById(R.id.report_weight_index_value);
		// df1 keeps one decimal and adds a trailing space, so 70.04 kg shows as "70.0 ".
		index_value_tv.setText(String.valueOf(df1.format(newTestResult.weightKg)));
		TextView textState = (TextView) findViewById(R.id.weight_text_state);
		TextView standardTv = (TextView) findViewById(R.id.weight_standard_tv);

		CustomReportView weight_reportView = (CustomReportView) findViewById(R.id.weight_reportView);
		// Every gauge in this method gets one colour and one state string per band, and one limit
		// fewer than bands. For weight that is three colours, three states and two limits.
		ArrayList<Integer> weightColors = new ArrayList<Integer>();
		weightColors.add(R.color.corState12);
		weightColors.add(R.color.corState11);
		weightColors.add(R.color.corState13);
		weight_reportView.setColors(weightColors);

		// The first and last section strings handed to the gauge, 0 and 150 here; the numeric
		// limits are passed separately.
		String[] weight_sectionsStr = new String[] { String.valueOf(0),
				String.valueOf(150) };

		// The weight and both limits are compared as floats, and the limits are already rounded to
		// two decimals.
		float weightValue = (float) newTestResult.weightKg;
		// Weight limits come from height alone: height in metres squared, times 23.9 and times
		// 18.5, rounded to two decimals. For 170 cm, 28900 × 23.9 / 10000 = 69.071 gives 69.07 kg.
		// Likewise 28900 × 18.5 / 10000 = 53.465 gives 53.47 kg, because Math.round takes 5346.5
		// up to 5347.
		float big = (float) (Math.round((newTestResult.heightCm * 23.9 * newTestResult.heightCm / 100 / 100) * 100) * 1.0 / 100);// 最大,体重
		float small = (float) (Math
				.round((newTestResult.heightCm * 18.5 * newTestResult.heightCm / 100 / 100) * 100) * 1.0 / 100);// 最小

		int[] state = { R.string.lower, R.string.standard, R.string.higher };
		float[] values = new float[] { small, big };

		int imageViewId = 0;
		// Both limits count as standard: a weight of exactly 53.47 or 69.07 falls through to the
		// last branch.
		if (weightValue < small) {
			textState.setText(R.string.lower);
			textState.setBackgroundResource(R.drawable.corner_low);
			imageViewId = R.drawable.biaoqing_5;// 低
		} else if (weightValue > big) {
			textState.setText(R.string.higher);
			textState.setBackgroundResource(R.drawable.corner_hige);
			imageViewId = R.drawable.biaoqing_8;// 高
		} else {
			textState.setText(R.string.standard);
			textState.setBackgroundResource(R.drawable.corner_standard);
			imageViewId = R.drawable.biaoqing_4;// 标准
		}

		// Every gauge gets the same argument order: section strings, band labels, band limits, the
		// measured value and the chosen icon.
		weight_reportView.setContent(weight_sectionsStr, state, values,
				weightValue, imageViewId);

		// 体质指数
		bmi_report_item = (RelativeLayout) findViewById(R.id.bmi_report_item);
		bmi_report_item.setOnClickListener(this);

		bmi_expandable = (LinearLayout) findViewById(R.id.bmi_expandable);
		bmi_expandable.setVisibility(View.GONE);// 隐藏
		bmi_right_image = (ImageView) findViewById(R.id.bmi_right_image);

		TextView bmi_index_value_tv = (TextView) findViewById(R.id.report_bmi_index_value);
		bmi_index_value_tv.setText(String.valueOf(df1.format(newTestResult.bodyBuildIdx)));
		TextView bmi_textState = (TextView) findViewById(R.id.bmi_text_state);
		TextView bmi_standardTv = (TextView) findViewById(R.id.bmi_standard_tv);

		CustomReportView bmi_reportView = (CustomReportView) findViewById(R.id.bmi_reportView);
		ArrayList<Integer> bmiColors = new ArrayList<Integer>();
		bmiColors.add(R.color.corState10);
		bmiColors.add(R.color.corState11);
		bmiColors.add(R.color.corState12);
		bmiColors.add(R.color.corState13);
		bmi_reportView.setColors(bmiColors);

		String[] bmi_sectionsStr = new String[] { String.valueOf(10),
				String.valueOf(90) };

		int[] bmi_state = { R.string.reportSlim, R.string.reportStandard,
				R.string.reportOverload, R.string.reportSevereobesity };
		// Three limits from the test data split the gauge into four bands, matching the four
		// colours and four states above.
		float[] bmi_values = new float[] {
				(float) newTestResult.bodyBuildIndexMin,
				(float) newTestResult.bodyBuildIndexMid,
				(float) newTestResult.bodyBuildIndexMax };

		int bmi_imageViewId = 0;
		float bmi_Value = (float) newTestResult.bodyBuildIdx;
		// Lower limits are inclusive and upper limits exclusive. With limits 18.5, 24 and 28, a
		// value of 24.0 takes the reportOverweight branch, and 28.0 takes reportSevereobesity.
		if (bmi_Value < (float) newTestResult.bodyBuildIndexMin) {
			bmi_textState.setText(R.string.reportSlim);
			bmi_textState.setBackgroundResource(R.drawable.corner_low);
			bmi_standardTv.setText(R.string.reportBMISlimTip);
			bmi_imageViewId = R.drawable.biaoqing_5;// 低
		} else if (bmi_Value >= (float) newTestResult.bodyBuildIndexMin
				&& bmi_Value < (float) newTestResult.bodyBuildIndexMid) {
			bmi_textState.setText(R.string.reportStandard);
			bmi_textState.setBackgroundResource(R.drawable.corner_standard);
			bmi_standardTv.setText(R.string.reportBMIStandardTip);
			bmi_imageViewId = R.drawable.biaoqing_4;// 标准
		} else if (bmi_Value >= (float) newTestResult.bodyBuildIndexMid
				&& bmi_Value < (float) newTestResult.bodyBuildIndexMax) {
			bmi_textState.setText(R.string.reportOverweight);
			bmi_textState.setBackgroundResource(R.drawable.corner_hige);
			bmi_standardTv.setText(R.string.reportBMIExtraTip);
			bmi_imageViewId = R.drawable.biaoqing_8;// 高
		} else {
			bmi_textState.setText(R.string.reportSevereobesity);
			bmi_textState.setBackgroundResource(R.drawable.corner_hige);
			bmi_standardTv.setText(R.string.reportBMIObesityTip);
			bmi_imageViewId = R.drawable.biaoqing_8;// 高
		}

		bmi_reportView.setContent(bmi_sectionsStr, bmi_state, bmi_values,
				bmi_Value, bmi_imageViewId);

		// 体脂率
		fat_report_item = (RelativeLayout) findViewById(R.id.fat_report_item);
		fat_report_item.setOnClickListener(this);

		fat_expandable = (LinearLayout) findViewById(R.id.fat_expandable);
		fat_expandable.setVisibility(View.GONE);// 隐藏
		fat_right_image = (ImageView) findViewById(R.id.fat_right_image);

		TextView fat_index_value_tv = (TextView) findViewById(R.id.report_fat_index_value);
		fat_index_value_tv.setText(String.valueOf(df1.format(newTestResult.bodyFatRate)));
		TextView fat_textState = (TextView) findViewById(R.id.fat_text_state);
		TextView fat_standardTv = (TextView) findViewById(R.id.fat_standard_tv);

		CustomReportView fat_reportView = (CustomReportView) findViewById(R.id.fat_reportView);
		ArrayList<Integer> fatColors = new ArrayList<Integer>();
		fatColors.add(R.color.corState10);
		fatColors.add(R.color.corState11);
		fatColors.add(R.color.corState12);
		fatColors.add(R.color.corState13);
		fatColors.add(R.color.corState14);
		fat_reportView.setColors(fatColors);

		String[] fat_sectionsStr = new String[] { String.valueOf(5),
				String.valueOf(75) };

		int[] fat_state = { R.string.reportSlim, R.string.reportStandard,
				R.string.reportAlert, R.string.reportOverweight,
				R.string.reportObesity };

		float[] fat_values;
		// Four limits from the test data make five bands, matching the five colours and five
		// states.
		fat_values = new float[] {
				(float) newTestResult.bodyFatRateMin,
				(float) newTestResult.bodyFatRateMid1,
				(float) newTestResult.bodyFatRateMid2,
				(float) newTestResult.bodyFatRateMax };

		int fat_imageViewId = 0;
		float fat_Value = (float) newTestResult.bodyFatRate;
		// The bands are half-open, as for BMI. The third band, reportAlert, gets the corner_low
		// background with the biaoqing_8 icon, and it shares reportAxungeExtraTip with the fourth
		// band.
		if (fat_Value < (float) newTestResult.bodyFatRateMin) {
			fat_textState.setText(R.string.reportSlim);
			fat_textState.setBackgroundResource(R.drawable.corner_low);
			fat_standardTv.setText(R.string.reportAxungeSlimTip);
			fat_imageViewId = R.drawable.biaoqing_5;// 低
		} else if (fat_Value >= (float) newTestResult.bodyFatRateMin
				&& fat_Value < (float) newTestResult.bodyFatRateMid1) {
			fat_textState.setText(R.string.reportStandard);
			fat_textState.setBackgroundResource(R.drawable.corner_standard);
			fat_standardTv.setText(R.string.reportAxungeStandardTip);
			fat_imageViewId = R.drawable.biaoqing_4;// 标准
		} else if (fat_Value >= (float) newTestResult.bodyFatRateMid1
				&& fat_Value < (float) newTestResult.bodyFatRateMid2) {
			fat_textState.setText(R.string.reportAlert);
			fat_textState.setBackgroundResource(R.drawable.corner_low);
			fat_standardTv.setText(R.string.reportAxungeExtraTip);
			fat_imageViewId = R.drawable.biaoqing_8;// 高
		} else if (fat_Value >= (float) newTestResult.bodyFatRateMid2
				&& fat_Value < (float) newTestResult.bodyFatRateMax) {
			fat_textState.setText(R.string.reportOverweight);// 偏胖
			fat_textState.setBackgroundResource(R.drawable.corner_hige);
			fat_standardTv.setText(R.string.reportAxungeExtraTip);
			fat_imageViewId = R.drawable.biaoqing_8;// 高
		} else {
			fat_textState.setText(R.string.reportObesity);
			fat_textState.setBackgroundResource(R.drawable.corner_hige);
			fat_standardTv.setText(R.string.reportAxungeObesityTip);
			fat_imageViewId = R.drawable.biaoqing_8;// 高
		}

		fat_reportView.setContent(fat_sectionsStr, fat_state, fat_values,
				fat_Value, fat_imageViewId);

		// 体水分
		tbw_report_item = (RelativeLayout) findViewById(R.id.tbw_report_item);
		tbw_report_item.setOnClickListener(this);

		tbw_expandable = (LinearLayout) findViewById(R.id.tbw_expandable);
		tbw_expandable.setVisibility(View.GONE);// 隐藏
		tbw_right_image = (ImageView) findViewById(R.id.tbw_right_image);

		TextView tbw_index_value_tv = (TextView) findViewById(R.id.report_tbw_index_value);
		tbw_index_value_tv.setText(String.valueOf(df1.format(newTestResult.bodyWaterRate)));
		TextView tbw_textState = (TextView) findViewById(R.id.tbw_text_state);
		TextView tbw_standardTv = (TextView) findViewById(R.id.tbw_standard_tv);

		CustomReportView tbw_reportView = (CustomReportView) findViewById(R.id.tbw_reportView);
		ArrayList<Integer> tbwColors = new ArrayList<Integer>();
		tbwColors.add(R.color.corState12);
		tbwColors.add(R.color.corState15);
		tbwColors.add(R.color.corState11);
		tbw_reportView.setColors(tbwColors);

		String[] tbw_sectionsStr = new String[] { String.valueOf(35),
				String.valueOf(75) };

		int[] tbw_state = { R.string.reportInsufficient,
				R.string.reportStandard, R.string.reportExcellent };
		// Two limits from the test data give three bands, from reportInsufficient to
		// reportExcellent.
		float[] tbw_values = new float[] {
				(float) newTestResult.bodyWaterRateMin,
				(float) newTestResult.bodyWaterRateMax };

		int tbw_imageViewId = 0;
		float tbw_Value = (float) newTestResult.bodyWaterRate;
		// A value below the minimum prints reportSlim with corner_low. A value at or above the
		// maximum prints reportExcellent and keeps corner_standard and biaoqing_4, the same as the
		// standard band.
		if (tbw_Value < (float) newTestResult.bodyWaterRateMin) {
			tbw_textState.setText(R.string.reportSlim);
			tbw_textState.setBackgroundResource(R.drawable.corner_low);
			tbw_standardTv.setText(R.string.reportWaterLowTip);
			tbw_imageViewId = R.drawable.biaoqing_5;// 低
		} else if (tbw_Value >= (float) newTestResult.bodyWaterRateMin
				&& tbw_Value < (float) newTestResult.bodyWaterRateMax) {
			tbw_textState.setText(R.string.reportStandard);
			tbw_textState.setBackgroundResource(R.drawable.corner_standard);
			tbw_standardTv.setText(R.string.reportWaterStandardTip);
			tbw_imageViewId = R.drawable.biaoqing_4;// 标准
		} else {
			tbw_textState.setText(R.string.reportExcellent);// 良好
			tbw_textState.setBackgroundResource(R.drawable.corner_standard);
			tbw_standardTv.setText(R.string.reportWaterHightTip);
			tbw_imageViewId = R.drawable.biaoqing_4;// 高
		}

		tbw_reportView.setContent(tbw_sectionsStr, tbw_state, tbw_values,
				tbw_Value, tbw_imageViewId);

		// 骨骼肌
		muscle_report_item = (RelativeLayout) findViewById(R.id.muscle_report_item);
		muscle_report_item.setOnClickListener(this);

		muscle_expandable = (LinearLayout) findViewById(R.id.muscle_expandable);
		muscle_expandable.setVisibility(View.GONE);// 隐藏
		muscle_right_image = (ImageView) findViewById(R.id.muscle_right_image);

		TextView muscle_index_value_tv = (TextView) findViewById(R.id.report_muscle_index_value);
		muscle_index_value_tv.setText(String.valueOf(df1.format(newTestResult.muscleMass)));
		TextView muscle_textState = (TextView) findViewById(R.id.muscle_text_state);
		TextView muscle_standardTv = (TextView) findViewById(R.id.muscle_standard_tv);

		CustomReportView muscle_reportView = (CustomReportView) findViewById(R.id.muscle_reportView);
		ArrayList<Integer> muscleColors = new ArrayList<Integer>();
		muscleColors.add(R.color.corState12);
		muscleColors.add(R.color.corState15);
		muscleColors.add(R.color.corState11);
		muscle_reportView.setColors(muscleColors);

		String[] muscle_sectionsStr = new String[] { String.valueOf(0),
				String.valueOf(150) };

		int[] muscle_state = { R.string.reportInsufficient,
				R.string.reportStandard, R.string.reportExcellent };
		// The muscle limits come from the test data, while the section strings are the fixed 0 and
		// 150 used for weight.
		float[] muscle_values = new float[] {
				(float) newTestResult.muscleMassMin,
				(float) newTestResult.muscleMassMax };

		int muscle_imageViewId = 0;
		float muscle_Value = (float) newTestResult.muscleMass;
		// The same three half-open bands as body water, so a mass exactly equal to muscleMassMax
		// rates as reportExcellent.
		if (muscle_Value < (float) newTestResult.muscleMassMin) {
			muscle_textState.setText(R.string.reportSlim);
			muscle_textState.setBackgroundResource(R.drawable.corner_low);
			muscle_standardTv.setText(R.string.reportMuscleLowTip);
			muscle_imageViewId = R.drawable.biaoqing_5;// 低
		} else if (muscle_Value >= (float) newTestResult.muscleMassMin
				&& muscle_Value < (float) newTestResult.muscleMassMax) {
			muscle_textState.setText(R.string.reportStandard);
			muscle_textState.setBackgroundResource(R.drawable.corner_standard);
			muscle_standardTv.setText(R.string.reportMuscleStandardTip);
			muscle_imageViewId = R.drawable.biaoqing_4;// 标准
		} else {
			muscle_textState.setText(R.string.reportExcellent);// 良好
			muscle_textState.setBackgroundResource(R.drawable.corner_standard);
			muscle_standardTv.setText(R.string.reportMuscleHightTip);
			muscle_imageViewId = R.drawable.biaoqing_4;// 高
		}

		muscle_reportView.setContent(muscle_sectionsStr, muscle_state,
				muscle_values, muscle_Value, muscle_imageViewId);

		// 骨量
		bone_report_item = (RelativeLayout) findViewById(R.id.bone_report_item);
		bone_report_item.setOnClickListener(this);

		bone_expandable = (LinearLayout) findViewById(R.id.bone_expandable);
		bone_expandable.setVisibility(View.GONE);// 隐藏
		bone_right_image = (ImageView) findViewById(R.id.bone_right_image);

		TextView bone_index_value_tv = (TextView) findViewById(R.id.report_bone_index_value);
		bone_index_value_tv.setText(String.valueOf(df1.format(newTestResult.boneMineralContent)));
		TextView bone_textState = (TextView) findViewById(R.id.bone_text_state);
		TextView bone_standardTv = (TextView) findViewById(R.id.bone_standard_tv);

		CustomReportView bone_reportView = (CustomReportView) findViewById(R.id.bone_reportView);
		ArrayList<Integer> boneColors = new ArrayList<Integer>();
		boneColors.add(R.color.corState12);
		boneColors.add(R.color.corState15);
		boneColors.add(R.color.corState11);
		bone_reportView.setColors(boneColors);

		// Bone uses fixed section strings 0 and 8, with both limits taken from the test data.
		String[] bone_sectionsStr = new String[] { String.valueOf(0),
				String.valueOf(8) };

		int[] bone_state = { R.string.reportInsufficient,
				R.string.reportStandard, R.string.reportExcellent };
		float[] bone_values = new float[] {
				(float) newTestResult.boneMineralContentMin,
				(float) newTestResult.boneMineralContentMax };

		int bone_imageViewId = 0;
		float bone_Value = (float) newTestResult.boneMineralContent;
		// Below the minimum rates reportInsufficient. At or above the maximum rates
		// reportExcellent with the standard background and icon.
		if (bone_Value < (float) newTestResult.boneMineralContentMin) {
			bone_textState.setText(R.string.reportInsufficient);
			bone_textState.setBackgroundResource(R.drawable.corner_low);
			bone_standardTv.setText(R.string.reportBoneLowTip);
			bone_imageViewId = R.drawable.biaoqing_5;// 低
		} else if (bone_Value >= (float) newTestResult.boneMineralContentMin
				&& bone_Value < (float) newTestResult.boneMineralContentMax) {
			bone_textState.setText(R.string.reportStandard);
			bone_textState.setBackgroundResource(R.drawable.corner_standard);
			bone_standardTv.setText(R.string.reportBoneStandardTip);
			bone_imageViewId = R.drawable.biaoqing_4;// 标准
		} else {
			bone_textState.setText(R.string.reportExcellent);// 高
			bone_textState.setBackgroundResource(R.drawable.corner_standard);
			bone_standardTv.setText(R.string.reportBoneHightTip);
			bone_imageViewId = R.drawable.biaoqing_4;// 高
		}

		bone_reportView.setContent(bone_sectionsStr, bone_state, bone_values,
				bone_Value, bone_imageViewId);

		// 基础代谢率
		bmr_report_item = (RelativeLayout) findViewById(R.id.bmr_report_item);
		bmr_report_item.setOnClickListener(this);

		bmr_expandable = (LinearLayout) findViewById(R.id.bmr_expandable);
		bmr_expandable.setVisibility(View.GONE);// 隐藏
		bmr_right_image = (ImageView) findViewById(R.id.bmr_right_image);

		TextView bmr_index_value_tv = (TextView) findViewById(R.id.report_bmr_index_value);
		bmr_index_value_tv.setText(String.valueOf(df1.format(newTestResult.basicMetabolism)));
		TextView bmr_textState = (TextView) findViewById(R.id.bmr_text_state);
		TextView bmr_standardTv = (TextView) findViewById(R.id.bmr_standard_tv);

		CustomReportView bmr_reportView = (CustomReportView) findViewById(R.id.bmr_reportView);
		ArrayList<Integer> bmrColors = new ArrayList<Integer>();
		bmrColors.add(R.color.corState12);
		bmrColors.add(R.color.corState11);
		bmr_reportView.setColors(bmrColors);

		// A single standard value splits this gauge into two bands; 500 and 100000 are the section
		// strings passed alongside it.
		String[] bmr_sectionsStr = new String[] { String.valueOf(500),
				String.valueOf(100000) };

		int[] bmr_state = { R.string.reportMetabolismLow,
				R.string.reportMetabolismStandard };
		float[] bmr_values = new float[] { (float) newTestResult.basicMetabolismStd};

		int bmr_imageViewId = 0;
		float bmr_Value = (float) newTestResult.basicMetabolism;
		// Anything at or above basicMetabolismStd counts as standard; there is no band above it.
		if (bmr_Value < (float) newTestResult.basicMetabolismStd) {
			bmr_textState.setText(R.string.reportMetabolismLow);
			bmr_textState.setBackgroundResource(R.drawable.corner_low);
			bmr_standardTv.setText(R.string.reportMetabolismLowTip);
			bmr_imageViewId = R.drawable.biaoqing_5;// 低
		} else {
			bmr_textState.setText(R.string.reportMetabolismStandard);
			bmr_textState.setBackgroundResource(R.drawable.corner_standard);
			bmr_standardTv.setText(R.string.reportMetabolismStandardTip);
			bmr_imageViewId = R.drawable.biaoqing_4;// 标准
		}

		bmr_reportView.setContent(bmr_sectionsStr, bmr_state, bmr_values,
				bmr_Value, bmr_imageViewId);

		// 内脏脂肪等级
		vfi_report_item = (RelativeLayout) findViewById(R.id.vfi_report_item);
		vfi_report_item.setOnClickListener(this);

		vfi_expandable = (LinearLayout) findViewById(R.id.vfi_expandable);
		vfi_expandable.setVisibility(View.GONE);// 隐藏
		vfi_right_image = (ImageView) findViewById(R.id.vfi_right_image);

		TextView vfi_index_value_tv = (TextView) findViewById(R.id.report_vfi_index_value);
		vfi_index_value_tv.setText(String.valueOf(df1.format(newTestResult.visceralFatIdx)));
		TextView vfi_textState = (TextView) findViewById(R.id.vfi_text_state);
		TextView vfi_standardTv = (TextView) findViewById(R.id.vfi_standard_tv);

		CustomReportView vfi_reportView = (CustomReportView) findViewById(R.id.vfi_reportView);
		ArrayList<Integer> vfiColors = new ArrayList<Integer>();
		vfiColors.add(R.color.corState11);
		vfiColors.add(R.color.corState12);
		vfiColors.add(R.color.corState14);
		vfi_reportView.setColors(vfiColors);

		String[] vfi_sectionsStr = new String[] { String.valueOf(1),
				String.valueOf(50) };

		int[] vfi_state = { R.string.reportStandard,
				R.string.reportSevereobesity, R.string.reportDanger };
		float[] vfi_values = new float[] {
				(float) newTestResult.visceralFatIdxMin,
				(float) newTestResult.visceralFatIdxMax };

		int vfi_imageViewId = 0;
		float vfi_Value = (float) newTestResult.visceralFatIdx;
		// Unlike the other metrics, both limits belong to the middle band. Below the minimum is
		// standard and above the maximum is danger. With limits 9 and 14, an index of 9.0 or 14.0
		// rates as reportSevereobesity with corner_low and biaoqing_5.
		if (vfi_Value < (float) newTestResult.visceralFatIdxMin) {
			vfi_textState.setText(R.string.reportStandard);
			vfi_textState.setBackgroundResource(R.drawable.corner_standard);
			vfi_standardTv.setText(R.string.reportVisceraStandardTip);
			vfi_imageViewId = R.drawable.biaoqing_4;// 标准
		} else if (vfi_Value > (float) newTestResult.visceralFatIdxMax) {
			vfi_textState.setText(R.string.reportDanger);// 超标
			vfi_textState.setBackgroundResource(R.drawable.corner_hige);
			vfi_standardTv.setText(R.string.reportVisceraObesityTip);
			vfi_imageViewId = R.drawable.biaoqing_8;// 高
		} else {
			vfi_textState.setText(R.string.reportSevereobesity);
			vfi_textState.setBackgroundResource(R.drawable.corner_low);
			vfi_standardTv.setText(R.string.reportVisceraExtraTip);
			vfi_imageViewId = R.drawable.biaoqing_5;// 一般
		}

		vfi_reportView.setContent(vfi_sectionsStr, vfi_state, vfi_values,
				vfi_Value, vfi_imageViewId);

		// 蛋白质
		protein_report_item = (RelativeLayout) findViewById(R.id.protein_report_item);
		protein_report_item.setOnClickListener(this);

		protein_expandable = (LinearLayout) findViewById(R.id.protein_expandable);
		protein_expandable.setVisibility(View.GONE);// 隐藏
		protein_right_image = (ImageView) findViewById(R.id.protein_right_image);

		TextView protein_index_value_tv = (TextView) findViewById(R.id.report_protein_index_value);
		protein_index_value_tv.setText(String.valueOf(df1.format(newTestResult.protein)));
		TextView protein_textState = (TextView) findViewById(R.id.protein_text_state);
		TextView protein_standardTv = (TextView) findViewById(R.id.protein_standard_tv);

		CustomReportView protein_reportView = (CustomReportView) findViewById(R.id.protein_reportView);
		ArrayList<Integer> proteinColors = new ArrayList<Integer>();
		proteinColors.add(R.color.corState12);
		proteinColors.add(R.color.corState15);
		proteinColors.add(R.color.corState11);
		protein_reportView.setColors(proteinColors);

		String[] protein_sectionsStr = new String[] { String.valueOf(2),
				String.valueOf(30) };

		int[] protein_state = { R.string.reportLow, R.string.reportStandard,
				R.string.reportHigh };
		float[] protein_values = new float[] {
				(float) newTestResult.proteinMin,
				(float) newTestResult.proteinMax};

		int protein_imageViewId = 0;
		float protein_Value = (float) newTestResult.protein;
		// Half-open bands: proteinMin itself is standard, and proteinMax itself is high.
		if (protein_Value < (float) newTestResult.proteinMin) {
			protein_textState.setText(R.string.reportLow);
			protein_textState.setBackgroundResource(R.drawable.corner_low);
			protein_standardTv.setText(R.string.reportProteinStatTip1);
			protein_imageViewId = R.drawable.biaoqing_5;// 低
		} else if (protein_Value >= (float) newTestResult.proteinMin
				&& protein_Value < (float) newTestResult.proteinMax) {

			protein_textState.setText(R.string.reportStandard);
			protein_textState.setBackgroundResource(R.drawable.corner_standard);
			protein_standardTv.setText(R.string.reportProteinStatTip2);
			protein_imageViewId = R.drawable.biaoqing_4;// 标准

		} else {
			protein_textState.setText(R.string.reportHigh);
			protein_textState.setBackgroundResource(R.drawable.corner_hige);
			protein_standardTv.setText(R.string.reportProteinStatTip3);
			protein_imageViewId = R.drawable.biaoqing_8;// 高
		}

		protein_reportView.setContent(protein_sectionsStr, protein_state,
				protein_values, protein_Value, protein_imageViewId);

		// 心率
		heart_rate_report_item = (RelativeLayout) findViewById(R.id.heart_rate_report_item);
		heart_rate_report_item.setOnClickListener(this);

		heart_rate_expandable = (LinearLayout) findViewById(R.id.heart_rate_expandable);
		heart_rate_expandable.setVisibility(View.GONE);// 隐藏
		heart_rate_right_image = (ImageView) findViewById(R.id.heart_rate_right_image);

		TextView heart_rate_index_value_tv = (TextView) findViewById(R.id.report_heart_rate_index_value);
		// Heart rate goes through String.valueOf rather than df1, so it carries no added decimal
		// or trailing space.
		heart_rate_index_value_tv.setText(String.valueOf(newTestResult.heartRate));
				
		TextView heart_rate_textState = (TextView) findViewById(R.id.heart_rate_text_state);
		TextView heart_rate_standardTv = (TextView) findViewById(R.id.heart_rate_standard_tv);

		CustomReportView heart_rate_reportView = (CustomReportView) findViewById(R.id.heart_rate_reportView);
		ArrayList<Integer> Colors = new ArrayList<Integer>();
		Colors.add(R.color.corState12);
		Colors.add(R.color.corState15);
		Colors.add(R.color.corState11);
		heart_rate_reportView.setColors(Colors);

		String[] heart_rate_sectionsStr = new String[] { String.valueOf(0),
				String.valueOf(300) };

		int[] heart_rate_state = { R.string.reportLow, R.string.reportStandard,
				R.string.reportHigh };
		// Fixed limits of 60 and 100 are used here in place of values from the test data, and the
		// same numbers drive the branch below.
		float[] heart_rate_values = new float[] { (float) 60,
				(float) 100 };

		int heart_rate_imageViewId = 0;
		float heart_rate_Value = newTestResult.heartRate;
		// The middle test is inclusive at both ends, so 60 and 100 are standard and 101 is high.
		if (heart_rate_Value < 60) {
			heart_rate_textState.setText(R.string.reportLow);
			heart_rate_textState.setBackgroundResource(R.drawable.corner_low);
			heart_rate_standardTv.setText(R.string.reportHeartRateStatTip1);
			heart_rate_imageViewId = R.drawable.biaoqing_5;// 低
		} else if (heart_rate_Value >= (float) 60
				&& heart_rate_Value <= (float) 100) {

			heart_rate_textState.setText(R.string.reportStandard);
			heart_rate_textState.setBackgroundResource(R.drawable.corner_standard);
			heart_rate_standardTv.setText(R.string.reportHeartRateStatTip2);
			heart_rate_imageViewId = R.drawable.biaoqing_4;// 标准

		} else {
			heart_rate_textState.setText(R.string.reportHigh);
			heart_rate_textState.setBackgroundResource(R.drawable.corner_hige);
			heart_rate_standardTv.setText(R.string.reportHeartRateStatTip3);
			heart_rate_imageViewId = R.drawable.biaoqing_8;// 高
		}

		heart_rate_reportView.setContent(heart_rate_sectionsStr, heart_rate_state,
				heart_rate_values, heart_rate_Value, heart_rate_imageViewId);
	}

	// 截图
	private void ShootBitmap() {
		// Captures whichever page isBodyComposition marks as current, writes it to the shared PNG
		// and opens the share dialog with the same bitmap. The button that leads to the other page
		// is hidden during the capture so it is left out of the image, then shown again.
		mApp.sp.getString("s_name", "");
		Bitmap bitmap = null;
		// This path is the one file that weChat, onClickShareQQ and publishToQzone read back. Each
		// capture overwrites it, so a share shows the last image written here.
		String path = Environment.getExternalStorageDirectory()
				+ "/Bodecoder/Bodecoder_four_report.png";
		// The old file is removed first, so the exists check after saving reflects this capture
		// and not an earlier one.
		new File(path).delete();
		if (isBodyComposition) {
			exercise_plan_btn_ll.setVisibility(View.GONE);
			bitmap = ImgTransUtil
					.getScrollViewBitmap(four_electrodes_body_composition_report_scroll_view);
			saveBitmapAsPng(bitmap, new File(path));
			exercise_plan_btn_ll.setVisibility(View.VISIBLE);
		} else {
			body_composition_report_ll.setVisibility(View.GONE);
			bitmap = ImgTransUtil
					.getScrollViewBitmap(four_electrodes_exercise_prescription_report_scroll_view);
			saveBitmapAsPng(bitmap, new File(path));
			body_composition_report_ll.setVisibility(View.VISIBLE);
		}
		exercise_plan_btn_ll.setVisibility(View.VISIBLE);
		// saveBitmapAsPng signals failure only by leaving no file, so this check is how a failed
		// write shows up; in that case the dialog stays closed.
		if (!new File(path).exists()) {
			Toast.makeText(mContext, "保存图片失败", Toast.LENGTH_SHORT).show();
			return;
		}
		openShareDialog(bitmap);
	}

	/**
	 * 导出文件
	 */
	public static void saveBitmapAsPng(Bitmap bitmap, File file) {
		// Writes the bitmap as PNG, for which the quality value 100 has no effect. Open and write
		// failures are printed and swallowed, and a partly written file is removed, so the caller
		// finds no file when nothing was written.
		try {
			// Creates the directory on first use, because opening the stream inside a missing
			// directory fails.
			file.getParentFile().mkdirs();
			@SuppressWarnings("resource")
			FileOutputStream out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.flush();
			out.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			file.delete();
		}
	}

	/**
	 * Ids that are not listed fall through the switch with no action.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Captures and shares the page that is currently shown.
		case R.id.title_right_iv:// 分享
			ShootBitmap();// 分享，保存为长图
			break;
		case R.id.left_iv:
		case R.id.left_ll:
			finish();
			break;
		case R.id.weight_report_item:// 体重
			// Opens or closes the weight panel and swaps the arrow between up and down. The nine
			// cases that follow repeat this for the other metrics, each with its own flag.
			if (!isWeight) {
				isWeight = true;
				weight_expandable.setVisibility(View.VISIBLE);
				weight_right_image
						.setImageResource(R.drawable.wight_detail_up);
			} else {
				isWeight = false;
				weight_expandable.setVisibility(View.GONE);
				weight_right_image
						.setImageResource(R.drawable.wight_detail_down);
			}
			break;
		case R.id.bmi_report_item:// 体质指数
			if (!isBmi) {
				isBmi = true;
				bmi_expandable.setVisibility(View.VISIBLE);
				bmi_right_image.setImageResource(R.drawable.wight_detail_up);
			} else {
				isBmi = false;
				bmi_expandable.setVisibility(View.GONE);
				bmi_right_image.setImageResource(R.drawable.wight_detail_down);
			}
			break;
		case R.id.fat_report_item:// 体脂率
			if (!isFat) {
				isFat = true;
				fat_expandable.setVisibility(View.VISIBLE);
				fat_right_image.setImageResource(R.drawable.wight_detail_up);
			} else {
				isFat = false;
				fat_expandable.setVisibility(View.GONE);
				fat_right_image.setImageResource(R.drawable.wight_detail_down);
			}
			break;
		case R.id.tbw_report_item:// 体水分
			if (!isTbw) {
				isTbw = true;
				tbw_expandable.setVisibility(View.VISIBLE);
				tbw_right_image.setImageResource(R.drawable.wight_detail_up);
			} else {
				isTbw = false;
				tbw_expandable.setVisibility(View.GONE);
				tbw_right_image.setImageResource(R.drawable.wight_detail_down);
			}
			break;
		case R.id.muscle_report_item:// 骨骼肌
			if (!isMuscle) {
				isMuscle = true;
				muscle_expandable.setVisibility(View.VISIBLE);
				muscle_right_image.setImageResource(R.drawable.wight_detail_up);
			} else {
				isMuscle = false;
				muscle_expandable.setVisibility(View.GONE);
				muscle_right_image.setImageResource(R.drawable.wight_detail_down);
			}
			break;
		case R.id.bone_report_item:// 骨量
			if (!isBone) {
				isBone = true;
				bone_expandable.setVisibility(View.VISIBLE);
				bone_right_image.setImageResource(R.drawable.wight_detail_up);
			} else {
				isBone = false;
				bone_expandable.setVisibility(View.GONE);
				bone_right_image.setImageResource(R.drawable.wight_detail_down);
			}
			break;
		case R.id.bmr_report_item:// 基础代谢率
			if (!isBmr) {
				isBmr = true;
				bmr_expandable.setVisibility(View.VISIBLE);
				bmr_right_image.setImageResource(R.drawable.wight_detail_up);
			} else {
				isBmr = false;
				bmr_expandable.setVisibility(View.GONE);
				bmr_right_image.setImageResource(R.drawable.wight_detail_down);
			}
			break;
		case R.id.vfi_report_item:// 内脏等级
			if (!isVfi) {
				isVfi = true;
				vfi_expandable.setVisibility(View.VISIBLE);
				vfi_right_image.setImageResource(R.drawable.wight_detail_up);
			} else {
				isVfi = false;
				vfi_expandable.setVisibility(View.GONE);
				vfi_right_image.setImageResource(R.drawable.wight_detail_down);
			}
			break;
		case R.id.protein_report_item:// 蛋白质
			if (!isProtein) {
				isProtein = true;
				protein_expandable.setVisibility(View.VISIBLE);
				protein_right_image
						.setImageResource(R.drawable.wight_detail_up);
			} else {
				isProtein = false;
				protein_expandable.setVisibility(View.GONE);
				protein_right_image
						.setImageResource(R.drawable.wight_detail_down);
			}
			break;
		case R.id.heart_rate_report_item:// 心率
			if (!isHeartRate) {
				isHeartRate = true;
				heart_rate_expandable.setVisibility(View.VISIBLE);
				heart_rate_right_image
						.setImageResource(R.drawable.wight_detail_up);
			} else {
				isHeartRate = false;
				heart_rate_expandable.setVisibility(View.GONE);
				heart_rate_right_image
						.setImageResource(R.drawable.wight_detail_down);
			}
			break;
		case R.id.exercise_plan_btn_ll:// 运动计划
			targetWeightStr = mApp.sp.getString("s_target_weight_value",
					null);
			// The target is reread from preferences on every tap, so a value saved in
			// TargetWeightActivity is picked up the next time the button is pressed. A missing key
			// or an empty string both open TargetWeightActivity. Any other string must parse as a
			// double, or ExercisePrescription throws NumberFormatException.
			if (targetWeightStr != null) {
				if (targetWeightStr.equals("")) {
					Intent intent = new Intent(this, TargetWeightActivity.class);
					startActivity(intent);
				} else {
					// Switches pages and resets the tabs to weekday, matching the
					// ExercisePlanWeek(false) call at the end of ExercisePrescription.
					// isBodyComposition is cleared so a later share captures this page.
					four_electrodes_body_composition_ll.setVisibility(View.GONE);
					four_electrodes_exercise_prescription_ll
							.setVisibility(View.VISIBLE);
					sport_within_a_week_ll.setBackground(getResources()
							.getDrawable(R.drawable.sport_time_background));
					sport_weekend_ll.setBackgroundColor(0x50FFFFFF);// 背景颜色
					isBodyComposition = false;
					ExercisePrescription();
				}
			} else {
				Intent intent = new Intent(this, TargetWeightActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.body_composition_report_ll:// 身体成分报告
			// Only swaps visibility; the prescription page keeps its content and its tab
			// highlight.
			four_electrodes_body_composition_ll.setVisibility(View.VISIBLE);
			four_electrodes_exercise_prescription_ll.setVisibility(View.GONE);
			isBodyComposition = true;
			break;
		case R.id.sport_within_a_week_ll:// 运动方案
			// Highlights the weekday tab, dims the other and rebuilds the grid for weekdays; the
			// weekend case mirrors this with its own drawable.
			sport_within_a_week_ll.setBackground(getResources().getDrawable(
					R.drawable.sport_time_background));// 背景设置
			sport_weekend_ll.setBackgroundColor(0x50FFFFFF);// 背景颜色
			ExercisePlanWeek(false);
			break;
		case R.id.sport_weekend_ll:// 运动方案
			sport_weekend_ll.setBackground(getResources().getDrawable(
					R.drawable.sport_time_background2));// 背景设置
			sport_within_a_week_ll.setBackgroundColor(0x50FFFFFF);// 背景颜色
			ExercisePlanWeek(true);
			break;
		}
	}

	/**
	 * Captures the body composition page whichever page is showing, and opens the dialog only when
	 * a bitmap comes back. It writes no file, while the WeChat and QQ routines read their image
	 * from the saved PNG path.
	 */
	private void shareOrCopy() {
		Bitmap bitmap;
		bitmap = ImgTransUtil
				.getScrollViewBitmap(four_electrodes_body_composition_report_scroll_view);
		if (bitmap != null) {
			openShareDialog(bitmap);
		}
	}

	/**
	 * 运动方案
	 */
	void ExercisePlanWeek(boolean isWeekend) {
		// Fills a grid of up to four rows of three cells, each cell an icon and two strings. The
		// activities are chosen by sex, by a low-muscle test and by isWeekend. Only the rows and
		// cells named in a branch have their visibility set, so the others keep whatever an
		// earlier call left.
		LinearLayout firstRowLl = (LinearLayout) findViewById(R.id.first_row_ll);
		LinearLayout firstRowFirstFrameLl = (LinearLayout) findViewById(R.id.first_row_first_frame_ll);
		ImageView firstRowFirstFrameIv = (ImageView) findViewById(R.id.first_row_first_frame_iv);
		TextView firstRowFirstFrameTv1 = (TextView) findViewById(R.id.first_row_first_frame_tv_1);
		TextView firstRowFirstFrameTv2 = (TextView) findViewById(R.id.first_row_first_frame_tv_2);
		LinearLayout firstRowSecondFrameLl = (LinearLayout) findViewById(R.id.first_row_second_frame_ll);
		ImageView firstRowSecondFrameIv = (ImageView) findViewById(R.id.first_row_second_frame_iv);
		TextView firstRowSecondFrameTv1 = (TextView) findViewById(R.id.first_row_second_frame_tv_1);
		TextView firstRowSecondFrameTv2 = (TextView) findViewById(R.id.first_row_second_frame_tv_2);
		LinearLayout firstRowThirdFrameLl = (LinearLayout) findViewById(R.id.first_row_third_frame_ll);
		ImageView firstRowThirdFrameIv = (ImageView) findViewById(R.id.first_row_third_frame_iv);
		TextView firstRowThirdFrameTv1 = (TextView) findViewById(R.id.first_row_third_frame_tv_1);
		TextView firstRowThirdFrameTv2 = (TextView) findViewById(R.id.first_row_third_frame_tv_2);

		LinearLayout secondRowLl = (LinearLayout) findViewById(R.id.second_row_ll);
		LinearLayout secondRowFirstFrameLl = (LinearLayout) findViewById(R.id.second_row_first_frame_ll);
		ImageView secondRowFirstFrameIv = (ImageView) findViewById(R.id.second_row_first_frame_iv);
		TextView secondRowFirstFrameTv1 = (TextView) findViewById(R.id.second_row_first_frame_tv_1);
		TextView secondRowFirstFrameTv2 = (TextView) findViewById(R.id.second_row_first_frame_tv_2);
		LinearLayout secondRowSecondFrameLl = (LinearLayout) findViewById(R.id.second_row_second_frame_ll);
		ImageView secondRowSecondFrameIv = (ImageView) findViewById(R.id.second_row_second_frame_iv);
		TextView secondRowSecondFrameTv1 = (TextView) findViewById(R.id.second_row_second_frame_tv_1);
		TextView secondRowSecondFrameTv2 = (TextView) findViewById(R.id.second_row_second_frame_tv2);
		LinearLayout secondRowThirdFrameLl = (LinearLayout) findViewById(R.id.second_row_third_frame_ll);
		ImageView secondRowThirdFrameIv = (ImageView) findViewById(R.id.second_row_third_frame_iv);
		TextView secondRowThirdFrameTv1 = (TextView) findViewById(R.id.second_row_third_frame_tv_1);
		TextView secondRowThirdFrameTv2 = (TextView) findViewById(R.id.second_row_third_frame_tv_2);

		LinearLayout thirdRowLl = (LinearLayout) findViewById(R.id.third_row_ll);
		LinearLayout thirdRowFirstFrameLl = (LinearLayout) findViewById(R.id.third_row_first_frame_ll);
		ImageView thirdRowFirstFrameIv = (ImageView) findViewById(R.id.third_row_first_frame_iv);
		TextView thirdRowFirstFrameTv1 = (TextView) findViewById(R.id.third_row_first_frame_tv_1);
		TextView thirdRowFirstFrameTv2 = (TextView) findViewById(R.id.third_row_first_frame_tv_2);
		LinearLayout thirdRowSecondFrameLl = (LinearLayout) findViewById(R.id.third_row_second_frame_ll);
		ImageView thirdRowSecondFrameIv = (ImageView) findViewById(R.id.third_row_second_frame_iv);
		TextView thirdRowSecondFrameTv1 = (TextView) findViewById(R.id.third_row_second_frame_tv_1);
		TextView thirdRowSecondFrameTv2 = (TextView) findViewById(R.id.third_row_second_frame_tv2);
		LinearLayout thirdRowThirdFrameLl = (LinearLayout) findViewById(R.id.third_row_third_frame_ll);
		ImageView thirdRowThirdFrameIv = (ImageView) findViewById(R.id.third_row_third_frame_iv);
		TextView thirdRowThirdFrameTv1 = (TextView) findViewById(R.id.third_row_third_frame_tv_1);
		TextView thirdRowThirdFrameTv2 = (TextView) findViewById(R.id.third_row_third_frame_tv_2);

		LinearLayout fourthRowLl = (LinearLayout) findViewById(R.id.fourth_row_ll);
		LinearLayout fourthRowFirstFrameLl = (LinearLayout) findViewById(R.id.fourth_row_first_frame_ll);
		ImageView fourthRowFirstFrameIv = (ImageView) findViewById(R.id.fourth_row_first_frame_iv);
		TextView fourthRowFirstFrameTv1 = (TextView) findViewById(R.id.fourth_row_first_frame_tv_1);
		TextView fourthRowFirstFrameTv2 = (TextView) findViewById(R.id.fourth_row_first_frame_tv_2);
		LinearLayout fourthRowSecondFrameLl = (LinearLayout) findViewById(R.id.fourth_row_second_frame_ll);
		ImageView fourthRowSecondFrameIv = (ImageView) findViewById(R.id.fourth_row_second_frame_iv);
		TextView fourthRowSecondFrameTv1 = (TextView) findViewById(R.id.fourth_row_second_frame_tv_1);
		TextView fourthRowSecondFrameTv2 = (TextView) findViewById(R.id.fourth_row_second_frame_tv2);
		LinearLayout fourthRowThirdFrameLl = (LinearLayout) findViewById(R.id.fourth_row_third_frame_ll);
		ImageView fourthRowThirdFrameIv = (ImageView) findViewById(R.id.fourth_row_third_frame_iv);
		TextView fourthRowThirdFrameTv1 = (TextView) findViewById(R.id.fourth_row_third_frame_tv_1);
		TextView fourthRowThirdFrameTv2 = (TextView) findViewById(R.id.fourth_row_third_frame_tv_2);

		// The divider beside the first row's second cell is shown or hidden only in the male
		// low-muscle branch.
		View firstRowSecondFrameView = findViewById(R.id.first_row_second_frame_view);

		// Only the exact string "male" takes this branch. Any other value, including other casing,
		// gets the second set of plans, and a null sex throws.
		if (newTestResult.sex.equals("male")) {
			// Low-muscle group: muscle below its minimum, fat rate below its first middle limit
			// and visceral index below its minimum, all strict. A male in it gets climb_stairs and
			// other_training_courses on weekdays. On weekends he gets ten cells over four rows,
			// with only the first cell of row four used.
			if (newTestResult.muscleMass < newTestResult.muscleMassMin
					&& newTestResult.bodyFatRate < newTestResult.bodyFatRateMid1
					&& newTestResult.visceralFatIdx < newTestResult.visceralFatIdxMin) {
				firstRowLl.setVisibility(View.VISIBLE);
				if (!isWeekend) {
					secondRowLl.setVisibility(View.GONE);
					thirdRowLl.setVisibility(View.GONE);
					fourthRowLl.setVisibility(View.GONE);
					firstRowThirdFrameLl.setVisibility(View.GONE);
					firstRowSecondFrameView.setVisibility(View.GONE);
				} else {
					secondRowLl.setVisibility(View.VISIBLE);
					thirdRowLl.setVisibility(View.VISIBLE);
					fourthRowLl.setVisibility(View.VISIBLE);
					firstRowSecondFrameView.setVisibility(View.VISIBLE);
					firstRowThirdFrameLl.setVisibility(View.VISIBLE);
					fourthRowSecondFrameLl.setVisibility(View.GONE);
					fourthRowThirdFrameLl.setVisibility(View.GONE);
				}
				firstRowFirstFrameIv.setImageResource(R.drawable.climb_stairs);
				firstRowFirstFrameTv1.setText(R.string.climb_stairs);
				firstRowFirstFrameTv2.setText(R.string.climb_stairs_time);
				if (!isWeekend) {
					firstRowSecondFrameIv
							.setImageResource(R.drawable.other_training_courses);
					firstRowSecondFrameTv1
							.setText(R.string.other_training_courses);
					firstRowSecondFrameTv2
							.setText(R.string.other_training_courses_time);
				} else {
					firstRowSecondFrameIv.setImageResource(R.drawable.badminton);
					firstRowSecondFrameTv1.setText(R.string.badminton);
					firstRowSecondFrameTv2.setText(R.string.badminton_time);
					firstRowThirdFrameIv.setImageResource(R.drawable.tennis);
					firstRowThirdFrameTv1.setText(R.string.tennis);
					firstRowThirdFrameTv2.setText(R.string.tennis_time);
					secondRowFirstFrameIv
							.setImageResource(R.drawable.mountain_climbing);
					secondRowFirstFrameTv1
							.setText(R.string.mountain_climbing);
					secondRowFirstFrameTv2
							.setText(R.string.mountain_climbing_time);
					secondRowSecondFrameIv.setImageResource(R.drawable.football);
					secondRowSecondFrameTv1.setText(R.string.football);
					secondRowSecondFrameTv2.setText(R.string.football_time);
					secondRowThirdFrameIv.setImageResource(R.drawable.icon_run);
					secondRowThirdFrameTv1.setText(R.string.run);
					secondRowThirdFrameTv2.setText(R.string.run_time);
					thirdRowFirstFrameIv.setImageResource(R.drawable.cycling);
					thirdRowFirstFrameTv1.setText(R.string.cycling);
					thirdRowFirstFrameTv2.setText(R.string.cycling_time);
					thirdRowSecondFrameIv.setImageResource(R.drawable.basketball);
					thirdRowSecondFrameTv1.setText(R.string.basketball);
					thirdRowSecondFrameTv2.setText(R.string.basketball_time);
					thirdRowThirdFrameIv.setImageResource(R.drawable.rope_skipping);
					thirdRowThirdFrameTv1.setText(R.string.rope_skipping);
					thirdRowThirdFrameTv2
							.setText(R.string.rope_skipping_time);
					fourthRowFirstFrameIv
							.setImageResource(R.drawable.other_training_courses);
					fourthRowFirstFrameTv1
							.setText(R.string.other_training_courses);
					fourthRowFirstFrameTv2
							.setText(R.string.other_training_courses_time);
				}
			} else {
				// Every other male gets six cells over two rows on weekdays, ending with
				// other_training_courses. On weekends the sixth cell becomes badminton, and rows
				// three and four add four more, again using only the first cell of row four.
				firstRowLl.setVisibility(View.VISIBLE);
				secondRowLl.setVisibility(View.VISIBLE);
				if (!isWeekend) {
					thirdRowLl.setVisibility(View.GONE);
					fourthRowLl.setVisibility(View.GONE);
				} else {
					thirdRowLl.setVisibility(View.VISIBLE);
					fourthRowLl.setVisibility(View.VISIBLE);
					fourthRowSecondFrameLl.setVisibility(View.GONE);
					fourthRowThirdFrameLl.setVisibility(View.GONE);
				}
				firstRowFirstFrameIv.setImageResource(R.drawable.icon_run);
				firstRowFirstFrameTv1.setText(R.string.run);
				firstRowFirstFrameTv2.setText(R.string.run_time);
				firstRowSecondFrameIv.setImageResource(R.drawable.climb_stairs);
				firstRowSecondFrameTv1.setText(R.string.climb_stairs);
				firstRowSecondFrameTv2.setText(R.string.climb_stairs_time);
				firstRowThirdFrameIv.setImageResource(R.drawable.cycling);
				firstRowThirdFrameTv1.setText(R.string.cycling);
				firstRowThirdFrameTv2.setText(R.string.cycling_time);
				secondRowFirstFrameIv.setImageResource(R.drawable.basketball);
				secondRowFirstFrameTv1.setText(R.string.basketball);
				secondRowFirstFrameTv2.setText(R.string.basketball_time);
				secondRowSecondFrameIv.setImageResource(R.drawable.rope_skipping);
				secondRowSecondFrameTv1.setText(R.string.rope_skipping);
				secondRowSecondFrameTv2.setText(R.string.rope_skipping_time);
				if (!isWeekend) {
					secondRowThirdFrameIv
							.setImageResource(R.drawable.other_training_courses);
					secondRowThirdFrameTv1
							.setText(R.string.other_training_courses);
					secondRowThirdFrameTv2
							.setText(R.string.other_training_courses_time);
				} else {
					secondRowThirdFrameIv.setImageResource(R.drawable.badminton);
					secondRowThirdFrameTv1.setText(R.string.badminton);
					secondRowThirdFrameTv2.setText(R.string.badminton_time);
					thirdRowFirstFrameIv.setImageResource(R.drawable.tennis);
					thirdRowFirstFrameTv1.setText(R.string.tennis);
					thirdRowFirstFrameTv2.setText(R.string.tennis_time);
					thirdRowSecondFrameIv
							.setImageResource(R.drawable.mountain_climbing);
					thirdRowSecondFrameTv1
							.setText(R.string.mountain_climbing);
					thirdRowSecondFrameTv2
							.setText(R.string.mountain_climbing_time);
					thirdRowThirdFrameIv.setImageResource(R.drawable.football);
					thirdRowThirdFrameTv1.setText(R.string.football);
					thirdRowThirdFrameTv2.setText(R.string.football_time);
					fourthRowFirstFrameIv
							.setImageResource(R.drawable.other_training_courses);
					fourthRowFirstFrameTv1
							.setText(R.string.other_training_courses);
					fourthRowFirstFrameTv2
							.setText(R.string.other_training_courses_time);
				}
			}
		} else {
			// Same low-muscle test as for males. On weekdays the first row is set to yoga, pilates
			// and other_training_courses. On weekends the third cell becomes jogging, and a second
			// row adds go_fast, cycling and other_training_courses.
			if (newTestResult.muscleMass < newTestResult.muscleMassMin
					&& newTestResult.bodyFatRate < newTestResult.bodyFatRateMid1
					&& newTestResult.visceralFatIdx < newTestResult.visceralFatIdxMin) {
				firstRowLl.setVisibility(View.VISIBLE);
				if (!isWeekend) {
					secondRowLl.setVisibility(View.GONE);
					thirdRowLl.setVisibility(View.GONE);
					fourthRowLl.setVisibility(View.GONE);
				} else {
					secondRowLl.setVisibility(View.VISIBLE);
					thirdRowLl.setVisibility(View.GONE);
					fourthRowLl.setVisibility(View.GONE);
				}
				firstRowFirstFrameIv.setImageResource(R.drawable.yoga);
				firstRowFirstFrameTv1.setText(R.string.yoga);
				firstRowFirstFrameTv2.setText(R.string.yoga_time);
				firstRowSecondFrameIv.setImageResource(R.drawable.pilates);
				firstRowSecondFrameTv1.setText(R.string.pilates);
				firstRowSecondFrameTv2.setText(R.string.pilates_time);
				if (!isWeekend) {
					firstRowThirdFrameIv
							.setImageResource(R.drawable.other_training_courses);
					firstRowThirdFrameTv1
							.setText(R.string.other_training_courses);
					firstRowThirdFrameTv2
							.setText(R.string.other_training_courses_time);
				} else {
					firstRowThirdFrameIv.setImageResource(R.drawable.icon_run);
					firstRowThirdFrameTv1.setText(R.string.jogging);
					firstRowThirdFrameTv2.setText(R.string.jogging_time);
					secondRowFirstFrameIv.setImageResource(R.drawable.go_fast);
					secondRowFirstFrameTv1.setText(R.string.go_fast);
					secondRowFirstFrameTv2.setText(R.string.go_fast_time);
					secondRowSecondFrameIv.setImageResource(R.drawable.cycling);
					secondRowSecondFrameTv1.setText(R.string.cycling);
					secondRowSecondFrameTv2.setText(R.string.cycling_time);
					secondRowThirdFrameIv
							.setImageResource(R.drawable.other_training_courses);
					secondRowThirdFrameTv1
							.setText(R.string.other_training_courses);
					secondRowThirdFrameTv2
							.setText(R.string.other_training_courses_time);
				}
			} else {
				// On weekdays this group gets six cells over two rows. On weekends the sixth cell
				// becomes badminton, and a third row adds tennis, mountain_climbing and
				// other_training_courses, with row four hidden.
				firstRowLl.setVisibility(View.VISIBLE);
				secondRowLl.setVisibility(View.VISIBLE);
				if (!isWeekend) {
					thirdRowLl.setVisibility(View.GONE);
					fourthRowLl.setVisibility(View.GONE);
				} else {
					thirdRowLl.setVisibility(View.VISIBLE);
					fourthRowLl.setVisibility(View.GONE);
				}
				firstRowFirstFrameIv.setImageResource(R.drawable.icon_run);
				firstRowFirstFrameTv1.setText(R.string.jogging);
				firstRowFirstFrameTv2.setText(R.string.jogging_time);
				firstRowSecondFrameIv.setImageResource(R.drawable.cycling);
				firstRowSecondFrameTv1.setText(R.string.cycling);
				firstRowSecondFrameTv2.setText(R.string.cycling_time);
				firstRowThirdFrameIv.setImageResource(R.drawable.yoga);
				firstRowThirdFrameTv1.setText(R.string.yoga);
				firstRowThirdFrameTv2.setText(R.string.yoga_time);
				secondRowFirstFrameIv.setImageResource(R.drawable.aerobics);
				secondRowFirstFrameTv1.setText(R.string.aerobics);
				secondRowFirstFrameTv2.setText(R.string.aerobics_time);
				secondRowSecondFrameIv.setImageResource(R.drawable.rope_skipping);
				secondRowSecondFrameTv1.setText(R.string.rope_skipping);
				secondRowSecondFrameTv2.setText(R.string.rope_skipping_time);
				if (!isWeekend) {
					secondRowThirdFrameIv
							.setImageResource(R.drawable.other_training_courses);
					secondRowThirdFrameTv1
							.setText(R.string.other_training_courses);
					secondRowThirdFrameTv2
							.setText(R.string.other_training_courses_time);
				} else {
					secondRowThirdFrameIv.setImageResource(R.drawable.badminton);
					secondRowThirdFrameTv1.setText(R.string.badminton);
					secondRowThirdFrameTv2.setText(R.string.badminton_time);
					thirdRowFirstFrameIv.setImageResource(R.drawable.tennis);
					thirdRowFirstFrameTv1.setText(R.string.tennis);
					thirdRowFirstFrameTv2.setText(R.string.tennis_time);
					thirdRowSecondFrameIv
							.setImageResource(R.drawable.mountain_climbing);
					thirdRowSecondFrameTv1
							.setText(R.string.mountain_climbing);
					thirdRowSecondFrameTv2
							.setText(R.string.mountain_climbing_time);
					thirdRowThirdFrameIv
							.setImageResource(R.drawable.other_training_courses);
					thirdRowThirdFrameTv1
							.setText(R.string.other_training_courses);
					thirdRowThirdFrameTv2
							.setText(R.string.other_training_courses_time);
				}
			}
		}
	}

	/**
	 * 打开分享界面
	 */
	public void openShareDialog(Bitmap bitmap) {
		// Each call builds a new dialog around the given bitmap. The timeline and chat callbacks
		// map to weChat(WXSceneTimeline) and weChat(WXSceneSession); onCopy does nothing.
		shareDialog = new ShareDialog(ReportActivityFourElectrodes.this, bitmap);
		shareDialog.show();
		shareDialog.setOnDialogListener(new ShareDialog.OnShareDialogListener() {

			@Override
			public void onTrueWXTl() {
				weChat(SendMessageToWX.Req.WXSceneTimeline);
			}

			@Override
			public void onTrueWXLl() {
				weChat(SendMessageToWX.Req.WXSceneSession);
			}

			@Override
			public void onTrueQQF() {
				// Each QQ choice creates a fresh Tencent instance in the static mTencent before
				// sharing, so the null check in doShareToQQ passes on this path; the QZone case
				// below does the same.
				mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
				onClickShareQQ();
			}

			@Override
			public void onTrueQZone() {
				mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", mContext);
				publishToQzone();
			}

			@Override
			public void onCopy() {
			}

			@Override
			public void onCancel() {
				shareDialog.dismiss();
			}
		});
	}

	/**
	 * 注册微信
	 */
	private void regToWX() {
		// Runs on every call from weChat. If creating the API object throws, the exception is
		// printed and api keeps its previous value, which is null on the first share.
		try {
			// 通过WXAPIFactory工厂，获取IWXAPI的实例
			api = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);
			// 将应用的appId注册到微信
			api.registerApp("YOUR_WECHAT_APP_ID");
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 发起微信分享，flag为1时分享到朋友圈，否则分享给好友
	 */
	private void weChat(int flag) {
		// 注册微信
		regToWX();
		// A null api throws here, and the catch below reports it as a failed share.
		try {
			// 判断是否安装微信客户端
			if (!api.isWXAppInstalled()) {
				Toast.makeText(mContext, "未安装微信", Toast.LENGTH_SHORT).show();
				return;
			}
			mApp.sp.getString("s_name", "");
			String path = Environment.getExternalStorageDirectory()
					+ "/Bodecoder/Bodecoder_four_report.png";
			// 初始化一个WXImageObject对象
			WXImageObject imgObj = new WXImageObject();
			// WeChat receives the image by file path, so this must be the PNG that ShootBitmap
			// wrote.
			imgObj.setImagePath(path);

			// 用WXImageObject对象初始化一个WXMediaMessage对象
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = imgObj;

			// The full PNG is decoded only to build the 162 × 280 preview, so it is recycled right
			// after scaling. A missing or unreadable file makes decodeFile return null, the
			// scaling call then throws, and the catch shows the failure toast.
			Bitmap bmp = BitmapFactory.decodeFile(path);
			Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_WIDTH,
					THUMB_HEIGHT, true);
			bmp.recycle();
			msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

			// 构造一个Req
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The transaction tag is the type followed by the current time in milliseconds.
			req.transaction = buildTransaction("img");
			req.message = msg;
			// The scene comes from flag: exactly 1 selects the timeline, and any other value
			// selects the chat session.
			req.scene = flag == 1 ? SendMessageToWX.Req.WXSceneTimeline
					: SendMessageToWX.Req.WXSceneSession;
			// 调用api接口发送数据到微信
			api.sendReq(req);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Appends the millisecond clock to type, so "img" gives "img" plus the digits, and a null type
	 * gives the digits alone. Two calls in the same millisecond produce the same string.
	 */
	private String buildTransaction(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * QQ分享
	 */
	private void onClickShareQQ() {
		// Shares the saved PNG to a QQ contact by local path with request type 5. The path must
		// match the one ShootBitmap writes.
		mApp.sp.getString("s_name", "");
		final String imageUrl = Environment.getExternalStorageDirectory()
				+ "/Bodecoder/Bodecoder_four_report.png";
		final Bundle params = new Bundle();
		params.putInt("req_type", 5);
		params.putString("imageLocalUrl", imageUrl);
		params.putString("appName", "Bodecoder");
		doShareToQQ(params);
	}

	private void doShareToQQ(final Bundle params) {
		// QQ分享要在主线程做
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				// Runs on the main handler; when the static mTencent holds no instance, the share
				// is skipped without any message.
				if (null != mTencent) {
					mTencent.shareToQQ((Activity) mContext,
							params, qqShareListener);
				}
			}
		});
	}

	/**
	 * Only errors get a response, a debug log entry; cancel and completion are ignored.
	 */
	IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
		}

		@Override
		public void onError(UiError e) {
			Log.d("test", "onError>>>好友分享");
		}

		@Override
		public void onComplete(Object response) {
		}
	};

	/**
	 * Static, so every instance of this activity shares it and it outlives each one; each QQ or
	 * QZone choice in the dialog replaces it.
	 */
	public static Tencent mTencent;

	/**
	 * All three callbacks are empty, so QZone results are ignored.
	 */
	IUiListener qZoneShareListener = new IUiListener() {
		@Override
		public void onCancel() {
		}

		@Override
		public void onError(UiError e) {

		}

		@Override
		public void onComplete(Object response) {
		}
	};

	/**
	 * QQ空间分享
	 */
	private void publishToQzone() {
		// Publishes to QZone with request type 3, a fixed summary and a one-item list holding the
		// saved PNG's local path.
		mApp.sp.getString("s_name", "");
		final String imageUrl = Environment.getExternalStorageDirectory()
				+ "/Bodecoder/Bodecoder_four_report.png";
		ArrayList<String> imageList = new ArrayList<String>();
		imageList.add(imageUrl);
		final Bundle params = new Bundle();
		params.putInt("req_type", 3);
		params.putString("summary", "分享人体成分测量报告");
		params.putStringArrayList("imageUrl", imageList);
		doPublishToQzone(params);
	}

	/**
	 * Same main-thread posting and null check as doShareToQQ.
	 */
	private void doPublishToQzone(final Bundle params) {
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (null != mTencent) {
					mTencent.publishToQzone((Activity) mContext,
							params, qZoneShareListener);
				}
			}
		});
	}

	/**
	 * 自适应宽高，进行课重新布局View
	 * 
	 * @param v
	 * @param width
	 * @param height
	 */
	public void layoutView(View v, int width, int height) {
		// Lays the view out at the given size, measures it at exactly width and at most height,
		// then lays it out again at the measured size. For width 1080 and height 5000, a view
		// whose content needs 3200 pixels ends up 1080 × 3200.
		v.layout(0, 0, width, height);
		int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
				View.MeasureSpec.EXACTLY);
		int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
				View.MeasureSpec.AT_MOST);
		v.measure(measuredWidth, measuredHeight);
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	}

	/**
	 * 4电极运动处方
	 */
	private void ExercisePrescription() {
		// targetWeightStr must already hold a number; onClick calls this only after checking that
		// it is neither null nor empty.
		double targetWeight = Double.parseDouble(targetWeightStr);

		ProgressBar weightProgress = (ProgressBar) findViewById(R.id.weightProgress);
		TextView weightAdjustDirectionTv = (TextView) findViewById(R.id.weight_adjust_direction_tv);
		TextView idealWeight = (TextView) findViewById(R.id.idealWeight);
		TextView weightValueTv = (TextView) findViewById(R.id.weight_value_tv);

		// 体重
		// 目标体重
		if (newTestResult.weightKg > targetWeight) {
			// The direction text compares the current weight with the target. 70 kg against a
			// target of 65 prints the loss string with "5.0 ", and equal values print the keep
			// text.
			weightAdjustDirectionTv
					.setText(String.format(
							getResources().getString(
									R.string.report_control_weight_loss),
							df1.format(newTestResult.weightKg - targetWeight)));
		} else if (newTestResult.weightKg < targetWeight) {
			weightAdjustDirectionTv
					.setText(String
							.format(getResources().getString(
									R.string.report_control_weight_increase),
									df1.format(targetWeight
											- newTestResult.weightKg)));
		} else {
			weightAdjustDirectionTv
					.setText(R.string.report_control_keep);
		}
		// 体重进度
		double weight_Moderate = targetWeight;

		// Progress places the target at 50: weight divided by twice the target, times 100,
		// truncated by the int cast. 70 kg against 65 gives 70 / 130 × 100 = 53.8, set as 53. A
		// target of 0 makes the quotient infinite, and the cast yields Integer.MAX_VALUE.
		weightProgress.setProgress((int) ((newTestResult.weightKg / (weight_Moderate * 2)) * 100));
		idealWeight.setText(String
				.format(getResources().getString(
						R.string.report_control_ideal), df1.format(weight_Moderate)));

		weightValueTv.setText(df1.format(newTestResult.weightKg));

		// 脂肪
		ProgressBar axungeProgress = (ProgressBar) findViewById(R.id.axungeProgress);
		// Fat mass is fat rate times weight over 100, and its ideal is the minimum fat rate
		// applied to the target weight, each rounded by round1. At 25 % of 70 kg that is 17.5, and
		// 10 % of 65 kg is 6.5. The progress bar divides 17.5 by twice 6.5, giving 134, so the
		// ideal again sits at 50.
		TextView axungeAdjustDirectionTv = (TextView) findViewById(R.id.axunge_adjust_direction_tv);
		TextView idealAxunge = (TextView) findViewById(R.id.idealAxunge);
		TextView axungeValueTv = (TextView) findViewById(R.id.axunge_value_tv);
		// 脂肪
		double axunge = round1((newTestResult.bodyFatRate * newTestResult.weightKg) / 100);

		// 脂肪标准最小值
		double axunge_Moderate = round1((newTestResult.bodyFatRateMin * targetWeight) / 100);

		// 脂肪调整方向
		double axungeAdjust = axunge - axunge_Moderate;
		// Rounded again so the sign test works on one-decimal values. 17.5 − 6.5 leaves 11.0 and
		// prints as a loss of "11.0 ", while a difference of 0.04 rounds to 0.0 and prints the
		// keep text.
		axungeAdjust = round1(axungeAdjust);

		if (axungeAdjust > 0) {
			axungeAdjustDirectionTv
					.setText(String
							.format(getResources().getString(
									R.string.report_control_weight_loss),
									df1.format(axungeAdjust)));
		} else if (axungeAdjust < 0) {
			axungeAdjustDirectionTv
					.setText(String.format(
							getResources().getString(
									R.string.report_control_weight_increase),
							df1.format(Math.abs(axungeAdjust))));
		} else {
			axungeAdjustDirectionTv
					.setText(R.string.report_control_keep);
		}
		// 脂肪进度
		axungeProgress.setProgress((int) ((axunge / (axunge_Moderate * 2)) * 100));
		idealAxunge.setText(String.format(
				getResources().getString(R.string.report_control_ideal),
				df1.format(axunge_Moderate)));
		axungeValueTv.setText(df1.format(axunge));

		// 肌肉
		ProgressBar muscleProgress = (ProgressBar) findViewById(R.id.muscleProgress);
		TextView muscleAdjustDirectionTv = (TextView) findViewById(R.id.muscle_adjust_direction_tv);
		TextView idealMuscle = (TextView) findViewById(R.id.idealMuscle);
		TextView muscleValueTv = (TextView) findViewById(R.id.muscle_value_tv);
		// 肌肉
		double muscle = round1(newTestResult.muscleMass);
		// 肌肉标准最小值
		double muscle_Moderate = round1(newTestResult.muscleMassMin);
		// 肌肉调整方向
		double muscleAdjust = round1(muscle - muscle_Moderate);
		// Muscle is only ever told to increase or keep, so any mass at or above the rounded
		// minimum prints the keep text. 28.0 against a minimum of 30.5 gives −2.5 and prints an
		// increase of "2.5 ".
		if (muscleAdjust < 0) {
			muscleAdjustDirectionTv
					.setText(String.format(
							getResources().getString(
									R.string.report_control_weight_increase),
							df1.format(Math.abs(muscleAdjust))));
		} else {
			muscleAdjustDirectionTv
					.setText(R.string.report_control_keep);
		}
		// 肌肉进度
		muscleProgress.setProgress((int) ((muscle / (muscle_Moderate * 2)) * 100));
		// As with weight, the ideal sits at 50 on the bar: 28.0 / 61.0 × 100 = 45.9, which the
		// setProgress call above truncated to 45.
		idealMuscle.setText(String.format(
				getResources().getString(R.string.report_control_ideal),
				df1.format(muscle_Moderate)));
		muscleValueTv.setText(df1.format(muscle));

		// 运动计划
		TextView exercisePlanTargetTv = (TextView) findViewById(R.id.exercise_plan_target_tv);// 目标
		TextView exercisePlanIdealWeightTv = (TextView) findViewById(R.id.exercise_plan_ideal_weight_tv);// 理想体重
		TextView exercisePlanMovementFrequencyTv = (TextView) findViewById(R.id.exercise_plan_movement_frequency_tv);// 运动频率
		TextView exercisePlanSuggestTv = (TextView) findViewById(R.id.exercise_plan_suggest_tv);// 建议

		View exercisePlanView3 = findViewById(R.id.exercise_plan_view_3);

		// 运动计划目标
		String exercisePlanTargetStr = null;
		// The goal is the first of three tests that matches. Muscle gain: muscle below its
		// minimum, with fat rate and visceral index at or below their limits. Fat loss: visceral
		// index or fat rate above its limit. Maintain: fat rate from its minimum to its first
		// middle limit, muscle at least its minimum, visceral index at or below its minimum. A fat
		// rate below its minimum with enough muscle and low visceral fat matches none of them.
		if (newTestResult.muscleMass < newTestResult.muscleMassMin
				&& newTestResult.bodyFatRate <= newTestResult.bodyFatRateMid1
				&& newTestResult.visceralFatIdx <= newTestResult.visceralFatIdxMin) {
			// 增肌
			exercisePlanTargetStr = getResources().getString(R.string.exercise_plan_muscle_gain);
			// 运动频率
			if (newTestResult.bodyBuildIdx < newTestResult.bodyBuildIndexMin) {
				exercisePlanMovementFrequencyTv.setText(R.string.exercise_plan_movement_frequency_muscle_gain_2);// 瘦弱
			} else {
				exercisePlanMovementFrequencyTv.setText(R.string.exercise_plan_movement_frequency_muscle_gain_1);// 除增肌和瘦弱
			}
			// 建议
			exercisePlanSuggestTv.setText(R.string.exercise_plan_suggest_muscle_gain);
		} else if (newTestResult.visceralFatIdx > newTestResult.visceralFatIdxMin
				|| newTestResult.bodyFatRate > newTestResult.bodyFatRateMid1) {
			// 减脂
			exercisePlanTargetStr = getResources().getString(R.string.exercise_plan_fat_loss);
			// 运动频率
			LinearLayout exercisePlan3 = (LinearLayout) findViewById(R.id.exercise_plan_3);// 线形
			// The extra frequency row and its divider are made visible here and nowhere else, so
			// after a fat-loss plan they stay visible for the rest of this activity's life.
			exercisePlan3.setVisibility(View.VISIBLE);
			exercisePlanMovementFrequencyTv.setText(R.string.exercise_plan_movement_frequency_fat_loss);
			exercisePlanView3.setVisibility(View.VISIBLE);// 增加一条线

			// 建议
			exercisePlanSuggestTv.setText(R.string.exercise_plan_suggest_fat_loss);

		} else if ((newTestResult.bodyFatRate >= newTestResult.bodyFatRateMin && newTestResult.bodyFatRate <= newTestResult.bodyFatRateMid1)
				&& (newTestResult.muscleMass >= newTestResult.muscleMassMin && newTestResult.visceralFatIdx <= newTestResult.visceralFatIdxMin)) {
			// 保持
			exercisePlanTargetStr = getResources().getString(R.string.exercise_plan_maintain);
			// 运动频率
			exercisePlanMovementFrequencyTv.setText(R.string.exercise_plan_movement_frequency_maintain);
			// 建议
			exercisePlanSuggestTv.setText(R.string.exercise_plan_suggest_maintain);
		}
		// When no goal matched, the target and ideal weight views keep their previous text, and so
		// do the frequency and suggestion views.
		if (exercisePlanTargetStr != null) {
			exercisePlanTargetTv.setText(exercisePlanTargetStr);
			exercisePlanIdealWeightTv
					.setText(String.format(getResources().getString(
							R.string.exercise_plan_ideal_weight_value),
							df1.format(targetWeight)));
		}

		// Rebuilds the activity grid for weekdays, matching the tab highlight that onClick resets
		// just before calling this method.
		ExercisePlanWeek(false);
	}

	/**
	 * Converts through the double's decimal string, so 0.1 becomes Float.parseFloat("0.1").
	 */
	private float double2float(double value) {
		return Float.parseFloat(String.valueOf(value));
	}

	/**
	 * Rounds to one decimal, half-even, on the exact binary value of the double, so the tie rule
	 * applies only to values that are exact halves in binary. 1.25 gives 1.2 and 1.75 gives 1.8,
	 * while 0.05, stored slightly above 0.05, gives 0.1.
	 */
	private double round1(double value) {
		return new BigDecimal(value).setScale(1, RoundingMode.HALF_EVEN).doubleValue();
	}

	/**
	 * Plain holder for six values describing one report row, set in the constructor and exposed as
	 * public fields.
	 */
	private class ReportData {
		public int liftImageViewId = 0;
		public String textContentStr = null;
		public double reportIndexValue = 0;
		public String reportIndexValueUnit = null;
		public String textStateStr = null;
		public int liftImageOneViewId = 0;

		public ReportData(int liftImageViewId, String textContentStr,
				double reportIndexValue, String reportIndexValueUnit,
				String textStateStr, int liftImageOneViewId) {
			super();
			this.liftImageViewId = liftImageViewId;
			this.textContentStr = textContentStr;
			this.reportIndexValue = reportIndexValue;
			this.reportIndexValueUnit = reportIndexValueUnit;
			this.textStateStr = textStateStr;
			this.liftImageOneViewId = liftImageOneViewId;
		}
	}

	/**
	 * Ignores every result and does not call the superclass. The prescription is rebuilt only when
	 * the exercise-plan button is tapped again, which rereads the target weight.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
