/*
 * Estimates daily calorie intake from goal, weight, sex and age. Each goal branch computes the
 * same base: a sex-specific linear formula in weight divided by 4.184, scaled by 0.9 from age 50,
 * times an activity factor of 1.1 for ages 14 to 17 or 1.0 otherwise, times 1.4. Goal -1 then
 * subtracts 500, goal 1 adds 300, and any other goal returns the base unchanged.
 */
package com.meldetra.module.test;

public class ExercisePrescription {


	/**
	 * 运动体型调整目标。
	 */
	public void BodyShapeAdjustmentGoals() {

	}


	/**
	 * 热量摄取计算
	 * 
	 * @param goal  运动体型调整目标：1代表增肌、-1代表减脂、其他代表维持
	 * @param weight  体重
	 * @param sex 性别
	 * @param age
	 * @return
	 */
	public static double CalorieIntakeCalculation(double goal, double weight,String sex,int age) {
		double BEE ;//   基础能量代谢
		double TDEE ;//  总能量消耗
		double ac ;  // 活动系数
		// goal is compared exactly, so only -1.0 and 1.0 pick the adjusted branches; 0.5 or -1.5
		// take the unchanged base.
		if(goal == -1) {
			//目标是-1的获取BEE、ac、TEE
			if(sex.equals("male")) {
				if (age>=14 && age <=17) {
					BEE = (2954.7+48.5*weight)/4.184*1;// 非卡单位转换
					ac=1.1;
				}
				else if(age>=18 && age<=49) {
					BEE = (2954.7+48.5*weight)/4.184 *1.0;
					ac=1.0;
				}else if(age>=50) {
					BEE = (2954.7+48.5*weight)/4.184*0.9;	
					ac=1.0;
				}else {
					return 0;
				}
			}else {
				if (age>=14 && age <=17) {
					BEE = (2869.1+41.9*weight)/4.184*1.0;
					ac=1.1;
				}
				else if(age>=18 && age<=49) {
					BEE = (2869.1+41.9*weight)/4.184*1.0;
					ac=1.0;
				}else if(age>=50) {
					BEE = (2869.1+41.9*weight)/4.184*0.9;
					ac=1.0;
				}else {
					return 0;
				}
			}

			// E.g. male, 70 kg, age 30: (2954.7 + 3395) / 4.184 ≈ 1517.6, times 1.0 and 1.4 ≈
			// 2124.7, minus 500 gives about 1624.7.
			TDEE = BEE*ac*1.4;
			return TDEE-500;
		}else if(goal == 1) {
			//目标是1的获取获取BEE、ac、TEE
			if(sex.equals("male")) {
				if (age>=14 && age <=17) {
					BEE = (2954.7+48.5*weight)/4.184*1;// 非卡单位转换
					ac=1.1;
				}
				else if(age>=18 && age<=49) {
					BEE = (2954.7+48.5*weight)/4.184 *1.0;
					ac=1.0;
				}else if(age>=50) {
					BEE = (2954.7+48.5*weight)/4.184*0.9;	
					ac=1.0;
				}else {
					return 0;
				}
			}else {
				if (age>=14 && age <=17) {
					BEE = (2869.1+41.9*weight)/4.184*1.0;
					ac=1.1;
				}
				else if(age>=18 && age<=49) {
					BEE = (2869.1+41.9*weight)/4.184*1.0;
					ac=1.0;
				}else if(age>=50) {
					BEE = (2869.1+41.9*weight)/4.184*0.9;
					ac=1.0;
				}else {
					return 0;
				}
			}

			TDEE = BEE*ac*1.4;
			return TDEE+300;
		}else {
			if(sex.equals("male")) {
				if (age>=14 && age <=17) {
					BEE = (2954.7+48.5*weight)/4.184*1;// 非卡单位转换
					ac=1.1;
				}
				else if(age>=18 && age<=49) {
					BEE = (2954.7+48.5*weight)/4.184 *1.0;
					ac=1.0;
				}else if(age>=50) {
					BEE = (2954.7+48.5*weight)/4.184*0.9;	
					ac=1.0;
				}else {
					return 0;
				}
			}else {
				if (age>=14 && age <=17) {
					BEE = (2869.1+41.9*weight)/4.184*1.0;
					ac=1.1;
				}
				else if(age>=18 && age<=49) {
					BEE = (2869.1+41.9*weight)/4.184*1.0;
					ac=1.0;
				}else if(age>=50) {
					BEE = (2869.1+41.9*weight)/4.184*0.9;
					ac=1.0;
				}else {
					return 0;
				}
			}

			TDEE = BEE*ac*1.4;
			return TDEE;
		}

	}




}
