/*
 * Shows the body-composition report for the measurement in mApp.newTestPart, plus a second
 * exercise-prescription panel built from a stored target weight. onCreate picks the layout and
 * calls findWidget. findWidget first runs EightElectrodeDataCompare to set day, differenceWeight
 * and differenceTBF from the stored summary history. It then binds the views, fills the headline
 * numbers, builds one ReportData row per measure for MyAdapter, and fills the muscle-fat,
 * weight-control, balance, remark and warning panels. Clicks swap the two panels, and
 * isBodyComposition records which one is visible. The share icon saves that panel's scroll view as
 * a PNG on external storage and opens ShareDialog, whose WeChat, QQ and QZone handlers read that
 * file back by path, so the capture must come before any share.
 */
package com.meldetra.activity.record;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.share.ShareDialog;
import com.meldetra.app.App;
import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.bean.TestReport;
import com.meldetra.bean.TestSummaryInfoFourElectrodes;
import com.meldetra.bean.TestSummaryInfoNew;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.qq.Util;
import com.meldetra.module.test.ExercisePrescription;
import com.meldetra.module.test.Language;
import com.meldetra.module.test.TestReportGenerator;
import com.meldetra.module.view.CursorViewTwo;
import com.meldetra.util.BodyAgeScore;
import com.meldetra.util.ImgTransUtil;
import com.meldetra.util.PublicHelper;
import com.meldetra.util.Utility;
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
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;
import java.util.LinkedList;
import java.util.List;

/**
 * mApp, mContext and the sp preferences object are used but not declared here, so they are
 * inherited. _testPart and newTestResult are both assigned from mApp.newTestPart and so refer to
 * one object; writes through either name, such as grade and safetyWarning, land on that shared
 * measurement.
 */
public class ReportActivityEightElectrodes extends BaseActivity implements
		View.OnClickListener {
	private NewTestDataPartNew _testPart = null;
	/**
	 * Device type code read from the s_deviceType preference. Only codes 520 and 208 honour a
	 * pound unit for the headline weight, the weight row and the bone row; every other code shows
	 * kilograms.
	 */
	private int deviceTypeNum = 0;
	/**
	 * Raw s_weight_unit preference, empty when unset. It is only ever compared with "lb", and it
	 * is also written as-is as the unit label of the weight-control rows, so an unset preference
	 * leaves those labels blank.
	 */
	private String weightUnitString = null;

	/**
	 * Thumbnail size in pixels for WeChat; the saved report is scaled to exactly 162 by 280, so
	 * its aspect ratio is not kept.
	 */
	private static final int THUMB_WIDTH = 162;
	private static final int THUMB_HEIGHT = 280;

	private Typeface tf;
	private Typeface tfNumber;

	protected ShareDialog shareDialog;

	// QQ分享
	public static Tencent mTencent;
	/**
	 * Recreated by regToWX at the start of every WeChat share; null until the first one.
	 */
	private IWXAPI api;

	private NewTestDataPartNew newTestResult = null;

	/**
	 * df2 formats two decimals in the default locale, for the muscle-fat and calorie values. df1
	 * formats one decimal with English symbols, so its dot-separated output can be passed back to
	 * Double.parseDouble in ExercisePrescription. Both patterns end in a space, so every formatted
	 * string carries a trailing space, which parseDouble ignores.
	 */
	private DecimalFormat df2 = null;
	private DecimalFormat df1 = null;

	public final static int REQUEST_ANALYACTIVITY = 1001;

	private TextView rep_weight_title_tv = null;
	private TextView rep_weight_big_tv = null;
	private TextView rep_weight_little_tv = null;
	private TextView rep_weight_unit_tv = null;
	private TextView rep_body_age_title_tv = null;
	private TextView rep_body_age_tv = null;
	private TextView rep_body_score_title_tv = null;
	private TextView rep_body_score_big_tv = null;
	private TextView rep_body_score_little_tv = null;
	private TextView rep_time_tv = null;

	/**
	 * Signed one-decimal differences against the previous qualifying measurement, written by
	 * EightElectrodeDataCompare. They stay "0.0" when no earlier record is at least a day older.
	 */
	private String differenceWeight = "0.0";
	private String differenceTBF = "0.0";
	private String compareWeight = null;
	private String compareTbf = null;
	/**
	 * Day gap between the current and the compared record. Zero means no comparison was found, and
	 * the comparison row is then hidden.
	 */
	private long day = 0;
	private LinearLayout rep_compare_ll = null;
	private TextView rep_compare_tv = null;
	private TextView weight_compare_tv = null;
	private TextView tbf_compare_tv = null;
	private TextView weight_string_tv = null;
	private TextView report_weight_unit_tv = null;
	private TextView tbf_string_tv = null;
	private ImageView weight_compare_iv = null;
	private ImageView tbf_compare_iv = null;

	private TextView bcs_tv = null;
	private TextView bcs_title_tv = null;
	private TextView safety_tv = null;
	private TextView safety_warning_title_tv = null;

	// 上肢平衡
	private LinearLayout upper_limb_right_ll = null;
	private TextView upper_limb_right_tv = null;
	private TextView upper_limb_right_value_tv = null;
	private LinearLayout upper_limb_left_ll = null;
	private TextView upper_limb_left_tv = null;
	private TextView upper_limb_left_value_tv = null;

	// 身体平衡
	private TextView body_balance_title_tv = null;
	private LinearLayout lower_extremity_left_ll = null;
	private TextView lower_extremity_left_tv = null;
	private TextView lower_extremity_left_value_tv = null;
	private LinearLayout lower_extremity_right_ll = null;
	private TextView lower_extremity_right_tv = null;
	private TextView lower_extremity_right_value_tv = null;

	// 全身平衡
	private LinearLayout balance_ll = null;
	private LinearLayout strengthen_left_ll = null;
	private LinearLayout strengthen_right_ll = null;
	private TextView lower_extremity_strengthen_right_tv = null;
	private TextView lower_extremity_strengthen_left_tv = null;
	private TextView upper_limb_strengthen_left_tv = null;
	private TextView upper_limb__strengthen_right_tv = null;
	private TextView whole_body_balance_value_tv = null;
	// 体重管理
	private CheckBox fat_loss_checkbox = null;
	private CheckBox add_muscle_checkbox = null;
	private CheckBox maintain_checkbox = null;

	// 体重管理
	TextView weight_control_title_tv = null;
	private TextView weight_control_tv = null;
	private TextView weight_between_value_tv = null;
	private TextView weight_control_unit_tv = null;
	private TextView muscle_control_tv = null;
	private TextView muscle_between_value_tv = null;
	private TextView muscle_control_unit_tv = null;
	private TextView fat_control_tv = null;
	private TextView fat_between_value_tv = null;
	private TextView fat_control_unit_tv = null;
	private TextView moisture_control_tv = null;
	private TextView moisture_between_value_tv = null;
	private TextView moisture_control_unit_tv = null;
	private TextView bone_mineral_control_tv = null;
	private TextView bone_mineral_between_value_tv = null;
	private TextView bone_control_unit_tv = null;

	private ImageView weight_control_iv = null;
	private ImageView muscle_control_iv = null;
	private ImageView fat_control_iv = null;
	private ImageView moisture_control_iv = null;
	private ImageView bone_control_iv = null;

	// 减脂，增肌，保持
	private LinearLayout fat_loss_ll = null;
	private LinearLayout add_muscle_ll = null;
	private LinearLayout maintain_ll = null;

	// 日推荐摄入热量
	private TextView calorie_intake_value_tv = null;

	private TextView muscle_fat_title_tv = null;
	private TextView focus_tv = null;
	private TextView muscle_fat_value_tv = null;
	private TextView muscle_fat_standard_range_tv = null;
	private TextView fat_mass_tv = null;
	private TextView fat_mass_value_tv = null;
	private TextView fat_mass_standard_range_tv = null;
	private TextView fat_mass_index_tv = null;
	private TextView fat_mass_index_value_tv = null;
	private TextView fat_mass_index_standard_range_tv = null;
	private TextView fat_free_mass_tv = null;
	private TextView fat_free_mass_value_tv = null;
	private TextView fat_free_mass_standard_range_tv = null;
	private TextView fat_free_mass_index_tv = null;
	private TextView fat_free_mass_index_value_tv = null;
	private TextView fat_free_mass_index_standard_range_tv = null;
	private TextView fat_sm_tv = null;
	private TextView fat_sm_value_tv = null;
	private TextView fat_sm_standard_range_tv = null;

	private ScrollView body_composition_report_scroll_view = null;
	private ScrollView exercise_prescription_report_scroll_view = null;

	private LinearLayout eight_electrodes_body_composition_ll = null;
	private LinearLayout eight_electrodes_exercise_prescription_ll = null;
	private LinearLayout exercise_plan_btn_ll = null;
	private LinearLayout body_composition_report_ll = null;

	// 报告时间
	private TextView report_time_tv = null;

	// 一周时间，周末时间
	private LinearLayout sport_within_a_week_ll = null;
	private LinearLayout sport_weekend_ll = null;
	/**
	 * Read from s_target_weight_value on every press of the exercise-plan button;
	 * ExercisePrescription parses it as a number.
	 */
	String targetWeightStr = null;
	/**
	 * True while the body-composition panel is shown. It decides which scroll view is captured and
	 * which PNG name each share handler reads back.
	 */
	boolean isBodyComposition = false;

	/*******************************************************************************************************************************
	 * 重写父类的方法，onCreate方法
	 * 
	 * @param savedInstanceState
	 * 
	 ******************************************************************************************************************************** 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Language codes 2 and 3 get the _en layout variant. MyAdapter makes the same choice for
		// its rows, so the two conditions must stay in step.
		if (App.language == 2 || App.language == 3) {
			setContentView(R.layout.activity_report_eight_electrodes_en);
		} else {
			setContentView(R.layout.activity_report_eight_electrodes);
		}
		// Must be assigned before findWidget, which reads testTime during the comparison and every
		// measured field afterwards.
		_testPart = mApp.newTestPart;
		findWidget();

	}

	private void findWidget() {
		// Both preferences are read before EightElectrodeDataCompare, because it picks the pound
		// or kilogram weight difference from weightUnitString.
		deviceTypeNum = mApp.sp.getInt("s_deviceType", 0);
		weightUnitString = mApp.sp.getString("s_weight_unit", "");
		df2 = new DecimalFormat("####0.00 ");
		df1 = new DecimalFormat("####0.0 ", new DecimalFormatSymbols(Locale.ENGLISH));
		AssetManager mgr = getAssets();
		tf = Typeface.createFromAsset(mgr, "fonts/vista.ttf");
		tfNumber = Typeface
				.createFromAsset(mgr, "fonts/card_big_number.ttf");
		// Runs before any view is bound. It only fills day and the two difference strings, which
		// the comparison row reads further down.
		EightElectrodeDataCompare();
		// The body-composition panel starts visible and the exercise panel hidden, which matches
		// this flag.
		isBodyComposition = true;
		exercise_plan_btn_ll = (LinearLayout) findViewById(R.id.exercise_plan_btn_ll);
		exercise_plan_btn_ll.setOnClickListener(this);
		body_composition_report_ll = (LinearLayout) findViewById(R.id.body_composition_report_ll);
		body_composition_report_ll.setOnClickListener(this);
		report_time_tv = (TextView) findViewById(R.id.report_time_tv);
		body_composition_report_scroll_view = (ScrollView) findViewById(R.id.body_composition_report_scroll_view);
		exercise_prescription_report_scroll_view = (ScrollView) findViewById(R.id.exercise_prescription_report_scroll_view);
		eight_electrodes_body_composition_ll = (LinearLayout) findViewById(R.id.eight_electrodes_body_composition_ll);
		eight_electrodes_body_composition_ll.setVisibility(View.VISIBLE);
		eight_electrodes_exercise_prescription_ll = (LinearLayout) findViewById(R.id.eight_electrodes_exercise_prescription_ll);
		eight_electrodes_exercise_prescription_ll.setVisibility(View.GONE);
		rep_weight_title_tv = (TextView) findViewById(R.id.rep_weight_title_tv);
		rep_weight_big_tv = (TextView) findViewById(R.id.rep_weight_big_tv);
		rep_weight_little_tv = (TextView) findViewById(R.id.rep_weight_little_tv);
		rep_weight_unit_tv = (TextView) findViewById(R.id.rep_weight_unit_tv);
		rep_body_age_title_tv = (TextView) findViewById(R.id.rep_body_age_title_tv);
		rep_body_age_tv = (TextView) findViewById(R.id.rep_body_age_tv);
		rep_body_score_title_tv = (TextView) findViewById(R.id.rep_body_score_title_tv);
		rep_body_score_big_tv = (TextView) findViewById(R.id.rep_body_score_big_tv);
		rep_body_score_little_tv = (TextView) findViewById(R.id.rep_body_score_little_tv);
		rep_time_tv = (TextView) findViewById(R.id.rep_time_tv);
		rep_compare_ll = (LinearLayout) findViewById(R.id.rep_compare_ll);
		rep_compare_tv = (TextView) findViewById(R.id.rep_compare_tv);
		weight_compare_tv = (TextView) findViewById(R.id.weight_compare_tv);
		tbf_compare_tv = (TextView) findViewById(R.id.tbf_compare_tv);
		weight_compare_iv = (ImageView) findViewById(R.id.weight_compare_iv);
		tbf_compare_iv = (ImageView) findViewById(R.id.tbf_compare_iv);
		weight_string_tv = (TextView) findViewById(R.id.weight_string_tv);
		report_weight_unit_tv = (TextView) findViewById(R.id.report_weight_unit_tv);
		tbf_string_tv = (TextView) findViewById(R.id.tbf_string_tv);
		// 权重管理
		fat_loss_checkbox = (CheckBox) findViewById(R.id.fat_loss_checkbox);
		add_muscle_checkbox = (CheckBox) findViewById(R.id.add_muscle_checkbox);
		maintain_checkbox = (CheckBox) findViewById(R.id.maintain_checkbox);
		// 体重管理
		weight_control_title_tv = (TextView) findViewById(R.id.weight_control_title_tv);
		weight_control_tv = (TextView) findViewById(R.id.weight_control_tv);
		weight_between_value_tv = (TextView) findViewById(R.id.Weight_between_value_tv);
		weight_control_unit_tv = (TextView) findViewById(R.id.weight_control_unit_tv);
		muscle_control_tv = (TextView) findViewById(R.id.muscle_control_tv);
		muscle_between_value_tv = (TextView) findViewById(R.id.muscle_between_value_tv);
		muscle_control_unit_tv = (TextView) findViewById(R.id.muscle_control_unit_tv);
		fat_control_tv = (TextView) findViewById(R.id.fat_control_tv);
		fat_between_value_tv = (TextView) findViewById(R.id.fat_between_value_tv);
		fat_control_unit_tv = (TextView) findViewById(R.id.fat_control_unit_tv);
		moisture_control_tv = (TextView) findViewById(R.id.moisture_control_tv);
		moisture_between_value_tv = (TextView) findViewById(R.id.moisture_between_value_tv);
		moisture_control_unit_tv = (TextView) findViewById(R.id.moisture_control_unit_tv);
		bone_mineral_control_tv = (TextView) findViewById(R.id.bone_mineral_control_tv);
		bone_mineral_between_value_tv = (TextView) findViewById(R.id.bone_mineral_between_value_tv);
		bone_control_unit_tv = (TextView) findViewById(R.id.bone_control_unit_tv);
		weight_control_iv = (ImageView) findViewById(R.id.weight_control_iv);
		muscle_control_iv = (ImageView) findViewById(R.id.muscle_control_iv);
		fat_control_iv = (ImageView) findViewById(R.id.fat_control_iv);
		moisture_control_iv = (ImageView) findViewById(R.id.moisture_control_iv);
		bone_control_iv = (ImageView) findViewById(R.id.bone_control_iv);
		// 减脂，增肌，保持
		fat_loss_ll = (LinearLayout) findViewById(R.id.fat_loss_ll);
		add_muscle_ll = (LinearLayout) findViewById(R.id.add_muscle_ll);
		maintain_ll = (LinearLayout) findViewById(R.id.maintain_ll);
		// 日推存摄入热量
		calorie_intake_value_tv = (TextView) findViewById(R.id.calorie_intake_value_tv);
		// 上肢平衡
		upper_limb_right_ll = (LinearLayout) findViewById(R.id.upper_limb_right_ll);
		upper_limb_right_tv = (TextView) findViewById(R.id.upper_limb_right_tv);
		upper_limb_right_value_tv = (TextView) findViewById(R.id.upper_limb_right_value_tv);
		upper_limb_left_ll = (LinearLayout) findViewById(R.id.upper_limb_left_ll);
		upper_limb_left_tv = (TextView) findViewById(R.id.upper_limb_left_tv);
		upper_limb_left_value_tv = (TextView) findViewById(R.id.upper_limb_left_value_tv);
		// 身体平衡
		body_balance_title_tv = (TextView) findViewById(R.id.body_balance_title_tv);
		lower_extremity_left_ll = (LinearLayout) findViewById(R.id.lower_extremity_left_ll);
		lower_extremity_left_tv = (TextView) findViewById(R.id.lower_extremity_left_tv);
		lower_extremity_left_value_tv = (TextView) findViewById(R.id.lower_extremity_left_value_tv);

		lower_extremity_right_ll = (LinearLayout) findViewById(R.id.lower_extremity_right_ll);
		lower_extremity_right_tv = (TextView) findViewById(R.id.lower_extremity_right_tv);
		lower_extremity_right_value_tv = (TextView) findViewById(R.id.lower_extremity_right_value_tv);

		// 全身平衡
		balance_ll = (LinearLayout) findViewById(R.id.balance_ll);
		strengthen_left_ll = (LinearLayout) findViewById(R.id.strengthen_left_ll);
		strengthen_right_ll = (LinearLayout) findViewById(R.id.strengthen_right_ll);
		lower_extremity_strengthen_right_tv = (TextView) findViewById(R.id.lower_extremity_strengthen_right_tv);
		lower_extremity_strengthen_left_tv = (TextView) findViewById(R.id.lower_extremity_strengthen_left_tv);
		upper_limb_strengthen_left_tv = (TextView) findViewById(R.id.upper_limb_strengthen_left_tv);
		upper_limb__strengthen_right_tv = (TextView) findViewById(R.id.upper_limb__strengthen_right_tv);
		whole_body_balance_value_tv = (TextView) findViewById(R.id.whole_body_balance_value_tv);
		// 肌肉脂肪分析
		muscle_fat_title_tv = (TextView) findViewById(R.id.muscle_fat_title_tv);
		focus_tv = (TextView) findViewById(R.id.focus_tv);
		muscle_fat_value_tv = (TextView) findViewById(R.id.muscle_fat_value_tv);
		muscle_fat_standard_range_tv = (TextView) findViewById(R.id.muscle_fat_standard_range_tv);
		fat_mass_tv = (TextView) findViewById(R.id.fat_mass_tv);
		fat_mass_value_tv = (TextView) findViewById(R.id.fat_mass_value_tv);
		fat_mass_standard_range_tv = (TextView) findViewById(R.id.fat_mass_standard_range_tv);
		fat_mass_index_tv = (TextView) findViewById(R.id.fat_mass_index_tv);
		fat_mass_index_value_tv = (TextView) findViewById(R.id.fat_mass_index_value_tv);
		fat_mass_index_standard_range_tv = (TextView) findViewById(R.id.fat_mass_index_standard_range_tv);
		fat_free_mass_tv = (TextView) findViewById(R.id.fat_free_mass_tv);
		fat_free_mass_value_tv = (TextView) findViewById(R.id.fat_free_mass_value_tv);
		fat_free_mass_standard_range_tv = (TextView) findViewById(R.id.fat_free_mass_standard_range_tv);
		fat_free_mass_index_tv = (TextView) findViewById(R.id.fat_free_mass_index_tv);
		fat_free_mass_index_value_tv = (TextView) findViewById(R.id.fat_free_mass_index_value_tv);
		fat_free_mass_index_standard_range_tv = (TextView) findViewById(R.id.fat_free_mass_index_standard_range_tv);
		fat_sm_tv = (TextView) findViewById(R.id.fat_sm_tv);
		fat_sm_value_tv = (TextView) findViewById(R.id.fat_sm_value_tv);
		fat_sm_standard_range_tv = (TextView) findViewById(R.id.fat_sm_standard_range_tv);

		bcs_title_tv = (TextView) findViewById(R.id.bcs_title_tv);
		bcs_tv = (TextView) findViewById(R.id.bcs_report_tv);
		safety_tv = (TextView) findViewById(R.id.safety_report_tv);
		safety_warning_title_tv = (TextView) findViewById(R.id.safety_warning_title_tv);

		// 一周时间，周末时间
		sport_within_a_week_ll = (LinearLayout) findViewById(R.id.sport_within_a_week_ll);
		sport_within_a_week_ll.setOnClickListener(this);
		sport_weekend_ll = (LinearLayout) findViewById(R.id.sport_weekend_ll);
		sport_weekend_ll.setOnClickListener(this);
		// The weekday tab starts highlighted and the weekend tab gets translucent white. The tab
		// clicks and the exercise-plan button set the same pair of states.
		sport_within_a_week_ll.setBackground(getResources().getDrawable(R.drawable.sport_time_background));
		sport_weekend_ll.setBackgroundColor(0x50FFFFFF);
		// 设置标题名称
		TextView titleTv = (TextView) findViewById(R.id.title_tv);
		titleTv.setText(R.string.measure_rep_title);
		titleTv.setVisibility(View.INVISIBLE);
		if (App.language == 3) {
			titleTv.setTextSize(18);
		}
		// Same object as _testPart; the analysis methods below read it under this name.
		newTestResult = mApp.newTestPart;

		// 返回按钮
		View leftIv = findViewById(R.id.left_iv);
		leftIv.setVisibility(View.VISIBLE);
		leftIv.setOnClickListener(this);

		// 隐藏左上角返回按钮文字
		TextView leftTv = (TextView) findViewById(R.id.left_tv);
		leftTv.setVisibility(View.GONE);

		// 标题画面共享菜单
		ImageView title_right_iv = (ImageView) findViewById(R.id.title_right_iv);
		// The share icon is shown only for language code 1; when it is gone, no capture or share
		// can start from this screen.
		if (App.language == 1) {
			title_right_iv.setVisibility(View.VISIBLE);
		} else {
			title_right_iv.setVisibility(View.GONE);
		}
		title_right_iv.setImageResource(R.drawable.icon_share_black_pressed);
		title_right_iv.setOnClickListener(this);

		findViewById(R.id.left_ll).setOnClickListener(this);

		// Default-locale format, so the decimal separator may be a comma; the split below handles
		// both separators.
		DecimalFormat dfWeight = new DecimalFormat("0.0");

		List<ReportData> list = new LinkedList<ReportData>();

		String strIdea = getString(R.string.rep_idea);
		String strWeightThin = getString(R.string.rep_thin);
		String strLow = getString(R.string.rep_low);
		String strHighest = getString(R.string.highest);
		String strStandard = getString(R.string.rep_standard);
		String strOverWeight = getString(R.string.rep_overweight);
		String strWeight = getString(R.string.rep_weight);
		String strFBMI = getString(R.string.rep_fbmi);
		String strFTBF = getString(R.string.rep_ftbf);
		String strFTBW = getString(R.string.rep_ftbw);
		String strFBMC = getString(R.string.rep_fbmc);
		String strFVFI = getString(R.string.rep_fvfi);
		String strFSM = getString(R.string.rep_fsm);
		String strFBMR = getString(R.string.rep_fbmr);

		// 单位
		String strWeightUnit = "";
		// Unit label for the headline weight, the weight row, the bone row and the comparison
		// text. It is pounds only for device codes 520 and 208 with the lb preference.
		if (deviceTypeNum == 520 || deviceTypeNum == 208) {
			if (weightUnitString.equals("lb")) {
				strWeightUnit = getResources().getString(R.string.lb_lower);
			} else {
				strWeightUnit = getResources().getString(R.string.kg_lower);
			}
		} else {
			strWeightUnit = getResources().getString(R.string.kg_lower);
		}

		// 体重
		String strWeightValue = "";
		if (deviceTypeNum == 520 || deviceTypeNum == 208) {
			if (weightUnitString.equals("lb")) {
				strWeightValue = dfWeight.format(_testPart.getFWEIGHTLB());
			} else {
				strWeightValue = dfWeight.format(_testPart.weightKg);
			}
		} else {
			strWeightValue = dfWeight.format(_testPart.weightKg);
		}

		String strWeightBig = "";
		String strWeightLittle = "";

		// Splits the weight at its separator so the integer and fraction parts can be styled
		// separately. 72.5 kg gives "72" and ".5"; in a comma locale "72,5" gives "72" and ",5".
		// The "0.0" pattern always prints one fraction digit, so a separator is always present.
		if (strWeightValue.indexOf(",") != -1) {
			strWeightBig = strWeightValue.substring(0,
					strWeightValue.indexOf(","));
			strWeightLittle = strWeightValue.substring(
					strWeightValue.indexOf(","), strWeightValue.length());
		} else {
			strWeightBig = strWeightValue.substring(0,
					strWeightValue.indexOf("."));
			strWeightLittle = strWeightValue.substring(
					strWeightValue.indexOf("."), strWeightValue.length());
		}

		// 身体年龄
		Integer _FBF = (int) (_testPart.bodyFatRate * 10);
		Integer _FBW = (int) (_testPart.bodyWaterRate * 10);
		Integer _FSM = (int) (_testPart.skeletalMuscleRate * 10);
		Integer _FVFI = (int) (_testPart.visceralFatIdx * 10);
		Integer _FBMI = (int) (_testPart.bodyBuildIdx * 10);
		Integer _FBMR = (int) _testPart.basicMetabolism;
		Integer _iBmc = (int)(_testPart.boneMineralContent * 10);

		// 身材分析打分
		Integer phx_iWeight = (int) (_testPart.weightKg * 10);
		// Height in tenths of a cm, as Score takes it.
		Integer phx_iHight = (int) (_testPart.heightCm * 10);

		// Each Score input is scaled by ten and truncated, except basal metabolism, which is only
		// truncated. For example, a body fat rate of 23.47 is passed as 234. The returned grade is
		// written onto the shared measurement object.
		BodyAgeScore bodyAgeScore = new BodyAgeScore();
		_testPart.grade = bodyAgeScore.Score(new int[] { _FBF, _FBW, _FSM, _FVFI,
				_FBMI, _FBMR, _iBmc }, phx_iWeight, phx_iHight,
				_testPart.sex, _testPart.age);

		// The grade is in tenths: 853 prints as "85.3" and is split into "85" and ".3", the same
		// way as the weight.
		DecimalFormat dfScore = new DecimalFormat("0.0");
		String strBodyScore = dfScore.format(_testPart.grade / 10.0);
		String strBodyScoreBig = "";
		String strBodyScoreLittle = "";

		if (strBodyScore.indexOf(",") != -1) {
			strBodyScoreBig = strBodyScore.substring(0,
					strBodyScore.indexOf(","));
			strBodyScoreLittle = strBodyScore.substring(
					strBodyScore.indexOf(","), strBodyScore.length());
		} else {
			strBodyScoreBig = strBodyScore.substring(0,
					strBodyScore.indexOf("."));
			strBodyScoreLittle = strBodyScore.substring(
					strBodyScore.indexOf("."), strBodyScore.length());
		}
		// Only language code 1 applies the vista typeface to the labels; the number views get
		// tfNumber further down in every language.
		if (App.language == 1) {
			rep_weight_title_tv.setTypeface(tf);
			report_weight_unit_tv.setTypeface(tf);
			rep_weight_unit_tv.setTypeface(tf);
			rep_body_age_title_tv.setTypeface(tf);
			rep_body_score_title_tv.setTypeface(tf);
			rep_compare_tv.setTypeface(tf);
			rep_time_tv.setTypeface(tf);
			report_time_tv.setTypeface(tf);
			weight_compare_tv.setTypeface(tf);
			weight_string_tv.setTypeface(tf);
			tbf_string_tv.setTypeface(tf);
			tbf_compare_tv.setTypeface(tf);

			safety_warning_title_tv.setTypeface(tf);
			bcs_title_tv.setTypeface(tf);
			safety_tv.setTypeface(tf);
			bcs_tv.setTypeface(tf);

			body_balance_title_tv.setTypeface(tf);
			upper_limb_left_value_tv.setTypeface(tf);
			upper_limb_left_tv.setTypeface(tf);

			upper_limb_right_value_tv.setTypeface(tf);
			upper_limb_right_tv.setTypeface(tf);
			upper_limb_strengthen_left_tv.setTypeface(tf);
			upper_limb__strengthen_right_tv.setTypeface(tf);
			upper_limb__strengthen_right_tv.setTypeface(tf);
			upper_limb_right_tv.setTypeface(tf);
			upper_limb_right_value_tv.setTypeface(tf);
			whole_body_balance_value_tv.setTypeface(tf);

			lower_extremity_left_tv.setTypeface(tf);
			lower_extremity_strengthen_left_tv
					.setTypeface(tf);
			lower_extremity_left_value_tv.setTypeface(tf);
			lower_extremity_right_value_tv.setTypeface(tf);
			lower_extremity_right_tv.setTypeface(tf);
			lower_extremity_strengthen_right_tv
					.setTypeface(tf);

			lower_extremity_strengthen_right_tv
					.setTypeface(tf);
			lower_extremity_right_value_tv.setTypeface(tf);
			lower_extremity_right_tv.setTypeface(tf);

			muscle_fat_title_tv.setTypeface(tf);
			focus_tv.setTypeface(tf);
			muscle_fat_value_tv.setTypeface(tf);
			muscle_fat_standard_range_tv.setTypeface(tf);
			fat_mass_tv.setTypeface(tf);
			fat_mass_index_tv.setTypeface(tf);
			fat_free_mass_tv.setTypeface(tf);
			fat_free_mass_index_tv.setTypeface(tf);
			fat_sm_tv.setTypeface(tf);
			weight_control_title_tv.setTypeface(tf);
		}

		rep_weight_big_tv.setText(strWeightBig);
		rep_weight_big_tv.setTypeface(tfNumber);
		rep_weight_little_tv.setText(strWeightLittle);
		rep_weight_little_tv.setTypeface(tfNumber);
		// report_weight_unit_tv gets a literal "lb" or "kg", while rep_weight_unit_tv uses the
		// string resource, under the same device and unit rule as the label above.
		if (deviceTypeNum == 520 || deviceTypeNum == 208) {
			if (weightUnitString.equals("lb")) {
				rep_weight_unit_tv.setText(R.string.lb_lower);
				report_weight_unit_tv.setText("lb");
			} else {
				report_weight_unit_tv.setText("kg");
				rep_weight_unit_tv.setText(R.string.kg_lower);
			}
		} else {
			report_weight_unit_tv.setText("kg");
			rep_weight_unit_tv.setText(R.string.kg_lower);
		}
		rep_body_age_tv.setText(String.valueOf(_testPart.physicalAge));
		rep_body_age_tv.setTypeface(tfNumber);
		rep_body_score_big_tv.setText(strBodyScoreBig);
		rep_body_score_big_tv.setTypeface(tfNumber);
		rep_body_score_little_tv.setText(strBodyScoreLittle);
		rep_body_score_little_tv.setTypeface(tfNumber);
		rep_time_tv.setText(_testPart.testTime);
		report_time_tv.setText(_testPart.testTime);

		// day is nonzero only when EightElectrodeDataCompare found a record at least one day
		// older; otherwise the whole comparison row is hidden.
		if (day != 0) {
			rep_compare_tv.setText(String.format(
					getString(R.string.rep_compare), day));
			// A leading minus is stripped and shown as a down arrow instead, so "-1.2" becomes
			// "1.2" with the down arrow. Zero and positive differences both keep their text and
			// get the up arrow.
			if (differenceWeight.indexOf("-") != -1) {
				compareWeight = differenceWeight.substring(
						differenceWeight.indexOf("-") + 1,
						differenceWeight.length());
				weight_compare_iv
						.setImageResource(R.drawable.measure_report_down_arrow);
			} else if (differenceWeight.equals("0.0")) {
				compareWeight = differenceWeight;
				weight_compare_iv
						.setImageResource(R.drawable.measure_report_up_arrow);
			} else {
				compareWeight = differenceWeight;
				weight_compare_iv
						.setImageResource(R.drawable.measure_report_up_arrow);
			}
			weight_compare_tv.setText(String.format(compareWeight, strWeightUnit));

			// The body fat difference follows the same sign-to-arrow rule as the weight
			// difference, but is shown without a unit.
			if (differenceTBF.indexOf("-") != -1) {

				compareTbf = differenceTBF
						.substring(differenceTBF.indexOf("-") + 1,
								differenceTBF.length());
				tbf_compare_iv
						.setImageResource(R.drawable.measure_report_down_arrow);
			} else if (differenceTBF.equals("0.0")) {
				compareTbf = differenceTBF;
				tbf_compare_iv
						.setImageResource(R.drawable.measure_report_up_arrow);
			} else {
				compareTbf = differenceTBF;
				tbf_compare_iv
						.setImageResource(R.drawable.measure_report_up_arrow);
			}
			tbf_compare_tv
					.setText(compareTbf);
		} else {
			rep_compare_ll.setVisibility(View.GONE);
		}

		// 体重
		// 构造listView画面数据
		if (deviceTypeNum == 520 || deviceTypeNum == 208) {
			if (weightUnitString.equals("lb")) {
				// Each ReportData row supplies: a drawn scale (here 10 to 331 lb), the standard
				// range as a two-element low/high array, three band labels, the measured value and
				// an icon. The pound row uses the pound getters throughout; the kilogram weight
				// rows use a 10 to 150 scale with the kilogram fields.
				list.add(new ReportData(strWeight, " " + strWeightUnit + " "
						, strIdea + " "
								+ dfWeight.format(_testPart.getFIDEALWEIGHTLB()), 10.0f,
						331.0f, new float[] {
								double2float(_testPart.getFWEIGHTLSTANDARDVLB()),
								double2float(_testPart.getFWEIGHTHSTANDARDVLB()) }, new String[] {
						strWeightThin, strStandard, strOverWeight },
						double2float(_testPart.getFWEIGHTLB()),
						R.drawable.weight_left_image_weight_ideal));
			} else {
				list.add(new ReportData(strWeight, " " + strWeightUnit + " "
						, strIdea + " " + _testPart.weightIdea, 10.0f, 150.0f,
						new float[] { double2float(_testPart.weightMin),
								double2float(_testPart.weightMax) },
						new String[] { strWeightThin, strStandard,
								strOverWeight }, double2float(_testPart.weightKg),
						R.drawable.weight_left_image_weight_ideal));
			}
		} else {
			list.add(new ReportData(strWeight,
					" " + strWeightUnit + " ", strIdea
							+ " " + _testPart.weightIdea, 10.0f, 150.0f,
					new float[] { double2float(_testPart.weightMin),
							double2float(_testPart.weightMax) }, new String[] {
							strWeightThin, strStandard, strOverWeight },
					double2float(_testPart.weightKg),
					R.drawable.weight_left_image_weight_ideal));
		}

		// fbmi
		list.add(new ReportData(strFBMI, "     ", strIdea
				+ " " + _testPart.bodyBuildIndexIdea, 10.0f, 50.0f, new float[] {
				double2float(_testPart.bodyBuildIndexMin),
				double2float(_testPart.bodyBuildIndexMax) }, new String[] {
				strLow, strStandard, strHighest },
				Float.parseFloat(String.valueOf(_testPart.bodyBuildIdx)),
				R.drawable.bmi));

		// ftbf
		list.add(new ReportData(strFTBF, "  %  ", strIdea + " "
				+ _testPart.bodyFatRateIdea, 0.0f, 70.0f, new float[] {
				double2float(_testPart.bodyFatRateMin),
				double2float(_testPart.bodyFatRateMax) }, new String[] {
				strLow, strStandard, strHighest },
				Float.parseFloat(String.valueOf(_testPart.bodyFatRate)),
				R.drawable.weight_left_image_zhifang));

		// ftbw
		list.add(new ReportData(strFTBW, "  %  ", strIdea + " "
				+ _testPart.bodyWaterRateIdea, 10.0f, 90.0f, new float[] {
				double2float(_testPart.bodyWaterRateMin),
				double2float(_testPart.bodyWaterRateMax) }, new String[] {
				strLow, strStandard, strHighest },
				Float.parseFloat(String.valueOf(_testPart.bodyWaterRate)),
				R.drawable.weight_left_image_shuifen));

		// fbmc
		if (deviceTypeNum == 520 || deviceTypeNum == 208) {
			// Bone mineral row: in pounds the scale runs 0 to 9 with the pound getters; in
			// kilograms it runs 0 to 4.
			if (weightUnitString.equals("lb")) {
				list.add(new ReportData(strFBMC,
						" " + strWeightUnit + " ", strIdea
								+ " "
								+ _testPart.getFBMCIDEALLB(), 0.0f, 9.0f, new float[] {
						double2float(_testPart
								.getFBMCLSTANDARDVLB()),
						double2float(_testPart
								.getFBMCHSTANDARDVLB()) }, new String[] { strLow,
						strStandard, strHighest }, Float.parseFloat(String
						.valueOf(_testPart.getFBMCTESTVLB())),
						R.drawable.weight_left_image_guliang));
			} else {
				list.add(new ReportData(strFBMC,
						" " + strWeightUnit + " ", strIdea
								+ " "
								+ _testPart.boneMineralContentIdea, 0.0f, 4.0f, new float[] {
						double2float(_testPart
								.boneMineralContentMin),
						double2float(_testPart
								.boneMineralContentMax) }, new String[] { strLow,
						strStandard, strHighest }, Float.parseFloat(String
						.valueOf(_testPart.boneMineralContent)),
						R.drawable.weight_left_image_guliang));

			}
		} else {
			list.add(new ReportData(strFBMC,
					" " + strWeightUnit + " ", strIdea
							+ " " + _testPart.boneMineralContentIdea, 0.0f, 4.0f, new float[] {
					double2float(_testPart.boneMineralContentMin),
					double2float(_testPart.boneMineralContentMax) }, new String[] {
					strLow, strStandard, strHighest }, Float.parseFloat(String
					.valueOf(_testPart.boneMineralContent)),
					R.drawable.weight_left_image_guliang));
		}

		// fvfi
		list.add(new ReportData(strFVFI, "     ", strIdea + " "
				+ _testPart.visceralFatIdxIdea, 0.0f, 30f, new float[] {
				double2float(_testPart.visceralFatIdxMin),
				double2float(_testPart.visceralFatIdxMax) }, new String[] {
				strLow, strStandard, strHighest },
				Float.parseFloat(String.valueOf(_testPart.visceralFatIdx)),
				R.drawable.weight_leftimage_neizhang));

		// fsm
		list.add(new ReportData(strFSM, "  %   ", strIdea + " "
				+ _testPart.skeletalMuscleRateIdea, 15.0f, 58.0f, new float[] {
				double2float(_testPart.skeletalMuscleRateMin),
				double2float(_testPart.skeletalMuscleRateMax) }, new String[] {
				strLow, strStandard, strHighest },
				Float.parseFloat(String.valueOf(_testPart.skeletalMuscleRate)),
				R.drawable.weight_leftimage_jirou));

		// fbmr
		list.add(new ReportData(strFBMR, " kcal ", strIdea + " "
				+ _testPart.basicMetabolismIdea, 600.0f, 1900.0f, new float[] {
				double2float(_testPart.basicMetabolismMin),
				double2float(_testPart.basicMetabolismMax) }, new String[] {
				strLow, strStandard, strHighest }, Float.parseFloat(String
				.valueOf(_testPart.basicMetabolism)),
				R.drawable.weight_leftimage_daixie));

		// Eight rows are added in a fixed order: weight, body mass index, body fat, body water,
		// bone mineral, visceral fat, skeletal muscle and basal metabolism. The adapter classifies
		// each one against its own standard range.
		ListView listView = (ListView) findViewById(R.id.new_data_list);
		MyAdapter adapter = new MyAdapter(list);
		listView.setAdapter(adapter);

		// The panel fillers run after the list. The warning text is built by fWarnInfo, which also
		// stores it as safetyWarning on the shared measurement object.
		Utility.setListViewHeightBasedOnChildren(listView);

		// 肌肉脂肪分析
		MuscleAndFatAnaly();
		// 体重管理
		WeightControlRecommendation();
		// 身体平衡
		BodyBalance();

		// 身体成分分析
		bcs_tv.setText("  " + fRemarkInfo());

		// 安全提示信息
		safety_tv.setText("  " + fWarnInfo());

	}

	/**
	 * Saves the body-composition scroll view as Bodecoder/Bodecoder_<s_name>body_report.png on
	 * external storage, then opens the share dialog with that same bitmap.
	 */
	private void ShootBitmapBodyComposition() {
		String _name2 = mApp.sp.getString("s_name", "");
		String strbodyReport = "/Bodecoder/Bodecoder_" + _name2
				+ "body_report.png";
		String picReport = Environment.getExternalStorageDirectory()
				+ strbodyReport;
		// The exercise-plan button is hidden during the capture so it is left out of the image,
		// and shown again right after.
		exercise_plan_btn_ll.setVisibility(View.GONE);
		Bitmap bmpW = ImgTransUtil
				.getScrollViewBitmap(body_composition_report_scroll_view);

		// The file is written before the dialog opens, because the WeChat and QQ handlers read it
		// by path and do not use bmpW.
		saveBitmapAsPng(bmpW, new File(picReport));
		exercise_plan_btn_ll.setVisibility(View.VISIBLE);
		openShareDialog(bmpW);
	}

	/**
	 * Same steps as ShootBitmapBodyComposition, applied to the exercise scroll view: it writes the
	 * exercise_report.png name and hides the body-composition button during the capture.
	 */
	private void ShootBitmapExercisePrescription() {
		String _name2 = mApp.sp.getString("s_name", "");
		String strexerciseReport = "/Bodecoder/Bodecoder_" + _name2
				+ "exercise_report.png";
		String picReport = Environment.getExternalStorageDirectory()
				+ strexerciseReport;
		body_composition_report_ll.setVisibility(View.GONE);
		Bitmap bmpW = ImgTransUtil
				.getScrollViewBitmap(exercise_prescription_report_scroll_view);

		saveBitmapAsPng(bmpW, new File(picReport));
		body_composition_report_ll.setVisibility(View.VISIBLE);
		openShareDialog(bmpW);
	}

	/**
	 * Any I/O failure is only printed. The caller still receives no error and opens the share
	 * dialog with the in-memory bitmap; a failed write leaves no file, so a WeChat share then
	 * reports the failure instead of sending an older picture.
	 */
	public static void saveBitmapAsPng(Bitmap bitmap, File file) {
		try {
			// Deleting the old file first means that if the stream cannot be opened, no file is
			// left rather than the previous report.
			file.delete();
			// Creates the Bodecoder directory on first use. For the paths built in this class the
			// parent is that directory, so getParentFile is not null.
			file.getParentFile().mkdirs();
			FileOutputStream fos = new FileOutputStream(file);
			// PNG is lossless, so the quality argument of 100 does not change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
			// After a write error the partial file is removed. The FileNotFoundException branch
			// has nothing to remove, since the stream never opened.
			file.delete();
		}
	}

	/*******************************************************************************************************************************
	 * 重写父类的方法，onClick方法
	 * 
	 * @param v
	 * 
	 * 
	 ******************************************************************************************************************************** 
	 */
	@Override
	public void onClick(View v) {
		// The back icon and the back area both close the activity.
		switch (v.getId()) {
		case R.id.left_iv:
		case R.id.left_ll:
			finish();
			break;
		case R.id.title_right_iv:
			// Captures whichever panel is currently visible.
			if(isBodyComposition){
				ShootBitmapBodyComposition();
			}else{
				ShootBitmapExercisePrescription();
			}
			break;
		case R.id.exercise_plan_btn_ll:
			// Read fresh on every press, so a target saved in TargetWeightActivity is used the
			// next time the button is pressed. A null or empty value opens that activity instead,
			// and the panels stay as they are.
			targetWeightStr = mApp.sp.getString("s_target_weight_value", null);
			if (targetWeightStr != null) {
				if (!targetWeightStr.equals("")) {
					eight_electrodes_body_composition_ll.setVisibility(View.GONE);
					eight_electrodes_exercise_prescription_ll.setVisibility(View.VISIBLE);
					sport_within_a_week_ll.setBackground(getResources().getDrawable(R.drawable.sport_time_background));
					sport_weekend_ll.setBackgroundColor(0x50FFFFFF);
					isBodyComposition = false;
					// Called after the flag and tab reset, so the plan is drawn for the weekday
					// tab, matching the highlight just set.
					ExercisePrescription();
				} else {
					Intent intent = new Intent(this,
							TargetWeightActivity.class);
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent(this, TargetWeightActivity.class);
				startActivity(intent);
			}
			break;
		case R.id.body_composition_report_ll:
			// Switching back to the body panel changes only visibility and the flag; the exercise
			// panel keeps whatever it last showed.
			eight_electrodes_body_composition_ll.setVisibility(View.VISIBLE);
			eight_electrodes_exercise_prescription_ll.setVisibility(View.GONE);
			isBodyComposition = true;
			break;
		case R.id.sport_within_a_week_ll:
			// Each tab sets its own highlight, dims the other tab, and redraws the activity grid:
			// false for the weekday tab, true for the weekend tab.
			sport_within_a_week_ll.setBackground(getResources().getDrawable(R.drawable.sport_time_background));
			sport_weekend_ll.setBackgroundColor(0x50FFFFFF);
			ExercisePlanWeek(false);
			break;
		case R.id.sport_weekend_ll:
			sport_weekend_ll.setBackground(getResources().getDrawable(R.drawable.sport_time_background2));
			sport_within_a_week_ll.setBackgroundColor(0x50FFFFFF);
			ExercisePlanWeek(true);
			break;
		}
	}

	/**
	 * Opens the share dialog with a fresh capture of the body-composition view but writes no file,
	 * so the file-based share handlers read whatever report was last saved.
	 */
	private void shareOrCopy() {
		Bitmap bmpW = ImgTransUtil
				.getScrollViewBitmap(body_composition_report_scroll_view);
		if (bmpW != null) {
			openShareDialog(bmpW);

		}
	}

	/**
	 * 打开分享弹窗
	 */
	public void openShareDialog(final Bitmap bmpW) {
		// A new dialog is built for each share; the field holds the latest one so onCancel can
		// dismiss it.
		shareDialog = new ShareDialog(this, bmpW);
		shareDialog.show();
		// Each callback maps one dialog button to one share path; the two WeChat buttons pass the
		// timeline or session scene constant.
		shareDialog.setOnDialogListener(new ShareDialog.OnShareDialogListener() {
			@Override
			public void onTrueWXTl() {//朋友圈
				weChat(SendMessageToWX.Req.WXSceneTimeline);
			}
			
			@Override
			public void onTrueWXLl() {//微信
				weChat(SendMessageToWX.Req.WXSceneSession);
			}
			
			@Override
			public void onTrueQZone() {//Q空间
				// A new Tencent instance is created for each choice and stored in the static
				// mTencent before the share method runs. That method then posts its work to the
				// main thread.
				mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
						mContext);
				publishToQzone();
				
			}
			
			@Override
			public void onTrueQQF() {//QQ好友
				mTencent = Tencent.createInstance("YOUR_QQ_APP_ID",
						mContext);
				onClickShareQQ();
			}
			//取消
			@Override
			public void onCancel() {
				shareDialog.dismiss();
				
			}
			//剪切板
			@Override
			public void onCopy() {
				
			}
		});
	}
	
	
	
	// 注册到微信
		private void regToWX() {
			// Creates and registers the WeChat API object on every share. If this throws, the
			// exception is printed and api keeps its earlier value.
			try {
				api = WXAPIFactory.createWXAPI(mContext,
						"YOUR_WECHAT_APP_ID", true);
				api.registerApp("YOUR_WECHAT_APP_ID");
			} catch (Exception e) {
				e.printStackTrace();
				return;
			}
		}
		/**
		 * The WeChat image and thumbnail are both read from the report file saved for the panel
		 * shown (body or exercise) on external storage, not from the bitmap passed to the dialog.
		 * If WeChat is not installed, a toast is shown and nothing is sent.
		 */
		private void weChat(int weiXin) {
			
			// Registration runs on every call, so api is current before isWXAppInstalled is
			// checked.
			regToWX();
			try {
				if (!api.isWXAppInstalled()) {
					Toast.makeText(mContext, "未安装微信", Toast.LENGTH_SHORT).show();
					return;
				}
				// The file name is rebuilt from s_name and isBodyComposition exactly as the
				// capture methods build it. A change to that naming must be made in the capture
				// methods, here, and in both QQ handlers.
				String _name2 = mApp.sp.getString("s_name", "");
				String _bodyReport = "/Bodecoder/Bodecoder_" + _name2
						+ (isBodyComposition ? "body_report.png" : "exercise_report.png");

				String picReport = Environment.getExternalStorageDirectory()
						+ _bodyReport;
				// 初始化一个WXImageObject对象
				WXImageObject imgObj = new WXImageObject();
				// 设置文件路径
				imgObj.setImagePath(picReport);
				// 初始化WXMediaMessage对象
				WXMediaMessage msg = new WXMediaMessage();
				msg.mediaObject = imgObj;
				/**
				 * 设置缩略图
				 */
				Bitmap bmp = BitmapFactory.decodeFile(picReport);
				// decodeFile returns null when the file is missing or unreadable, and the scaling
				// then throws; the catch below turns that into the failure toast.
				Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, THUMB_WIDTH,
						THUMB_HEIGHT, true);
				// The full-size bitmap is needed only for the thumbnail, so it is recycled once
				// the scaled copy exists.
				bmp.recycle();
				msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

				// 构造一个Req
				SendMessageToWX.Req req = new SendMessageToWX.Req();
				// The transaction tag is "img" followed by the current time in milliseconds.
				req.transaction = buildTransaction("img");

				req.message = msg;
				// The scene is chosen again from the argument: a value of 1 selects the timeline
				// scene, any other value the chat session.
				req.scene = weiXin==1?SendMessageToWX.Req.WXSceneTimeline
						: SendMessageToWX.Req.WXSceneSession;

				// 调用api接口发送数据到微信
				api.sendReq(req);
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(mContext, "分享失败", Toast.LENGTH_SHORT).show();
			}
		}

		/**
		 * A null type yields only the millisecond count; any other type is put in front of it.
		 */
		private String buildTransaction(final String type) {
			return (type == null) ? String.valueOf(System.currentTimeMillis())
					: type + System.currentTimeMillis();
		}

		// 分享QQ好友
		IUiListener qqShareListener = new IUiListener() {
			// Callbacks for sharing to QQ friends; only an error does anything, logging under the
			// tag test.
			@Override
			public void onCancel() {

			}

			@Override
			public void onComplete(Object response) {

			}

			@Override
			public void onError(UiError e) {
				Log.d("test", "onError>>>好友分享");
			}
		};

		/**
		 * Shares the same report file as WeChat.
		 */
		private void onClickShareQQ() {
			// Same report path as the WeChat share, rebuilt from s_name and isBodyComposition.
			String _name2 = mApp.sp.getString("s_name", "");
			String _bodyReport = "/Bodecoder/Bodecoder_" + _name2
					+ (isBodyComposition ? "body_report.png" : "exercise_report.png");

			String picReport = Environment.getExternalStorageDirectory()
					+ _bodyReport;
			// 点击分享好友
			Bundle params = new Bundle();
			// The bundle keys and values are passed unchanged to shareToQQ through doShareToQQ.
			params.putInt("req_type", 5);
			params.putString("imageLocalUrl", picReport);
			params.putString("appName", "Bodecoder");
			doShareToQQ(params);

		}

		/**
		 * Posts the share to the main-thread handler. If mTencent is null when the post runs,
		 * nothing is shared and no callback fires.
		 */
		private void doShareToQQ(final Bundle params) {
			// QQ分享要在主线程做
			ThreadManager.getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					if (null != mTencent) {
						mTencent.shareToQQ((Activity) mContext, params,
								qqShareListener);
					}
				}
			});
		}

		// 分享QQ空间
		IUiListener qZoneShareListener = new IUiListener() {
			// The QZone callbacks ignore every outcome.
			@Override
			public void onCancel() {

			}

			@Override
			public void onComplete(Object response) {

			}

			@Override
			public void onError(UiError e) {

			}
		};

		/**
		 * Publishes the same report file to QZone, passed as a one-element image list.
		 */
		private void publishToQzone() {
			// Same report path as the other share handlers, built the same way.
			String _name2 = mApp.sp.getString("s_name", "");
			String _bodyReport = "/Bodecoder/Bodecoder_" + _name2
					+ (isBodyComposition ? "body_report.png" : "exercise_report.png");

			String picReport = Environment.getExternalStorageDirectory()
					+ _bodyReport;
			final ArrayList<String> imageUrls = new ArrayList<String>();
			imageUrls.add(picReport);
			final Bundle params = new Bundle();
			params.putInt("req_type", 3);
			params.putString("summary", "分享人体成分测量报告");
			params.putStringArrayList("imageUrl",
					imageUrls);
			doPublishToQzone(params);
		}

		/**
		 * Same main-thread posting and null check as doShareToQQ, but calls publishToQzone.
		 */
		private void doPublishToQzone(final Bundle params) {
			// QQ空间分享要在主线程做
			ThreadManager.getMainHandler().post(new Runnable() {
				@Override
				public void run() {
					if (null != mTencent) {
						mTencent.publishToQzone((Activity) mContext, params,
								qZoneShareListener);
					}
				}
			});
		}



	/**
	 * Forces a layout pass at a fixed width. The view is first placed at width by height, then
	 * measured with an exact width and a height of at most height. With width 1080 and height
	 * 5000, a view that wants 3200 pixels is measured as 1080 by 3200.
	 */
	public void layoutView(View v, int width, int height) {
		// validate view
		v.layout(0, 0, width, height);
		int measuredWidth = View.MeasureSpec.makeMeasureSpec(width,
				View.MeasureSpec.EXACTLY);
		int measuredHeight = View.MeasureSpec.makeMeasureSpec(height,
				View.MeasureSpec.AT_MOST);
		v.measure(measuredWidth, measuredHeight);
		// The second layout replaces the first box with the measured one.
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
	}


	// 上次与本次数据比较（四电极）
		private void FourElectrodeDataCompare() {
			DecimalFormat df = new DecimalFormat("0.0");
			// Same comparison as EightElectrodeDataCompare, but over the
			// fourElectrodeTestSummary_list preference. The current record is matched by ID
			// instead of test date, and candidate records are further restricted below.
			String _jsonData2 = mApp.sp.getString("fourElectrodeTestSummary_list",
					null);
			// A missing or empty preference leaves day at zero.
			if (_jsonData2 != null && !"".equals(_jsonData2)) {
				List<TestSummaryInfoFourElectrodes> testInfoList = new ArrayList<TestSummaryInfoFourElectrodes>();
				testInfoList = JSON.parseArray(_jsonData2,
						TestSummaryInfoFourElectrodes.class);
				TestSummaryInfoFourElectrodes testSummary = null;
				// Searches from the newest entry backwards for the one whose ID equals the current
				// test time; n takes its index.
				if (testInfoList != null && testInfoList.size() > 0) {
					int len = testInfoList.size();
					String id = _testPart.testTime;
					int n = 1;
					// 找到当前测量的记录在测量表的索引值
					for (int i = len - 1; i > 0; i--) {
						testSummary = testInfoList.get(i);
						if (testSummary.getID().equals(id)) {
							n = i;
							break;
						}
					}
					if (testSummary != null) {
						TestSummaryInfoFourElectrodes lastTestSummary = null;
						// 向前找到最近一次测量（间隔一天或以上）
						for (int i = n - 1; i >= 0; i--) {
							// A candidate qualifies only when the device type is 7, both records
							// report device type "F7", and the two lie at least a day apart. Any
							// other candidate is reset to null and the walk goes on to older
							// entries.
							lastTestSummary = testInfoList.get(i);

							// 设备类型为7且两次记录都是F7设备，间隔一天或以上才比较
							if (deviceTypeNum == 7
									&& testSummary.getDEVIVETYPE().equals("F7")
									&& lastTestSummary.getDEVIVETYPE().equals("F7")
									&& PublicHelper.getDayDifference(
											testSummary.getFTESTDATE(),
											lastTestSummary.getFTESTDATE()) >= 1) {
								break;
							} else {
								lastTestSummary = null;
							}
						}
						// With a qualifying record, the weight difference uses pounds when the
						// unit preference is lb and kilograms otherwise; body fat uses the
						// FTBFTESTV values.
						if (lastTestSummary != null) {
							day = PublicHelper.getDayDifference(testSummary.getFTESTDATE(),
									lastTestSummary.getFTESTDATE());
							if (weightUnitString.equals("lb")) {
								differenceWeight = df.format(testSummary.getFWEIGHTLB()
										- lastTestSummary.getFWEIGHTLB());
							} else {
								differenceWeight = df.format(testSummary.getFWEIGHT()
										- lastTestSummary.getFWEIGHT());
							}
							differenceTBF = df.format(testSummary.getFTBFTESTV()
									- lastTestSummary.getFTBFTESTV());
						}
					}
				}
			}

		}

		// 上次与本次数据比较（八电极）
		private void EightElectrodeDataCompare() {

			DecimalFormat df = new DecimalFormat("0.0");
			// Summary history stored as a JSON array in the testSummary_list preference. Null or
			// empty leaves day at zero and both differences at "0.0".
			String _jsonData2 = mApp.sp.getString("testSummary_list", null);
			if (_jsonData2 != null && !"".equals(_jsonData2)) {
				List<TestSummaryInfoNew> testInfoList = new ArrayList<TestSummaryInfoNew>();
				// List order is treated as time order: the walk below looks at lower indices for
				// earlier records.
				testInfoList = JSON.parseArray(_jsonData2, TestSummaryInfoNew.class);
				TestSummaryInfoNew testSummary = null;
				if (testInfoList != null && testInfoList.size() > 0) {
					int len = testInfoList.size();
					String id = _testPart.testTime;
					// The current measurement is found by matching FTESTDATE to its testTime,
					// newest first. If nothing matches, n stays 1 and testSummary is left as
					// element 0. The walk then compares element 0 with itself, which is under a
					// day apart, so no comparison is shown.
					int n = 1;
					// 找到当前测量的记录在测量表的索引值
					for (int i = len - 1; i >= 0; i--) {
						testSummary = testInfoList.get(i);
						if (testSummary.getFTESTDATE().equals(id)) {
							n = i;
							break;
						}
					}
					if (testSummary != null) {
						TestSummaryInfoNew lastTestSummary = null;
						// 向前找到最近一次测量（间隔一天或以上）
						for (int i = n - 1; i >= 0; i--) {
							// Walks back from the entry just before the current one and keeps the
							// first that is at least a day older; entries from the same day are
							// skipped. For example, with the current record at index 5, index 4
							// from the same day and index 3 from two days earlier, index 3 is
							// used.
							lastTestSummary = testInfoList.get(i);

							// 与上次间隔一天或以上才比较
							if (PublicHelper.getDayDifference(testSummary.getFTESTDATE(),
									lastTestSummary.getFTESTDATE()) >= 1) {
								break;
							} else {
								lastTestSummary = null;
							}
						}
						// Differences are current minus previous, formatted to one decimal. 70.4
						// kg now after 71.6 kg gives "-1.2", shown as 1.2 with a down arrow.
						if (lastTestSummary != null) {
							day = PublicHelper.getDayDifference(testSummary.getFTESTDATE(),
									lastTestSummary.getFTESTDATE());
							if (weightUnitString.equals("lb")) {
								differenceWeight = df.format(testSummary.getFWEIGHTLB()
										- lastTestSummary.getFWEIGHTLB());
							} else {
								differenceWeight = df.format(testSummary.getFWEIGHT()
										- lastTestSummary.getFWEIGHT());
							}
							differenceTBF = df.format(testSummary.getFTBFTESTV()
									- lastTestSummary.getFTBFTESTV());
						}
					}
				}
			}
		}

		/*******************************************************************************************************************************
		 * 肌肉脂肪分析，包括脂肪量、脂肪指数、肌肉量、肌肉指数、脂肪肌肉比
		 * 
		 * 
		 ********************************************************************************************************************************
		 */
		private void MuscleAndFatAnaly() {
			// 脂肪量
			if (weightUnitString.equals("lb")) {
				// The unit is substituted into the fat_mass_en resource. The value and its range
				// come from the pound getters when the preference is lb, otherwise from the
				// kilogram fields. The range prints as min~max using the raw numbers, not df2.
				fat_mass_tv.setText(String.format(
						getString(R.string.fat_mass_en),
						"lb"));
				fat_mass_value_tv
						.setText(String.valueOf(df2.format(newTestResult.getFFMLB())));
				fat_mass_standard_range_tv.setText(newTestResult.getFFM_LSTANDARDVLB()
						+ "~" + newTestResult.getFFM_HSTANDARDVLB());
			} else {
				fat_mass_tv.setText(String.format(
						getString(R.string.fat_mass_en),
						"kg"));
				// df2 rounds to two decimals, so 12.3456 shows as "12.35 " with its trailing
				// space.
				fat_mass_value_tv.setText(String.valueOf(df2.format(newTestResult.fatMass)));
				fat_mass_standard_range_tv.setText(newTestResult.fatMassMin + "~"
						+ newTestResult.fatMassMax);
			}
			// 脂肪指数
			fat_mass_index_value_tv.setText(String.valueOf(df2.format(newTestResult.fatIdx)));
			// Fat index, fat-free mass index and the muscle-fat ratio carry no unit, so they have
			// no pound branch.
			fat_mass_index_standard_range_tv.setText(newTestResult.fatIdxMin + "~"
					+ newTestResult.fatIdxMax);
			// 肌肉量
			if (weightUnitString.equals("lb")) {
				// Fat-free mass follows the same unit split as fat mass.
				fat_free_mass_tv.setText(String.format(
						getString(R.string.fat_free_mass_en),
						"lb"));
				fat_free_mass_value_tv.setText(String.valueOf(df2.format(newTestResult
						.getFFFMLB())));
				fat_free_mass_standard_range_tv.setText(newTestResult
						.getFFFM_LSTANDARDVLB() + "~"
						+ newTestResult.getFFFM_HSTANDARDVLB());
			} else {
				fat_free_mass_tv.setText(String.format(
						getString(R.string.fat_free_mass_en),
						"kg"));
				fat_free_mass_value_tv.setText(String.valueOf(df2
						.format(newTestResult.fatFreeMass)));
				fat_free_mass_standard_range_tv.setText(newTestResult.fatFreeMassMin
						+ "~" + newTestResult.fatFreeMassMax);
			}
			// 肌肉指数
			fat_free_mass_index_value_tv.setText(String.valueOf(df2
					.format(newTestResult.fatFreeMassIdx)));
			fat_free_mass_index_standard_range_tv.setText(newTestResult.fatFreeMassIdxMin
					+ "~" + newTestResult.fatFreeMassIdxMax);
			// 脂肪肌肉比
			fat_sm_value_tv.setText(String.valueOf(df2.format(newTestResult.bodyMuscleFatRatio)));
			fat_sm_standard_range_tv.setText(newTestResult.bodyMuscleFatRatioMin + "~"
					+ newTestResult.bodyMuscleFatRatioMax);
		}

		/*******************************************************************************************************************************
		 * 权重管理
		 * 
		 * 
		 ********************************************************************************************************************************
		 */
		private void WeightControlRecommendation() {
			// CreateWeightControlReport fills the report's text and range fields for the given
			// unit; everything below reads those fields.
			TestReport _report = new TestReport();
			TestReportGenerator.CreateWeightControlReport(_report, newTestResult,
					weightUnitString);
			// All three goal checkboxes start cleared; the goal is shown by highlighting a row
			// instead.
			fat_loss_checkbox.setChecked(false);
			add_muscle_checkbox.setChecked(false);
			maintain_checkbox.setChecked(false);

			// weightCtrl 1 highlights the muscle-gain row, -1 the fat-loss row and 0 the maintain
			// row. Any other value leaves all three unhighlighted.
			if (newTestResult.weightCtrl == 1) {
				add_muscle_ll.setBackgroundResource(R.drawable.corner_8);
			} else if (newTestResult.weightCtrl == -1) {
				fat_loss_ll.setBackgroundResource(R.drawable.corner_8);
			} else if (newTestResult.weightCtrl == 0) {
				maintain_ll.setBackgroundResource(R.drawable.corner_8);
			}

			// 体重管理
			weight_control_tv.setText(_report.rWeight_ctrl);

			// The arrow direction is found by matching the report text against the fixed reduce
			// and increase words in three languages. Any other text hides the arrow.
			if (_report.rWeight_ctrl.equals("减少")
					|| _report.rWeight_ctrl.equals("Reduce")
					|| _report.rWeight_ctrl.equals("Diminuir")) {
				weight_control_iv
						.setImageResource(R.drawable.measure_report_down_arrow);
			} else if (_report.rWeight_ctrl.equals("增加")
					|| _report.rWeight_ctrl.equals("Aumentar")
					|| _report.rWeight_ctrl.equals("Increase")) {
				weight_control_iv
						.setImageResource(R.drawable.measure_report_up_arrow);
			} else {
				weight_control_iv.setVisibility(View.GONE);
			}
			weight_between_value_tv.setText(_report.rWeight_ctrl_range);
			// The raw unit preference is used as the label for all five rows.
			weight_control_unit_tv.setText(weightUnitString);

			// 骨骼肌
			muscle_control_tv.setText(_report.rSM_ctrl);
			// The muscle and fat arrows come from the numeric control flags on the measurement (-1
			// down, 1 up), not from the report text; any other flag hides the arrow.
			if (_testPart.skeletalMuscleCtrl == -1) {
				muscle_control_iv
						.setImageResource(R.drawable.measure_report_down_arrow);
			} else if (_testPart.skeletalMuscleCtrl == 1) {
				muscle_control_iv
						.setImageResource(R.drawable.measure_report_up_arrow);
			} else {
				muscle_control_iv.setVisibility(View.GONE);
			}
			muscle_between_value_tv.setText(_report.rSM_ctrl_range);
			muscle_control_unit_tv.setText(weightUnitString);

			// 体脂肪
			fat_control_tv.setText(_report.rTBF_ctrl);
			if (_testPart.fatCtrl == -1) {
				fat_control_iv
						.setImageResource(R.drawable.measure_report_down_arrow);
			} else if (_testPart.fatCtrl == 1) {
				fat_control_iv
						.setImageResource(R.drawable.measure_report_up_arrow);
			} else {
				fat_control_iv.setVisibility(View.GONE);
			}
			fat_between_value_tv.setText(_report.rTBF_ctrl_range);
			fat_control_unit_tv.setText(weightUnitString);

			// 体水分
			moisture_control_tv.setText(_report.rTBW_ctrl);
			// The water and bone arrows use the same text matching as the weight row.
			if (_report.rTBW_ctrl.equals("减少")
					|| _report.rTBW_ctrl.equals("Reduce")
					|| _report.rTBW_ctrl.equals("Diminuir")) {
				moisture_control_iv
						.setImageResource(R.drawable.measure_report_down_arrow);
			} else if (_report.rTBW_ctrl.equals("增加")
					|| _report.rTBW_ctrl.equals("Aumentar")
					|| _report.rTBW_ctrl.equals("Increase")) {
				moisture_control_iv
						.setImageResource(R.drawable.measure_report_up_arrow);
			} else {
				moisture_control_iv.setVisibility(View.GONE);
			}

			moisture_between_value_tv.setText(_report.rTBW_ctrl_range);
			moisture_control_unit_tv.setText(weightUnitString);

			// 骨矿物量
			bone_mineral_control_tv.setText(_report.rBMC_ctrl);
			if (_report.rBMC_ctrl.equals("减少")
					|| _report.rBMC_ctrl.equals("Reduce")
					|| _report.rBMC_ctrl.equals("Diminuir")) {
				bone_control_iv
						.setImageResource(R.drawable.measure_report_down_arrow);
			} else if (_report.rBMC_ctrl.equals("增加")
					|| _report.rBMC_ctrl.equals("Aumentar")
					|| _report.rBMC_ctrl.equals("Increase")) {
				bone_control_iv
						.setImageResource(R.drawable.measure_report_up_arrow);
			} else {
				bone_control_iv.setVisibility(View.GONE);
			}

			bone_mineral_between_value_tv
					.setText(_report.rBMC_ctrl_range);
			bone_control_unit_tv.setText(weightUnitString);

			// 日推存摄入热量
			double calorieIntake = ExercisePrescription
					.CalorieIntakeCalculation(newTestResult.weightCtrl,
							newTestResult.weightKg, newTestResult.sex,
							newTestResult.age);
			// The recommended daily intake comes from CalorieIntakeCalculation with the goal flag,
			// weight in kilograms, sex and age, and is printed with two decimals.
			calorie_intake_value_tv.setText(df2.format(calorieIntake));
		}

		/*******************************************************************************************************************************
		 * 身体平衡
		 * 
		 * 
		 ********************************************************************************************************************************
		 */
		private void BodyBalance() {
			// 上肢平衡
			String sUpper_balance_value = String
					.valueOf(newTestResult.upperBalanceRatio);
			// At or above 1.05, the right-side row is hidden and the left row shows the value with
			// the strengthen-left text. At or below 0.95, the left row is hidden and the right row
			// shows strengthen-right. Strictly between the two, the right row shows the value with
			// the balance text. For example, 1.08 lands on the left row and 1.00 on the right row.
			if (newTestResult.upperBalanceRatio >= 1.05) {
				upper_limb_right_ll.setVisibility(View.GONE);
				upper_limb_left_value_tv.setText(sUpper_balance_value);
				upper_limb_strengthen_left_tv
						.setText(R.string.strengthening_the_department_of_left);
			} else if (newTestResult.upperBalanceRatio <= 0.95) {
				upper_limb_left_ll.setVisibility(View.GONE);
				upper_limb_right_value_tv.setText(sUpper_balance_value);
				upper_limb__strengthen_right_tv
						.setText(R.string.strengthening_the_department_of_right);
			} else if (newTestResult.upperBalanceRatio > 0.95
					&& newTestResult.upperBalanceRatio < 1.05) {
				upper_limb_left_ll.setVisibility(View.GONE);
				upper_limb_right_value_tv.setText(sUpper_balance_value);
				upper_limb__strengthen_right_tv.setText(R.string.balance);
			}

			String sWhole_body_balance_value = String
					.valueOf(newTestResult.bodyBalanceRatio);
			whole_body_balance_value_tv.setText(sWhole_body_balance_value);
			// The whole-body ratio is always printed, and at most one of the three blocks is
			// highlighted, using the same 0.95 and 1.05 cut-offs.
			if (newTestResult.bodyBalanceRatio >= 1.05) {
				strengthen_left_ll.setBackgroundResource(R.drawable.corner_8);
			} else if (newTestResult.bodyBalanceRatio <= 0.95) {
				strengthen_right_ll.setBackgroundResource(R.drawable.corner_8);
			} else if (newTestResult.bodyBalanceRatio > 0.95
					&& newTestResult.bodyBalanceRatio < 1.05) {
				balance_ll.setBackgroundResource(R.drawable.corner_8);
			}

			// 下肢平衡
			String sLower_balance_value = String
					.valueOf(newTestResult.lowerBalanceRatio);
			// The lower limbs use the same cut-offs and row choice as the upper limbs.
			if (newTestResult.lowerBalanceRatio >= 1.05) {
				lower_extremity_right_ll.setVisibility(View.GONE);
				lower_extremity_left_value_tv.setText(sLower_balance_value);
				lower_extremity_strengthen_left_tv
						.setText(R.string.strengthening_the_department_of_left);
			} else if (newTestResult.lowerBalanceRatio <= 0.95) {
				lower_extremity_left_ll.setVisibility(View.GONE);
				lower_extremity_right_value_tv.setText(sLower_balance_value);
				lower_extremity_strengthen_right_tv
						.setText(R.string.strengthening_the_department_of_right);
			} else if (newTestResult.lowerBalanceRatio > 0.95
					&& newTestResult.lowerBalanceRatio < 1.05) {
				lower_extremity_left_ll.setVisibility(View.GONE);
				lower_extremity_right_value_tv.setText(sLower_balance_value);
				lower_extremity_strengthen_right_tv
						.setText(R.string.balance);
			}
		}

		/** bcs 得分评语 **/
		private String fRemarkInfo() {
			StringBuilder sb = new StringBuilder();
			// A null appraisal gives an empty remark.
			if (newTestResult.figureAppraise != null) {
				// The whole text is trimmed and split on CRLF. Each trimmed line passes through
				// Language.ReplaceLanguage, and every line, the last included, ends in CRLF again.
				String[] str2 = (newTestResult.figureAppraise).trim().split("\r\n");

				for (int j = 0; j < str2.length; j++) {
					sb.append(Language.ReplaceLanguage(str2[j].trim()) + "\r\n");
				}
			}

			return sb.toString();
		}

		/** 对TBW的判断 **/
		private String CheckTBW() {
			// Row 0 is male and row 1 female; column 0 is the upper limit and column 1 the lower,
			// in percent. A male at 72 gets the high warning and at 48 the low one; exactly 70 or
			// 50 gets none.
			double[][] iTBWStandard = { { 70.0, 50.0 }, { 65.0, 45.0 } };
			String[][] sWarning = new String[2][2];
			sWarning[0][0] = "Warning: body water can not be metabolised properly, cause skin edema, eyelid edema or renal disease.";
			sWarning[0][1] = "Warning: total body water is too low and you are suffering from body dehydration. This may cause body function degenerating,headache, fever etc.";
			sWarning[1][0] = "Warning: body water can not be metabolised properly, cause skin edema, eyelid edema or renal disease.";
			sWarning[1][1] = "Warning: total body water is too low and you are suffering from body dehydration. This may cause body function degenerating,headache, fever etc.";
			int sex;
			// Any sex other than "male" uses the female row. sex must not be null, because equals
			// is called on it.
			if (newTestResult.sex.equals("male"))
				sex = 0;
			else if (newTestResult.sex.equals("female"))
				sex = 1;
			else
				sex = 1;
			if (newTestResult.bodyWaterRate > iTBWStandard[sex][0]) {
				return sWarning[sex][0] + "\r\n";
			} else if (newTestResult.bodyWaterRate < iTBWStandard[sex][1]) {
				return sWarning[sex][1] + "\r\n";
			}
			return "";
		}

		/** 对BMR的判断 **/
		private String CheckBMR() {

			// Limits in kcal, indexed by sex row and age band column, with a matching minimum
			// table below.
			double[][] iBMRStandardMax = {
					{ 2316.0, 2242.0, 2018.0, 1824.0 },
					{ 1808.0, 1749.0, 1660.0, 1510.0 } };
			double[][] iBMRStandardMin = {
					{ 1116.0, 1080.0, 972.0, 874.0 },
					{ 871.0, 842.0, 799.0, 727.0 } };
			String[][] sWarning = new String[2][2];
			sWarning[0][0] = "Warning:extreme high basal metabolic level, abnormal body energy metabolism, hyper thyroidism, cardiopulmonary insufficiency, leukaemia, or malignant tumour is possible to cause high basal metabolic level.";
			sWarning[0][1] = "Warning:extreme low basal metabolic level,hypothyroidism, progressive cachexia, anorexia nervous, adrenal cortex or function degenerating is possible to cause low  basal metabolic level.";
			sWarning[1][0] = "Warning:extreme high basal metabolic level, abnormal body energy metabolism, hyper thyroidism, cardiopulmonary insufficiency, leukaemia, or malignant tumour is possible to cause high basal metabolic level.";
			sWarning[1][1] = "Warning:extreme low basal metabolic level,hypothyroidism, progressive cachexia, anorexia nervous, adrenal cortex or function degenerating is possible to cause low  basal metabolic level.";

			int sex, age;
			if (newTestResult.sex.equals("male"))
				sex = 0;
			else if (newTestResult.sex.equals("female"))
				sex = 1;
			else
				sex = 1;

			// Under 18, the adolescent note is returned without any BMR check. The bands are 18 to
			// 29, 30 to 49, 50 to 69, and 70 and over. A 35-year-old female at 700 kcal is below
			// the 842 minimum and gets the low warning.
			if (newTestResult.age < 18)
				return "Adolescents are active and brisk and at the peak of growth and development.Basal metabolic level and bone mineral content are not applicable to those who are younger than age 18.\r\n";
			else if (newTestResult.age >= 18 && newTestResult.age < 30)
				age = 0;
			else if (newTestResult.age >= 30 && newTestResult.age < 50)
				age = 1;
			else if (newTestResult.age >= 50 && newTestResult.age < 70)
				age = 2;
			else
				age = 3;

			// Comparisons are strict, so a value equal to either limit gives no warning.
			if (newTestResult.basicMetabolism > iBMRStandardMax[sex][age])
				return sWarning[sex][0] + "\r\n";
			else if (newTestResult.basicMetabolism < iBMRStandardMin[sex][age])
				return sWarning[sex][1] + "\r\n";
			return "";
		}

		/** 对BMC的判断 **/
		private String CheckBMC() {
			// Minimum bone mineral content per sex row and weight band. Male bands: under 60 kg,
			// 60 to 75, over 75. Female bands: under 45, 45 to 60, over 60. A male at 80 kg with
			// 2.5 is below 2.8 and gets the warning.
			double[][] iBMCStandard = { { 2.2, 2.6, 2.8 }, { 1.6, 1.9, 2.2 } };
			String[] sWarning = new String[2];
			sWarning[0] = "Inadequte bone minerals content is a sign of alert that one is more likely to suffer from middle aged and elderly osteoporosis.";
			sWarning[1] = "Inadequte bone minerals content is a sign of alert that one is more likely to suffer from middle aged and elderly osteoporosis.";

			int sex, weight;
			if (newTestResult.sex.equals("male")) {
				if (newTestResult.weightKg < 60)
					weight = 0;
				else if (newTestResult.weightKg > 75)
					weight = 2;
				else
					weight = 1;
				sex = 0;
			} else if (newTestResult.sex.equals("female")) {
				if (newTestResult.weightKg < 45)
					weight = 0;
				else if (newTestResult.weightKg > 60)
					weight = 2;
				else
					weight = 1;
				sex = 1;
			} else {
				// Any sex other than male or female falls back to the female row and the middle
				// weight band.
				weight = 1;
				sex = 1;
			}

			if (newTestResult.boneMineralContent < iBMCStandard[sex][weight])
				return sWarning[sex] + "\r\n";
			return "";
		}

		/** 安全提示信息 **/
		private String fWarnInfo() {
			StringBuilder sb = new StringBuilder();

			// TBW、BMR、BMC
			sb.append(CheckTBW());
			sb.append(CheckBMR());
			// Bone mineral is checked only for adults; for minors CheckBMR already supplies the
			// adolescent note.
			if (newTestResult.age >= 18)
				sb.append(CheckBMC());

			String safetyWarning = sb.toString();
			// With no warnings the congratulation text is used, so the panel is never empty. The
			// result is then stored on the shared measurement object.
			safetyWarning = safetyWarning.isEmpty() ? "Congratulations！Not any warning. Please have regular body composition measuring."
					: safetyWarning;
			// 安全提示写入数据库
			newTestResult.safetyWarning = safetyWarning;

			// The stored text is split, passed line by line through Language.ReplaceLanguage and
			// rejoined with CRLF, the same treatment fRemarkInfo gives the appraisal.
			StringBuilder TT = new StringBuilder();
			if (newTestResult.safetyWarning != null) {
				String str2[] = (newTestResult.safetyWarning).trim().split("\r\n");

				for (int i2 = 0; i2 < str2.length; i2++) {
					TT.append(Language.ReplaceLanguage(str2[i2].trim()) + "\r\n");
				}
			}

			return TT.toString();
		}

		/*******************************************************************************************************************************
		 * 运动处方
		 * 
		 * 
		 ********************************************************************************************************************************
		 */
		private void ExercisePrescription() {
			// onClick only calls this with a non-empty target, but a non-numeric value makes
			// parseDouble throw. The target is compared directly with weightKg.
			double targetWeight = Double.parseDouble(targetWeightStr);
			// 体重：
			ProgressBar weightProgress = (ProgressBar) findViewById(R.id.weightProgress);
			TextView weight_adjust_direction_tv = (TextView) findViewById(R.id.weight_adjust_direction_tv);
			TextView idealWeight = (TextView) findViewById(R.id.idealWeight);// 理想体重
			TextView weight_value_tv = (TextView) findViewById(R.id.weight_value_tv);// 当前体重：

			// The gap is printed with df1: at 80 kg against a 70 target, the loss text receives
			// "10.0 ". Equal weights show the keep text.
			if (newTestResult.weightKg > targetWeight) {
				weight_adjust_direction_tv.setText(String.format(
						getResources().getString(R.string.report_control_weight_loss),
						df1.format(newTestResult.weightKg - targetWeight)));
			} else if (newTestResult.weightKg < targetWeight) {
				weight_adjust_direction_tv.setText(String.format(getResources()
						.getString(R.string.report_control_weight_increase), df1.format(targetWeight - newTestResult.weightKg)));
			} else {
				weight_adjust_direction_tv
						.setText(R.string.report_control_keep);
			}
			// Progress is current weight over twice the target, as a percentage, so reaching the
			// target sits at 50. 80 against 70 gives 57 after truncation.
			weightProgress
					.setProgress((int) (newTestResult.weightKg / (targetWeight * 2) * 100));

			idealWeight.setText(String.format(
					getResources().getString(R.string.report_control_ideal),
					df1.format(targetWeight)));

			weight_value_tv.setText(df1.format(newTestResult.weightKg));

			// 脂肪
			ProgressBar axungeProgress = (ProgressBar) findViewById(R.id.axungeProgress);
			TextView axunge_adjust_direction_tv = (TextView) findViewById(R.id.axunge_adjust_direction_tv);
			TextView idealAxunge = (TextView) findViewById(R.id.idealAxunge);
			TextView axunge_value_tv = (TextView) findViewById(R.id.axunge_value_tv);

			// Current fat mass is fat rate times weight over 100, rounded through df1 and parsed
			// back; the ideal applies the ideal fat rate to the target weight. For example, 25% of
			// 80 kg is 20.0 and 18% of 70 kg is 12.6, so 7.4 shows as a loss.
			double currentAxunge = Double.parseDouble(df1
					.format(newTestResult.bodyFatRate * newTestResult.weightKg / 100));
			double idealAxunge_value = Double.parseDouble(df1
					.format(newTestResult.bodyFatRateIdea * targetWeight / 100));
			// The difference is rounded too, so any gap smaller than 0.05 in size becomes zero and
			// shows the keep text instead of a direction.
			double axungeSubtract = Double.parseDouble(df1
					.format(currentAxunge - idealAxunge_value));

			if (axungeSubtract > 0) {
				axunge_adjust_direction_tv
						.setText(String.format(
								getResources()
										.getString(
												R.string.report_control_weight_loss),
								df1.format(axungeSubtract)));
			} else if (axungeSubtract < 0) {
				axunge_adjust_direction_tv
						.setText(String.format(
								getResources()
										.getString(
												R.string.report_control_weight_increase),
								df1.format(Math.abs(axungeSubtract))));
			} else {
				axunge_adjust_direction_tv
						.setText(R.string.report_control_keep);
			}
			// Same bar rule as weight: current fat over twice the ideal. An ideal of 0.0 makes the
			// quotient infinite or NaN, and the int cast turns those into Integer.MAX_VALUE or 0.
			axungeProgress
					.setProgress((int) (currentAxunge / (idealAxunge_value * 2) * 100));

			idealAxunge.setText(String.format(getResources().getString(
					R.string.report_control_ideal),
					df1.format(idealAxunge_value)));

			axunge_value_tv.setText(df1.format(currentAxunge));

			// 肌肉：
			ProgressBar smProgress = (ProgressBar) findViewById(R.id.smProgress);
			TextView sm_adjust_direction_tv = (TextView) findViewById(R.id.sm_adjust_direction_tv);
			TextView idealSm = (TextView) findViewById(R.id.idealSm);
			TextView sm_value_tv = (TextView) findViewById(R.id.sm_value_tv);
			double currentSm = Double.parseDouble(df1
					.format(newTestResult.skeletalMuscleRate * newTestResult.weightKg / 100));
			// The ideal muscle keeps the current skeletal muscle rate and applies it to the target
			// weight. For a positive rate, the direction therefore matches the weight gap unless
			// rounding makes it zero. For example, 40% of 80 kg is 32.0 against 28.0 at 70 kg, a
			// loss of 4.0.
			double idealSm_value = Double.parseDouble(df1
					.format(newTestResult.skeletalMuscleRate * targetWeight / 100));
			double smSubtract = Double.parseDouble(df1.format(currentSm
					- idealSm_value));
			if (smSubtract > 0) {
				sm_adjust_direction_tv.setText(String.format(getResources()
						.getString(R.string.report_control_weight_loss), df1.format(smSubtract)));
			} else if (smSubtract < 0) {
				sm_adjust_direction_tv.setText(String.format(getResources()
						.getString(R.string.report_control_weight_increase), df1.format(Math.abs(smSubtract))));
			} else {
				sm_adjust_direction_tv
						.setText(R.string.report_control_keep);
			}
			smProgress.setProgress((int) (currentSm / (idealSm_value * 2) * 100));

			idealSm.setText(String.format(
					getResources().getString(R.string.report_control_ideal),
					df1.format(idealSm_value)));

			sm_value_tv.setText(df1.format(currentSm));

			// 健身目标
			TextView exercise_plan_target_tv = (TextView) findViewById(R.id.exercise_plan_target_tv);
			// 理想体重
			TextView exercise_plan_ideal_weight_tv = (TextView) findViewById(R.id.exercise_plan_ideal_weight_tv);
			String weightMsg = null;
			// The goal sentence starts from weightCtrl. Any other value leaves weightMsg null, and
			// both goal texts are then skipped.
			if (newTestResult.weightCtrl == 1) {
				weightMsg = getResources().getString(
						R.string.exercise_plan_muscle_gain);
			} else if (newTestResult.weightCtrl == -1) {
				weightMsg = getResources().getString(
						R.string.exercise_plan_fat_loss);
			} else if (newTestResult.weightCtrl == 0) {
				weightMsg = getResources().getString(
						R.string.exercise_plan_maintain);
			}
			String upperMsg = null;
			String wholeMsg = null;
			String lowerMsg = null;
			// Balance phrases are added only for ratios outside 0.95 to 1.05; a balanced ratio
			// adds nothing.
			if (newTestResult.upperBalanceRatio >= 1.05) {
				upperMsg = getResources().getString(
						R.string.strengthening_the_department_of_left);
			} else if (newTestResult.upperBalanceRatio <= 0.95) {
				upperMsg = getResources().getString(
						R.string.strengthening_the_department_of_right);
			}

			if (newTestResult.bodyBalanceRatio >= 1.05) {
				wholeMsg = getResources().getString(R.string.strengthening_the_department_of_left);
			} else if (newTestResult.bodyBalanceRatio <= 0.95) {
				wholeMsg = getResources().getString(R.string.strengthening_the_department_of_right);
			}
			if (newTestResult.lowerBalanceRatio >= 1.05) {
				lowerMsg = getResources().getString(
						R.string.strengthening_the_department_of_left);
			} else if (newTestResult.lowerBalanceRatio <= 0.95) {
				lowerMsg = getResources().getString(
						R.string.strengthening_the_department_of_right);
			}
			// The appended pieces use fixed Chinese connectors whatever App.language is.
			if (weightMsg != null) {
				if (upperMsg != null) {
					weightMsg = weightMsg + "，同时上肢" + upperMsg + "锻炼";
				}
				if (wholeMsg != null) {
					weightMsg = weightMsg + "、全身" + wholeMsg + "锻炼";
				}
				if (lowerMsg != null) {
					weightMsg = weightMsg + "、下肢" + lowerMsg + "锻炼";
				}
				exercise_plan_target_tv.setText(weightMsg);
				exercise_plan_ideal_weight_tv
						.setText(String.format(getResources().getString(
								R.string.exercise_plan_ideal_weight_value),
								df1.format(targetWeight)));
			}

			// 健身频次
			TextView exercise_plan_movement_frequency_tv = (TextView) findViewById(R.id.exercise_plan_movement_frequency_tv);
			// 运动建议
			TextView exercise_plan_suggest_tv = (TextView) findViewById(R.id.exercise_plan_suggest_tv);
			View exercise_plan_view_3 = findViewById(R.id.exercise_plan_view_3);
			// Frequency and advice depend on the goal. Muscle gain with a body mass index below
			// its standard minimum gets the second frequency text.
			if (newTestResult.weightCtrl == 1) {
				if (newTestResult.bodyBuildIdx < newTestResult.bodyBuildIndexMin) {
					exercise_plan_movement_frequency_tv
							.setText(R.string.exercise_plan_movement_frequency_muscle_gain_2);
				} else {
					exercise_plan_movement_frequency_tv
							.setText(R.string.exercise_plan_movement_frequency_muscle_gain_1);
				}
				exercise_plan_suggest_tv
						.setText(R.string.exercise_plan_suggest_muscle_gain);
			} else if (newTestResult.weightCtrl == -1) {
				// Only the fat-loss goal makes the third plan block and its separator visible.
				LinearLayout exercise_plan_3 = (LinearLayout) findViewById(R.id.exercise_plan_3);
				exercise_plan_3.setVisibility(View.VISIBLE);
				exercise_plan_movement_frequency_tv
						.setText(R.string.exercise_plan_movement_frequency_fat_loss);
				exercise_plan_view_3.setVisibility(View.VISIBLE);
				exercise_plan_suggest_tv
						.setText(R.string.exercise_plan_suggest_fat_loss);
			} else if (newTestResult.weightCtrl == 0) {
				exercise_plan_movement_frequency_tv
						.setText(R.string.exercise_plan_movement_frequency_maintain);
				exercise_plan_suggest_tv
						.setText(R.string.exercise_plan_suggest_maintain);
			}
			// Redraws the activity grid for the weekday plan, matching the tab highlight that
			// onClick sets before calling here.
			ExercisePlanWeek(false);
			LinearLayout balance_corrective_exercise_ll = (LinearLayout) findViewById(R.id.balance_corrective_exercise_ll);
			// The corrective-exercise block appears when any of the three ratios is outside 0.95
			// to 1.05, and is hidden otherwise.
			if (newTestResult.upperBalanceRatio >= 1.05
					|| newTestResult.upperBalanceRatio <= 0.95
					|| newTestResult.bodyBalanceRatio >= 1.05
					|| newTestResult.bodyBalanceRatio <= 0.95
					|| newTestResult.lowerBalanceRatio >= 1.05
					|| newTestResult.lowerBalanceRatio <= 0.95) {
				balance_corrective_exercise_ll.setVisibility(View.VISIBLE);
				BalanceCorrectiveExercise();
			}else{
				balance_corrective_exercise_ll.setVisibility(View.GONE);
			}
		}
		
		/** 一周时间，周末时间  **/
		void ExercisePlanWeek(boolean sport_time_week){
			
			// All tiles are looked up on every call. The grid is four rows of three frames, and
			// each frame has an icon and two texts.
			LinearLayout first_row_ll = (LinearLayout) findViewById(R.id.first_row_ll);
			LinearLayout first_row_first_frame_ll = (LinearLayout) findViewById(R.id.first_row_first_frame_ll);
			ImageView first_row_first_frame_iv = (ImageView) findViewById(R.id.first_row_first_frame_iv);
			TextView first_row_first_frame_tv_1 = (TextView) findViewById(R.id.first_row_first_frame_tv_1);
			TextView first_row_first_frame_tv_2 = (TextView) findViewById(R.id.first_row_first_frame_tv_2);
			LinearLayout first_row_second_frame_ll = (LinearLayout) findViewById(R.id.first_row_second_frame_ll);
			ImageView first_row_second_frame_iv = (ImageView) findViewById(R.id.first_row_second_frame_iv);
			TextView first_row_second_frame_tv_1 = (TextView) findViewById(R.id.first_row_second_frame_tv_1);
			TextView first_row_second_frame_tv_2 = (TextView) findViewById(R.id.first_row_second_frame_tv_2);
			LinearLayout first_row_third_frame_ll = (LinearLayout) findViewById(R.id.first_row_third_frame_ll);
			ImageView first_row_third_frame_iv = (ImageView) findViewById(R.id.first_row_third_frame_iv);
			TextView first_row_third_frame_tv_1 = (TextView) findViewById(R.id.first_row_third_frame_tv_1);
			TextView first_row_third_frame_tv_2 = (TextView) findViewById(R.id.first_row_third_frame_tv_2);
			LinearLayout second_row_ll = (LinearLayout) findViewById(R.id.second_row_ll);
			LinearLayout second_row_first_frame_ll = (LinearLayout) findViewById(R.id.second_row_first_frame_ll);
			ImageView second_row_first_frame_iv = (ImageView) findViewById(R.id.second_row_first_frame_iv);
			TextView second_row_first_frame_tv_1 = (TextView) findViewById(R.id.second_row_first_frame_tv_1);
			TextView second_row_first_frame_tv_2 = (TextView) findViewById(R.id.second_row_first_frame_tv_2);
			LinearLayout second_row_second_frame_ll = (LinearLayout) findViewById(R.id.second_row_second_frame_ll);
			ImageView second_row_second_frame_iv = (ImageView) findViewById(R.id.second_row_second_frame_iv);
			TextView second_row_second_frame_tv_1 = (TextView) findViewById(R.id.second_row_second_frame_tv_1);
			TextView second_row_second_frame_tv_2 = (TextView) findViewById(R.id.second_row_second_frame_tv2);
			LinearLayout second_row_third_frame_ll = (LinearLayout) findViewById(R.id.second_row_third_frame_ll);
			ImageView second_row_third_frame_iv = (ImageView) findViewById(R.id.second_row_third_frame_iv);
			TextView second_row_third_frame_tv_1 = (TextView) findViewById(R.id.second_row_third_frame_tv_1);
			TextView second_row_third_frame_tv_2 = (TextView) findViewById(R.id.second_row_third_frame_tv_2);
			LinearLayout third_row_ll = (LinearLayout) findViewById(R.id.third_row_ll);
			LinearLayout third_row_first_frame_ll = (LinearLayout) findViewById(R.id.third_row_first_frame_ll);
			ImageView third_row_first_frame_iv = (ImageView) findViewById(R.id.third_row_first_frame_iv);
			TextView third_row_first_frame_tv_1 = (TextView) findViewById(R.id.third_row_first_frame_tv_1);
			TextView third_row_first_frame_tv_2 = (TextView) findViewById(R.id.third_row_first_frame_tv_2);
			LinearLayout third_row_second_frame_ll = (LinearLayout) findViewById(R.id.third_row_second_frame_ll);
			ImageView third_row_second_frame_iv = (ImageView) findViewById(R.id.third_row_second_frame_iv);
			TextView third_row_second_frame_tv_1 = (TextView) findViewById(R.id.third_row_second_frame_tv_1);
			TextView third_row_second_frame_tv_2 = (TextView) findViewById(R.id.third_row_second_frame_tv2);
			LinearLayout third_row_third_frame_ll = (LinearLayout) findViewById(R.id.third_row_third_frame_ll);
			ImageView third_row_third_frame_iv = (ImageView) findViewById(R.id.third_row_third_frame_iv);
			TextView third_row_third_frame_tv_1 = (TextView) findViewById(R.id.third_row_third_frame_tv_1);
			TextView third_row_third_frame_tv_2 = (TextView) findViewById(R.id.third_row_third_frame_tv_2);
			LinearLayout fourth_row_ll = (LinearLayout) findViewById(R.id.fourth_row_ll);
			LinearLayout fourth_row_first_frame_ll = (LinearLayout) findViewById(R.id.fourth_row_first_frame_ll);
			ImageView fourth_row_first_frame_iv = (ImageView) findViewById(R.id.fourth_row_first_frame_iv);
			TextView fourth_row_first_frame_tv_1 = (TextView) findViewById(R.id.fourth_row_first_frame_tv_1);
			TextView fourth_row_first_frame_tv_2 = (TextView) findViewById(R.id.fourth_row_first_frame_tv_2);
			LinearLayout fourth_row_second_frame_ll = (LinearLayout) findViewById(R.id.fourth_row_second_frame_ll);
			ImageView fourth_row_second_frame_iv = (ImageView) findViewById(R.id.fourth_row_second_frame_iv);
			TextView fourth_row_second_frame_tv_1 = (TextView) findViewById(R.id.fourth_row_second_frame_tv_1);
			TextView fourth_row_second_frame_tv_2 = (TextView) findViewById(R.id.fourth_row_second_frame_tv2);
			LinearLayout fourth_row_third_frame_ll = (LinearLayout) findViewById(R.id.fourth_row_third_frame_ll);
			ImageView fourth_row_third_frame_iv = (ImageView) findViewById(R.id.fourth_row_third_frame_iv);
			TextView fourth_row_third_frame_tv_1 = (TextView) findViewById(R.id.fourth_row_third_frame_tv_1);
			TextView fourth_row_third_frame_tv_2 = (TextView) findViewById(R.id.fourth_row_third_frame_tv_2);
			View first_row_second_frame_view = findViewById(R.id.first_row_second_frame_view);
			
			
			// The layout depends on sex ("male" or anything else), on weightCtrl being 1 or any
			// other value, and on the flag, which is true for the weekend tab. Tile counts,
			// weekday then weekend: male gain 2 and 10, other male 6 and 10, female gain 3 and 6,
			// other female 6 and 9.
			if (newTestResult.sex.equals("male")) {
				if (newTestResult.weightCtrl == 1) {
					first_row_ll.setVisibility(View.VISIBLE);
					// For male gain, the weekday plan hides row one's third frame and separator,
					// and the weekend plan shows them again.
					if(!sport_time_week){
						second_row_ll.setVisibility(View.GONE);
						third_row_ll.setVisibility(View.GONE);
						fourth_row_ll.setVisibility(View.GONE);
						first_row_third_frame_ll.setVisibility(View.GONE);
						first_row_second_frame_view.setVisibility(View.GONE);
					}else{
						second_row_ll.setVisibility(View.VISIBLE);
						third_row_ll.setVisibility(View.VISIBLE);
						fourth_row_ll.setVisibility(View.VISIBLE);
						first_row_second_frame_view.setVisibility(View.VISIBLE);
						first_row_third_frame_ll.setVisibility(View.VISIBLE);
						// In the weekend plan, row four keeps only its first frame.
						fourth_row_second_frame_ll.setVisibility(View.GONE);
						fourth_row_third_frame_ll.setVisibility(View.GONE);
					}
					
					first_row_first_frame_iv.setImageResource(R.drawable.climb_stairs);
					first_row_first_frame_tv_1.setText(R.string.climb_stairs);
					first_row_first_frame_tv_2.setText(R.string.climb_stairs_time);
					// Row one's second tile is the other-training tile on weekdays and badminton
					// at weekends; the weekend tiles after it fill rows two to four.
					if(!sport_time_week){
						first_row_second_frame_iv.setImageResource(R.drawable.other_training_courses);
						first_row_second_frame_tv_1.setText(R.string.other_training_courses);
						first_row_second_frame_tv_2.setText(R.string.other_training_courses_time);
					}else{
						first_row_second_frame_iv.setImageResource(R.drawable.badminton);
						first_row_second_frame_tv_1.setText(R.string.badminton);
						first_row_second_frame_tv_2.setText(R.string.badminton_time);
						first_row_third_frame_iv.setImageResource(R.drawable.tennis);
						first_row_third_frame_tv_1.setText(R.string.tennis);
						first_row_third_frame_tv_2.setText(R.string.tennis_time);
						second_row_first_frame_iv.setImageResource(R.drawable.mountain_climbing);
						second_row_first_frame_tv_1.setText(R.string.mountain_climbing);
						second_row_first_frame_tv_2.setText(R.string.mountain_climbing_time);
						second_row_second_frame_iv.setImageResource(R.drawable.football);
						second_row_second_frame_tv_1.setText(R.string.football);
						second_row_second_frame_tv_2.setText(R.string.football_time);
						second_row_third_frame_iv.setImageResource(R.drawable.icon_run);
						second_row_third_frame_tv_1.setText(R.string.run);
						second_row_third_frame_tv_2.setText(R.string.run_time);
						third_row_first_frame_iv.setImageResource(R.drawable.cycling);
						third_row_first_frame_tv_1.setText(R.string.cycling);
						third_row_first_frame_tv_2.setText(R.string.cycling_time);
						third_row_second_frame_iv.setImageResource(R.drawable.basketball);
						third_row_second_frame_tv_1.setText(R.string.basketball);
						third_row_second_frame_tv_2.setText(R.string.basketball_time);
						third_row_third_frame_iv.setImageResource(R.drawable.rope_skipping);
						third_row_third_frame_tv_1.setText(R.string.rope_skipping);
						third_row_third_frame_tv_2.setText(R.string.rope_skipping_time);
						fourth_row_first_frame_iv.setImageResource(R.drawable.other_training_courses);
						fourth_row_first_frame_tv_1.setText(R.string.other_training_courses);
						fourth_row_first_frame_tv_2.setText(R.string.other_training_courses_time);
					}
				} else {
					// Rows one and two are always shown for this goal; only rows three and four
					// depend on the tab.
					first_row_ll.setVisibility(View.VISIBLE);
					second_row_ll.setVisibility(View.VISIBLE);
					if(!sport_time_week){
						third_row_ll.setVisibility(View.GONE);
						fourth_row_ll.setVisibility(View.GONE);
					}else{
						third_row_ll.setVisibility(View.VISIBLE);
						fourth_row_ll.setVisibility(View.VISIBLE);
						fourth_row_second_frame_ll.setVisibility(View.GONE);
						fourth_row_third_frame_ll.setVisibility(View.GONE);
					}
					first_row_first_frame_iv.setImageResource(R.drawable.icon_run);
					first_row_first_frame_tv_1.setText(R.string.run);
					first_row_first_frame_tv_2.setText(R.string.run_time);
					first_row_second_frame_iv.setImageResource(R.drawable.climb_stairs);
					first_row_second_frame_tv_1.setText(R.string.climb_stairs);
					first_row_second_frame_tv_2.setText(R.string.climb_stairs_time);
					first_row_third_frame_iv.setImageResource(R.drawable.cycling);
					first_row_third_frame_tv_1.setText(R.string.cycling);
					first_row_third_frame_tv_2.setText(R.string.cycling_time);
					second_row_first_frame_iv.setImageResource(R.drawable.basketball);
					second_row_first_frame_tv_1.setText(R.string.basketball);
					second_row_first_frame_tv_2.setText(R.string.basketball_time);
					second_row_second_frame_iv.setImageResource(R.drawable.rope_skipping);
					second_row_second_frame_tv_1.setText(R.string.rope_skipping);
					second_row_second_frame_tv_2.setText(R.string.rope_skipping_time);
					// Only the last tile of row two and the extra rows differ between the two
					// tabs.
					if(!sport_time_week){
						second_row_third_frame_iv.setImageResource(R.drawable.other_training_courses);
						second_row_third_frame_tv_1.setText(R.string.other_training_courses);
						second_row_third_frame_tv_2.setText(R.string.other_training_courses_time);
					}else{
						second_row_third_frame_iv.setImageResource(R.drawable.badminton);
						second_row_third_frame_tv_1.setText(R.string.badminton);
						second_row_third_frame_tv_2.setText(R.string.badminton_time);
						third_row_first_frame_iv.setImageResource(R.drawable.tennis);
						third_row_first_frame_tv_1.setText(R.string.tennis);
						third_row_first_frame_tv_2.setText(R.string.tennis_time);
						third_row_second_frame_iv.setImageResource(R.drawable.mountain_climbing);
						third_row_second_frame_tv_1.setText(R.string.mountain_climbing);
						third_row_second_frame_tv_2.setText(R.string.mountain_climbing_time);
						third_row_third_frame_iv.setImageResource(R.drawable.football);
						third_row_third_frame_tv_1.setText(R.string.football);
						third_row_third_frame_tv_2.setText(R.string.football_time);
						fourth_row_first_frame_iv.setImageResource(R.drawable.other_training_courses);
						fourth_row_first_frame_tv_1.setText(R.string.other_training_courses);
						fourth_row_first_frame_tv_2.setText(R.string.other_training_courses_time);
					}
				}
			} else {
				// Female or unspecified sex with the gain goal: row one always, row two only at
				// weekends, rows three and four never.
				if (newTestResult.weightCtrl == 1) {
					first_row_ll.setVisibility(View.VISIBLE);
					if(!sport_time_week){
						second_row_ll.setVisibility(View.GONE);
						third_row_ll.setVisibility(View.GONE);
						fourth_row_ll.setVisibility(View.GONE);
					}else{
						second_row_ll.setVisibility(View.VISIBLE);
						third_row_ll.setVisibility(View.GONE);
						fourth_row_ll.setVisibility(View.GONE);
					}
					first_row_first_frame_iv.setImageResource(R.drawable.yoga);
					first_row_first_frame_tv_1.setText(R.string.yoga);
					first_row_first_frame_tv_2.setText(R.string.yoga_time);
					first_row_second_frame_iv.setImageResource(R.drawable.pilates);
					first_row_second_frame_tv_1.setText(R.string.pilates);
					first_row_second_frame_tv_2.setText(R.string.pilates_time);
					// Row one's third tile is the other-training tile on weekdays and jogging at
					// weekends.
					if(!sport_time_week){
						first_row_third_frame_iv.setImageResource(R.drawable.other_training_courses);
						first_row_third_frame_tv_1.setText(R.string.other_training_courses);
						first_row_third_frame_tv_2.setText(R.string.other_training_courses_time);
					}else{
						first_row_third_frame_iv.setImageResource(R.drawable.icon_run);
						first_row_third_frame_tv_1.setText(R.string.jogging);
						first_row_third_frame_tv_2.setText(R.string.jogging_time);
						second_row_first_frame_iv.setImageResource(R.drawable.go_fast);
						second_row_first_frame_tv_1.setText(R.string.go_fast);
						second_row_first_frame_tv_2.setText(R.string.go_fast_time);
						second_row_second_frame_iv.setImageResource(R.drawable.cycling);
						second_row_second_frame_tv_1.setText(R.string.cycling);
						second_row_second_frame_tv_2.setText(R.string.cycling_time);
						second_row_third_frame_iv.setImageResource(R.drawable.other_training_courses);
						second_row_third_frame_tv_1.setText(R.string.other_training_courses);
						second_row_third_frame_tv_2.setText(R.string.other_training_courses_time);
					}
				} else {
					// Rows one and two are always shown; row three is added at weekends, and row
					// four stays hidden.
					first_row_ll.setVisibility(View.VISIBLE);
					second_row_ll.setVisibility(View.VISIBLE);
					if(!sport_time_week){
						third_row_ll.setVisibility(View.GONE);
						fourth_row_ll.setVisibility(View.GONE);
					}else{
						third_row_ll.setVisibility(View.VISIBLE);
						fourth_row_ll.setVisibility(View.GONE);
					}
					first_row_first_frame_iv.setImageResource(R.drawable.icon_run);
					first_row_first_frame_tv_1.setText(R.string.jogging);
					first_row_first_frame_tv_2.setText(R.string.jogging_time);
					first_row_second_frame_iv.setImageResource(R.drawable.cycling);
					first_row_second_frame_tv_1.setText(R.string.cycling);
					first_row_second_frame_tv_2.setText(R.string.cycling_time);
					first_row_third_frame_iv.setImageResource(R.drawable.yoga);
					first_row_third_frame_tv_1.setText(R.string.yoga);
					first_row_third_frame_tv_2.setText(R.string.yoga_time);
					second_row_first_frame_iv.setImageResource(R.drawable.aerobics);
					second_row_first_frame_tv_1.setText(R.string.aerobics);
					second_row_first_frame_tv_2.setText(R.string.aerobics_time);
					second_row_second_frame_iv.setImageResource(R.drawable.rope_skipping);
					second_row_second_frame_tv_1.setText(R.string.rope_skipping);
					second_row_second_frame_tv_2.setText(R.string.rope_skipping_time);
					if(!sport_time_week){
						second_row_third_frame_iv.setImageResource(R.drawable.other_training_courses);
						second_row_third_frame_tv_1.setText(R.string.other_training_courses);
						second_row_third_frame_tv_2.setText(R.string.other_training_courses_time);
					}else{
						second_row_third_frame_iv.setImageResource(R.drawable.badminton);
						second_row_third_frame_tv_1.setText(R.string.badminton);
						second_row_third_frame_tv_2.setText(R.string.badminton_time);
						third_row_first_frame_iv.setImageResource(R.drawable.tennis);
						third_row_first_frame_tv_1.setText(R.string.tennis);
						third_row_first_frame_tv_2.setText(R.string.tennis_time);
						third_row_second_frame_iv.setImageResource(R.drawable.mountain_climbing);
						third_row_second_frame_tv_1.setText(R.string.mountain_climbing);
						third_row_second_frame_tv_2.setText(R.string.mountain_climbing_time);
						third_row_third_frame_iv.setImageResource(R.drawable.other_training_courses);
						third_row_third_frame_tv_1.setText(R.string.other_training_courses);
						third_row_third_frame_tv_2.setText(R.string.other_training_courses_time);
					}
				}
			}
		}
		
		
		/** 平衡矫正锻炼  **/
		void BalanceCorrectiveExercise(){

			// Fills the three tiles of the corrective-exercise row; the first two are the same for
			// every sex.
			TextView balance_first_row_first_frame_tv_1 = (TextView) findViewById(R.id.balance_first_row_first_frame_tv_1);
			TextView balance_first_row_first_frame_tv_2 = (TextView) findViewById(R.id.balance_first_row_first_frame_tv_2);
			TextView balance_first_row_second_frame_tv_1 = (TextView) findViewById(R.id.balance_first_row_second_frame_tv_1);
			TextView balance_first_row_second_frame_tv_2 = (TextView) findViewById(R.id.balance_first_row_second_frame_tv_2);
			TextView balance_first_row_third_frame_tv_1 = (TextView) findViewById(R.id.balance_first_row_third_frame_tv_1);
			TextView balance_first_row_third_frame_tv_2 = (TextView) findViewById(R.id.balance_first_row_third_frame_tv_2);
			
			if (newTestResult.sex.equals("male")) {
				balance_first_row_first_frame_tv_1.setText(R.string.kneeling_push_ups);
				balance_first_row_first_frame_tv_2.setText(R.string.kneeling_push_ups_exercise_direction);
				balance_first_row_second_frame_tv_1.setText(R.string.squat);
				balance_first_row_second_frame_tv_2.setText(R.string.squat_exercise_direction);
				balance_first_row_third_frame_tv_1.setText(R.string.poppy);
				balance_first_row_third_frame_tv_2.setText(R.string.poppy_exercise_direction);
			}else{
				balance_first_row_first_frame_tv_1.setText(R.string.kneeling_push_ups);
				balance_first_row_first_frame_tv_2.setText(R.string.kneeling_push_ups_exercise_direction);
				balance_first_row_second_frame_tv_1.setText(R.string.squat);
				balance_first_row_second_frame_tv_2.setText(R.string.squat_exercise_direction);
				// Only the third tile differs: "male" gets the poppy texts, any other sex the
				// simple_poppy texts.
				balance_first_row_third_frame_tv_1.setText(R.string.simple_poppy);
				balance_first_row_third_frame_tv_2.setText(R.string.simple_poppy_exercise_direction);
			}
		}

	/**
	 * Converts by way of the double's decimal string, so 0.1 becomes 0.1f; a value beyond float
	 * range parses to infinity.
	 */
	private float double2float(double value) {
		return Float.parseFloat(String.valueOf(value));
	}

	/**
	 * One list row. value is compared with values[0] and values[1], the low and high ends of the
	 * standard range, while minValue and maxValue are the ends of the drawn scale.
	 */
	private class ReportData {
		/**
		 * Drawable resource set as the row icon.
		 */
		public int imageViewId = 0;
		public String title = null;
		public float measureValue = 0.0f;
		public String measureValueUnit = null;
		public String unit = null;
		public String ideal = null;
		public float[] values = null;
		/**
		 * The three band labels passed to the cursor view together with the range.
		 */
		public String[] content = null;
		public float minValue = 0.0f;
		public float maxValue = 0.0f;
		public float value = 0.0f;

		public ReportData(String title, String unit, String ideal,
				float minValue, float maxValue, float[] values,
				String[] content, float value, int imageViewId) {
			this.title = title;
			this.unit = unit;
			this.ideal = ideal;
			this.minValue = minValue;
			this.maxValue = maxValue;
			this.values = values;
			this.content = content;
			this.value = value;
			// The shown reading and its unit are the same value and unit passed to the
			// constructor.
			this.measureValue = value;
			this.measureValueUnit = unit;
			this.imageViewId = imageViewId;
		}
	}

	/**
	 * Adapter over the fixed ReportData list. It reuses row views through ViewHolder tags and
	 * styles each row by where its value falls.
	 */
	private class MyAdapter extends BaseAdapter {
		private List<ReportData> list = null;

		public MyAdapter(List<ReportData> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			// A null list gives zero rows.
			if (this.list != null) {
				return this.list.size();
			}

			return 0;
		}

		/**
		 * Returns the position itself rather than the row data; getItemId returns 0 for every row.
		 */
		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A row is inflated only when no recycled view is offered. Its child views are found
			// once and kept in the tag, so a recycled view skips findViewById.
			if (convertView == null) {

				// Same language rule as the activity layout in onCreate.
				if (App.language == 2 || App.language == 3) {
					convertView = View.inflate(mContext,
							R.layout.activity_report_item_eight_electrodes_en, null);
				} else {
					convertView = View.inflate(mContext, R.layout.activity_report_item_eight_electrodes, null);
				}

				viewHolder = new ViewHolder();
				viewHolder.rep_index_iv = (ImageView) convertView
						.findViewById(R.id.rep_index_iv);
				viewHolder.title_tv = (TextView) convertView
						.findViewById(R.id.title_tv);
				viewHolder.measure_value_tv = (TextView) convertView
						.findViewById(R.id.measure_value_tv);
				viewHolder.measure_value_unit_tv = (TextView) convertView
						.findViewById(R.id.measure_value_unit_tv);
				viewHolder.ideal_unit_tv = (TextView) convertView
						.findViewById(R.id.ideal_unit_tv);
				viewHolder.ideal_tv = (TextView) convertView
						.findViewById(R.id.ideal_tv);
				viewHolder.cursor_cv = (CursorViewTwo) convertView
						.findViewById(R.id.cursor_cv);
				viewHolder.rep_judge_ll = (LinearLayout) convertView
						.findViewById(R.id.rep_judge_ll);
				viewHolder.rep_judge_tv = (TextView) convertView
						.findViewById(R.id.rep_judge_tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			// Every row is rebound on each getView call, whether recycled or not.
			initWidget(viewHolder, position);
			return convertView;
		}

		private void initWidget(ViewHolder viewHolder, int position) {
			viewHolder.rep_index_iv
					.setImageResource(list.get(position).imageViewId);
			viewHolder.title_tv.setText(list.get(position).title);
			// Float.toString prints the float as it is: 72.5 gives "72.5" and 1500 gives "1500.0".
			viewHolder.measure_value_tv.setText(Float
					.toString(list.get(position).measureValue));
			viewHolder.measure_value_tv.setTypeface(tfNumber);
			viewHolder.measure_value_unit_tv
					.setText(list.get(position).measureValueUnit);
			viewHolder.ideal_unit_tv.setText(list.get(position).unit);
			viewHolder.ideal_tv.setText(list.get(position).ideal);
			if (App.language == 1) {
				viewHolder.title_tv.setTypeface(tf);
				viewHolder.measure_value_unit_tv.setTypeface(tf);
				viewHolder.rep_judge_tv.setTypeface(tf);
			}

			// Strictly below values[0] is low, strictly above values[1] is high, and anything
			// between, ends included, is standard. A body fat of 25 against a 10 to 20 range is
			// high; exactly 20 is standard. Each band sets its own badge background, text and
			// cursor icon.
			if (list.get(position).value < list.get(position).values[0]) {
				viewHolder.rep_judge_ll
						.setBackgroundResource(R.drawable.corner_low);
				viewHolder.rep_judge_tv.setText(R.string.lowest);
				viewHolder.cursor_cv.setValues(list.get(position).minValue,
						list.get(position).maxValue,
						list.get(position).values,
						list.get(position).content,
						list.get(position).value, R.drawable.biaoqing_5);
			} else if (list.get(position).value > list.get(position).values[1]) {
				viewHolder.rep_judge_ll
						.setBackgroundResource(R.drawable.corner_hige);
				viewHolder.rep_judge_tv.setText(R.string.highest);
				viewHolder.cursor_cv.setValues(list.get(position).minValue,
						list.get(position).maxValue,
						list.get(position).values,
						list.get(position).content,
						list.get(position).value, R.drawable.biaoqing_8);
			} else {
				viewHolder.rep_judge_ll
						.setBackgroundResource(R.drawable.corner_standard);
				viewHolder.rep_judge_tv.setText(R.string.standard);
				viewHolder.cursor_cv.setValues(list.get(position).minValue,
						list.get(position).maxValue,
						list.get(position).values,
						list.get(position).content,
						list.get(position).value, R.drawable.biaoqing_4);
			}
		}

		/**
		 * Child views of one inflated row, stored as that row view's tag.
		 */
		private class ViewHolder {
			public ImageView rep_index_iv;
			public TextView title_tv;
			public TextView measure_value_tv;
			public TextView measure_value_unit_tv;
			public TextView ideal_unit_tv;
			public TextView ideal_tv;
			public CursorViewTwo cursor_cv;
			public LinearLayout rep_judge_ll;
			public TextView rep_judge_tv;
		}

	}

	/**
	 * The body is empty: results reaching this activity are ignored, and the superclass method is
	 * not invoked.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
