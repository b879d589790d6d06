/*
 * Shows a user's saved body-composition test history inside a host Activity: a large weight
 * circle, the change since an earlier day's test, and a paged list of past tests. onCreate reads
 * the device type and weight unit from mApp.sp, then loads the JSON summary list under a key
 * chosen by device type (7 selects the four-electrode list). showFourElectrodeData and
 * showEightElectrodeData parse the list, fill the circle and comparison view, and append rows to
 * the shared list that MyAdapter renders. The PullView sends messages 1001 (refresh) and 1002
 * (load more) to handler, which sets iGetRecordStatus before calling the show methods, because
 * they use that status to decide whether to clear the list. Tapping a row copies that test's
 * report into an App field and opens a report screen for the device type.
 */
package com.meldetra.activity.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meldetra.activity.UpdateService;
import com.meldetra.activity.base.MyHandler;
import com.meldetra.app.App;
import com.meldetra.bean.NewTestDataPartFourElectrodes;
import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.bean.TestSummaryInfoFourElectrodes;
import com.meldetra.bean.TestSummaryInfoNew;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.view.PullView;
import com.meldetra.module.view.circle.CircleTextView;
import com.meldetra.util.PublicHelper;
import com.meldetra.util.UtilGson;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 记录界面--4电极数据展示
 * 民用电极
 * 无重启app时600,800数据分页展示
 */
public class RecordActivity {
	/**
	 * Holds the preferences store sp and the fields that receive the selected report for the
	 * report screens.
	 */
	protected App mApp = null;
	public Activity mAct = null;

	private LinearLayout data_ll = null;
	/**
	 * Last loop index reached by the most recent show call, including the index that ended the
	 * loop.
	 */
	private int position;
	/**
	 * One of DATA_SEARCH, DATA_REFRESH or DATA_GET_MORE; it starts as DATA_SEARCH, so the first
	 * load in onCreate clears the list.
	 */
	private int iGetRecordStatus = 0;
	private final int DATA_SEARCH = 0;
	private final int DATA_REFRESH = 1;
	private final int DATA_GET_MORE = 2;

	private MyAdapter myAdapter = new MyAdapter();
	/**
	 * Rows shown by MyAdapter, newest first; the show methods append to it and the handler uses
	 * its size as the next start position.
	 */
	private List<TestingData> list = new LinkedList<TestingData>();
	/**
	 * Each page loads up to this value plus one rows, because the show loops use an inclusive
	 * upper bound.
	 */
	private final int GET_RECORD_MAX_COUNT = 5;

	/**
	 * 7 selects the four-electrode data keys; 618, 520 and 208 allow pound display; 818 and 618
	 * open ReportActivity.
	 */
	private int DeviceTypeNum = 0;
	private String weightUnitString = null;

	// 数据是否已加载
	private boolean isHaveData = true;
	// 获取800数据坐标
	private int chl818DataCount = 0;
	// 获取618数据坐标
	private int chl618DataCount = 0;
	// 获取一纳米数据坐标
	private int shape520DataCount = 0;
	// se208,aws数据
	private int se208DataCount = 0;
	//4电极数据
	private int f7DataCount = 0;
	// 600数据
	private int chl618DataTotal = 0;
	// 800数据
	private int chl818DataTotal = 0;

	/**
	 * Must run before any handler message, since it sets mAct, mApp, data_ll and the device fields
	 * that the show methods and handler read.
	 */
	public void onCreate(App mApp, Activity mAct, LinearLayout elementLayout) {
		this.mApp = mApp;
		this.mAct = mAct;
		// The host layout is cleared so this record screen replaces whatever was inflated before.
		elementLayout.removeAllViews();
		elementLayout.addView(View.inflate(mAct, R.layout.activity_record, null));

		this.data_ll = (LinearLayout) this.mAct.findViewById(R.id.data_ll);

		ListView data_lv = (ListView) this.mAct.findViewById(R.id.data_lv);
		data_lv.setAdapter(myAdapter);
		data_lv.setOnItemClickListener(myAdapter);

		// 从SP读取deviceType和体重单位
		DeviceTypeNum = this.mApp.sp.getInt("s_deviceType", 0);
		// The empty default means no pound display unless "lb" has been saved.
		weightUnitString = this.mApp.sp.getString("s_weight_unit", "");

		String testSummary_list = null;
		// Device type 7 keeps its summaries under a separate key, so each device family reads only
		// its own history.
		if (DeviceTypeNum == 7) {
			testSummary_list = this.mApp.sp.getString("fourElectrodeTestSummary_list", null);
		}else{
			testSummary_list = this.mApp.sp.getString("testSummary_list", null);
		}
		
		// A null, empty or "[]" value counts as no history.
		if (testSummary_list != null && !testSummary_list.equals("") && !testSummary_list.equals("[]")) {
			//默认从最新的记录开始加载
			if (DeviceTypeNum == 7) {
				showFourElectrodeData(testSummary_list, 0, GET_RECORD_MAX_COUNT);
			}else{
				showEightElectrodeData(testSummary_list, 0, GET_RECORD_MAX_COUNT);
			}
		} else {
			// With no history the data area is hidden and neither show method runs.
			this.data_ll.setVisibility(View.GONE);
		}

		// 初始化PullView（下拉刷新，滑动到底部加载数据）
		this.pvPullView = (PullView) this.mAct.findViewById(R.id.pull_view);
		// The PullView posts its refresh and load-more messages to handler.
		this.pvPullView.mCallBack = handler;
		// Status is still DATA_SEARCH here, so neither refresh animation is ended.
		pullViewInit();

	}

	/**
	 * 软件Roll事件
	 */
	public void displayRollInfo() {
		// Builds the scrolling text from UpdateService's static Prompt and updateStr on a new
		// thread.
		new Thread() {
			public void run() {
				String roll_Info;
				// The update text is appended only when UpdateService.updateFlag is set.
				if (UpdateService.updateFlag) {
					roll_Info = UpdateService.Prompt + "            "
							+ UpdateService.updateStr;
				} else {
					roll_Info = UpdateService.Prompt + "             ";
				}
				roll_tv = (TextView) mAct.findViewById(R.id.roll_tv);
				// setText is posted through the view so the text is applied on the view's own
				// thread.
				roll_tv.post(new Runnable() {
					public void run() {
						roll_tv.setText(roll_Info);
					}
				});
				Log.d("test", "UpdateService>>>" + roll_Info);
			}
		}.start();
	}

	/**
	 * 显示4电极数据
	 * 
	 * @param testSummary_list
	 * @param position
	 *            开始获取的位置 posotion=0第一条数据 position>0>>更多数据
	 * @param GET_RECORD_MAX_COUNT
	 *            //从开始位置起再向后加载的历史数据条数
	 */
	private void showFourElectrodeData(String testSummary_list, int position,
			final int GET_RECORD_MAX_COUNT) {
		// The pattern gives one decimal place using the default locale's separator, which may be a
		// comma.
		DecimalFormat decimalFormat = new DecimalFormat("0.0");

		// 最新的一条测试数据
		TestSummaryInfoFourElectrodes currTestSummary = null;
		
		List<TestSummaryInfoFourElectrodes> testSummaryList = null;
		String compWeight = "0.0";
		testSummaryList = UtilGson.getResultList(testSummary_list,
				TestSummaryInfoFourElectrodes.class);
		if (null != testSummaryList && testSummaryList.size() > 0) {
			int testCount = 0;
			int testSummarySize = testSummaryList.size();
			/*--显示最新的数据--*/
			testCount++;
			// The newest test is the last element of the parsed list.
			currTestSummary = testSummaryList.get(testSummarySize - testCount);
			/*--显示历史的数据--*/
			TestSummaryInfoFourElectrodes lastTestSummary = null;
			// Steps back from the second-newest record while getDayDifference against the newest
			// returns less than 1. If it runs out of records, lastTestSummary is null and
			// compWeight keeps "0.0".
			do {
				++testCount;
				if (testSummarySize - testCount < 0) {
					lastTestSummary = null;
					break;
				}
				lastTestSummary = testSummaryList.get(testSummarySize
						- testCount);
			} while (PublicHelper.getDayDifference(
					currTestSummary.getFTESTDATE(),
					lastTestSummary.getFTESTDATE()) < 1);
			// compWeight is the newest weight minus the comparison weight; for example 70.2 and
			// 71.0 give "-0.8".
			if (null != lastTestSummary) {
				compWeight = decimalFormat.format(currTestSummary.getFWEIGHT()
						- lastTestSummary.getFWEIGHT());
			}
		}

		CircleTextView circle_ctv = (CircleTextView) this.mAct.findViewById(R.id.circle_ctv);

		String cWeight = "";
		// This method only runs when DeviceTypeNum is 7, so this condition is false here and
		// cWeight always comes from getFWEIGHT.
		if ((DeviceTypeNum == 618 || DeviceTypeNum == 520
				|| DeviceTypeNum == 208) && weightUnitString.equals("lb")) {
			cWeight = decimalFormat.format(currTestSummary.getFWEIGHTLB());
		} else {
			cWeight = decimalFormat.format(currTestSummary.getFWEIGHT());
		}

		String cWeightInt = "";
		String cWeightDecimal = "";
		// Splits at the locale's decimal separator so the circle can draw the parts separately;
		// "65.4" gives "65" and ".4", and "65,4" gives "65" and ",4".
		if (cWeight.indexOf(",") != -1) {
			cWeightInt = cWeight.substring(0, cWeight.indexOf(","));
			cWeightDecimal = cWeight.substring(cWeight.indexOf(","),
					cWeight.length());
		} else {
			cWeightInt = cWeight.substring(0, cWeight.indexOf("."));
			cWeightDecimal = cWeight.substring(cWeight.indexOf("."),
					cWeight.length());
		}
		circle_ctv.setText(cWeightInt, cWeightDecimal, this.mAct.getResources()
				.getString(R.string.kg_lower));
		TextView compare_tv = (TextView) mAct.findViewById(R.id.compare_tv);
		Drawable img;

		// A minus sign in the difference selects icon_arrow4; zero and positive differences both
		// use icon_arrow3.
		if (compWeight.indexOf("-") != -1) {
			img = mAct.getResources().getDrawable(R.drawable.icon_arrow4);
		} else {
			if (compWeight.equals("0.0")) {
				img = mAct.getResources().getDrawable(R.drawable.icon_arrow3);
			} else {
				img = mAct.getResources().getDrawable(R.drawable.icon_arrow3);
			}
		}

		// setCompoundDrawables needs bounds set first, or the arrow is not drawn.
		img.setBounds(0, 0, img.getIntrinsicWidth(), img.getMinimumHeight());

		// 设置往上往下箭头
		compare_tv.setText(compWeight);
		compare_tv.setCompoundDrawables(img, null, null, null);
		//首次加载或下拉刷新时清空列表
		if(this.iGetRecordStatus == DATA_SEARCH || DATA_REFRESH == this.iGetRecordStatus){
			// In DATA_GET_MORE mode the list is kept, so new rows are appended.
			this.list.clear();	
		}
		// 显示数据列表
		if (null != testSummaryList) {
			int i;

			// The upper bound is inclusive; with 8 records, position 0 and count 5, i runs from 0
			// to 5 and adds six rows.
			for (i = position; i <= position + GET_RECORD_MAX_COUNT; i++) {
				Log.d("test", "chen>> add from testSummaryList: "+i);
				this.position = i;
				if (i < 0 || i >= testSummaryList.size()) {
					break;
				}
				// Index size - i - 1 walks the list backwards, so i = 0 is the newest record.
				TestSummaryInfoFourElectrodes testSummary = testSummaryList.get(testSummaryList.size()
						- this.position - 1);
				TestingData data = new TestingData();
				data.rowId = String.valueOf(testSummary.getFTESTDATE());
				data.date = testSummary.getFTESTDATE();
				data.weight = decimalFormat.format(testSummary.getFWEIGHT());
				data.axunge = decimalFormat.format(testSummary.getFTBFTESTV());
				list.add(data);
			}

			// i equals position only when the first index was already out of range, so the toast
			// shows only when a load-more adds nothing; with 8 records, the load-more at position
			// 8 breaks at once.
			if (i == position && DATA_GET_MORE == this.iGetRecordStatus) {
				Toast.makeText(this.mAct, R.string.record_no_more_record, Toast.LENGTH_SHORT).show();
			}
		}

		// Redraws the ListView from the updated list.
		myAdapter.notifyDataSetChanged();
	}	
	
	/**
	 * 显示8电极数据
	 * 
	 * @param testSummary_list
	 * @param position
	 *            开始获取的位置 posotion=0第一条数据 position>0>>更多数据
	 * @param GET_RECORD_MAX_COUNT
	 *            //从开始位置起再向后加载的历史数据条数
	 */
	private void showEightElectrodeData(String testSummary_list, int position,
			final int GET_RECORD_MAX_COUNT) {
		// Same flow as the four-electrode method, but reads TestSummaryInfoNew records and can
		// show pounds.
		DecimalFormat decimalFormat = new DecimalFormat("0.0");
		// The circle and the difference under it are in pounds under this condition.
		boolean lb = (DeviceTypeNum == 618 || DeviceTypeNum == 520
				|| DeviceTypeNum == 208) && weightUnitString.equals("lb");

		// 最新的一条测试数据
		TestSummaryInfoNew currTestSummary = null;
		
		List<TestSummaryInfoNew> testSummaryList = null;
		String compWeight = "0.0";
		testSummaryList = UtilGson.getResultList(testSummary_list,
				TestSummaryInfoNew.class);
		if (null != testSummaryList && testSummaryList.size() > 0) {
			int testCount = 0;
			int testSummarySize = testSummaryList.size();
			/*--显示最新的数据--*/
			testCount++;
			// The newest test is the last element of the parsed list.
			currTestSummary = testSummaryList.get(testSummarySize - testCount);
			/*--显示历史的数据--*/
			TestSummaryInfoNew lastTestSummary = null;
			// Steps back while getDayDifference is below 1; if the second-newest record returns 0
			// and the third returns 2, the third becomes the comparison record.
			do {
				++testCount;
				if (testSummarySize - testCount < 0) {
					lastTestSummary = null;
					break;
				}
				lastTestSummary = testSummaryList.get(testSummarySize
						- testCount);
			} while (PublicHelper.getDayDifference(
					currTestSummary.getFTESTDATE(),
					lastTestSummary.getFTESTDATE()) < 1);
			// The difference uses the same unit as the circle, so pound users see a pound
			// difference.
			if (null != lastTestSummary) {
				compWeight = decimalFormat.format(lb ? currTestSummary.getFWEIGHTLB()
						- lastTestSummary.getFWEIGHTLB() : currTestSummary.getFWEIGHT()
						- lastTestSummary.getFWEIGHT());
			}
		}

		CircleTextView circle_ctv = (CircleTextView) this.mAct.findViewById(R.id.circle_ctv);

		String cWeight = "";
		// The unit label follows the lb flag, unlike the four-electrode method, which always shows
		// kilograms.
		int cWeightUnit = R.string.kg_lower;
		if (lb) {
			cWeight = decimalFormat.format(currTestSummary.getFWEIGHTLB());
			cWeightUnit = R.string.lb_lower;
		} else {
			cWeight = decimalFormat.format(currTestSummary.getFWEIGHT());
		}

		String cWeightInt = "";
		String cWeightDecimal = "";
		// Splits at comma or period, depending on which separator the locale produced.
		if (cWeight.indexOf(",") != -1) {
			cWeightInt = cWeight.substring(0, cWeight.indexOf(","));
			cWeightDecimal = cWeight.substring(cWeight.indexOf(","),
					cWeight.length());
		} else {
			cWeightInt = cWeight.substring(0, cWeight.indexOf("."));
			cWeightDecimal = cWeight.substring(cWeight.indexOf("."),
					cWeight.length());
		}
		circle_ctv.setText(cWeightInt, cWeightDecimal, this.mAct.getResources()
				.getString(cWeightUnit));
		TextView compare_tv = (TextView) mAct.findViewById(R.id.compare_tv);
		Drawable img;

		// Only a negative difference selects the down arrow icon_arrow4.
		if (compWeight.contains("-")) {
			img = mAct.getResources().getDrawable(R.drawable.icon_arrow4);
		} else {
			if (compWeight.equals("0.0")) {
				img = mAct.getResources().getDrawable(R.drawable.icon_arrow3);
			} else {
				img = mAct.getResources().getDrawable(R.drawable.icon_arrow3);
			}
		}

		img.setBounds(0, 0, img.getIntrinsicWidth(), img.getMinimumHeight());

		// 设置往上往下箭头
		compare_tv.setText(compWeight);
		compare_tv.setCompoundDrawables(img, null, null, null);
		//首次加载或下拉刷新时清空列表
		if(this.iGetRecordStatus == DATA_SEARCH || DATA_REFRESH == this.iGetRecordStatus){
			// Refresh and the first load rebuild the list from the newest record.
			this.list.clear();	
		}
		// 显示数据列表
		if (null != testSummaryList) {
			int i;

			// Inclusive loop; a refresh passes the old list size as the count, so six shown rows
			// reload as up to seven.
			for (i = position; i <= position + GET_RECORD_MAX_COUNT; i++) {
				Log.d("test", "chen>> add from testSummaryList: "+i);
				this.position = i;
				if (i < 0 || i >= testSummaryList.size()) {
					break;
				}
				TestSummaryInfoNew testSummary = testSummaryList.get(testSummaryList.size()
						- this.position - 1);
				TestingData data = new TestingData();
				data.rowId = String.valueOf(testSummary.getFTESTDATE());
				data.date = testSummary.getFTESTDATE();
				// List rows always use the kilogram weight, matching the kg unit label set in
				// getView.
				data.weight = decimalFormat.format(testSummary.getFWEIGHT());
				data.axunge = decimalFormat.format(testSummary.getFTBFTESTV());
				list.add(data);
			}

			// Shows the no-more toast only when a load-more adds no rows.
			if (i == position && DATA_GET_MORE == this.iGetRecordStatus) {
				Toast.makeText(this.mAct, R.string.record_no_more_record, Toast.LENGTH_SHORT).show();
			}
		}

		myAdapter.notifyDataSetChanged();
	}

	/**
	 * 初始化适配器
	 */
	private class MyAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

		/**
		 * Row count follows the shared list directly, so notifyDataSetChanged is enough after the
		 * show methods change it.
		 */
		@Override
		public int getCount() {
			if (list != null) {
				return list.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			// Returns the position itself rather than a TestingData; row data is read from list by
			// index instead.
			return position;
		}

		@Override
		public long getItemId(int position) {
			// Every row reports id 0, so onItemClick relies on position, not id.
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Recycled rows reuse the ViewHolder stored in the tag, avoiding repeated findViewById
			// calls.
			if (convertView == null) {
				convertView = View.inflate(RecordActivity.this.mAct,
						R.layout.activity_record_item, null);
				holder = new ViewHolder();
				holder.date_tv = (TextView) convertView
						.findViewById(R.id.date_tv);
				holder.weight_tv = (TextView) convertView
						.findViewById(R.id.weight_tv);
				holder.weight_unit_tv = (TextView) convertView
						.findViewById(R.id.weight_unit_tv);
				// The unit label is set once when the row is inflated and is not changed by the
				// unit setting.
				holder.weight_unit_tv
						.setText(R.string.trendline_weight_kg);
				holder.axunge_tv = (TextView) convertView
						.findViewById(R.id.axunge_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Fills the row from list by position, whether the view was new or recycled.
			initWidget(holder, position);
			return convertView;
		}

		private class ViewHolder {
			public TextView date_tv;
			public TextView weight_tv;
			public TextView weight_unit_tv;
			public TextView axunge_tv;
		}

		private void initWidget(ViewHolder holder, int position) {
			holder.date_tv.setText(list.get(position).date);
			// Both branches set the same stored kilogram text.
			if ((DeviceTypeNum == 618 || DeviceTypeNum == 520
					|| DeviceTypeNum == 208 || DeviceTypeNum == 7)
					&& weightUnitString.equals("lb")) {
				holder.weight_tv.setText(list.get(position).weight);
			} else {
				holder.weight_tv.setText(list.get(position).weight);
			}
			holder.axunge_tv.setText(list.get(position).axunge);
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Built only for the debug log; the lookup below uses rowId alone.
			String tmp = list.get(position).rowId + "\n"
					+ list.get(position).date + "\n"
					+ list.get(position).weight + "(kg)\n"
					+ list.get(position).axunge + "(%)";

			Log.d("test", "chen>> item: " + tmp);
			// rowId is the test date string, which is also the key of the report map.
			String rowId = list.get(position).rowId;
			
			String s_testReport_data = null;
			
			// The report map key depends on device type, matching the summary list key chosen in
			// onCreate.
			if (DeviceTypeNum == 7) {
				s_testReport_data = RecordActivity.this.mApp.sp.getString("s_testReport_fourElectrode_data_Map", null);
			}else{
				s_testReport_data = RecordActivity.this.mApp.sp.getString("s_testReport_data", null);
			}
			
			if (s_testReport_data != null) {
				// The saved map holds full test reports keyed by test date.
				Map mapData = UtilGson
						.getResultMap(s_testReport_data);
				if (mapData != null && !mapData.isEmpty()) {
					Log.d("test", "peach>>>>" + mapData.get(rowId));
					// A summary row without a matching report shows the data-exception toast.
					if (mapData.get(rowId) != null) {
						// mapData.get(rowId)返回的数据是定位到某个rowId的Map:
						String defRowidNewTestPartString = UtilGson
								.toJson(mapData.get(rowId));
						// Serializing the generic map entry and parsing it again turns it into the
						// typed report bean.
						Gson gson = new GsonBuilder().create();
						
						// The report is stored in an App field for the report screen to read, not
						// passed in the Intent.
						if (DeviceTypeNum == 7) {
							RecordActivity.this.mApp.newTestDataPartFourElectrodes = gson
									.fromJson(defRowidNewTestPartString,
											NewTestDataPartFourElectrodes.class);
						}else{
							RecordActivity.this.mApp.newTestPart = gson
									.fromJson(defRowidNewTestPartString,
											NewTestDataPartNew.class);
						}
						
						// Device types outside 818, 618, 520, 208 and 7 store the report but open
						// no screen.
						if (DeviceTypeNum == 818 || DeviceTypeNum == 618) {
							Intent intent = new Intent(RecordActivity.this.mAct,
									ReportActivity.class);
							RecordActivity.this.mAct.startActivity(intent);
						} else if (DeviceTypeNum == 520
								|| DeviceTypeNum == 208) {
							Intent intent = new Intent(RecordActivity.this.mAct,
									ReportActivityEightElectrodes.class);
							RecordActivity.this.mAct.startActivity(intent);
						}else if (DeviceTypeNum == 7) {
							Intent intent = new Intent(RecordActivity.this.mAct,
									ReportActivityFourElectrodes.class);
							RecordActivity.this.mAct.startActivity(intent);
						}

					} else {
						Toast.makeText(RecordActivity.this.mAct, R.string.record_data_exception,
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(RecordActivity.this.mAct, R.string.record_data_exception,
							Toast.LENGTH_SHORT).show();
				}
			} else {
				// A missing report store shows the no-more-records message, not the data-exception
				// message.
				Toast.makeText(RecordActivity.this.mAct, R.string.record_no_more_record,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * One list row: rowId and date both hold the test date; weight and axunge are pre-formatted
	 * with one decimal place.
	 */
	private class TestingData {
		public String rowId;
		public String date;
		public String weight;
		public String axunge;
	}

	private PullView pvPullView = null;

	/**
	 * 下拉刷新/上滑加载
	 */
	private void pullViewInit() {
		// Ends the PullView animation that matches the current status; it is called after each
		// handled message.
		if (DATA_REFRESH == iGetRecordStatus) {
			pvPullView.onHeaderRefreshComplete();
		} else if (DATA_GET_MORE == iGetRecordStatus) {
			pvPullView.onFooterRefreshComplete();
		}
	}

	private TextView roll_tv = null;

	/**
	 * Runs PullView callbacks; each message re-reads the summary list from preferences, so newly
	 * saved tests appear.
	 */
	private MyHandler handler = new MyHandler() {

		@Override
		public void handleMessage(Message msg) {

			String testSummary_list = null;
			if (DeviceTypeNum == 7) {
				testSummary_list = RecordActivity.this.mApp.sp.getString("fourElectrodeTestSummary_list", null);
			}else{
				testSummary_list = RecordActivity.this.mApp.sp.getString("testSummary_list", null);
			}
			
			switch (msg.what) {

			// 刷新
			case 1001:
				// The status must be set before the show call, which clears the list only for
				// refresh or the first load.
				iGetRecordStatus = DATA_REFRESH;
				if (testSummary_list != null && !"".equals(testSummary_list) && !"[]".equals(testSummary_list)) {
					if (DeviceTypeNum == 7) {
						// Reloads from the newest record, covering about as many rows as are
						// already shown.
						showFourElectrodeData(testSummary_list, 0,
								list.size());
					}else{
						showEightElectrodeData(testSummary_list, 0,
								list.size());
					}
				} else {
					RecordActivity.this.data_ll.setVisibility(View.GONE);
				}
				pullViewInit();
				break;

			// 滑动加载数据
			case 1002:
				// Append mode keeps existing rows; the new page starts at the current row count.
				iGetRecordStatus = DATA_GET_MORE;
				if (testSummary_list != null && !"".equals(testSummary_list) && !"[]".equals(testSummary_list)) {
					if (DeviceTypeNum == 7) {
						// list.size() is the next unloaded index, since rows are added in order
						// from index 0.
						showFourElectrodeData(testSummary_list,
								list.size(), GET_RECORD_MAX_COUNT);
					}else{
						showEightElectrodeData(testSummary_list,
								list.size(), GET_RECORD_MAX_COUNT);
					}
				} else {
					RecordActivity.this.data_ll.setVisibility(View.GONE);
				}
				// Ends the footer loading animation after the new page is added.
				pullViewInit();
				break;

			default:
				break;
			}
		}
	};

}
