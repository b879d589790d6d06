package com.meldetra.module.test;

import java.util.ArrayList;

/**
 * 标准库：the table of standard limits and its lookups. One row per item, sex, race, age band and
 * weight band gives four cut points TValue1..TValue4 that split values into five bands: Low
 * (below TValue1), A Little Low, Standard (TValue2..TValue3, both inclusive), A Little High and
 * High (above TValue4).
 */
public class DataStru {
	/**
	 * Columns as in BodyTestBase.buildColumn: TTestItemType, TStandard, TSex (0 male, 1 female),
	 * TManType (1 Asian, 2 other, 0 any), TAgeDown, TAgeUp, TWeightDown, TWeightUp (down inclusive,
	 * up exclusive), TValue1..TValue4. Sources: BMI from the WHO cut-offs (Asian rows: the 24/28
	 * cut-offs for Chinese adults); body fat, water, visceral fat, muscle and bone from the limits
	 * BodyTestResult already warns at, widened by a step for the outer bands. BMR rows hold
	 * factors of the Harris-Benedict estimate (standard = ±10%).
	 */
	private static final double[][] TABLE = {
			{ 5, 6, 0, 1, 0, 200, 0, 1000, 17.0, 18.5, 23.9, 27.9 },
			{ 5, 6, 1, 1, 0, 200, 0, 1000, 17.0, 18.5, 23.9, 27.9 },
			{ 5, 6, 0, 2, 0, 200, 0, 1000, 17.0, 18.5, 24.9, 29.9 },
			{ 5, 6, 1, 2, 0, 200, 0, 1000, 17.0, 18.5, 24.9, 29.9 },
			{ 6, 6, 0, 0, 0, 20, 0, 1000, 6, 11, 22, 27 },
			{ 6, 6, 0, 0, 20, 30, 0, 1000, 7, 12, 23, 28 },
			{ 6, 6, 0, 0, 30, 40, 0, 1000, 8, 13, 24, 29 },
			{ 6, 6, 0, 0, 40, 50, 0, 1000, 9, 14, 25, 30 },
			{ 6, 6, 0, 0, 50, 200, 0, 1000, 10, 15, 26, 31 },
			{ 6, 6, 1, 0, 0, 20, 0, 1000, 10, 15, 27, 32 },
			{ 6, 6, 1, 0, 20, 30, 0, 1000, 11, 16, 28, 33 },
			{ 6, 6, 1, 0, 30, 40, 0, 1000, 12, 17, 29, 34 },
			{ 6, 6, 1, 0, 40, 50, 0, 1000, 13, 18, 30, 35 },
			{ 6, 6, 1, 0, 50, 200, 0, 1000, 14, 19, 31, 36 },
			{ 7, 6, 0, 0, 0, 200, 0, 1000, 50, 55, 65, 70 },
			{ 7, 6, 1, 0, 0, 200, 0, 1000, 45, 50, 60, 65 },
			{ 8, 6, 0, 0, 0, 200, 0, 1000, 1, 2, 9, 14 },
			{ 8, 6, 1, 0, 0, 200, 0, 1000, 1, 2, 9, 14 },
			{ 9, 6, 0, 0, 0, 200, 0, 1000, 0.8, 0.9, 1.1, 1.2 },
			{ 9, 6, 1, 0, 0, 200, 0, 1000, 0.8, 0.9, 1.1, 1.2 },
			{ 10, 6, 0, 0, 0, 200, 0, 60, 1.8, 2.2, 2.8, 3.3 },
			{ 10, 6, 0, 0, 0, 200, 60, 75, 2.2, 2.6, 3.2, 3.7 },
			{ 10, 6, 0, 0, 0, 200, 75, 1000, 2.4, 2.8, 3.6, 4.1 },
			{ 10, 6, 1, 0, 0, 200, 0, 45, 1.3, 1.6, 2.1, 2.5 },
			{ 10, 6, 1, 0, 0, 200, 45, 60, 1.5, 1.9, 2.4, 2.8 },
			{ 10, 6, 1, 0, 0, 200, 60, 1000, 1.8, 2.2, 2.8, 3.2 },
			{ 11, 6, 0, 0, 0, 200, 0, 1000, 30, 35, 50, 55 },
			{ 11, 6, 1, 0, 0, 200, 0, 1000, 26.5, 31.5, 45.6, 50.6 } };

	private ArrayList<String> columnTitles;
	private ArrayList<DataRecord> records = new ArrayList<DataRecord>();
	private ArrayList<CompareObj> li_CompareObj = new ArrayList<CompareObj>();

	public DataStru(ArrayList<String> columnTitles) {
		this.columnTitles = columnTitles;
		for (double[] row : TABLE) {
			DataRecord r = new DataRecord();
			for (TestItemType t : TestItemType.values())
				if (t.GetValue() == row[0])
					r.testItemType = t;
			for (TestStandard s : TestStandard.values())
				if (s.GetValue() == row[1])
					r.testStandard = s;
			System.arraycopy(row, 2, r.data, 0, r.data.length);
			records.add(r);
		}
	}

	/**
	 * Returns the first row meeting every "name op number" part of the filter (parts joined by
	 * "and"; op one of = <> < <= > >=), or null.
	 */
	public DataRecord GetDataRecord(String filter) {
		// The shared title list starts empty (see BodyTestBase); fill it before names are looked up.
		if (columnTitles.isEmpty())
			BodyTestBase.initTestData();
		li_CompareObj.clear();
		for (String part : filter.trim().split("(?i)\\s+and\\s+")) {
			int i = 0;
			while (i < part.length() && "<>=".indexOf(part.charAt(i)) < 0)
				i++;
			int j = i;
			while (j < part.length() && "<>=".indexOf(part.charAt(j)) >= 0)
				j++;
			CompareObj obj = new CompareObj();
			obj.FieldName = part.substring(0, i).trim();
			obj.operator = part.substring(i, j);
			obj.Operand = Double.parseDouble(part.substring(j).trim());
			obj.index = columnTitles.indexOf(obj.FieldName.toLowerCase());
			li_CompareObj.add(obj);
		}
		for (DataRecord r : records) {
			boolean ok = true;
			for (CompareObj c : li_CompareObj)
				ok = ok && compare(r.GetValue(c.FieldName, columnTitles), c.operator, c.Operand);
			if (ok)
				return r;
		}
		return null;
	}

	private static boolean compare(double v, String op, double x) {
		switch (op) {
		case "=":
			return v == x;
		case "<>":
			return v != x;
		case "<":
			return v < x;
		case "<=":
			return v <= x;
		case ">":
			return v > x;
		case ">=":
			return v >= x;
		}
		return false;
	}

	/**
	 * Limits for one item: {item code, TValue1, TValue2 (standard min), TValue3 (standard max),
	 * TValue4}, or null when no row fits. A row for the customer's race wins over one for any race.
	 */
	private double[] limits(BaseCustom c, TestItemType type, double weight) {
		String q = "TTestItemType=" + type.GetValue() + " and TStandard=" + TestStandard.Standard.GetValue()
				+ " and TSex=" + ("male".equals(c.Sex) ? 0 : 1) + " and TAgeDown<=" + c.Age + " and TAgeUp>" + c.Age
				+ " and TWeightDown<=" + weight + " and TWeightUp>" + weight;
		// No race set counts as Asian, the standard the app's own BMI limits (18.5-23.9) follow.
		DataRecord r = GetDataRecord(q + " and TManType=" + (c.ManType == null || "Asian".equals(c.ManType) ? 1 : 2));
		if (r == null)
			r = GetDataRecord(q + " and TManType=0");
		if (r == null)
			return null;
		double f = 1;
		if (type == TestItemType.BMR) // Harris-Benedict, kcal/day
			f = "male".equals(c.Sex) ? 66.5 + 13.75 * weight + 5.0 * c.Height - 6.75 * c.Age
					: 655.1 + 9.56 * weight + 1.85 * c.Height - 4.68 * c.Age;
		double[] v = new double[5];
		v[0] = type.GetValue();
		for (int k = 1; k <= 4; k++) {
			v[k] = f * r.GetValue("TValue" + k, columnTitles);
			if (type == TestItemType.BMR) // whole kcal
				v[k] = Math.round(v[k]);
		}
		return v;
	}

	/**
	 * Rows BMI, TBF, TBW, VFI, BMR, BMC, SM (TestItemType order), each as in limits(); column 2 is
	 * the standard minimum, column 3 the maximum. A row with no table entry is all zero limits.
	 */
	public double[][] GetStdValuePair(BaseCustom c, double weight) {
		TestItemType[] types = TestItemType.values();
		double[][] result = new double[types.length][];
		for (int i = 0; i < types.length; i++) {
			result[i] = limits(c, types[i], weight);
			if (result[i] == null)
				result[i] = new double[] { types[i].GetValue(), 0, 0, 0, 0 };
		}
		return result;
	}

	/**
	 * GetStdValuePair of the shared table for callers outside this package (BodyAgeScore); the race
	 * is not known there, so the default applies.
	 */
	public static double[][] StdValuePair(String sex, int age, double heightCm, double weightKg) {
		BaseCustom c = new BaseCustom();
		c.Sex = sex;
		c.Age = age;
		c.Height = heightCm;
		c.Weight = weightKg;
		return BodyTestBase.dataStru.GetStdValuePair(c, weightKg);
	}

	/**
	 * Level 1..15: the band's TestStandard value (0, 3, 6, 9, 12) plus 1..3 for the lower, middle or
	 * upper third of the band. The open outer bands take the width of their neighbour. 0 when no row
	 * fits.
	 */
	public double testResultLevel(BaseCustom c, TestItemType type, double weight, double value) {
		double[] v = limits(c, type, weight);
		if (v == null)
			return 0;
		int band;
		double lo, hi;
		if (value < v[1]) {
			band = 0;
			lo = 2 * v[1] - v[2];
			hi = v[1];
		} else if (value < v[2]) {
			band = 1;
			lo = v[1];
			hi = v[2];
		} else if (value <= v[3]) {
			band = 2;
			lo = v[2];
			hi = v[3];
		} else if (value <= v[4]) {
			band = 3;
			lo = v[3];
			hi = v[4];
		} else {
			band = 4;
			lo = v[4];
			hi = 2 * v[4] - v[3];
		}
		int pos = 1 + (int) Math.floor(3 * (value - lo) / (hi - lo));
		return TestStandard.values()[band].GetValue() + Math.max(1, Math.min(3, pos));
	}
}
