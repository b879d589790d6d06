/*
 * Holds one set of body measurement results in public fields with no methods, so callers set and
 * read them directly; being Serializable, a whole result can be stored or sent as one object.
 */
package com.meldetra.bean;

import java.io.Serializable;

public class TestDataPart implements Serializable {

	public String ErrorType = null;// 错误代码
	/**
	 * Numeric fields start at zero, so an unset value looks the same as a measured zero, while
	 * String fields stay null until set.
	 */
	public int wHeartRate;
	public String IdealWeightKg = null;
	public String ZTwoLegs = null;
	public double weight;
	public long wZTwoLegsL;
	public int wZTwoLegsLOriginal;
	public String BMI = null;
	public String BMIRatingList = null;
	public String BMR = null;
	public String BMRRatingList = null;
	public String BodyfatPercentage = null;
	public String BodyfatRatingList = null;
	public String BoneKg = null;
	public String BoneRatingList = null;
	public String Muscle = null;
	public String MuscleRatingList = null;
	public String VFAL = null;
	public String VFALRatingList = null;
	public String WaterPercentage = null;
	public String WaterRatingList = null;
	public String BodyAge = null;
	public String ProteinPercentage = null;
	public String ProteinRatingList = null;

}
