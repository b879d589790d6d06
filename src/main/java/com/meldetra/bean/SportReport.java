package com.meldetra.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

/**
 * Fields are public and most String fields start as "", so the reflective dumps below print them
 * even when unset. Primitive fields are printed as their boxed values.
 */
public class SportReport implements Serializable {
	// 字段命名说明：
	// 前缀r代表report报告的字段
	// 后缀_ideal代表理想值的字段
	// 后缀_target代表目标数值的字段

	private static final long serialVersionUID = 1L;
	public String rUserName = "";
	public String rSexName = "";
	public int SexType;// 性别类型 0-女|1-男
	public int rAge; // 年龄(岁)
	public String rTestDate = "";// 测试日期
	public String rTestTime = "";// 测试时间
	public float rHight; // 身高(Cm)
	public float rWeight;
	public String rHeightStr = "";// 用英尺寸表示的身高

	// 体重标准
	public double rWeight_ideal;// 体重标准

	// 体重标准改善建议
	public String rWeight_ImpoveSuggest = "";

	// 身体成份（向量）
	public double rTBF_ideal;// 体脂理想值
	public double rBMC_ideal;// 骨量理想值
	public double rVFI_ideal;// 内脏脂肪理想值
	public double rTBW_ideal;// 水份理想值
	public double rSM_ideal;// 肌肉理想值
	public double rBMR_ideal;// 基础代谢理想值

	public double rBMC_test;// 骨量测试值
	public double rTBF_test;// 体脂測試值
	public double rVFI_test;// 内脏脂肪測試值
	public double rTBW_test;// 水份測試值
	public double rSM_test;// 肌肉測試值
	public double rBMR_test;// 基础代谢測試值

	public double rBMI_ideal;// BMI理想值
	public double rBMI_test;// BMI測試值

	// 身体成份改善建议
	public String rBMI_ImpoveSuggest = "";
	public String rBMC_ImpoveSuggest = "";
	public String rTBF_ImpoveSuggest = "";
	public String rVFI_ImpoveSuggest = "";
	public String rTBW_ImpoveSuggest = "";
	public String rSM_ImpoveSuggest = "";
	public String rBMR_ImpoveSuggest = "";
	public String rWeight_target1 = "";// 目标体重
	public String rKCALConsume_each1 = "";// 每次消耗 KCAL
	public String rWeight_target2 = "";// 目标体重
	public String rKCALConsume_each2 = "";// 每次消耗 KCAL

	public String rFat_target1 = "";// 目标体脂
	public String rTimeSpan1 = "";// 期间月
	public String rSportFrequency1 = "";// 运动回数
	public String rFat_target2 = "";// 目标体脂
	public String rTimeSpan2 = "";// 期间月
	public String rSportFrequency2 = "";// 运动回数

	// 有氧运动信息
	public int rWeight_Pound; // 体重(Pound)
	public int rcHight_feet; // 身高用英尺表示的整数部分
	public int rcHight_inch; // 身高用英寸表示的整数部分
	public String rSport_Oxy1 = ""; // 第一模式
	public String rDuration1 = ""; // 第一模式的分钟数
	public String rKCAL1Consum1 = ""; // 第一模式的千卡耗数
	public String rSport_Oxy2 = ""; // 第二模式
	public String rDuration2 = ""; // 第二模式的分钟数
	public String rKCAL1Consum2 = ""; // 第二模式的千卡耗数
	public String rSport_Oxy3 = ""; // 第三模式
	public String rDuration3 = ""; // 第三模式的分钟数
	public String rKCAL1Consum3 = ""; // 第三模式的千卡耗数
	public String rSport_Oxy4 = ""; // 第四模式
	public String rDuration4 = ""; // 第四模式的分钟数
	public String rKCAL1Consum4 = ""; // 第四模式的千卡耗数
	public String rSport_Oxy5 = ""; // 第五模式
	public String rDuration5 = ""; // 第五模式的分钟数
	public String rKCAL1Consum5 = ""; // 第五模式的千卡耗数
	public String rSport_Oxy6 = ""; // 第六模式
	public String rDuration6 = ""; // 第六模式的分钟数
	public String rKCAL1Consum6 = ""; // 第六模式的千卡耗数
	// 抗阻运动单元信息
	public String rSport_Strength1 = ""; // 第一抗阻运动模式
	public String rSportDesc1 = ""; // 第一抗阻运动描述
	public String rSport_Strength2 = ""; // 第二抗阻运动模式
	public String rSportDesc2 = ""; // 第二抗阻运动描述
	public String rSport_Strength3 = ""; // 第三抗阻运动模式
	public String rSportDesc3 = ""; // 第三抗阻运动描述
	public String rSport_Strength4 = ""; // 第四抗阻运动模式
	public String rSportDesc4 = ""; // 第四抗阻运动描述
	public String rSport_Strength5 = ""; // 第五抗阻运动模式
	public String rSportDesc5 = ""; // 第五抗阻运动描述
	public String rRMCount = ""; // 标准举起重量
	public String rTimesInGroup = ""; // 每组回数
	public String rGroupCount = ""; // 每次组数
	public String rGroupDuration = ""; // 每次持续时间
	public String rSportPrecautions = ""; // 运动注意事项
	
	public String FNote1 = "";// 备注栏一
	public String FNote2 = "";// 备注栏二

	/**
	 * Prints every field declared on the runtime class, including the static serialVersionUID, in
	 * the order reflection returns them, which is not guaranteed. If called on a subclass,
	 * getDeclaredFields lists only the subclass's own fields. The first exception stops the loop,
	 * and only its message is printed.
	 */
	public void printInfo() {
		Field[] fields = this.getClass().getDeclaredFields();
		Field field = null;
		try {
			for (int i = 0; i < fields.length; i++) {
				field = fields[i];
				if (field.get(this) != null) {
					System.out.println(field.getName() + " ："
							+ field.get(this).toString());
				}
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
	}

	/**
	 * Writes the same dump to stdout and also returns it, one "name ：value" pair per line, each
	 * ending in "\r\n". If an exception occurs, the text built up to that point is returned.
	 */
	public String getPrintInfo() {
		Field[] fields = this.getClass().getDeclaredFields();
		Field field = null;
		String text = "";
		try {
			for (int i = 0; i < fields.length; i++) {
				field = fields[i];
				if (field.get(this) != null) {
					System.out.println(field.getName() + " ："
							+ field.get(this).toString());
					text += field.getName() + " ："
							+ field.get(this).toString() + "\r\n";
				}
			}
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
		return text;
	}
	
}
