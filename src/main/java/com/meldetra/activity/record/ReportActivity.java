/*
 * Shows the current test from mApp.newTestPart as a list of measurement rows. Each row is drawn by
 * a CursorView on a fixed scale, with the test's own min and max as two edges. onCreate takes the
 * test into _testPart and then calls findWidget. findWidget wires the clicks, picks the extra
 * widgets by the stored s_deviceType, builds a ReportData list and hands it to MyAdapter for
 * data_lv. Clicks close the screen, reveal the analysis panel that AnalyActivity fills into
 * analy_ll on first use, or open a print or picture report chosen by device type.
 */
package com.meldetra.activity.record;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.activity.print.PictureReportActivity;
import com.meldetra.activity.print.PrintReportActivity;
import com.meldetra.app.App;
import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.view.CursorView;

import java.util.LinkedList;
import java.util.List;

public class ReportActivity extends BaseActivity implements
		View.OnClickListener {
	/**
	 * Created on the first tap of the analysis row and reused on later taps; null until then.
	 */
	private AnalyActivity analyAct = null;
	private LinearLayout analy_ll = null;
	/**
	 * The current test. Every row, the grade and the age tip read from it, so it must be set
	 * before findWidget runs.
	 */
	private NewTestDataPartNew _testPart = null;
	public final static int REQUEST_ANALYACTIVITY = 1001;
	private ImageButton printImageButton = null;

	private TextView mark_title_tv = null;

	private TextView mark_tv = null;

	private TextView tip_tv = null;
	private TextView tip_618_tv = null;

	private TextView tip_keep_tv = null;

	private TextView tip_title_618_tv = null;
	private static final String FILE_PATH = "/Bodecoder/Bodecoder_";

	/**
	 * Static, and rewritten on each findWidget call from the stored s_name; for example s_name abc
	 * gives /Bodecoder/Bodecoder_abc_report.png.
	 */
	public static String REPORT_FILE_NAME;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		// Must come before findWidget, which dereferences _testPart for the grade, the ages and
		// every row.
		_testPart = mApp.newTestPart;
		findWidget();
	}
	public Activity mAct = null;
	private void findWidget() {
		TextView tv = (TextView) findViewById(R.id.title_tv);
		tv.setText(R.string.rep_title);
		// Language 3 gets a smaller title font.
		if (App.language == 3) {
			tv.setTextSize(18);
		}
		View v = findViewById(R.id.left_iv);
		v.setVisibility(View.VISIBLE);
		v.setOnClickListener(this);
		tv = (TextView) findViewById(R.id.left_tv);
		tv.setVisibility(View.VISIBLE);
		// For languages 2 and 3 the back label keeps the text the layout gives it.
		if ((App.language != 3) && (App.language != 2))
			tv.setText(R.string.main_title);
		v = findViewById(R.id.left_ll);
		v.setOnClickListener(this);
		v = findViewById(R.id.show_analy_ll);
		v.setOnClickListener(this);

		mark_title_tv = (TextView) findViewById(R.id.mark_title_tv);
		mark_tv = (TextView) findViewById(R.id.mark_tv);
		tip_tv = (TextView) findViewById(R.id.tip_tv);
		tip_618_tv = (TextView) findViewById(R.id.tip_618_tv);
		tip_keep_tv = (TextView) findViewById(R.id.tip_keep_tv);
		tip_title_618_tv = (TextView) findViewById(R.id.tip_title_618_tv);


		REPORT_FILE_NAME = FILE_PATH + mApp.sp.getString("s_name", "")
				+ "_report.png";

		this.printImageButton = ((ImageButton) findViewById(R.id.image_picture_btn));
		this.printImageButton.setOnClickListener(this);

		// The stored device type, default 0, decides the visible widgets, the visceral fat row and
		// the print target; a value other than 818 or 618 shows neither tip block.
		int deviceType = mApp.sp.getInt("s_deviceType", 0);
		if (deviceType == 818) {
			findViewById(R.id.show_analy_ll).setVisibility(View.VISIBLE);
		}
		if (App.language == 2) {
			this.printImageButton.setBackgroundResource(R.drawable.print_button_en);
		} else if (App.language == 3) {
			this.printImageButton.setBackgroundResource(R.drawable.print_button_pt);
		}
		if (deviceType == 818) {
			mark_title_tv.setVisibility(View.VISIBLE);
			mark_tv.setVisibility(View.VISIBLE);
			tip_tv.setVisibility(View.VISIBLE);
			((TextView) findViewById(R.id.mark_tv)).setText(String
					.valueOf(_testPart.grade));

			// For example, physicalAge 30 with age 35 selects the rep_age_keep text, while an
			// equal or higher physicalAge selects rep_age; both format physicalAge into the
			// string.
			if (_testPart.physicalAge < _testPart.age) {
				((TextView) findViewById(R.id.tip_tv)).setText(String.format(
						getString(R.string.rep_age_keep),
						_testPart.physicalAge));
			} else {
				((TextView) findViewById(R.id.tip_tv)).setText(String.format(
						getString(R.string.rep_age),
						_testPart.physicalAge));
			}

		} else if (deviceType == 618) {
			tip_618_tv.setVisibility(View.VISIBLE);
			tip_title_618_tv.setVisibility(View.VISIBLE);
			tip_618_tv.setText(String
					.valueOf(_testPart.physicalAge));

			// tip_keep_tv appears only when the physical age is below the real age.
			if (_testPart.physicalAge < _testPart.age) {
				tip_keep_tv.setVisibility(View.VISIBLE);
			}

		}
		((TextView) findViewById(R.id.time_tv))
				.setText(getString(R.string.rep_time) + _testPart.testTime);

		String strIdea = getString(R.string.rep_idea);
		String thin = getString(R.string.rep_thin);
		String low = getString(R.string.rep_low);
		String high = getString(R.string.rep_high);
		String standard = getString(R.string.rep_standard);
		String overweighs = getString(R.string.rep_overweight);
		String weight = getString(R.string.rep_weight);
		String bmi = getString(R.string.rep_fbmi);
		String bfr = getString(R.string.rep_ftbf);
		String wtr = getString(R.string.rep_ftbw);
		String mc = getString(R.string.rep_fbmc);
		String vfi = getString(R.string.rep_fvfi);
		String fsm = getString(R.string.rep_fsm);
		String bm = getString(R.string.rep_fbmr);
		String kgLower = getResources().getString(R.string.kg_lower);
		// Each row holds a caption, a space-padded unit, and an ideal text made of the measured
		// value, a slash, the rep_idea label and the ideal value. It also holds fixed scale
		// bounds, the test's min and max as two edges, three labels and the measured value. The
		// weight row, for example, uses bounds 10 to 150 and the labels thin, standard and
		// overweight.
		List<ReportData> list = new LinkedList<ReportData>();
		list.add(new ReportData(weight, " " + kgLower + " ", _testPart.weightKg
				+ "/" + strIdea + " " + _testPart.weightIdea, 10f, 150f,
				new float[] { double2float(_testPart.weightMin),
						double2float(_testPart.weightMax) }, new String[] {
				thin, standard, overweighs }, double2float(_testPart.weightKg)));
		list.add(new ReportData(bmi, "     ", _testPart.bodyBuildIdx  + "/"
				+ strIdea + " " + _testPart.bodyBuildIndexIdea, 10f, 50f,
				new float[] { double2float(_testPart.bodyBuildIndexMin),
						double2float(_testPart.bodyBuildIndexMax) }, new String[] {
				low, standard, high }, Float.parseFloat(String.valueOf(_testPart.bodyBuildIdx))));
		list.add(new ReportData(bfr, "  %  ", _testPart.bodyFatRate
				+ "/" + strIdea + " " + _testPart.bodyFatRateIdea, 0f, 70f,
				new float[] { double2float(_testPart.bodyFatRateMin),
						double2float(_testPart.bodyFatRateMax) }, new String[] {
				low, standard, high }, Float.parseFloat(String.valueOf(_testPart.bodyFatRate))));
		list.add(new ReportData(wtr, "  %  ",
				_testPart.bodyWaterRate + "/" + strIdea + " " + _testPart.bodyWaterRateIdea, 10f,
				90f,
				new float[] { double2float(_testPart.bodyWaterRateMin),
						double2float(_testPart.bodyWaterRateMax) }, new String[] {
				low, standard, high }, Float.parseFloat(String.valueOf(_testPart.bodyWaterRate))));
		list.add(new ReportData(mc, " " + kgLower + " ",
				_testPart.boneMineralContent + "/" + strIdea + " " + _testPart.boneMineralContentIdea, 0f, 4f,
				new float[] {
						double2float(_testPart.boneMineralContentMin),
						double2float(_testPart.boneMineralContentMax) },
				new String[] { low, standard, high },
				Float.parseFloat(String.valueOf(_testPart.boneMineralContent))));
		// Only type 818 adds the visceral fat row, so the list holds eight rows then and seven
		// otherwise.
		if (deviceType == 818) {
			list.add(new ReportData(vfi, "     ",
					_testPart.visceralFatIdx + "/" + strIdea + " " + _testPart.visceralFatIdxIdea, 0f,
					30f,
					new float[] { double2float(_testPart.visceralFatIdxMin),
							double2float(_testPart.visceralFatIdxMax) },
					new String[] { low, standard, high },
					Float.parseFloat(String.valueOf(_testPart.visceralFatIdx))));
		}
		list.add(new ReportData(fsm, "  %   ",
				_testPart.skeletalMuscleRate + "/" + strIdea + " " +_testPart.skeletalMuscleRateIdea, 15f, 58f,
				new float[] {
						double2float(_testPart.skeletalMuscleRateMin),
						double2float(_testPart.skeletalMuscleRateMax) },
				new String[] { low, standard, high },
				Float.parseFloat(String.valueOf(_testPart.skeletalMuscleRate))));
		list.add(new ReportData(bm, " kcal ",
				_testPart.basicMetabolism + "/" + strIdea + " " + _testPart.basicMetabolismIdea, 600f, 1900f,
				new float[] { double2float(_testPart.basicMetabolismMin),
						double2float(_testPart.basicMetabolismMax) }, new String[] {
				low, standard, high }, Float.parseFloat(String.valueOf(_testPart.basicMetabolism))));
		MyAdapter adapter = new MyAdapter(list);
		((ListView) findViewById(R.id.data_lv)).setAdapter(adapter);
		// showAnalyData uses analy_ll, so the analysis panel can be shown only after this
		// assignment has run.
		this.analy_ll = ((LinearLayout) findViewById(R.id.analy_ll));
	}

	/**
	 * Converts through the decimal text, so 72.5 becomes "72.5" and then 72.5f, the nearest float.
	 */
	private float double2float(double value) {
		return Float.parseFloat(String.valueOf(value));
	}

	/**
	 * Feeds the ReportData rows to data_lv, one item view per entry; getCount returns 0 for a null
	 * list.
	 */
	private class MyAdapter extends BaseAdapter {
		private List<ReportData> list = null;

		public MyAdapter(List<ReportData> list) {
			this.list = list;
		}

		@Override
		public int getCount() {
			return (list != null ? list.size() : 0);
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Reuses convertView and its ViewHolder when one is given. Otherwise it inflates the
		 * item_en layout for languages 2 and 3 and the default layout for the rest. Then it fills
		 * the view from the row at position.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				if ((App.language == 2)
						|| (App.language == 3)){
					convertView = View.inflate(mContext,
							R.layout.activity_report_item_en, null);
				}else {
					convertView = View.inflate(mContext,
							R.layout.activity_report_item, null);
				}
				holder = new ViewHolder();
				holder.title_tv = (TextView) convertView
						.findViewById(R.id.title_tv);
				holder.ideal_unit_tv = (TextView) convertView
						.findViewById(R.id.ideal_unit_tv);
				holder.ideal_tv = (TextView) convertView
						.findViewById(R.id.ideal_tv);
				holder.cursor_cv = (CursorView) convertView
						.findViewById(R.id.cursor_cv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			initWidget(holder, position);
			return convertView;
		}

		/**
		 * The setValues arguments go in this order: scale minimum, scale maximum, the two edges,
		 * the three labels, then the marker value.
		 */
		private void initWidget(ViewHolder holder, int position) {
			holder.title_tv.setText(list.get(position).title);
			holder.ideal_unit_tv.setText(list.get(position).unit);
			holder.ideal_tv.setText(list.get(position).ideal);
			holder.cursor_cv.setValues(list.get(position).minValue,
					list.get(position).maxValue, list.get(position).values,
					list.get(position).content, list.get(position).value);
		}

		private class ViewHolder {
			public TextView title_tv;
			public TextView ideal_unit_tv;
			public TextView ideal_tv;
			public CursorView cursor_cv;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.left_iv:
		case R.id.left_ll:
			finish();
			break;
		case R.id.show_analy_ll:
			showAnalyData();
			break;
		case R.id.image_picture_btn:
			// Read again at click time rather than kept from findWidget.
			int deviceType = this.mApp.sp.getInt("s_deviceType", 0);
			if(deviceType == 818)
				toPrintReportAct();
			else if(deviceType == 618)
				toPictureReportAct();
			break;
		default:
			break;

		}

	}

	private void toPrintReportAct() {
		Intent intent = new Intent(mContext, PrintReportActivity.class);
		startActivity(intent);
	}

	private void toPictureReportAct() {
		Intent intent = new Intent(mContext, PictureReportActivity.class);
		startActivity(intent);
	}

	/**
	 * AnalyActivity is constructed directly, given mApp, this activity and analy_ll, and filled
	 * once with showData(null); later taps only make analy_ll visible again.
	 */
	private void showAnalyData() {
		if (analyAct == null) {
			analyAct = new AnalyActivity();
			analyAct.onCreate(mApp, this, analy_ll);
			analyAct.showData(null);
		}
		analy_ll.setVisibility(View.VISIBLE);
	}

	// 报告数据
	private class ReportData {
		public String title = null;
		public String unit = null;
		public String ideal = null;
		/**
		 * values holds the two edges from the test's min and max, content the three labels,
		 * minValue and maxValue the fixed scale bounds, and value the measured reading.
		 */
		public float[] values = null;
		public String[] content = null;
		public float minValue = 0f;
		public float maxValue = 0f;
		public float value = 0f;

		public ReportData(String title, String unit, String ideal,
				float minValue, float maxValue, float[] values,
				String[] content, float value) {
			this.title = title;
			this.unit = unit;
			this.ideal = ideal;
			this.minValue = minValue;
			this.maxValue = maxValue;
			this.values = values;
			this.content = content;
			this.value = value;
		}
	}
}
