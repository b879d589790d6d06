/*
 * Tests the four-electrode report. It checks the shown rows and that a row folds open and shut on
 * repeated clicks. It then opens the exercise plan after a target is set and shares the page as a
 * picture. A second test runs the target and plan under a locale that writes decimals with a
 * comma.
 */
package com.meldetra.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.view.View;

import com.meldetra.HistoryJobTest;
import com.meldetra.activity.share.ShareDialog;
import com.meldetra.standin.Start;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Locale;

public class ReportActivityFourElectrodesTest extends HistoryJobTest {

	@Test
	public void rowsExpandExercisePlanAndSharePicture() throws Exception {
		records(7, 70.9, 70.1);
		Activity report = newest(main("F7", 2));
		String shown = Start.texts(report);
		assertTrue(shown, shown.contains("Weight | 70.1 | Standard"));
		assertTrue(shown, shown.contains("Heart rate | 74"));
		// Each click on the fat row toggles its expandable part, first to VISIBLE and then back to
		// GONE.
		Start.click(report, "fat_report_item");
		assertEquals(View.VISIBLE, Start.view(report, "fat_expandable").getVisibility());
		Start.click(report, "fat_report_item");
		assertEquals(View.GONE, Start.view(report, "fat_expandable").getVisibility());

		Start.click(target(report, 66.0), "goal_sure");
		Start.click(report, "exercise_plan_btn_ll");
		assertEquals(View.VISIBLE, Start.view(report, "four_electrodes_exercise_prescription_ll").getVisibility());
		shown = Start.texts(report);
		// The amount to lose is the latest weight less the target: 70.1 − 66.0 = 4.1.
		assertTrue(shown, shown.contains("Lose 4.1"));

		Start.idle(Duration.ofMillis(300));	// the plan is laid out
		Start.click(report, "title_right_iv");
		assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
		// Sharing writes the report picture under external storage before the dialog is used.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "Bodecoder/Bodecoder_four_report.png").isFile());
	}

	@Test
	public void targetAndExercisePlanWhereNumbersTakeADecimalComma() throws Exception {
		// The JVM default locale is global, so it is saved here and restored in finally; otherwise
		// later tests would also parse and format with a comma.
		Locale given = Locale.getDefault();
		Locale.setDefault(new Locale("pt", "BR"));
		try {
			records(7, 70.9, 70.1);
			Activity report = newest(main("F7", 2));
			Start.click(target(report, 66.0), "goal_sure");
			Start.click(report, "exercise_plan_btn_ll");
			// Reaching the plan under pt-BR shows that a target such as "66,0" does not stop the
			// plan from opening.
			assertEquals(View.VISIBLE, Start.view(report, "four_electrodes_exercise_prescription_ll").getVisibility());
		} finally {
			Locale.setDefault(given);
		}
	}
}
