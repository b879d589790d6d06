/*
 * Holds one shared DataStru together with the list of lowercase column names it was given, and
 * fills that list once on demand. main() shows the intended use: initialise the columns, then
 * query records with a condition string.
 */
package com.meldetra.module.test;

import java.util.ArrayList;

public class BodyTestBase {
	static ArrayList<String> ColumnTitle = new ArrayList<String>();
	static DataStru dataStru = new DataStru(ColumnTitle);
	/**
	 * Guards buildColumn so repeated calls or constructions add no duplicate names.
	 */
	static public int initCount = 0;

	BodyTestBase() {
		initTestData();
	}

	static void buildColumn() {
		// Order matters: DataRecord reads every name after the first two from data[position - 2].
		ColumnTitle.add("TTestItemType".toLowerCase());
		ColumnTitle.add("TStandard".toLowerCase());
		ColumnTitle.add("TSex".toLowerCase());
		ColumnTitle.add("TManType".toLowerCase());
		ColumnTitle.add("TAgeDown".toLowerCase());
		ColumnTitle.add("TAgeUp".toLowerCase());
		ColumnTitle.add("TWeightDown".toLowerCase());
		ColumnTitle.add("TWeightUp".toLowerCase());
		ColumnTitle.add("TValue1".toLowerCase());
		ColumnTitle.add("TValue2".toLowerCase());
		ColumnTitle.add("TValue3".toLowerCase());
		ColumnTitle.add("TValue4".toLowerCase());
	}

	public static void initTestData() {
		if (initCount == 0) {
			initCount++;
			buildColumn();
		}
	}

	public static void main(String[] args) {
		initTestData();

		String Query = "TTestItemType=5 and TStandard=6 and TManType=2  and TValue2>=20.267 and TValue3< 22.833 and TValue4=24.9";

		dataStru.GetDataRecord(Query);

		System.out.print("\r\n我是李华");
	}
}
