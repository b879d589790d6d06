/*
 * Tests the trend line of the me tab. plotted() reads the y values from the chart view's private
 * points. The test checks the day, week and month views for weight, then body fat after a
 * dimension is chosen. With no records, the history is hidden, a toast appears and there is no
 * chart.
 */
package com.meldetra.activity.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.graphics.PointF;
import android.view.View;

import com.meldetra.HistoryJobTest;
import com.meldetra.standin.Start;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class TrendLineActivityTest extends HistoryJobTest {

	@Test
	public void trendByDayWeekMonthAndDimension() throws Exception {
		// Eight daily weights are set up; the charts below use them.
		records(208, 71.0, 70.4, 70.9, 70.2, 69.8, 69.5, 69.9, 69.1);
		Activity trend = trend(main("SE208", 6));
		// The day view plots the seven newest values and leaves out the first, 71.0.
		assertArrayEquals(new float[]{70.4f, 70.9f, 70.2f, 69.8f, 69.5f, 69.9f, 69.1f}, plotted(trend), 0.001f);
		Start.click(trend, "week_tv");
		// The week view plots two points and the month view one.
		assertArrayEquals(new float[]{71.0f, 69.1f}, plotted(trend), 0.001f);
		Start.click(trend, "month_tv");
		assertArrayEquals(new float[]{69.1f}, plotted(trend), 0.001f);

		Start.click(trend, "dimensionality_sv");
		Activity dimension = Start.next(8000);
		Start.click(dimension, "item1_sv");	// body fat
		result(trend, dimension);
		Start.click(trend, "day_tv");
		// In the body-fat line, each value equals that day's weight less 50; for example 70.4
		// gives 20.4.
		assertArrayEquals(new float[]{20.4f, 20.9f, 20.2f, 19.8f, 19.5f, 19.9f, 19.1f}, plotted(trend), 0.001f);
	}

	@Test
	public void noRecordsNoHistoryNoTrend() throws Exception {
		Activity main = main("SE208", 0);
		// With no records, the history block is GONE and the trend screen gives a toast instead of
		// a chart.
		assertEquals(View.GONE, Start.view(main, "data_ll").getVisibility());
		Activity trend = trend(main);
		assertEquals("No data for this period", toast());
		assertEquals(View.GONE, Start.view(trend, "kview_kv").getVisibility());
	}

	/** The trend line from the me tab. */
	private static Activity trend(Activity main) throws Exception {
		Start.click(main, "me_iv");
		Start.click(main, "trendline_sv");
		return Start.next(8000);
	}

	private static float[] plotted(Activity trend) {
		// valueP is private, so it is read by reflection, and only the y of each point is kept.
		PointF[] points = ReflectionHelpers.getField(Start.view(trend, "kview_kv"), "valueP");
		float[] y = new float[points.length];
		for (int i = 0; i < y.length; i++) {
			y[i] = points[i].y;
		}
		return y;
	}
}
