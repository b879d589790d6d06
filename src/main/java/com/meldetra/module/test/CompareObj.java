/*
 * Public-field holder pairing a field name and index with an operator string and a numeric
 * operand.
 */
package com.meldetra.module.test;

/**
 * 用于检索数据。
 */
class CompareObj {
	public int index;
	public String FieldName;
	public String operator;
	public double Operand;
}
