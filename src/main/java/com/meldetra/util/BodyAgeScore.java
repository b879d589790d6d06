package com.meldetra.util;

import com.meldetra.module.test.DataStru;

/**
 * Body score: 100 points shared out over seven values, each scored against its standard range
 * from the standards table (DataStru). Inside the range an item earns all its points; outside,
 * it loses them in proportion to the distance from the nearer limit: half of them at the table's
 * next cut point (the Low or High border), all of them at twice that distance. Muscle, BMR and
 * bone lose nothing for being above the range.
 */
public class BodyAgeScore {
	/** Points per item, in the order of Score's data array. */
	private static final int[] POINTS = { 25, 10, 20, 15, 20, 5, 5 };
	/** Row of DataStru.GetStdValuePair for each item of the data array. */
	private static final int[] STD_ROW = { 1, 2, 6, 3, 0, 4, 5 };
	/** Items for which only a value below the range counts against the score. */
	private static final boolean[] LOW_ONLY = { false, false, true, false, false, true, true };

	/**
	 * @param data   {fat %, water %, muscle %, visceral fat, BMI, BMR kcal, bone kg}, all ×10 except BMR
	 * @param weight weight in kg ×10
	 * @param height height in cm ×10
	 * @param sex    "male" or "female"
	 * @param age    age in years
	 * @return the score ×10, 0..1000
	 */
	public int Score(int[] data, int weight, int height, String sex, int age) {
		double[][] std = DataStru.StdValuePair(sex, age, height / 10.0, weight / 10.0);
		double total = 0;
		for (int i = 0; i < POINTS.length; i++) {
			double v = i == 5 ? data[i] : data[i] / 10.0;
			double[] s = std[STD_ROW[i]];
			double loss = 0;
			if (v < s[2])
				loss = (s[2] - v) / (s[2] - s[1]) / 2;
			else if (v > s[3] && !LOW_ONLY[i])
				loss = (v - s[3]) / (s[4] - s[3]) / 2;
			total += POINTS[i] * (1 - Math.min(1, loss));
		}
		return (int) Math.round(total * 10);
	}
}
