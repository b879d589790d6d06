/*
 * Lets the user pick a target weight on a sliding ruler and saves it. findWidget works out a
 * normal weight range from the stored height and race and shows it on the band view. It then
 * restores any saved target, places the ruler after layout and listens for ruler changes.
 * Confirming stores targetWeight as text under s_target_weight_value and closes the screen.
 */
package com.meldetra.activity.record;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.view.CustomReportViewForGoalWeight;
import com.meldetra.module.view.SlidingRulerView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

public class TargetWeightActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * The pattern with English symbols gives one decimal, a dot separator and a literal trailing
	 * space, so 65.5 formats as "65.5 ".
	 */
	private DecimalFormat df1 = null;
	private TextView goal_weight_ruler_value = null;
	private ImageView weight_set_target_iv = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goal);
		findWidget();
	}

	//初始化界面
	public void findWidget() {
		df1 = new DecimalFormat("####0.0 ", new DecimalFormatSymbols(Locale.ENGLISH));
		CustomReportViewForGoalWeight cr = (CustomReportViewForGoalWeight) findViewById(R.id.reportView);
		TextView tv = (TextView) findViewById(R.id.title_tv);
		tv.setText(R.string.settings_target_weight);
		ImageView b = (ImageView) findViewById(R.id.left_iv);
		b.setVisibility(View.VISIBLE);
		b.setImageResource(R.drawable.icon_arrow2);
		b.setOnClickListener(this);
		TextView tv_standard_value = (TextView) findViewById(R.id.goal_stander_weight_value);
		goal_weight_ruler_value = (TextView) findViewById(R.id.goal_weight_ruler_value);
		//标尺图
		slidingRulerView = (SlidingRulerView) findViewById(R.id.slidingRulerView);

		findViewById(R.id.goal_sure).setOnClickListener(this);
		String height = mApp.sp.getString("s_height", null);
		String race = mApp.sp.getString("s_race", "");
		// Without a height or a race the method stops here, leaving no range, no restored target
		// and no ruler listener, so targetWeight stays 0.
		if(height == null || height.equals("") || race.equals(""))
			return;
		// The height text is divided by 100 and squared. For example, 170 gives 1.7, squared 2.89,
		// times 18.5 is 53.465, shown as 53.5.
		double heightM = Double.parseDouble(height)/100;
		weightLStandardv = Double.parseDouble(df1.format(Math.abs(Math
				.pow(heightM, 2) * 18.5 * 10) / 10));
		// The upper factor is 23.9 for Asian and 24.9 otherwise, which gives 69.1 or 72.0 for 1.7.
		// Double.parseDouble accepts the formatter's trailing space because it trims whitespace.
		if(race.equals("Asian")){
			weightHStandardv = Double.parseDouble(df1.format(Math.abs(Math
					.pow(heightM, 2) * 23.9f * 10) / 10));
		} else {
			weightHStandardv = Double.parseDouble(df1.format(Math.abs(Math
					.pow(heightM, 2) * 24.9f * 10) / 10));
		}

		tv_standard_value.setText(df1.format(weightLStandardv)
				+ "-"
				+ df1.format(weightHStandardv));
		// Band colours for below, within and above the range, in that order; the listener uses the
		// same three colours for the value text.
		ArrayList<Integer> list = new ArrayList<Integer>();
		list.add(R.color.corState4);
		list.add(R.color.corState2);
		list.add(R.color.corState7);
		String min = df1.format(weightLStandardv);
		String max = df1.format(weightHStandardv);
		String standard = getString(R.string.Haier_standard);
		cr.setColors(list);
		cr.setBottomMiddleStr(new String[] { min, max });
		cr.setContent(null, new String[] { "", standard, "" }, null,
                0f, -1);

		// The saved target is this formatter's own output, so it parses back. Without a saved
		// target the ruler value stays 0.
		String savedTarget = mApp.sp.getString("s_target_weight_value", "");
		if(!savedTarget.equals(""))
			weightRulerValue = targetWeight = Double.parseDouble(savedTarget);
		goal_weight_ruler_value.setText(df1.format(weightRulerValue)); //目标体重大小

		// Posted to the view's queue so the index is set once the view is attached. The index is
		// in tenths, so 65.5 becomes 655.
		slidingRulerView.post(new Runnable() {
			@Override
			public void run() {
				slidingRulerView
						.setCurrentLineIndex((int) Double.parseDouble(df1
								.format(weightRulerValue * 10)));
			}

		});

		slidingRulerView //滑动监听
				.setOnItemChangedListener(new SlidingRulerView.OnItemChangedListener() {

					@Override
					public void onItemChanged(int index, int value) {
						Log.i("TAG", String.format("onItemChanged index == %d value == %d ", index, value));
						// The ruler value is in tenths, so 655 gives a target of 65.5. The value
						// is then coloured corState4 below the low bound, corState7 above the high
						// bound and corState2 otherwise.
						targetWeight = Double.parseDouble(df1
								.format(Math.abs(value / 10.0)));
						goal_weight_ruler_value.setText(df1
								.format(value / 10.0));
						if(targetWeight < weightLStandardv){
							goal_weight_ruler_value.setTextColor(getResources().getColor(R.color.corState4));
						}else if(targetWeight > weightHStandardv){
							goal_weight_ruler_value.setTextColor(getResources().getColor(R.color.corState7));
						}else{
							goal_weight_ruler_value.setTextColor(getResources().getColor(R.color.corState2));
						}
					}
				});
	}

	/**
	 * Shared by findWidget, the ruler listener and onClick. weightRulerValue is the starting
	 * position, targetWeight the value saved on confirm, and the two standards bound the normal
	 * range.
	 */
	double weightRulerValue = 0;
	double weightLStandardv = 0;
	double weightHStandardv = 0;
	double targetWeight = 0;
	SlidingRulerView slidingRulerView = null;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_iv:
			finish();
			break;
		case R.id.goal_sure:
			SharedPreferences.Editor ed;
			ed = mApp.sp.edit();
			// Stores the formatted text, trailing space included; apply queues the write, and
			// finish then closes the screen.
			ed.putString("s_target_weight_value", df1.format(targetWeight));
			ed.apply();
			finish();
			break;
		}

	}

}
