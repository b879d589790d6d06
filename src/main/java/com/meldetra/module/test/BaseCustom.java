/*
 * Mutable holder of a person's age, height, type, sex and weight, filled field by field.
 */
package com.meldetra.module.test;

/**
 * 标准库比对用的用户基本信息。
 */
class BaseCustom {
	public int Age;
	public double Height;
	public String ManType;
	public String Sex;
	public double Weight;

}
