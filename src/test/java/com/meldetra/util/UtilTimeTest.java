/*
 * Checks UtilTime: compareDay gives the first date minus the second in days, dropping the time of
 * day and accepting slashes.
 */
package com.meldetra.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UtilTimeTest {

	@Test
	public void dayDifferencesCrossMonthsAndIgnoreTimeAndSlashes() {
		// 2024 is a leap year, so 28 Feb to 2 Mar spans 29 Feb and gives 3.
		assertEquals(3, UtilTime.compareDay("2024-03-02", "2024-02-28", "yyyy-MM-dd"));
		assertEquals(-31, UtilTime.compareDay("2024/01/01 08:00:00", "2024-02-01", "yyyy-MM-dd"));
		assertEquals("2024.03.02", UtilTime.getTimeString("2024-03-02 10:11:12", "yyyy-MM-dd", "yyyy.MM.dd"));
		assertTrue(UtilTime.getTimeString(null).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
	}
}
