/*
 * Opens the newest CHL818 report and checks its score line, its eight analysis rows, and the
 * weight panel revealed by tapping Weight analysis.
 */
package com.meldetra.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.meldetra.HistoryJobTest;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.standin.Start;

import org.junit.Test;

public class AnalyActivityTest extends HistoryJobTest {

	@Test
	public void analysisPanelOfThe818Report() throws Exception {
		records(818, 70.2, 69.5);
		Activity report = newest(main("CHL818", 2));
		String shown = Start.texts(report);
		assertTrue(shown, shown.contains("Body score | 82.0 | Body age: 33"));
		ListView rows = (ListView) Start.view(report, "data_lv");
		assertEquals(8, rows.getCount());
		// Index 5 of the eight rows is visceral fat; getView builds that row outside the screen so
		// its ideal_tv can be read.
		View visceralFat = rows.getAdapter().getView(5, null, rows);
		assertEquals("8.0/Ideal: 4.0", ((TextView) visceralFat.findViewById(R.id.ideal_tv)).getText().toString());

		assertTrue(Start.clickText(report, "Weight analysis"));
		assertEquals(View.VISIBLE, Start.view(report, "analy_ll").getVisibility());
		shown = Start.texts(report);
		// Gain 4.0 kg is the ideal 73.5 less the shown weight 69.5.
		assertTrue(shown, shown.contains("Gain 4.0 kg Ideal: 73.5 kg | Congratulations! You are in great shape."));
	}
}
