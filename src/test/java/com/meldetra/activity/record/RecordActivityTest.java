/*
 * Tests the main screen's history. The ring shows the newest weight and its change from the one
 * before; the list grows when pulled up at its end and is read again when pulled down at its top;
 * and each device type opens its own report class, with a toast when a report is missing. pull()
 * fakes the drag with four touch events on pull_view.
 */
package com.meldetra.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meldetra.HistoryJobTest;
import com.meldetra.standin.Start;
import com.meldetra.util.PublicHelper;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalDate;

public class RecordActivityTest extends HistoryJobTest {

	@Test
	public void historyRingListPullToRefreshAndForMore() throws Exception {
		records(208, 71.0, 70.4, 70.9, 70.2, 69.8, 69.5, 69.9, 69.1);
		Activity main = main("SE208", 6);
		View ring = Start.view(main, "circle_ctv");
		// The ring keeps the number in two fields, the whole part and the rest; joined, they read
		// 69.1.
		assertEquals("69.1", ReflectionHelpers.getField(ring, "dataBig") + "" + ReflectionHelpers.getField(ring, "dataLittle"));
		// 69.1 less the record before it, 69.9, gives -0.8.
		assertEquals("-0.8", ((TextView) Start.view(main, "compare_tv")).getText().toString());
		assertTrue(Start.texts(main).contains(LocalDate.now().minusDays(1) + " 08:00:00 | 69.1 | kg | 19.1 | % | "
				+ LocalDate.now().minusDays(2) + " 08:00:00 | 69.9"));

		pull(main, -400);	// up at the end of the list: the older records
		// All eight records are listed after one pull up; a second pull finds none left.
		assertEquals(8, rows(main));
		pull(main, -400);
		assertEquals("No more records", toast());
		PublicHelper.createTestReport(app(), result(208, 68.7));	// measured meanwhile
		pull(main, 400);	// down at the top: read again from the newest
		assertEquals(9, rows(main));
		assertTrue(Start.texts(main).contains("68.7 | kg | 18.7 | % | " + LocalDate.now().minusDays(1)));

		sp().edit().putString("testSummary_list", "[]").commit();	// every record gone
		pull(main, -400);
		pull(main, 400);
		assertEquals(View.GONE, Start.view(main, "data_ll").getVisibility());
	}

	@Test
	public void reportByDeviceTypeAndMissingReport() throws Exception {
		records(818, 70.2, 69.5);
		records(208, 70.4, 69.9);
		records(7, 70.9, 70.1);
		Activity main = main("CHL818", 2);
		assertEquals(ReportActivity.class, newest(main).getClass());
		// Switching the type reloads the history, and the newest record of each type opens a
		// different report class.
		pick(main, 3, 2);
		assertEquals(ReportActivityEightElectrodes.class, newest(main).getClass());
		pick(main, 4, 2);
		assertEquals(ReportActivityFourElectrodes.class, newest(main).getClass());

		JSONObject reports = JSON.parseObject(sp().getString("s_testReport_fourElectrode_data_Map", null));
		// Removing the newest record's entry from the stored map keeps its row in the list but
		// leaves no report behind it.
		reports.remove(LocalDate.now().minusDays(1) + " 08:00:00");
		sp().edit().putString("s_testReport_fourElectrode_data_Map", reports.toJSONString()).commit();
		assertNull(newest(main));
		assertEquals("This record could not be read", toast());
	}

	private static int rows(Activity main) {
		return ((ListView) Start.view(main, "data_lv")).getCount();
	}

	private static void pull(Activity main, float dy) throws Exception {
		ListView list = (ListView) Start.view(main, "data_lv");
		list.setSelection(dy < 0 ? list.getCount() - 1 : 0);	// scrolled to that end first
		Start.idle(Duration.ofMillis(200));
		View pull = Start.view(main, "pull_view");
		// The drag is centred on the view: for dy = -400 on a view 1000 px high, it starts at y
		// 700 and ends at y 300.
		float y = pull.getHeight() / 2f - dy / 2;
		long t = SystemClock.uptimeMillis();
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, y, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, y + dy / 2, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_MOVE, 200, y + dy, 0));
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, 200, y + dy, 0));
		// Half a second lets the load or refresh update the list before callers count the rows.
		Start.idle(Duration.ofMillis(500));
	}
}
