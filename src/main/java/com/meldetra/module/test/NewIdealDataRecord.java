/*
 * Computes ideal body-composition targets and a two-stage fat-loss plan from one measurement
 * record. The constructor runs calcData once. calcData picks age-banded fat percentages by sex and
 * turns height into two target weights. It converts those weights into target fat masses and
 * compares them with the current fat mass. From that it gets the fat to lose per stage, the months
 * per stage, and total and per-session calorie figures. Ideal weight and mineral values are scaled
 * through SysSetting when the English measure is active, and every result is read through the
 * getters.
 */
package com.meldetra.module.test;

import com.meldetra.bean.NewTestDataPartNew;

public class NewIdealDataRecord {
	private double tweight1 = 0;
	private double tweight2 = 0;

	private double ttbf1 = 0;
	private double ttbf2 = 0;
	private double tnowtbf = 0;

	private double tsubtbf1 = 0;
	private double tsubtbf2 = 0;

	private int ttime1 = 0;
	private int ttime2 = 0;

	private int tkcal1 = 0;
	private int tkcal2 = 0;

	private int tpkcal1 = 0;
	private int tpkcal2 = 0;

	private int twtime = 0;
	private double theight = 0;
	private int tage = 0;

	/**
	 * Starts at 2 and loses one for each stage whose target is already met, so it counts the
	 * stages that still need work.
	 */
	private int hastplanrow = 2;

	private int IdealTBF1 = 0;
	private int IdealTBF2 = 0;

	/**
	 * Kilograms of fat planned per month; it divides each stage's fat to lose to get that stage's
	 * month count.
	 */
	private double monthtbf = 3;

	private double tpd = 0;

	private double VFI_SexAdjust_num = 0;
	private double SM_SexAdjust_num = 0;
	private double BMI_SexAdjust_num = 0;

	private double Weight_ideal;// 理想體重(單位:kg)
	private double VFI_ideal;// 理想內臟脂肪(單位:Level)
	private double SM_ideal;// 理想骨骼肌(單位:kg,此筆資料為計算後資料)
	private double BMI_ideal;// 理想BMI(單位:)
	private double TBF_ideal;// 理想體脂肪(單位:%)
	private double TBW_ideal;// 理想水分(單位:kg)
	private double BMC_ideal;// 理想礦物質(單位:kg)
	private double BMR_ideal;// 理想基礎代謝(單位:kcal/Day)
	private String Sex;

	private NewTestDataPartNew _testDataObject;

	/**
	 * TWtime is a divisor for the first stage's per-session calories; when it is 0 or less,
	 * tpkcal1 stays 0.
	 */
	public NewIdealDataRecord(NewTestDataPartNew object, int TWtime) {
		this._testDataObject = object;
		this.twtime = TWtime;

		calcData();

	}

	public void calcData() {

		// Sex must not be null. A value other than "male" or "female" runs neither branch, so the
		// plan fields and adjust values stay 0 and Weight_ideal ends up 0.
		Sex = this._testDataObject.sex;

		tage = _testDataObject.age;
		theight = _testDataObject.heightCm;

		// Age bands are under 20, 20–29, 30–39, 40–49 and 50 or over. IdealTBF1 is the first-stage
		// fat percentage and IdealTBF2 the final one.
		if (Sex.equals("male")) {
			if (tage < 20)
				IdealTBF1 = 22;
			else if (tage < 30)
				IdealTBF1 = 23;
			else if (tage < 40)
				IdealTBF1 = 24;
			else if (tage < 50)
				IdealTBF1 = 25;
			else
				IdealTBF1 = 26;

			if (tage < 20)
				IdealTBF2 = 12;
			else if (tage < 30)
				IdealTBF2 = 13;
			else if (tage < 40)
				IdealTBF2 = 14;
			else if (tage < 50)
				IdealTBF2 = 15;
			else
				IdealTBF2 = 16;

			// Target weight is BMI times height in metres squared, rounded to two decimals; for
			// 170 cm, 23.9×2.89=69.071 gives 69.07 and 22×2.89 gives 63.58.
			tweight1 = (double) Math.round((23.9 * theight * theight / 100 / 100) * 100) * 1 / 100;
			tweight2 = (double) Math.round((theight * 22 * theight / 100 / 100) * 100) * 1 / 100;

			// Target fat mass is weight times percentage; at age 25, 69.07×23% gives 15.89 and
			// 63.58×13% gives 8.27.
			ttbf1 = (double) Math.round((tweight1 * IdealTBF1 / 100) * 100) * 1 / 100;
			ttbf2 = (double) Math.round((tweight2 * IdealTBF2 / 100) * 100) * 1 / 100;

			tnowtbf = (double) Math.round((_testDataObject.weightKg * _testDataObject.bodyFatRate / 100) * 100) * 1 / 100;

			// When the current fat mass is already at or below the first target, ttbf1 drops to
			// the current mass so stage two is measured from where the user is, and tsubtbf1 stays
			// 0.
			if (tnowtbf > ttbf1)
				tsubtbf1 = (double) Math.round((tnowtbf - ttbf1) * 100) * 1 / 100;
			else {
				ttbf1 = tnowtbf;
				hastplanrow -= 1;
			}
			if (ttbf1 > ttbf2)
				tsubtbf2 = (double) Math.round((ttbf1 - ttbf2) * 100) * 1 / 100;
			else {
				hastplanrow -= 1;
			}

			ttime1 = 0;
			ttime2 = 0;

			// The fat to lose is never negative here, so months come out as floor(kg/3)+1; 7 kg
			// gives floor(2.33)+1=3, and 0 kg still gives 1.
			if (Math.signum(tsubtbf1 / monthtbf) >= 0) {
				ttime1 = (int) Math.round(Math.floor((tsubtbf1 / monthtbf))) + 1;
			} else {
				ttime1 = (int) Math.round(Math.ceil((tsubtbf1 / monthtbf))) + 1;
			}
			if (Math.signum(tsubtbf2 / monthtbf) >= 0) {
				ttime2 = (int) Math.round(Math.floor((tsubtbf2 / monthtbf))) + 1;
			} else {
				ttime2 = (int) Math.round(Math.ceil((tsubtbf2 / monthtbf))) + 1;
			}

			// Uses 77 kcal per 0.01 kg, that is 7700 kcal per kg; 7 kg gives 700×77=53900.
			tkcal1 = (int) Math.round((tsubtbf1 / 0.01) * 77);
			tkcal2 = (int) Math.round((tsubtbf2 / 0.01) * 77);

			// Each division truncates as an integer: 53900/3 sessions gives 17966, /3 months gives
			// 5988, /4 weeks gives 1497. Stage two always uses 6 sessions per week.
			if (twtime > 0)
				tpkcal1 = tkcal1 / twtime / ttime1 / 4;
			if (ttime2 > 0)
				tpkcal2 = tkcal2 / 6 / ttime2 / 4;

			// Fixed male ideals for visceral fat level, skeletal muscle and BMI.
			VFI_SexAdjust_num = 4;
			SM_SexAdjust_num = 44;
			BMI_SexAdjust_num = 22;

		} else if (Sex.equals("female")) {

			// Same steps as the male branch, with percentages five points higher and a final BMI
			// target of 19.5.
			if (tage < 20)
				IdealTBF1 = 27;
			else if (tage < 30)
				IdealTBF1 = 28;
			else if (tage < 40)
				IdealTBF1 = 29;
			else if (tage < 50)
				IdealTBF1 = 30;
			else
				IdealTBF1 = 31;

			if (tage < 20)
				IdealTBF2 = 17;
			else if (tage < 30)
				IdealTBF2 = 18;
			else if (tage < 40)
				IdealTBF2 = 19;
			else if (tage < 50)
				IdealTBF2 = 20;
			else
				IdealTBF2 = 21;

			tweight1 = (double) Math.round((23.9 * theight * theight / 100 / 100) * 100) * 1 / 100;

			tweight2 = (double) Math.round((theight * 19.5 * theight / 100 / 100) * 100) * 1 / 100;

			ttbf1 = (double) Math.round((tweight1 * IdealTBF1 / 100) * 100) * 1 / 100;
			ttbf2 = (double) Math.round((tweight2 * IdealTBF2 / 100) * 100) * 1 / 100;

			tnowtbf = (double) Math.round((_testDataObject.weightKg * _testDataObject.bodyFatRate / 100) * 100) * 1 / 100;

			if (tnowtbf > ttbf1)
				tsubtbf1 = (double) Math.round((tnowtbf - ttbf1) * 100) * 1 / 100;
			else {
				ttbf1 = tnowtbf;
				hastplanrow -= 1;
			}
			if (ttbf1 > ttbf2)
				tsubtbf2 = (double) Math.round((ttbf1 - ttbf2) * 100) * 1 / 100;
			else {
				hastplanrow -= 1;
			}

			if (Math.signum(tsubtbf1 / monthtbf) >= 0) {
				ttime1 = (int) Math.floor((tsubtbf1 / monthtbf)) + 1;
			} else {
				ttime1 = (int) Math.ceil((tsubtbf1 / monthtbf)) + 1;
			}
			if (Math.signum(tsubtbf2 / monthtbf) >= 0) {
				ttime2 = (int) Math.floor((tsubtbf2 / monthtbf)) + 1;
			} else {
				ttime2 = (int) Math.ceil((tsubtbf2 / monthtbf)) + 1;
			}

			tkcal1 = (int) Math.round((tsubtbf1 / 0.01) * 77);
			tkcal2 = Math.round(Math.round((tsubtbf2 / 0.01) * 77));

			if (twtime > 0)
				tpkcal1 = tkcal1 / twtime / ttime1 / 4;
			if (ttime2 > 0)
				tpkcal2 = tkcal2 / 6 / ttime2 / 4;

			// Fixed female ideals for visceral fat level, skeletal muscle and BMI.
			VFI_SexAdjust_num = 3;
			SM_SexAdjust_num = 38;
			BMI_SexAdjust_num = 19.5;

		}

		// 理想體重計算
		if (SysSetting.Measure == SysSetting.eMeasure.ENG) {
			// In English measure the kilogram target is scaled by WeightScale and rounded to one
			// decimal; otherwise it stays in kilograms.
			Weight_ideal = (double) Math.round((tweight2 * SysSetting.WeightScale) * 10) * 1 / 10;
		} else {
			Weight_ideal = tweight2;
		}

		// 理想內臟脂肪計算
		VFI_ideal = VFI_SexAdjust_num;

		// 理想骨骼肌計算
		SM_ideal = SM_SexAdjust_num;

		// 理想BMI計算
		BMI_ideal = BMI_SexAdjust_num;

		// 理想體脂計算
		TBF_ideal = (double) IdealTBF2;

		// 理想水分
		TBW_ideal = _testDataObject.bodyWaterRateMax;

		// 理想礦物質
		double BMCTmp = _testDataObject.boneMineralContentMax;
		// Mineral content is converted the same way as the ideal weight.
		if (SysSetting.Measure == SysSetting.eMeasure.ENG) {
			BMC_ideal = (double) Math.round((BMCTmp * SysSetting.WeightScale) * 10) * 1 / 10;
		} else {
			BMC_ideal = BMCTmp;
		}

		// 理想基礎代謝(單位:kcal/Day)
		BMR_ideal = _testDataObject.basicMetabolismMax;

	}

	public double getWeight_ideal() {
		return Weight_ideal;
	}

	public double getVFI_ideal() {
		return VFI_ideal;
	}

	public double getSM_ideal() {
		return SM_ideal;
	}

	public double getBMI_ideal() {
		return BMI_ideal;
	}

	public double getTBF_ideal() {
		return TBF_ideal;
	}

	public double getTBW_ideal() {
		return TBW_ideal;
	}

	public double getBMC_ideal() {
		return BMC_ideal;
	}

	public double getBMR_ideal() {
		return BMR_ideal;
	}

	/**
	 * Getters from here expose the plan's intermediate values as calcData last left them.
	 */
	public double getTweight1() {
		return tweight1;
	}

	public double getTweight2() {
		return tweight2;
	}

	public double getTtbf1() {
		return ttbf1;
	}

	public double getTtbf2() {
		return ttbf2;
	}

	public double getTnowtbf() {
		return tnowtbf;
	}

	public double getTsubtbf1() {
		return tsubtbf1;
	}

	public double getTsubtbf2() {
		return tsubtbf2;
	}

	public int getTtime1() {
		return ttime1;
	}

	public int getTtime2() {
		return ttime2;
	}

	public int getTkcal1() {
		return tkcal1;
	}

	public int getTkcal2() {
		return tkcal2;
	}

	public int getTpkcal1() {
		return tpkcal1;
	}

	public int getTpkcal2() {
		return tpkcal2;
	}

	public int getTwtime() {
		return twtime;
	}

	public double getTheight() {
		return theight;
	}

	public int getTage() {
		return tage;
	}

	public int getHastplanrow() {
		return hastplanrow;
	}

	public int getIdealTBF1() {
		return IdealTBF1;
	}

	public int getIdealTBF2() {
		return IdealTBF2;
	}

	public double getMonthtbf() {
		return monthtbf;
	}

	public double getTpd() {
		return tpd;
	}

	public double getVFI_SexAdjust_num() {
		return VFI_SexAdjust_num;
	}

	public double getSM_SexAdjust_num() {
		return SM_SexAdjust_num;
	}

	public double getBMI_SexAdjust_num() {
		return BMI_SexAdjust_num;
	}

	public String getSex() {
		return Sex;
	}

}
