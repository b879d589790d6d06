/*
 * Tests confirming a target weight from the ruler screen that the exercise plan asks for first. It
 * checks that the target is stored and that the plan then shows the loss and the ideal weight.
 */
package com.meldetra.activity.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.meldetra.HistoryJobTest;
import com.meldetra.standin.Start;

import org.junit.Test;

public class TargetWeightActivityTest extends HistoryJobTest {

	@Test
	public void targetWeightFromTheRulerInTheExercisePlan() throws Exception {
		records(520, 70.4, 69.1);
		Activity report = newest(main("SHAPE520", 2));
		Activity target = target(report, 65.0);	// no target weight yet: the plan asks for it first
		assertEquals(TargetWeightActivity.class, target.getClass());
		// The ruler shows the same healthy range, 56.7 to 73.2, that the eight-electrode report
		// gives.
		assertTrue(Start.texts(target), Start.texts(target).contains("56.7 -73.2 | Target weight | 65.0"));
		Start.click(target, "goal_sure");
		assertTrue(target.isFinishing());
		// The stored value keeps a trailing space, so comparisons must include it.
		assertEquals("65.0 ", sp().getString("s_target_weight_value", null));

		Start.click(report, "exercise_plan_btn_ll");
		String plan = Start.texts(report);
		// 69.1 − 65.0 = 4.1 kg to lose.
		assertTrue(plan, plan.contains("Weight | Lose 4.1  kg | 69.1 | Ideal: 65.0  kg"));
		assertTrue(plan, plan.contains("Ideal weight: 65.0 "));
	}
}
