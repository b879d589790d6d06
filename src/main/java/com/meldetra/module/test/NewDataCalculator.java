/*
 * Completes a body-composition result object from a customer profile and the measured values
 * already on it. The public two-argument entry stores both in static fields that every helper
 * reads, then runs fixed steps: copy profile fields, derive the exercise prescription with
 * standard ranges and levels, body balance, derived mass values, then ideal targets. Order matters
 * because calc_FFMI reads the range fields that calc_testRemark writes, and fillIdealTarget runs
 * last. Because the state is static, two calculations running at once would read and write the
 * same objects.
 */
package com.meldetra.module.test;

import android.util.Log;

import com.meldetra.bean.Customer;
import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.util.PublicHelper;

import java.util.Date;

/**
 * 测试数据计算类。
 */
public class NewDataCalculator {
	/**
	 * Both are set by the two-argument calculateTestDataObject and read by every private helper.
	 */
	private static NewTestDataPartNew testDataObject;
	private static Customer customer;// 测试用户信息

	/***
	 * 标准库比对时需要的计算对象。
	 * 
	 * @return
	 */
	private static BaseCustom getBaseCustom() {
		BaseCustom baseCustom = new BaseCustom();
		NewTestDataPartNew curTestData = testDataObject;
		baseCustom.Age = customer.getFullAge();
		baseCustom.Height = customer.getFHeight();
		baseCustom.ManType = customer.getFManType();
		baseCustom.Sex = customer.getFSex();
		// Weight comes from the measurement, not the profile, and is also the weight passed to
		// every standard lookup.
		baseCustom.Weight = curTestData.weightKg;
		return baseCustom;

	}

	/**
	 * 属性赋值。
	 */
	private static void fillCustomerInfo() {
		// 测试时间
		testDataObject.testTime = PublicHelper.date2String(new Date(), null);
		// Profile values replace whatever identity, age and height fields the result already had;
		// measured values are left alone.
		testDataObject.fullname = customer.getFName();
		testDataObject.userId = customer.getFUserId();
		testDataObject.username = customer.getFUserNme();
		testDataObject.sex = customer.getFSex();
		testDataObject.birthday = customer.getFBirthday();
		testDataObject.age = customer.getFullAge();
		testDataObject.heightCm = customer.getFHeight();
		testDataObject.heightFt = customer.getFeetHeight();
	}

	/***
	 * 填充理想指标。
	 */
	private static void fillIdealTarget() {
		// Receives the result object after all earlier steps have written to it.
		NewIdealDataRecord idealDataRecord = new NewIdealDataRecord(testDataObject, 0);
		// 计算理想指标
		testDataObject.bodyBuildIndexIdea = idealDataRecord.getBMI_ideal();
		testDataObject.boneMineralContentIdea = idealDataRecord.getBMC_ideal();
		testDataObject.basicMetabolismIdea = idealDataRecord.getBMR_ideal();
		testDataObject.skeletalMuscleRateIdea = idealDataRecord.getSM_ideal();
		testDataObject.bodyFatRateIdea = idealDataRecord.getTBF_ideal();
		testDataObject.bodyWaterRateIdea = idealDataRecord.getTBW_ideal();
		testDataObject.visceralFatIdxIdea = idealDataRecord.getVFI_ideal();
	}

	/**
	 * 外部api。
	 * 
	 * @param xTestDataObject
	 * @param xCustomer
	 */
	public static void calculateTestDataObject(NewTestDataPartNew xTestDataObject, Customer xCustomer) {
		testDataObject = xTestDataObject;
		customer = xCustomer;
		// Both fields are assigned before this check, so a call with a null argument also discards
		// the previous pair.
		if (testDataObject == null || customer == null) {
			Log.d("test", "plum>>>> calculateTestDataObject AtestDataObject or Acustomer is null");
			return;
		}
		calculateTestDataObject();

	}

	/**
	 * Uses the static fields as they stand: before any two-argument call, or after one with a null
	 * argument, fillCustomerInfo throws NullPointerException. calc_FFMI derives fat-free and fat
	 * mass and their per-square-metre indexes from weight, fat rate and height, e.g. 70 kg at 20%
	 * fat and 175 cm gives 56 kg fat-free and 56 / 1.75² ≈ 18.29 kg/m², and rounds its range
	 * bounds to two decimals.
	 */
	public static void calculateTestDataObject() {
		// 属性赋值。
		fillCustomerInfo();
		// 运动处方 不能抛异常。
		try {
			// Any exception here is only logged; later steps still run, and fields this method had
			// not yet reached keep their earlier values.
			calc_testRemark();
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("", ">>>>>>>>>>>>>>>>>>>>>>>>>>>>>> calc_testRemark <<<<<<<<<<<<<<<<<<<<<");
		}
		// 身体平衡计算
		calc_BodyBalance();
		// 计算ffmi及其范围
		calc_FFMI();
		// 计算理想指标
		fillIdealTarget();

	}

	/**
	 * Ffmi计算
	 */
	private static void calc_FFMI() {
		
		//去脂体质量指数（kg/㎡）
		testDataObject.fatFreeMassIdx = 1.0 * testDataObject.weightKg * (1 - testDataObject.bodyFatRate / 100.0)
								/ (testDataObject.heightCm / 100.0) / (testDataObject.heightCm / 100.0);
		//去脂体重（kg）
		testDataObject.fatFreeMass = 1.0 * testDataObject.weightKg * (1 - testDataObject.bodyFatRate / 100.0);
		//脂肪指数（kg/㎡）
		testDataObject.fatIdx = 1.0 * testDataObject.weightKg * testDataObject.bodyFatRate / 100
								/ (testDataObject.heightCm / 100.0) / (testDataObject.heightCm / 100.0);
		//脂肪含量（kg）
		testDataObject.fatMass = 1.0 * testDataObject.weightKg * testDataObject.bodyFatRate / 100.0;
		//肌脂比
		testDataObject.bodyMuscleFatRatio = 1.0 * testDataObject.bodyFatRate / 100
								/ (testDataObject.skeletalMuscleRate / 100.0);

		// 体重最小值（kg）
		testDataObject.weightMin = 1.0 * Math.round(18.5 * testDataObject.heightCm * testDataObject.heightCm
						/ 100.0 / 100.0 * 100) / 100;
		// 体重最大值（kg）
		testDataObject.weightMax = 1.0 * Math.round(23.9 * testDataObject.heightCm * testDataObject.heightCm
						/ 100.0 / 100.0 * 100) / 100;
		// 去脂体质量指数最小值（肌肉指数）（kg/㎡）
		testDataObject.fatFreeMassIdxMin = 1.0
				* Math.round(testDataObject.weightMin * 1.0 * (1 - testDataObject.bodyFatRateMax / 100.0)
						/ (testDataObject.heightCm / 100.0) / (testDataObject.heightCm / 100.0) * 100) / 100;
		// 去脂体质量指数最大值（肌肉指数）（kg/㎡）
		testDataObject.fatFreeMassIdxMax = 1.0
				* Math.round(testDataObject.weightMax * 1.0 * (1 - testDataObject.bodyFatRateMin / 100.0)
						/ (testDataObject.heightCm / 100.0) / (testDataObject.heightCm / 100.0) * 100) / 100;
		// 去脂体重最小值（kg）
		testDataObject.fatFreeMassMin = 1.0
				* Math.round(testDataObject.weightMin * 1.0 * (1 - testDataObject.bodyFatRateMax / 100.0) * 100)
				/ 100;
		// 去脂体重最大值（kg）
		testDataObject.fatFreeMassMax = 1.0
				* Math.round(testDataObject.weightMax * 1.0 * (1 - testDataObject.bodyFatRateMin / 100.0) * 100)
				/ 100;
		// 脂肪指数最小值不维护,自己算（kg/㎡）
		testDataObject.fatIdxMin = 1.0 * Math.round(testDataObject.weightMin * 1.0 * (testDataObject.bodyFatRateMin / 100.0)
						/ (testDataObject.heightCm / 100.0) / (testDataObject.heightCm / 100.0) * 100) / 100;

		// 脂肪指数最大值不维护,自己算（kg/㎡）
		testDataObject.fatIdxMax = 1.0
				* Math.round(testDataObject.weightMax * 1.0 * (testDataObject.bodyFatRateMax / 100.0)
						/ (testDataObject.heightCm / 100.0) / (testDataObject.heightCm / 100.0) * 100) / 100;
		// 脂肪含量计算最小值（kg）
		testDataObject.fatMassMin = 1.0 * Math.round(testDataObject.weightMin * 1.0 * (testDataObject.bodyFatRateMin / 100.0) * 100) / 100;
		// 脂肪含量计算最大值（kg）
		testDataObject.fatMassMax = 1.0 * Math.round(testDataObject.weightMax * 1.0 * (testDataObject.bodyFatRateMax / 100.0) * 100) / 100;
		// 肌脂比(最大值)
		testDataObject.bodyMuscleFatRatioMax = 1.0 * Math.round(1.0 * testDataObject.bodyFatRateMax
				/ testDataObject.skeletalMuscleRateMax * 100) / 100;
		// 肌脂比(最小值)
		testDataObject.bodyMuscleFatRatioMin = 1.0 * Math.round(1.0 * testDataObject.bodyFatRateMin
				/ testDataObject.skeletalMuscleRateMin * 100) / 100;

	}

	/**
	 * 运动处方 计算公式。
	 * 
	 * @throws Exception
	 */
	private static void calc_testRemark() throws Exception {
		// Gathers the profile and measured values that BodyTestResult.TestResult evaluates.
		TestItemValue testItemValue = new TestItemValue();
		testItemValue.FSex = customer.getFSex();
		testItemValue.FAge = customer.getFullAge();
		testItemValue.FWeight = testDataObject.weightKg;// 体重
		testItemValue.FHeight = testDataObject.heightCm;// 身高
		testItemValue.FBMI = testDataObject.bodyBuildIdx; // 身体质量指数
		testItemValue.FTBF = testDataObject.bodyFatRate;// 身体脂肪百分比
		testItemValue.FTBW = testDataObject.bodyWaterRate;
		testItemValue.FVFI = testDataObject.visceralFatIdx;
		testItemValue.FBMR = testDataObject.basicMetabolism;
		testItemValue.FBMC = testDataObject.boneMineralContent;
		testItemValue.FSM = testDataObject.skeletalMuscleRate;
		// Element 1 must hold at least five '@'-separated numbers, taken in order as ideal weight,
		// weight, fat and muscle control and calorie intake; a short or non-numeric list throws
		// before any result field is written.
		String[] testResultDetail = BodyTestResult.TestResult(testItemValue);// 运动处方
		String[] values = testResultDetail[1].split("@");
		Log.d("test", "tomo>>values" + values);
		double weightIdea = Double.valueOf(values[0].trim());
		double weightCtrl = Double.valueOf(values[1].trim());
		double fatCtrl = Double.valueOf(values[2].trim());
		double skeletalMuscleCtrl = Double.valueOf(values[3].trim());
		// Rounded to the nearest whole number, e.g. "1624.66" becomes 1625.
		int caloricIntake = (int) Math.round(Double.valueOf(values[4].trim()));
		/*
		 * 数据的保存
		 */
		testDataObject.figureAppraise = testResultDetail[0];// 体型评估
		testDataObject.safetyWarning = testResultDetail[2];// 安全警告
		testDataObject.weightIdea = weightIdea;// 运动处方 理想体重:idealWeight
		testDataObject.weightCtrl = weightCtrl;// 体重管理
		testDataObject.fatCtrl = fatCtrl;
		testDataObject.skeletalMuscleCtrl = skeletalMuscleCtrl;
		testDataObject.caloricIntake = caloricIntake;
		// ---自动填充值--- 标准库比对。
		BaseCustom baseCustom = getBaseCustom();
		// Rows follow the order read below: BMI, body fat, body water, visceral fat, basal
		// metabolism, bone mineral and skeletal muscle; column 2 is read as the minimum and column
		// 3 as the maximum.
		double[][] values2 = BodyTestBase.dataStru.GetStdValuePair(baseCustom, baseCustom.Weight);
		// 最小值
		testDataObject.bodyBuildIndexMin = values2[0][2];
		testDataObject.bodyFatRateMin = values2[1][2];
		testDataObject.bodyWaterRateMin = values2[2][2];
		testDataObject.visceralFatIdxMin = values2[3][2];
		testDataObject.basicMetabolismMin = values2[4][2];
		testDataObject.boneMineralContentMin = values2[5][2];
		testDataObject.skeletalMuscleRateMin = values2[6][2];

		// 最大值
		testDataObject.bodyBuildIndexMax = values2[0][3];
		// calc_FFMI pairs these bounds crosswise: its fat-free minimums use weightMin with
		// bodyFatRateMax, and its maximums weightMax with bodyFatRateMin.
		testDataObject.bodyFatRateMax = values2[1][3];
		testDataObject.bodyWaterRateMax = values2[2][3];
		testDataObject.visceralFatIdxMax = values2[3][3];
		testDataObject.basicMetabolismMax = values2[4][3];
		testDataObject.boneMineralContentMax = values2[5][3];
		testDataObject.skeletalMuscleRateMax = values2[6][3];

		// 最小、最大体重，保留一位小数。
		testDataObject.weightMin = 1.0 * (Math.round(values2[0][2] * Math.pow(customer.getFHeight() / 100.0f, 2) * 10) / 10.0);
		testDataObject.weightMax = 1.0 * (Math.round(values2[0][3] * Math.pow(customer.getFHeight() / 100.0f, 2) * 10) / 10.0);

		// ---标准库比对需要的文本信息---

		double bmiStd = BodyTestBase.dataStru.testResultLevel(baseCustom, TestItemType.BMI, baseCustom.Weight,
				testDataObject.bodyBuildIdx);

		// Each call rates one measured value for the same person and weight; the seven results are
		// stored together below.
		double tbfStd = BodyTestBase.dataStru.testResultLevel(baseCustom, TestItemType.TBF, baseCustom.Weight,
				testDataObject.bodyFatRate);

		double tbwStd = BodyTestBase.dataStru.testResultLevel(baseCustom, TestItemType.TBW, baseCustom.Weight,
				testDataObject.bodyWaterRate);

		double vfiStd = BodyTestBase.dataStru.testResultLevel(baseCustom, TestItemType.VFI, baseCustom.Weight,
				testDataObject.visceralFatIdx);

		double bmrStd = BodyTestBase.dataStru.testResultLevel(baseCustom, TestItemType.BMR, baseCustom.Weight,
				testDataObject.basicMetabolism);

		double bmcStd = BodyTestBase.dataStru.testResultLevel(baseCustom, TestItemType.BMC, baseCustom.Weight,
				testDataObject.boneMineralContent);

		double smStd = BodyTestBase.dataStru.testResultLevel(baseCustom, TestItemType.SM, baseCustom.Weight,
				testDataObject.skeletalMuscleRate);


				// Assigned only after all seven lookups return, so a failure in any of them leaves
				// every Std field unchanged.
				testDataObject.bodyBuildIndexStd = bmiStd;
				testDataObject.bodyFatRateStd = tbfStd;
				testDataObject.bodyWaterRateStd = tbwStd;
				testDataObject.visceralFatIdxStd = vfiStd;
				testDataObject.basicMetabolismStd = bmrStd;
				testDataObject.boneMineralContentStd = bmcStd;
				testDataObject.skeletalMuscleRateStd = smStd;



	}

	/**
	 * Standard display.
	 * 
	 * @param xLevel
	 * @return
	 */
	public static String GetLevelDesc(int xLevel) {
		// Levels fall in bands of three from 1 to 15, e.g. 8 gives the translated "Standard" and
		// 11 "A Little High"; 0, 16 or any other value outside the bands returns an empty string.
		String LevelDesc = "";
		if (xLevel >= 1 && xLevel <= 3)
			LevelDesc = Language.SetLanguage("Low");
		else if (xLevel >= 4 && xLevel <= 6)
			LevelDesc = Language.SetLanguage("A Little Low");
		else if (xLevel >= 7 && xLevel <= 9)
			LevelDesc = Language.SetLanguage("Standard");
		else if (xLevel >= 10 && xLevel <= 12)
			LevelDesc = Language.SetLanguage("A Little High");
		else if (xLevel >= 13 && xLevel <= 15)
			LevelDesc = Language.SetLanguage("High");
		return LevelDesc;
	}

	/**
	 * 比率差异过大返回值。
	 * 
	 * @param x
	 * @return
	 */
	public static int GetBodyBlanceAdjustMode(double x) {
		// E.g. 1.08 gives -1, 0.93 gives 1 and 1.02 gives 0; the bounds 1.05 and 0.95 themselves
		// count as too far.
		int result = 0;
		if (x >= 1.05)
			result = -1;
		else if (x <= 0.95)
			result = 1;
		return result;
	}

	/**
	 * Has no body, so the balance step in calculateTestDataObject changes nothing.
	 */
	private static void calc_BodyBalance() {
	}
}
