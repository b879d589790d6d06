/*
 * Fills a printed body-composition report layout from the shared test result and the saved
 * customer profile, takes a screenshot of it as a PNG, and then opens ShareActivity. onCreate
 * picks a layout by App.language, runs Information to build the profile strings, then initData,
 * and finally posts a delayed BITMAP message. initData runs findWidget to bind and fill most
 * views, then BodyBalance, WeightControlRecommendation and RecommendedDailyIntakeOfCalories. The
 * call order matters: findWidget reads the strings Information sets, and the later fill methods
 * use checkbox and text view fields that only findWidget assigns.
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
import android.view.View;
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

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Date;

public class PrintReportActivity extends BaseActivity {

	public final int SET_CONTENT_VIEW = 1;
	private final static int BITMAP = 1,IMAGEVIEW=2;
	/**
	 * Set once in onCreate from mApp.newTestPart. Every fill method dereferences it, so a null
	 * here throws during onCreate.
	 */
	private NewTestDataPartNew newTestResult = null;
	
	/**
	 * Static and written only by timeFileName; ShootBitmap builds its own file name and does not
	 * read it.
	 */
	public static String TIME_NAME;
	/**
	 * Relative to the external storage root. ShootBitmap appends the saved s_name and
	 * "_report.png", so s_name "x" gives "/Bodecoder/Bodecoder_x_report.png".
	 */
	private final static String FILE_PATH="/Bodecoder/Bodecoder_";
	/**
	 * BITMAP takes the screenshot and then posts IMAGEVIEW. If ShootBitmap throws, IMAGEVIEW is
	 * never sent; the user is told that the picture was not saved, and this activity finishes
	 * without opening ShareActivity.
	 */
	Handler handler= new Handler(){
		// The handler is created with the activity on the main thread, so both steps run there and
		// the screenshot sees the views as drawn.
		public void handleMessage(Message msg){
			switch(msg.what){
			case BITMAP:
				try {
					ShootBitmap();
					// IMAGEVIEW is queued rather than handled inline, so finishing and opening
					// ShareActivity happen only after the screenshot call has returned.
					handler.sendEmptyMessage(IMAGEVIEW);
				} catch (Exception e) {
					 Log.d("test","fghf>>>"+e);
					 Toast.makeText(mContext, "保存图片失败", Toast.LENGTH_SHORT).show();
					 finishActivity();
				}
				break;
			case IMAGEVIEW:
				// finish only marks the activity to close; its context is still usable, so the
				// startActivity that follows still launches ShareActivity.
				finishActivity();
				toShareActivity();
				break;
			}
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Language 2 selects the English layout, 3 the Portuguese one, and any other value the
		// default. findWidget looks up the same ids whichever layout is chosen, so every layout
		// must define all of them.
		if(App.language==2){
			setContentView(R.layout.activity_print_report_en);
		}else if(App.language==3){
			setContentView(R.layout.activity_print_report_pt);
		}else{
			setContentView(R.layout.activity_print_report);
		}
		
		newTestResult = mApp.newTestPart;
		// Information must run before initData, because findWidget copies gender_str, age_str and
		// height_str into the views.
		Information();
		initData();
		// The 500 ms delay gives the views filled by Information and
		// initData time to be laid out and drawn before the screenshot is taken.
		handler.sendEmptyMessageDelayed(BITMAP, 500);
	}

	/**
	 * Profile strings filled by Information. Any of them left null shows as empty text.
	 */
	String name_str = null;
	String gender_str = null;
	String height_str = null;
	String age_str = null;
	String weight_str = null;

	/**
	 * Builds the target path from the saved name and saves a screenshot there. Any exception from
	 * ScreenShot.shoot propagates to the BITMAP case, which reports the failure and finishes.
	 */
	private void ShootBitmap() {
		String filename = FILE_PATH + mApp.sp.getString("s_name", "")
				+ "_report.png";
		ScreenShot screenShot = new ScreenShot();
		// The storage root File is turned into a string and FILE_PATH, which starts with "/", is
		// appended to it, so the result is an absolute path inside the Bodecoder folder.
		String pngPath = Environment.getExternalStorageDirectory()
				+ filename;

		ScreenShot.shoot(PrintReportActivity.this, new File(pngPath));

	}

	/**
	 * Time.month is zero-based, hence the +1. The parts are not zero-padded, so hour 9, minute 3
	 * and second 7 become "937", and different times can give the same name.
	 */
	public void timeFileName() {
		Time t = new Time();
		t.setToNow();
		TIME_NAME = "Screenshot_" + t.year + (t.month + 1) + t.monthDay + "_"
				+ t.hour + t.minute + t.second + ".png";

	}

	private void toShareActivity() {
		Intent intent = new Intent(mContext,ShareActivity.class);
		startActivity(intent);
	}

	private void finishActivity() {
		this.finish();
	}

	/**
	 * Decodes an image file into a Bitmap, returning null when the file cannot be opened;
	 * decodeStream itself returns null for data it cannot decode. The stream is closed in the
	 * finally block, and a failure on close is ignored.
	 */
	public static Bitmap getLocalBitmap(String url) {
		try {
			FileInputStream fis = new FileInputStream(url);
			try {
				return BitmapFactory.decodeStream(fis); // /把流转化为Bitmap图片
			} finally {
				try {
					fis.close();
				} catch (IOException ignored) {
				}
			}

		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * findWidget must come first: BodyBalance and WeightControlRecommendation call setChecked and
	 * setText on fields that findWidget assigns, and would throw on null otherwise.
	 */
	private void initData() {
		findWidget();
		BodyBalance();
		WeightControlRecommendation();
		RecommendedDailyIntakeOfCalories();
	}

	/**
	 * View fields start as null and are assigned by findWidget, BodyBalance or
	 * RecommendedDailyIntakeOfCalories.
	 */
	private TextView name_tv = null, gender_tv = null, age_tv = null,
			height_tv = null, date_tv = null;

	private TextView weight_tv = null, BMI_tv = null, TBF_tv = null, VFI_tv = null,
			TBW_tv = null, SM_tv = null, BMC_tv = null, BMR_tv = null;

	private TextView weight_scope_tv = null, BMI_scope_tv = null, TBF_scope_tv = null,
			VFI_scope_tv = null, FTB_scope_tv = null, SM_scope_tv = null,
			FBMC_scope_tv = null, FBM_scope_tv = null;

	
	private TextView grade_value_tv = null;
	private TextView grade_tv=null ;
	private TextView physical_age_value_tv = null ;
	//脱脂体重
	private TextView fat_mass_value_tv = null , fat_mass_index_value_tv = null, fat_free_mass_value_tv = null , fat_free_mass_index_value_tv = null , fat_sm_value_tv = null;

	//标准范围
	private TextView fat_mass_standard_range_tv = null , fat_mass_index_standard_range_tv = null , fat_free_mass_standard_range_tv = null , fat_free_mass_index_standard_range_tv = null , fat_sm_standard_range_tv = null ;
	private TextView bcs_tv = null ;
	private TextView safety_tv = null ;
	
	private TextView upper_limb  = null , side = null  ,  lower_extremity_value = null ;
	private CheckBox balance_checkbox = null  , strengthening_the_department_of_left = null , strengthening_the_department_of_right = null ; 
	
	private CheckBox side_balance_checkbox  = null , side_strengthening_the_department_of_left = null ,side_strengthening_the_department_of_right = null;
	private CheckBox lower_extremity_balance_checkbox = null , lower_extremity_strengthening_the_department_of_left = null , lower_extremity_strengthening_the_department_of_right = null;
	
	//减肥,增加肌肉,维持
	private CheckBox fat_loss_checkbox  = null , add_muscle_checkbox = null , maintain_checkbox = null;
	
	private TextView weight_control_tv  = null, Weight_between_value_tv = null, muscle_control_tv = null, muscle_between_value_tv = null, fat_control_tv = null, fat_between_value_tv = null, moisture_control_tv = null, moisture_between_value_tv = null,bone_mineral_control_tv=null,bone_mineral_between_value_tv=null;
	
	private TextView recommended_value_tv = null;
	
	private void findWidget() {

		// The pattern gives two decimals plus a trailing space. For example, 12.3456 is shown as
		// "12.35 ", with DecimalFormat's default half-even rounding.
		DecimalFormat format = new DecimalFormat("####0.00 ");
		name_tv = (TextView) findViewById(R.id.name_tv);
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
		// Each range is shown as "min~max", with both bounds in their default string form.
		weight_scope_tv.setText(newTestResult.weightMin + "~"
				+ newTestResult.weightMax);
		
		BMI_tv = (TextView) findViewById(R.id.BMI_value_tv);
		BMI_tv.setText(String.valueOf(newTestResult.bodyBuildIdx));

		BMI_scope_tv = (TextView) findViewById(R.id.BMI_scope_tv);
		BMI_scope_tv.setText(newTestResult.bodyBuildIndexMin + "~"
				+ newTestResult.bodyBuildIndexMax);

		TBF_tv = (TextView) findViewById(R.id.TBF_value_tv);
		TBF_tv.setText(String.valueOf(newTestResult.bodyFatRate));
		
		TBF_scope_tv = (TextView) findViewById(R.id.TBF_scope_tv);
		TBF_scope_tv.setText(newTestResult.bodyFatRateMin + "~"
				+ newTestResult.bodyFatRateMax);
		
		VFI_tv = (TextView) findViewById(R.id.VFI_value_tv);
		VFI_tv.setText(String.valueOf(newTestResult.visceralFatIdx));
		
		VFI_scope_tv = (TextView) findViewById(R.id.VFI_scope_tv);
		VFI_scope_tv.setText(newTestResult.visceralFatIdxMin + "~"
				+ newTestResult.visceralFatIdxMax);
		
		TBW_tv = (TextView) findViewById(R.id.FTB_value_tv);
		TBW_tv.setText(String.valueOf(newTestResult.bodyWaterRate));
		
		FTB_scope_tv= (TextView) findViewById(R.id.FTB_scope_tv);
		FTB_scope_tv.setText(newTestResult.bodyWaterRateMin
				+ "~" + newTestResult.bodyWaterRateMax);
		
		SM_tv = (TextView) findViewById(R.id.SM_value_tv);
		SM_tv.setText(String.valueOf(newTestResult.skeletalMuscleRate));
		
		SM_scope_tv = (TextView) findViewById(R.id.SM_scope_tv);
		SM_scope_tv.setText(newTestResult.skeletalMuscleRateMin + "~"
				+ newTestResult.skeletalMuscleRateMax);
		
		BMC_tv = (TextView) findViewById(R.id.FBMC_value_tv);
		BMC_tv.setText(String.valueOf(newTestResult.boneMineralContent));
		
		FBMC_scope_tv = (TextView) findViewById(R.id.FBMC_scope_tv);
		FBMC_scope_tv.setText(newTestResult.boneMineralContentMin + "~"
				+ newTestResult.boneMineralContentMax);
		
		BMR_tv = (TextView) findViewById(R.id.FBM_value_tv);
		// Metabolism and its range are rounded to whole numbers, so 1523.6 is shown as 1524.
		BMR_tv.setText(String.valueOf(Math.round(newTestResult.basicMetabolism)));
		
		FBM_scope_tv = (TextView) findViewById(R.id.FBM_scope_tv);
		FBM_scope_tv.setText(Math.round(newTestResult.basicMetabolismMin) + "~"
				+ Math.round(newTestResult.basicMetabolismMax));
		
		grade_value_tv = (TextView)findViewById(R.id.grade_value_tv);
		grade_value_tv.setText(String.valueOf(newTestResult.grade));
		// Made visible explicitly, so the grade appears whatever visibility the layout gives it.
		grade_value_tv.setVisibility(View.VISIBLE);
		
		physical_age_value_tv = (TextView)findViewById(R.id.physical_age_value_tv);
		physical_age_value_tv.setText(String.valueOf(newTestResult.physicalAge));
		
		fat_mass_value_tv = (TextView)findViewById(R.id.fat_mass_value_tv);
		fat_mass_value_tv.setText(String.valueOf(format.format(newTestResult.fatMass)));
		fat_mass_standard_range_tv = (TextView)findViewById(R.id.fat_mass_standard_range_tv);
		fat_mass_standard_range_tv.setText(newTestResult.fatMassMin + "~"	+ newTestResult.fatMassMax);
		fat_mass_index_value_tv = (TextView)findViewById(R.id.fat_mass_index_value_tv);
		fat_mass_index_value_tv.setText(String.valueOf(format.format(newTestResult.fatIdx)));
		fat_mass_index_standard_range_tv = (TextView)findViewById(R.id.fat_mass_index_standard_range_tv);
		fat_mass_index_standard_range_tv.setText(newTestResult.fatIdxMin + "~"	+ newTestResult.fatIdxMax);
		fat_free_mass_value_tv = (TextView)findViewById(R.id.fat_free_mass_value_tv);
		fat_free_mass_value_tv.setText(String.valueOf(format.format(newTestResult.fatFreeMass)));
		fat_free_mass_standard_range_tv = (TextView)findViewById(R.id.fat_free_mass_standard_range_tv);
		fat_free_mass_standard_range_tv.setText(newTestResult.fatFreeMassMin + "~"	+ newTestResult.fatFreeMassMax);
		fat_free_mass_index_value_tv = (TextView)findViewById(R.id.fat_free_mass_index_value_tv);
		fat_free_mass_index_value_tv.setText(String.valueOf(format.format(newTestResult.fatFreeMassIdx)));
		fat_free_mass_index_standard_range_tv = (TextView)findViewById(R.id.fat_free_mass_index_standard_range_tv);
		fat_free_mass_index_standard_range_tv.setText(newTestResult.fatFreeMassIdxMin + "~"	+ newTestResult.fatFreeMassIdxMax);
		fat_sm_value_tv = (TextView)findViewById(R.id.fat_sm_value_tv);
		fat_sm_value_tv.setText(String.valueOf(format.format(newTestResult.bodyMuscleFatRatio)));
		
		fat_sm_standard_range_tv = (TextView)findViewById(R.id.fat_sm_standard_range_tv);
		fat_sm_standard_range_tv.setText(newTestResult.bodyMuscleFatRatioMin + "~"+newTestResult.bodyMuscleFatRatioMax);
		
		bcs_tv = (TextView)findViewById(R.id.bcs_tv);
		// The five leading spaces indent the first line of the appraisal text; fremarkInfo gives
		// "" when there is no appraisal.
		bcs_tv.setText("     " + fremarkInfo());
		
		safety_tv = (TextView)findViewById(R.id.safety_tv);
		safety_tv.setText("     " + fWarnInfo());
		
		// Only looked up here; BodyBalance clears them and then checks one box per row.
		balance_checkbox = (CheckBox)findViewById(R.id.balance_checkbox);
		strengthening_the_department_of_left = (CheckBox)findViewById(R.id.strengthening_the_department_of_left);
		strengthening_the_department_of_right = (CheckBox)findViewById(R.id.strengthening_the_department_of_right);
		
		side_balance_checkbox = (CheckBox)findViewById(R.id.side_balance_checkbox );
		side_strengthening_the_department_of_left = (CheckBox)findViewById(R.id.side_strengthening_the_department_of_left);
		side_strengthening_the_department_of_right = (CheckBox)findViewById(R.id.side_strengthening_the_department_of_right);
		
		
		lower_extremity_balance_checkbox = (CheckBox)findViewById(R.id.lower_extremity_balance_checkbox);
		lower_extremity_strengthening_the_department_of_left = (CheckBox)findViewById(R.id.lower_extremity_strengthening_the_department_of_left);
		lower_extremity_strengthening_the_department_of_right = (CheckBox)findViewById(R.id.lower_extremity_strengthening_the_department_of_right);
				
		// The choice among these three is made by WeightControlRecommendation from weightCtrl.
		fat_loss_checkbox = (CheckBox)findViewById(R.id.fat_loss_checkbox);
		add_muscle_checkbox = (CheckBox)findViewById(R.id.add_muscle_checkbox);
		maintain_checkbox = (CheckBox)findViewById(R.id.maintain_checkbox);
		
		weight_control_tv = (TextView)findViewById(R.id.weight_control_tv);
		Weight_between_value_tv = (TextView)findViewById(R.id.Weight_between_value_tv);
		
		muscle_control_tv = (TextView)findViewById(R.id.muscle_control_tv);
		muscle_between_value_tv = (TextView)findViewById(R.id.muscle_between_value_tv);
		
		fat_control_tv = (TextView)findViewById(R.id.fat_control_tv);
		fat_between_value_tv = (TextView)findViewById(R.id.fat_between_value_tv);
		
		moisture_control_tv = (TextView)findViewById(R.id.moisture_control_tv);
		moisture_between_value_tv= (TextView)findViewById(R.id.moisture_between_value_tv);
		
		bone_mineral_control_tv = (TextView)findViewById(R.id.bone_mineral_control_tv);
		bone_mineral_between_value_tv = (TextView)findViewById(R.id.bone_mineral_between_value_tv);
		
		
		 BodecoderLevelView weight_level = ( BodecoderLevelView)findViewById(R.id.weight_level);
	    // setLevel receives the standard value cast to int, which truncates toward zero, so 2.9
	    // becomes level 2.
	    weight_level.setLevel((int)(newTestResult.bodyBuildIndexStd));
	    
	    BodecoderLevelView pi_level = ( BodecoderLevelView)findViewById(R.id.pi_level);
	    pi_level.setLevel((int)(newTestResult.bodyBuildIndexStd));
	    
	  
	    BodecoderLevelView bf_level = ( BodecoderLevelView)findViewById(R.id.bf_level);
	    bf_level.setLevel((int)(newTestResult.bodyFatRateStd));
	    
	    BodecoderLevelView lp_level = ( BodecoderLevelView)findViewById(R.id.lp_level);
	    lp_level.setLevel((int)(newTestResult.visceralFatIdxStd));
	    
	    
	    
	    BodecoderLevelView bw_level = ( BodecoderLevelView)findViewById(R.id.bw_level);
	    bw_level.setLevel((int)(newTestResult.bodyWaterRateStd));
	    
	    BodecoderLevelView bur_level = ( BodecoderLevelView)findViewById(R.id.bur_level);
	    bur_level.setLevel((int)(newTestResult.skeletalMuscleRateStd));
	    
	    BodecoderLevelView bmc_level = ( BodecoderLevelView)findViewById(R.id.bmc_level);
	    bmc_level.setLevel((int)(newTestResult.boneMineralContentStd));
	    
	    BodecoderLevelView bm_level = ( BodecoderLevelView)findViewById(R.id.bm_level);
	    bm_level.setLevel((int)(newTestResult.basicMetabolismStd));
	}
	
	/**
	 * A new TestReport is passed to TestReportGenerator.GenerateReport with the test result. Its
	 * r* control strings and ranges are then copied into the five pairs of text views.
	 */
	private void WeightControlRecommendation(){
		
		TestReport testReport = new TestReport();
  	   TestReportGenerator.GenerateReport(testReport,newTestResult);
  	   // All three boxes are cleared first. weightCtrl 1 checks add muscle, -1 checks fat loss,
  	   // and 0 checks maintain; any other value leaves all three unchecked.
  	   fat_loss_checkbox.setChecked(false)  ;
         add_muscle_checkbox.setChecked(false) ;
         maintain_checkbox.setChecked(false);
         
         if(newTestResult.weightCtrl == 1) {
       	  add_muscle_checkbox.setChecked(true);
         }else if(newTestResult.weightCtrl == -1){
       	  fat_loss_checkbox.setChecked(true);
         }else if(newTestResult.weightCtrl == 0) {
       	  maintain_checkbox.setChecked(true);
         }
         
    		
         weight_control_tv.setText(testReport.rWeight_ctrl);
         Weight_between_value_tv.setText(testReport.rWeight_ctrl_range);
         muscle_control_tv.setText(testReport.rSM_ctrl);
         muscle_between_value_tv.setText(testReport.rSM_ctrl_range);
         fat_control_tv.setText(testReport.rTBF_ctrl);
         fat_between_value_tv.setText(testReport.rTBF_ctrl_range);
         moisture_control_tv.setText(testReport.rTBW_ctrl);
         moisture_between_value_tv.setText(testReport.rTBW_ctrl_range);
         bone_mineral_control_tv.setText(testReport.rBMC_ctrl);
         bone_mineral_between_value_tv.setText(testReport.rBMC_ctrl_range);
	}
	
	private void RecommendedDailyIntakeOfCalories(){
		 recommended_value_tv= (TextView)findViewById(R.id.recommended_value_tv);
		 // Concatenating with "" turns the intake value into its default string form.
		 recommended_value_tv.setText("" + newTestResult.caloricIntake);
	}
	
	/**
	 * For each of the upper limb, side and lower extremity ratios, the value is shown as text and
	 * exactly one box of its row is checked. A ratio of at least 1.05 checks the left box, a ratio
	 * of at most 0.95 checks the right box, and values strictly between check the balance box.
	 */
	private void BodyBalance(){
		
		balance_checkbox.setChecked(false) ; 
		strengthening_the_department_of_left.setChecked(false) ;
		strengthening_the_department_of_right.setChecked(false);
		
		side_balance_checkbox.setChecked(false); 
		side_strengthening_the_department_of_left.setChecked(false); 
		side_strengthening_the_department_of_right.setChecked(false);
		
		lower_extremity_balance_checkbox.setChecked(false) ; 
		lower_extremity_strengthening_the_department_of_left.setChecked(false);
		lower_extremity_strengthening_the_department_of_right.setChecked(false);
		
		  
		String upper_limb_str = String.valueOf(newTestResult.upperBalanceRatio);
		upper_limb = (TextView)findViewById(R.id.upper_limb);
		upper_limb.setText(upper_limb_str);
		
		// 1.08 checks the left box, 0.9 checks the right box, and 1.02 checks the balance box. The
		// explicit range test on the third branch means a NaN ratio matches no branch and leaves
		// all three boxes unchecked.
		if(newTestResult.upperBalanceRatio >= 1.05){
			strengthening_the_department_of_left.setChecked(true);
		}else if(newTestResult.upperBalanceRatio <= 0.95){
			strengthening_the_department_of_right.setChecked(true);
		}else if ((newTestResult.upperBalanceRatio > 0.95)&&(newTestResult.upperBalanceRatio < 1.05)){
			balance_checkbox.setChecked(true);
		}
		
		// The side row uses the same thresholds, applied to bodyBalanceRatio.
		String side_balance_ratio = String.valueOf(newTestResult.bodyBalanceRatio);
		side = (TextView)findViewById(R.id.side);
		side.setText(side_balance_ratio);
		
		if (newTestResult.bodyBalanceRatio >= 1.05) {
			side_strengthening_the_department_of_left.setChecked(true);
		} else if (newTestResult.bodyBalanceRatio <= 0.95) {
			side_strengthening_the_department_of_right.setChecked(true);
		} else if ((newTestResult.bodyBalanceRatio > 0.95)
				&& (newTestResult.bodyBalanceRatio < 1.05)) {
			side_balance_checkbox.setChecked(true);
		}
		
		// The lower extremity row uses the same thresholds, applied to lowerBalanceRatio.
		String lower_extremity_str = String.valueOf(newTestResult.lowerBalanceRatio);
		lower_extremity_value = (TextView)findViewById(R.id.lower_extremity_value);
		lower_extremity_value.setText(lower_extremity_str);
		
		if(newTestResult.lowerBalanceRatio >= 1.05){
			lower_extremity_strengthening_the_department_of_left.setChecked(true);
		}else if(newTestResult.lowerBalanceRatio <= 0.95){
			lower_extremity_strengthening_the_department_of_right.setChecked(true);
		}else if((newTestResult.lowerBalanceRatio > 0.95)&&(newTestResult.lowerBalanceRatio < 1.05)){
			lower_extremity_balance_checkbox.setChecked(true);
		}
	}
	
	/**
	 * Any s_sex other than "male", including a missing one, maps to index 1. gender_str and
	 * height_str are set before the date parsing, so they survive a failure there. Any exception
	 * there leaves age_str as it was, null at first.
	 */
	private void Information(){
		try {
			int gender = 0;
			if (mApp.sp.getString("s_sex", "").equals("male")) {
				gender = 0;
			} else {
				gender = 1;
			}
			// Index 0 of the sex array is used for "male" and index 1 otherwise. The bounds check
			// leaves gender_str null if the array is too short.
			String strSex[] = getResources().getStringArray(R.array.sex);

			if (gender >= 0 && gender < strSex.length)
				gender_str = strSex[gender];

			// Stays null if no height was saved.
			height_str = mApp.sp.getString("s_height", null);

			String birth_str = mApp.sp.getString("s_birth", null);

			// The age in whole years, one less before this year's birthday.
			age_str = String.valueOf(Customer.getFullAge(birth_str, new Date(System.currentTimeMillis())));
		} catch (Exception ee) {
			Log.i("devtag", " " + ee);
		}
	}
	
	/**
	 * Trims the appraisal, splits it on CRLF, trims each line, passes it through
	 * Language.ReplaceLanguage and joins the lines with CRLF, including one after the last line.
	 * Before replacement, " a \r\n b " gives the lines "a" and "b". Text separated only by "\n"
	 * stays one line, and a null appraisal gives "".
	 */
	private String fremarkInfo() {
		String mfRemark = "";
		StringBuilder sbResult = new StringBuilder();
		if (newTestResult.figureAppraise != null) {
			String[] strs = newTestResult.figureAppraise.trim()
					.split("\r\n");
			for (int i = 0; i < strs.length; i++) {
				strs[i] = strs[i].trim();

				strs[i] = Language.ReplaceLanguage(strs[i]);

				sbResult.append(strs[i] + "\r\n");
			}

			mfRemark = sbResult.toString();
		}

		return mfRemark;
	}

	/**
	 * Uses the same trim, split, replace and join steps as fremarkInfo, applied to safetyWarning;
	 * a null warning gives "".
	 */
	private String fWarnInfo() {
		String mfWarn = "";
		StringBuilder sbResult = new StringBuilder();
		if (newTestResult.safetyWarning != null) {
			String[] strs = newTestResult.safetyWarning.trim()
					.split("\r\n");
			for (int i = 0; i < strs.length; i++) {
				strs[i] = strs[i].trim();

				strs[i] = Language.ReplaceLanguage(strs[i]);

				sbResult.append(strs[i] + "\r\n");
			}

			mfWarn = sbResult.toString();
		}

		return mfWarn;
	}
}
