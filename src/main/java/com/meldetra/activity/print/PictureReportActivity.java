/*
 * Renders a body-composition test result from mApp.newTestPart into a report layout chosen by
 * language. After a 500 ms delay it passes this activity and a PNG path under external storage to
 * ScreenShot, then opens ShareActivity. onCreate reads profile strings from mApp.sp through
 * Information, fills the views through initData, and queues the BITMAP message. The handler turns
 * a successful BITMAP into IMAGEVIEW, which finishes this activity and starts sharing. Remark and
 * warning texts are built from the result fields and passed line by line through
 * Language.ReplaceLanguage. The shared result object gets two writes back: figureAppraise may be
 * swapped for a revised text, and safetyWarning receives the assembled warnings.
 */
package com.meldetra.activity.print;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.bean.Customer;
import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.bean.TestReport;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.test.Language;
import com.meldetra.module.test.TestReportGenerator;
import com.meldetra.module.view.BodecoderLevelView;
import com.meldetra.util.PublicHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;

public class PictureReportActivity extends BaseActivity {
	public final int SET_CONTENT_VIEW = 0x1;
	/**
	 * Message codes for handler. BITMAP asks for the picture to be written. IMAGEVIEW is sent only
	 * after that write returns without throwing.
	 */
	private static final int BITMAP = 0x1;
	private static final int IMAGEVIEW = 0x2;
	/**
	 * Holds the same object reference as mApp.newTestPart, so the writes to figureAppraise and
	 * safetyWarning below are visible to every other holder of that object.
	 */
	private NewTestDataPartNew newTestResult = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Language 2 and 3 each have their own layout, and every other value falls back to the
		// default layout. All three layouts must define the same view ids, because findWidget
		// looks them up with no null checks.
		if (App.language == 2) {
			setContentView(R.layout.activity_picture_report_en);
		} else if (App.language == 3) {
			setContentView(R.layout.activity_picture_report_pt);
		} else {
			setContentView(R.layout.activity_picture_report);
		}
		// Must be assigned before initData, because every view filler reads fields of
		// newTestResult directly and would throw if it were null.
		newTestResult = mApp.newTestPart;
		// Information must run before initData. findWidget copies gender_str, age_str and
		// height_str into views, and these are still null until Information fills them.
		this.Information();
		this.initData();
		// The 500 ms delay lets the views filled above be laid out and drawn before ShootBitmap
		// runs on this same handler.
		handler.sendEmptyMessageDelayed(BITMAP, 500);
	}

	/**
	 * Static, so the most recently built path outlives this activity and stays readable as
	 * PictureReportActivity.FILE_NAME from other classes.
	 */
	public static String FILE_NAME;
	private static final String FILE_PATH = "/Bodecoder/Bodecoder_";
	public static String TIME_NAME;

	private void ShootBitmap() {
		// The user name from preferences becomes part of the file name. For the name "abc" the
		// result is "/Bodecoder/Bodecoder_abc_report.png", so a second report for the same name
		// reuses the same path.
		FILE_NAME = FILE_PATH + mApp.sp.getString("s_name", "") + "_report.png";
		ScreenShot ss = new ScreenShot();
		// FILE_NAME starts with a slash, so plain string concatenation with the storage directory
		// already gives a valid absolute path.
		String imagePath = Environment.getExternalStorageDirectory() + FILE_NAME;
		// Any exception thrown here propagates to the BITMAP case in handler, which shows the
		// failure toast instead of sharing.
		ss.shoot(PictureReportActivity.this, new File(imagePath));
	}

	/**
	 * Builds a name from the current local time without zero padding, and stores it only in the
	 * static TIME_NAME.
	 */
	public void timeFileName() {
		Time t = new Time();
		t.setToNow();
		// Time.month counts from 0, hence the +1. Because fields are not padded, different moments
		// can give the same text: month 1 with day 12 and month 11 with day 2 both produce "112".
		TIME_NAME = "Screenshot_" + t.year + (t.month + 1) + t.monthDay + "_" + t.hour + t.minute + t.second + ".png";
	}

	/**
	 * Created without an explicit Looper while the activity is being constructed, so it binds to
	 * the main thread's looper, and both messages run on the UI thread.
	 */
	Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BITMAP:
				// If ShootBitmap throws, IMAGEVIEW is never sent. The user is told that the picture
				// was not saved, and this activity closes without starting ShareActivity.
				try {
					ShootBitmap();
					// Posted rather than handled inline, so finishing and sharing run in a later
					// pass of the message loop, after the shot has returned.
					handler.sendEmptyMessage(IMAGEVIEW);
				} catch (Exception e) {
					Log.d("test", "fghf>>>" + e);
					Toast.makeText(mContext, "保存图片失败", Toast.LENGTH_SHORT).show();
					finishActivity();
				}
				break;
			case IMAGEVIEW:
				// finish only schedules this activity to close and does not stop the method, so
				// toShareActivity still runs right after it.
				finishActivity();
				toShareActivity();
				break;
			default:
				break;
			}
		}
	};

	private void toShareActivity() {
		Intent mIntent = new Intent(mContext, ShareActivity.class);
		startActivity(mIntent);
	}

	private void finishActivity() {
		finish();
	}

	/**
	 * Returns the decoded bitmap, or null when the file cannot be opened.
	 * BitmapFactory.decodeStream also returns null for data it cannot decode, so callers must
	 * handle null in both cases.
	 */
	public static Bitmap getLocalBitmap(String url) {
		try {
			FileInputStream fis = new FileInputStream(url);
			try {
				// The finally block closes the stream even when decoding throws. A failure while
				// closing is only logged, and the bitmap already decoded is still returned.
				return BitmapFactory.decodeStream(fis);
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Order matters: findWidget binds the checkboxes and text views that BodyBalance and
	 * WeightControlRecommendation then set. Running either of those first would throw a
	 * NullPointerException on the unbound fields.
	 */
	private void initData() {
		this.findWidget();
		this.BodyBalance();
		this.WeightControlRecommendation();
		this.RecommendedDailyIntakeOfCalories();
	}

	/**
	 * Views are looked up once in findWidget, BodyBalance or RecommendedDailyIntakeOfCalories and
	 * kept as fields for later use by the other fillers.
	 */
	private TextView name_tv = null;
	private TextView gender_tv = null;
	private TextView age_tv = null;
	private TextView height_tv = null;
	private TextView date_tv = null;

	private TextView weight_tv = null;
	private TextView BMI_tv = null;
	private TextView TBF_tv = null;
	private TextView VFI_tv = null;
	private TextView TBW_tv = null;
	private TextView SM_tv = null;
	private TextView BMC_tv = null;
	private TextView BMR_tv = null;

	/**
	 * Each scope view shows a reference range as "min~max", built by string concatenation of two
	 * fields of newTestResult.
	 */
	private TextView weight_scope_tv = null;
	private TextView BMI_scope_tv = null;
	private TextView TBF_scope_tv = null;
	private TextView VFI_scope_tv = null;
	private TextView FTB_scope_tv = null;
	private TextView SM_scope_tv = null;
	private TextView FBMC_scope_tv = null;
	private TextView FBM_scope_tv = null;

	private TextView physical_age_value_tv = null;

	private TextView fat_mass_standard_range_tv = null;
	private TextView fat_mass_index_standard_range_tv = null;
	private TextView fat_free_mass_standard_range_tv = null;
	private TextView fat_free_mass_index_standard_range_tv = null;
	private TextView fat_sm_standard_range_tv = null;
	private TextView bcs_tv = null;
	private TextView safety_tv = null;
	private TextView upper_limb;
	private TextView side;
	private TextView lower_extremity_value;
	private CheckBox balance_checkbox;
	private CheckBox strengthening_the_department_of_left;
	private CheckBox strengthening_the_department_of_right;
	private CheckBox side_balance_checkbox;
	private CheckBox side_strengthening_the_department_of_left;
	private CheckBox side_strengthening_the_department_of_right;
	private CheckBox lower_extremity_balance_checkbox;
	private CheckBox lower_extremity_strengthening_the_department_of_left;
	private CheckBox lower_extremity_strengthening_the_department_of_right;
	private CheckBox fat_loss_checkbox;
	private CheckBox add_muscle_checkbox;
	private CheckBox maintain_checkbox;
	private TextView weight_control_tv;
	private TextView Weight_between_value_tv;
	private TextView muscle_control_tv;
	private TextView muscle_between_value_tv;
	private TextView fat_control_tv;
	private TextView fat_between_value_tv;
	private TextView moisture_control_tv;
	private TextView moisture_between_value_tv;
	private TextView bone_mineral_control_tv;
	private TextView bone_mineral_between_value_tv;
	private TextView recommended_value_tv;

	/**
	 * Profile strings from preferences, filled by Information. weight_str and name_str are never
	 * assigned in this class.
	 */
	String name_str = null;
	String gender_str = null;
	String height_str = null;
	String age_str = null;
	String weight_str = null;

	/**
	 * Looks up every report view, fills the measured values, ranges and level bars, and binds the
	 * checkboxes that later steps set. It must run after Information and after newTestResult is
	 * assigned.
	 */
	private void findWidget() {
		@SuppressWarnings("unused")
		DecimalFormat df = new DecimalFormat("####0.00 ");
		name_tv = (TextView) findViewById(R.id.name_tv);
		// The name shown comes from the test result, while gender, age and height come from
		// preferences through Information.
		name_tv.setText(newTestResult.fullname);

		gender_tv = (TextView) findViewById(R.id.sex_tv);
		gender_tv.setText(gender_str);

		age_tv = (TextView) findViewById(R.id.age_tv);
		age_tv.setText(age_str);

		height_tv = (TextView) findViewById(R.id.height_tv);
		height_tv.setText(height_str);

		date_tv = (TextView) findViewById(R.id.date_tv);
		date_tv.setText(newTestResult.testTime);

		weight_tv = (TextView) findViewById(R.id.weight_value_tv);
		weight_tv.setText(String.valueOf(newTestResult.weightKg));

		weight_scope_tv = (TextView) findViewById(R.id.weight_scope_tv);
		weight_scope_tv.setText(newTestResult.weightMin + "~" + newTestResult.weightMax);

		BMI_tv = (TextView) findViewById(R.id.BMI_value_tv);
		BMI_tv.setText(String.valueOf(newTestResult.bodyBuildIdx));

		BMI_scope_tv = (TextView) findViewById(R.id.BMI_scope_tv);
		BMI_scope_tv.setText(newTestResult.bodyBuildIndexMin + "~" + newTestResult.bodyBuildIndexMax);

		TBF_tv = (TextView) findViewById(R.id.TBF_value_tv);
		TBF_tv.setText(String.valueOf(newTestResult.bodyFatRate));

		TBF_scope_tv = (TextView) findViewById(R.id.TBF_scope_tv);
		TBF_scope_tv.setText(newTestResult.bodyFatRateMin + "~" + newTestResult.bodyFatRateMax);

		TBW_tv = (TextView) findViewById(R.id.FTB_value_tv);
		TBW_tv.setText(String.valueOf(newTestResult.bodyWaterRate));
		FTB_scope_tv = (TextView) findViewById(R.id.FTB_scope_tv);
		FTB_scope_tv.setText(newTestResult.bodyWaterRateMin + "~" + newTestResult.bodyWaterRateMax);

		SM_tv = (TextView) findViewById(R.id.SM_value_tv);
		SM_tv.setText(String.valueOf(newTestResult.skeletalMuscleRate));
		SM_scope_tv = (TextView) findViewById(R.id.SM_scope_tv);
		SM_scope_tv.setText(newTestResult.skeletalMuscleRateMin + "~" + newTestResult.skeletalMuscleRateMax);

		BMC_tv = (TextView) findViewById(R.id.FBMC_value_tv);
		BMC_tv.setText(String.valueOf(newTestResult.boneMineralContent));
		FBMC_scope_tv = (TextView) findViewById(R.id.FBMC_scope_tv);
		FBMC_scope_tv.setText(newTestResult.boneMineralContentMin + "~" + newTestResult.boneMineralContentMax);

		BMR_tv = (TextView) findViewById(R.id.FBM_value_tv);
		// Metabolism values are rounded to whole numbers for display: 1456.6 shows as 1457, and
		// 1456.4 shows as 1456.
		BMR_tv.setText(String.valueOf(Math.round(newTestResult.basicMetabolism)));
		FBM_scope_tv = (TextView) findViewById(R.id.FBM_scope_tv);
		FBM_scope_tv.setText(Math.round(newTestResult.basicMetabolismMin) + "~" + Math.round(newTestResult.basicMetabolismMax));

		physical_age_value_tv = (TextView) findViewById(R.id.physical_age_value_tv);
		physical_age_value_tv.setText(String.valueOf(newTestResult.physicalAge));
		bcs_tv = (TextView) findViewById(R.id.bcs_tv);
		// Five leading spaces act as a first-line indent for the remark paragraph. Calling
		// fremarkInfo here may also rewrite newTestResult.figureAppraise.
		bcs_tv.setText("     " + this.fremarkInfo());
		safety_tv = (TextView) findViewById(R.id.safety_tv);
		// fWarnInfo also stores its text into newTestResult.safetyWarning.
		safety_tv.setText("     " + this.fWarnInfo());

		balance_checkbox = (CheckBox) findViewById(R.id.balance_checkbox);
		strengthening_the_department_of_left = (CheckBox) findViewById(R.id.strengthening_the_department_of_left);
		strengthening_the_department_of_right = (CheckBox) findViewById(R.id.strengthening_the_department_of_right);

		side_balance_checkbox = (CheckBox) findViewById(R.id.side_balance_checkbox);
		side_strengthening_the_department_of_left = (CheckBox) findViewById(R.id.side_strengthening_the_department_of_left);
		side_strengthening_the_department_of_right = (CheckBox) findViewById(R.id.side_strengthening_the_department_of_right);

		lower_extremity_balance_checkbox = (CheckBox) findViewById(R.id.lower_extremity_balance_checkbox);
		lower_extremity_strengthening_the_department_of_left = (CheckBox) findViewById(R.id.lower_extremity_strengthening_the_department_of_left);
		lower_extremity_strengthening_the_department_of_right = (CheckBox) findViewById(R.id.lower_extremity_strengthening_the_department_of_right);

		fat_loss_checkbox = (CheckBox) findViewById(R.id.fat_loss_checkbox);
		add_muscle_checkbox = (CheckBox) findViewById(R.id.add_muscle_checkbox);
		maintain_checkbox = (CheckBox) findViewById(R.id.maintain_checkbox);

		weight_control_tv = (TextView) findViewById(R.id.weight_control_tv);
		Weight_between_value_tv = (TextView) findViewById(R.id.Weight_between_value_tv);
		muscle_control_tv = (TextView) findViewById(R.id.muscle_control_tv);
		muscle_between_value_tv = (TextView) findViewById(R.id.muscle_between_value_tv);
		fat_control_tv = (TextView) findViewById(R.id.fat_control_tv);
		fat_between_value_tv = (TextView) findViewById(R.id.fat_between_value_tv);
		moisture_control_tv = (TextView) findViewById(R.id.moisture_control_tv);
		moisture_between_value_tv = (TextView) findViewById(R.id.moisture_between_value_tv);
		bone_mineral_control_tv = (TextView) findViewById(R.id.bone_mineral_control_tv);
		bone_mineral_between_value_tv = (TextView) findViewById(R.id.bone_mineral_between_value_tv);
		BodecoderLevelView weight_level = (BodecoderLevelView) findViewById(R.id.weight_level);
		// The standard values are cast to int, which truncates toward zero, so 2.9 becomes level
		// 2.
		weight_level.setLevel((int) newTestResult.bodyBuildIndexStd);

		BodecoderLevelView pi_level = (BodecoderLevelView) findViewById(R.id.pi_level);
		pi_level.setLevel((int) newTestResult.bodyBuildIndexStd);

		BodecoderLevelView bf_level = (BodecoderLevelView) findViewById(R.id.bf_level);
		bf_level.setLevel((int) newTestResult.bodyFatRateStd);

		BodecoderLevelView bw_level = (BodecoderLevelView) findViewById(R.id.bw_level);
		bw_level.setLevel((int) newTestResult.bodyWaterRateStd);

		BodecoderLevelView bur_level = (BodecoderLevelView) findViewById(R.id.bur_level);
		bur_level.setLevel((int) newTestResult.skeletalMuscleRateStd);

		BodecoderLevelView bmc_level = (BodecoderLevelView) findViewById(R.id.bmc_level);
		bmc_level.setLevel((int) newTestResult.boneMineralContentStd);

		BodecoderLevelView bm_level = (BodecoderLevelView) findViewById(R.id.bm_level);
		bm_level.setLevel((int) newTestResult.basicMetabolismStd);
	}

	/**
	 * Passes a fresh TestReport and the result to TestReportGenerator.GenerateReport, then reads
	 * the report's r* control fields to fill the weight, muscle, fat, water and bone-mineral
	 * advice views.
	 */
	private void WeightControlRecommendation() {
		TestReport rptData = new TestReport();
		TestReportGenerator.GenerateReport(rptData, newTestResult);
		
		// All three are cleared first, so at most one is checked afterwards.
		fat_loss_checkbox.setChecked(false);
		add_muscle_checkbox.setChecked(false);
		maintain_checkbox.setChecked(false);
		// These are exact double comparisons. Only 1.0, -1.0 and 0.0 select a box, so any other
		// value, such as 0.5, leaves all three boxes unchecked.
		if (newTestResult.weightCtrl == 1.0) {
			add_muscle_checkbox.setChecked(true);
		} else if (newTestResult.weightCtrl == -1.0) {
			fat_loss_checkbox.setChecked(true);
		} else if (newTestResult.weightCtrl == 0.0) {
			maintain_checkbox.setChecked(true);
		}
		weight_control_tv.setText(rptData.rWeight_ctrl);
		Weight_between_value_tv.setText(rptData.rWeight_ctrl_range);
		muscle_control_tv.setText(rptData.rSM_ctrl);
		muscle_between_value_tv.setText(rptData.rSM_ctrl_range);
		fat_control_tv.setText(rptData.rTBF_ctrl);
		fat_between_value_tv.setText(rptData.rTBF_ctrl_range);
		moisture_control_tv.setText(rptData.rTBW_ctrl);
		moisture_between_value_tv.setText(rptData.rTBW_ctrl_range);
		bone_mineral_control_tv.setText(rptData.rBMC_ctrl);
		bone_mineral_between_value_tv.setText(rptData.rBMC_ctrl_range);
	}

	private void RecommendedDailyIntakeOfCalories() {
		recommended_value_tv = (TextView) findViewById(R.id.recommended_value_tv);
		// Concatenating with an empty string turns the numeric intake into its default decimal
		// text.
		recommended_value_tv.setText("" + newTestResult.caloricIntake);
	}

	/**
	 * Each of the three ratios checks exactly one of its three boxes. The boundaries fall on the
	 * left-strengthen and right-strengthen sides: 1.05 checks left, 0.95 checks right, and 1.0
	 * checks balance.
	 */
	private void BodyBalance() {
		// All nine boxes are cleared before the ratios are tested, so state from the layout cannot
		// leave a second box checked in a group.
		balance_checkbox.setChecked(false);
		strengthening_the_department_of_left.setChecked(false);
		strengthening_the_department_of_right.setChecked(false);

		side_balance_checkbox.setChecked(false);
		side_strengthening_the_department_of_left.setChecked(false);
		side_strengthening_the_department_of_right.setChecked(false);

		lower_extremity_balance_checkbox.setChecked(false);
		lower_extremity_strengthening_the_department_of_left.setChecked(false);
		lower_extremity_strengthening_the_department_of_right.setChecked(false);

		// ①上肢平衡---------------------------------------------------
		String upperbodyBalanceRatio = String.valueOf(newTestResult.upperBalanceRatio);
		// The ratio is shown exactly as String.valueOf renders it, with no rounding.
		upper_limb = (TextView) findViewById(R.id.upper_limb);
		upper_limb.setText(upperbodyBalanceRatio);
		if (newTestResult.upperBalanceRatio >= 1.05) {
			strengthening_the_department_of_left.setChecked(true);
		} else if (newTestResult.upperBalanceRatio <= 0.95) {
			strengthening_the_department_of_right.setChecked(true);
		} else if (newTestResult.upperBalanceRatio > 0.95 && newTestResult.upperBalanceRatio < 1.05) {
			balance_checkbox.setChecked(true);
		}
		// ②侧躯平衡---------------------------------------------------------
		String bodyBalanceRatio = String.valueOf(newTestResult.bodyBalanceRatio);
		side = (TextView) findViewById(R.id.side);
		side.setText(bodyBalanceRatio);
		// Same thresholds as the upper-limb group, applied to the side-trunk ratio.
		if (newTestResult.bodyBalanceRatio >= 1.05) {
			side_strengthening_the_department_of_left.setChecked(true);
		} else if (newTestResult.bodyBalanceRatio <= 0.95) {
			side_strengthening_the_department_of_right.setChecked(true);
		} else if (newTestResult.bodyBalanceRatio > 0.95 && newTestResult.bodyBalanceRatio < 1.05) {
			side_balance_checkbox.setChecked(true);
		}
		// ③下肢平衡----------------------------------------------------------
		String lowerbodyBalanceRatio = String.valueOf(newTestResult.lowerBalanceRatio);
		lower_extremity_value = (TextView) findViewById(R.id.lower_extremity_value);
		lower_extremity_value.setText(lowerbodyBalanceRatio);
		// Same thresholds again, applied to the lower-limb ratio.
		if (newTestResult.lowerBalanceRatio >= 1.05) {
			lower_extremity_strengthening_the_department_of_left.setChecked(true);
		} else if (newTestResult.lowerBalanceRatio <= 0.95) {
			lower_extremity_strengthening_the_department_of_right.setChecked(true);
		} else if (newTestResult.lowerBalanceRatio > 0.95 && newTestResult.lowerBalanceRatio < 1.05) {
			lower_extremity_balance_checkbox.setChecked(true);
		}

	}

	/**
	 * Fills gender_str, age_str and height_str from the preferences in mApp.sp for findWidget to
	 * display.
	 */
	private void Information() {
		// -----性别----------------
		String sex = mApp.sp.getString("s_sex", "");
		// Only the exact string "male" selects index 0. An empty preference or any other value
		// selects index 1.
		int sexIndex = 1;
		if (sex.equals("male")) {
			sexIndex = 0;
		} else {
			sexIndex = 1;
		}
		String[] sexArr = this.getResources().getStringArray(R.array.sex);
		// If the sex array has fewer entries than the index, gender_str stays null and findWidget
		// shows nothing for gender.
		if (sexIndex >= 0 && sexIndex < sexArr.length) {
			gender_str = sexArr[sexIndex];
		}

		// --------年龄---------------
		String strBirth = mApp.sp.getString("s_birth", null);
		// Age in whole years: born in December and measured the next January gives 0.
		age_str = String.valueOf(Customer.getFullAge(strBirth, new Date(System.currentTimeMillis())));
		// ----------身高----------------
		height_str = mApp.sp.getString("s_height", null);
	}

	// 生成人体成分分析报告
	private String fremarkInfo() {
		// Returns an empty string when figureAppraise is null. Otherwise the result ends with
		// "\r\n" after every line.
		StringBuilder remark = new StringBuilder();
		if (newTestResult.figureAppraise != null) {
			// 替换部分原有评语文本
			if (newTestResult.figureAppraise.equals("Result reads overweight. Although body fat is standard, but your muscle is weak due to too little exercise which may impair body immunity. Please do more exercise to enhance muscle. It helps to keep muscle and fat in good balance. Pay more attention to visceral fat. Do more aerobic exercise and keep restraint with food to reduce visceral fat and weight.")) {
				newTestResult.figureAppraise = "Result reads overweight. Although body fat is standard, but your muscle is weak due to too little exercise which may impair body immunity. Please do more exercise to enhance muscle. It helps to keep muscle and fat in good balance. Pay more attention to visceral fat. Do more aerobic exercise and keep restraint with food to reduce weight.";
			} else if (newTestResult.figureAppraise.equals("Result reads standard weight but excessive body fat. It is a sign of risk which causes agility degenerating,being out of shape physially,even metabolic deseases such as high blood pressure, high blood glucose etc. Please lose weight by doing aerobic exercise such as running and swimming. These exercise also help to increase physical activity. Pay attention to visceral fat index. If it exceeds 10,go to the hospital asap. Drink enough water to maintain adequate body water.")) {
				newTestResult.figureAppraise = "Result reads standard weight but excessive body fat. It is a sign of risk which causes agility degenerating,being out of shape physially,even metabolic deseases such as high blood pressure, high blood glucose etc. Please lose weight by doing aerobic exercise such as running and swimming. These exercise also help to increase physical activity. Drink enough water to maintain adequate body water.";
			} else if (newTestResult.figureAppraise.equals("Result shows low body weight,too little muscle which causes immunity degenerating. Too little body fat may make body fat “look like high”. Please do not lose weight by losing body fat. Instead,you should gain muscle. Please have high quality protein foods, such as beef, chicken, fish and so on.Take more strenthening exercise, along with aerobic exercise to avoid visceral fat accumulation.")) {
				newTestResult.figureAppraise = "Result shows low body weight,but body fat and muscle are balanced.Please gain weight properly and improve physical health. Pay attention to enough nutrition intake. Take anaerobic exercise to enhance muscle, along with aerobic exercise to consume excessive calories. Be careful of visceral fat accumulation. Drink enough water, add mineral and vitamin. Keep body composition in balance.";
			}
			// Lines are split only on "\r\n", so a bare "\n" stays inside one line. For example
			// "A\r\n B " splits into "A" and "B", which are each trimmed before ReplaceLanguage.
			String strs[] = newTestResult.figureAppraise.trim().split("\r\n");
			for (int i = 0; i < strs.length; i++) {
				remark.append(Language.ReplaceLanguage(strs[i].trim()) + "\r\n");
			}
		}
		return remark.toString();
	}

	// 安全提醒提示
	// 总水分
	private String CheckTBW() {
		// Returns one warning line when body water is strictly above the upper limit or strictly
		// below the lower limit, and an empty string otherwise.
		StringBuilder es = new StringBuilder();
		// Row 0 holds the male limits (70 high, 50 low) and row 1 the female limits (65 high, 45
		// low). A female at 66 gets the high warning, and one at exactly 65 gets none.
		double[][] tbwLimits = { { 70, 50 }, { 65, 45 } };
		String[][] tbwWarnings = new String[2][2];
		tbwWarnings[0][0] = "Warning: body water can not be metabolised properly, cause skin edema, eyelid edema or renal disease.";
		tbwWarnings[0][1] = "Warning: total body water is too low and you are suffering from body dehydration. This may cause body function degenerating,headache, fever etc.";
		tbwWarnings[1][0] = "Warning: body water can not be metabolised properly, cause skin edema, eyelid edema or renal disease.";
		tbwWarnings[1][1] = "Warning: total body water is too low and you are suffering from body dehydration. This may cause body function degenerating,headache, fever etc.";

		// Any sex value other than "male" uses the second row.
		int row = newTestResult.sex.equals("male") ? 0 : 1;
		if (newTestResult.bodyWaterRate > tbwLimits[row][0]) { // 总水分超标,总水份过高不仅影响新陈代谢，还会导致皮肤水肿、眼睑水肿，肾病
			es.append(tbwWarnings[row][0] + "\r\n");
		} else if (newTestResult.bodyWaterRate < tbwLimits[row][1]) { // 总水分过少
			es.append(tbwWarnings[row][1] + "\r\n");
		}
		return es.toString();
	}

	private String CheckBMR() {
		StringBuilder es = new StringBuilder();
		// bmrMax holds upper limits and bmrMin lower limits, indexed by sex row and age column
		// (18–29, 30–49, 50–69, 70+). A 35-year-old male at 2300 exceeds bmrMax[0][1] = 2242 and
		// gets the high warning. A value equal to a limit gives no warning.
		double[][] bmrMax = { { 2316, 2242, 2018, 1824 }, { 1808, 1749, 1660, 1510 } };
		double[][] bmrMin = { { 1116, 1080, 972, 874 }, { 871, 842, 799, 727 } };
		String[][] bmr = new String[2][2];
		bmr[0][0] = "Warning:extreme high basal metabolic level, abnormal body energy metabolism, hyper thyroidism, cardiopulmonary insufficiency, leukaemia, or malignant tumour is possible to cause high basal metabolic level.";
		bmr[0][1] = "Warning:extreme low basal metabolic level,hypothyroidism, progressive cachexia, anorexia nervous, adrenal cortex or function degenerating is possible to cause low  basal metabolic level.";

		bmr[1][0] = "Warning:extreme high basal metabolic level, abnormal body energy metabolism, hyper thyroidism, cardiopulmonary insufficiency, leukaemia, or malignant tumour is possible to cause high basal metabolic level.";
		bmr[1][1] = "Warning:extreme low basal metabolic level,hypothyroidism, progressive cachexia, anorexia nervous, adrenal cortex or function degenerating is possible to cause low  basal metabolic level.";

		int row = newTestResult.sex.equals("male") ? 0 : 1;
		// The initial 2 is always overwritten, because the branches below cover every age from 18
		// up and younger ages return early.
		int column = 2;
		// Under 18 the adolescent text is returned at once and no BMR limit is checked. This text
		// is not empty, so fWarnInfo then shows no congratulation line.
		if (newTestResult.age < 18) {
			return "Adolescents are active and brisk and at the peak of growth and development.Basal metabolic level and bone mineral content are not applicable to those who are younger than age 18."
					+ "\r\n";
		} else if (newTestResult.age >= 18 && newTestResult.age < 30) {
			column = 0;
		} else if (newTestResult.age >= 30 && newTestResult.age < 50) {
			column = 1;
		} else if (newTestResult.age >= 50 && newTestResult.age < 70) {
			column = 2;
		} else if (newTestResult.age >= 70) {
			column = 3;
		}

		// Only strict inequalities warn, and at most one of the high and low texts is added.
		if (newTestResult.basicMetabolism > bmrMax[row][column]) { // 基础代谢超标
			es.append(bmr[row][0] + "\r\n");
		} else if (newTestResult.basicMetabolism < bmrMin[row][column]) // 基础代谢过低
		{
			es.append(bmr[row][1] + "\r\n");
		}
		return es.toString();
	}

	/**
	 * Warns only on the low side: bone mineral content below the limit for the sex and weight band
	 * adds one line, and anything else returns an empty string.
	 */
	private String CheckBMC() {
		StringBuilder es = new StringBuilder();
		int row;
		int column = 2;
		// Row 0 holds the male limits for under 60 kg, 60 to 75 kg and over 75 kg. Row 1 holds the
		// female limits for under 45 kg, 45 to 60 kg and over 60 kg.
		double[][] bmcLimits = { { 2.2, 2.6, 2.8 }, { 1.6, 1.9, 2.2 } };
		String[] bmc = new String[2];
		bmc[0] = "Inadequte bone minerals content is a sign of alert that one is more likely to suffer from middle aged and elderly osteoporosis.";
		bmc[1] = "Inadequte bone minerals content is a sign of alert that one is more likely to suffer from middle aged and elderly osteoporosis.";

		if (newTestResult.sex.equals("male")) // 如果是男性
		{
			// Both band edges are inclusive in the middle column: a male at exactly 60 kg or 75 kg
			// uses the 2.6 limit.
			if (newTestResult.weightKg < 60) {
				row = 0;
				column = 0;
			} else if (newTestResult.weightKg > 75) {
				row = 0;
				column = 2;
			} else {
				row = 0;
				column = 1;
			}
		} else {
			// A sex other than "male" starts at row 1, column 1. Only the exact value "female"
			// then picks a column by weight, so any other value keeps the 1.9 limit.
			row = 1;
			column = 1;
		}

		if (newTestResult.sex.equals("female")) // 如果是女性
		{
			if (newTestResult.weightKg < 45) {
				column = 0;
			} else if (newTestResult.weightKg > 60) {
				column = 2;
			} else {
				column = 1;
			}
		}
		// Example: a male at 70 kg uses the 2.6 limit, so a content of 2.5 adds the warning and
		// 2.6 does not.
		if (newTestResult.boneMineralContent < bmcLimits[row][column]) { // 骨矿物质含量低于标准值
			es.append(bmc[row] + "\r\n");
		}
		return es.toString();
	}

	/**
	 * Collects the water, metabolism and bone-mineral warnings, stores them in
	 * newTestResult.safetyWarning, and returns them after the same line-by-line ReplaceLanguage
	 * pass that fremarkInfo uses.
	 */
	private String fWarnInfo() {
		StringBuilder warnings = new StringBuilder();
		warnings.append(CheckTBW());
		warnings.append(CheckBMR());
		// Bone mineral is checked only from age 18. Under 18, CheckBMR already supplies the
		// adolescent note instead.
		if (newTestResult.age >= 18) {
			warnings.append(CheckBMC());
		}
		// The congratulation text appears only when every check added nothing. That cannot happen
		// for ages under 18, because CheckBMR always returns text for them.
		if (warnings.toString().equals(""))
			warnings.replace(0, warnings.length(), "Congratulations！Not any warning. Please have regular body composition measuring.");
		// The untranslated text is kept on the shared result, while the translated lines are only
		// returned for display.
		newTestResult.safetyWarning = warnings.toString();

		StringBuilder remark = new StringBuilder();
		if (newTestResult.safetyWarning != null) {
			String strs[] = newTestResult.safetyWarning.trim().split("\r\n");
			for (int i = 0; i < strs.length; i++) {
				remark.append(Language.ReplaceLanguage(strs[i].trim()) + "\r\n");
			}
		}
		return remark.toString();
	}
}
