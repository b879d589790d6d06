/*
 * Tests the eight-electrode report using records and measurements set up by the HistoryJobTest
 * helpers. It checks the body-composition figures, the comparison with the previous record and the
 * balance cell. It then sets a target weight, opens the exercise plan, toggles its weekday and
 * weekend pages, and returns to the composition page.
 */
package com.meldetra.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ListView;

import com.meldetra.HistoryJobTest;
import com.meldetra.standin.Start;

import org.junit.Test;

public class ReportActivityEightElectrodesTest extends HistoryJobTest {

	@Test
	public void compositionBalanceControlRemarksAndExercisePlan() throws Exception {
		records(208, 70.4, 69.9, 69.1);
		Activity main = main("SE208", 3);
		((ListView) Start.view(main, "data_lv")).performItemClick(null, 2, 0);
		String oldest = Start.texts(Start.next(8000));
		assertFalse(oldest, oldest.contains("Compared with"));
		Activity report = newest(main);
		String shown = Start.texts(report);
		// The weight is drawn in two parts, whole and fraction, so 69.1 reads as "69 | .1".
		assertTrue(shown, shown.contains("Weight | 69 | .1 | kg | Body age | 33"));
		// The weight difference comes from the two newest records: 69.9 − 69.1 = 0.8 kg.
		assertTrue(shown, shown.contains("Compared with 1 days ago | Weight | 0.8 | kg | Body fat rate | 0.8 | %"));
		assertTrue(shown, shown.contains("Basal metabolism | 1512.0 | kcal | Standard | Ideal: 1813.0 | kcal"));
		assertTrue(shown, shown.contains("Fat mass (kg) | 13.20 | 7.37~17.57"));
		assertTrue(shown, shown.contains("Weight | Maintain | Between 56.7~73.2"));
		assertTrue(shown, shown.contains("Body composition analysis | Congratulations!"));
		// whole-body balance 0.93: the strengthen-right cell is marked
		assertNotNull(Start.view(report, "strengthen_right_ll").getBackground());
		assertNull(Start.view(report, "strengthen_left_ll").getBackground());

		// A target weight must be confirmed first, because the plan shows it as the ideal weight.
		Start.click(target(report, 65.0), "goal_sure");
		Start.click(report, "exercise_plan_btn_ll");
		assertEquals(View.VISIBLE, Start.view(report, "eight_electrodes_exercise_prescription_ll").getVisibility());
		String week = Start.texts(report);
		assertTrue(week, week.contains("Ideal weight: 65.0 "));
		GradientDrawable chosen = (GradientDrawable) Start.view(report, "sport_within_a_week_ll").getBackground();
		// Only the page that is chosen has a coloured, non-white background.
		assertNotEquals(Color.WHITE, chosen.getColor().getDefaultColor());
		Start.click(report, "sport_weekend_ll");
		String weekend = Start.texts(report);
		// The weekend page must differ from the weekday one, and switching back must restore
		// exactly the weekday text.
		assertNotEquals(week, weekend);
		Start.click(report, "sport_within_a_week_ll");
		assertEquals(week, Start.texts(report));
		Start.click(report, "body_composition_report_ll");
		assertEquals(View.VISIBLE, Start.view(report, "eight_electrodes_body_composition_ll").getVisibility());
	}
}
