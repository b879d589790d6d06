/*
 * Holds one record of an item type, a standard and ten numbers, each readable by column name
 * through GetValue().
 */
package com.meldetra.module.test;

import java.util.ArrayList;

/**
 * 保存单条记录的数据。
 */
class DataRecord {
	public TestItemType testItemType;
	public TestStandard testStandard;
	public double data[] = new double[10];

	public double GetValue(String fieldName, ArrayList<String> xColumnTitle) {
		try {
			if (fieldName.equalsIgnoreCase("TTestItemType"))
				return this.testItemType.GetValue() * 1.0;
			else if (fieldName.equalsIgnoreCase("TStandard"))
				return this.testStandard.GetValue() * 1.0;
			else {
				// 前两列（类型、标准）不在data中
				int index = xColumnTitle.indexOf(fieldName.toLowerCase());
				// E.g. "tagedown" sits at position 4 and reads data[2]; an unknown name gives -1 -
				// 2 = -3, which throws and yields -100.
				index -= 2;
				return data[index];
			}
		} catch (Exception e) {
			System.out.print(e.getMessage());
		}
		return -100;
	}
}
