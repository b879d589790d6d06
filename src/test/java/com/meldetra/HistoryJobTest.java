package com.meldetra;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.app.App;
import com.meldetra.bean.NewTestDataPartFourElectrodes;
import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.test.ResolveMachineData;
import com.meldetra.standin.Start;
import com.meldetra.util.PublicHelper;
import com.meldetra.util.UtilGson;

import org.robolectric.Shadows;

import java.time.Duration;
import java.time.LocalDate;

/**
 * Base of the history and report job tests: an account ("ann", profile as JobTest.account makes
 * it) whose earlier measurements are on the backend stand-in, built by the app's own parser and
 * report builder and uploaded as its measuring screens upload them, and the app started on it.
 */
public abstract class HistoryJobTest extends JobTest {
	private String token;

	/** One record a day for each weight, the last one yesterday, of device type 818, 618, 520, 208 or 7. */
	protected void records(int type, double... weights) throws Exception {
		App a = app();
		SharedPreferences own = a.sp;
		a.sp = a.getSharedPreferences("measured", 0);
		a.sp.edit().putString("s_name", "Ann Lee").putString("s_sex", "male").putString("s_height", "175")
				.putString("s_birth", "1990-06-01").putInt("i_strength", 1).putString("s_race", "Asian")
				.putInt("s_deviceType", type).commit();
		for (int i = 0; i < weights.length; i++) {
			double w = weights[i];
			String day = LocalDate.now().minusDays(weights.length - i) + " 08:00:00";
			JSONObject record;
			if (type == 7) {
				NewTestDataPartFourElectrodes f = new NewTestDataPartFourElectrodes();
				ResolveMachineData.NewAnalyticalTestDataFourElectrodes(post("/HTBodyFatTwoLegs.ashx", "{\"UserWeightKg\":" + w
						+ ",\"UserHeightcm\":175,\"UserAge\":35,\"UserGender\":1,\"UserZTwoLegsohm\":500}", null), f);
				f.weightKg = w;
				f.heartRate = 74;
				PublicHelper.createFourElectrodesReport(a, f);
				f.testTime = day;
				record = JSON.parseObject(UtilGson.toJson(PublicHelper.createFourElectrodeToUploadTestDataPart(f)));
				record.put("@type", "FPD");
			} else {
				NewTestDataPartNew p = result(type, w);
				PublicHelper.createTestReport(a, p);
				p.testTime = day;
				record = JSON.parseObject(UtilGson.toJson(PublicHelper.createEightElectrodeToUploadTestDataPart(p)));
				record.put("@type", "BCD");
			}
			post(type == 7 ? "/api/data/uploadFourPoleBodyFatData" : "/api/data/uploadBodyCompositionData", record.toJSONString(), token());
		}
		a.sp = own;
	}

	/** A result as the scale of that type sends it and the app reads it; fat rate weight - 50, whole-body balance 0.93. */
	protected static NewTestDataPartNew result(int type, double w) {
		// fat, water, muscle, visceral fat, BMI, BMR, bone, weight, score, age, balances at their places in the frame
		int[] v = {14, (int) Math.round(w * 10 - 500), 16, 562, 18, 413, 20, 80, 22, (int) (w * 100 / 30.625), 24, 1512,
				26, 29, 28, (int) Math.round(w * 10), 32, 820, 34, 330, 57, 1021, 59, 930, 61, 1004};
		byte[] frame = new byte[64];
		for (int k = 0; k < v.length; k += 2) {
			frame[v[k]] = (byte) (v[k + 1] >> 8);
			frame[v[k] + 1] = (byte) v[k + 1];
		}
		NewTestDataPartNew p = new NewTestDataPartNew();
		if (type == 818) {
			ResolveMachineData.NewAnalyticalTestData(frame, p);
		} else {
			ResolveMachineData.NewAnalyticalTestDataTwo(frame, p, "male", 1750, 35);
		}
		return p;
	}

	/** Logs in, picks the device type, skips binding; the main screen once its sync has filled the list. */
	protected Activity main(String device, int rows) throws Exception {
		token();
		Activity main = mainScreen("ann", "secret1", device);
		synced(main, rows);
		return main;
	}

	/** Picks a device type in the main screen's popup: 0 CHL818, 1 CHL618, 2 SHAPE520, 3 SE208, 4 F7. */
	protected static void pick(Activity main, int row, int rows) throws Exception {
		Start.click(main, "main_left_iv");
		PopupWindow popup = Shadows.shadowOf(app()).getLatestPopupWindow();
		((ListView) popup.getContentView().findViewById(R.id.popup)).performItemClick(null, row, 0);
		synced(main, rows);
	}

	/** Opens the report of the newest record in the history list. */
	protected static Activity newest(Activity main) throws Exception {
		((ListView) Start.view(main, "data_lv")).performItemClick(null, 0, 0);
		return Start.next(8000);
	}

	/** Waits until the history list of the main screen has the given number of rows. */
	protected static void synced(Activity main, int rows) throws Exception {
		for (int t = 0; t < 100 && ((ListView) Start.view(main, "data_lv")).getCount() != rows; t++) {
			Start.idle(Duration.ofMillis(100));
		}
		Start.idle(Duration.ofMillis(2000));
	}

	/** From a report without a target weight: the exercise plan asks for it, the ruler is dragged to kg and saved. */
	protected static Activity target(Activity report, double kg) throws Exception {
		Start.click(report, "exercise_plan_btn_ll");
		Activity target = Start.next(8000);
		View ruler = Start.view(target, "slidingRulerView");
		float x = 700, dx = (float) (kg * 10) * 8 * ruler.getResources().getDisplayMetrics().density;
		long t = SystemClock.uptimeMillis();
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 50, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x - dx, 50, 0));
		ruler.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x - dx, 50, 0));
		return target;
	}

	private String token() throws Exception {
		if (token == null) {
			account("ann", "secret1", "13800000000");
			token = JSON.parseObject(post("/api/account/login", "username=ann&password=secret1", null))
					.getJSONObject("data").getString("authorization");
		}
		return token;
	}
}
