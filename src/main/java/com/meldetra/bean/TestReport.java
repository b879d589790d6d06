package com.meldetra.bean;

import java.io.Serializable;

/**
 * 报告数据对象
 */
public class TestReport implements Serializable{// 自定义类,继承序列化接口

    /**
     * Fixed at 1 as in TestDataPart2; changing it stops previously serialized reports from
     * loading. A field added later is left at its default when older streams are read.
     */
    private static final long serialVersionUID = 1l;

    /**
     * Every field is public with no accessors, so callers write values directly and nothing here
     * validates them or keeps level, range and test values consistent with each other.
     */
    public int rBodyAge ;	//前端顶部 body age
    public double rTotalBlance;//前端低部左侧 体平衡
    public double rUpBlance;//前端低部左侧 上体平衡值
    public double rDownBlance;//前端低部右侧 下体平衡值
    /**
     * String fields start as "" rather than null, so a freshly built report has no null text;
     * rbUUID is the one string left without an initializer.
     */
    public String rRF_SM_range = "";
    public String rSM_range = "";
    public int rSM_level;//骨骼肌等级
    public String rFM_range = "";
    public String rFMI_range = "";
    public String rFFM_range = "";
    public String rFFMI_range = "";
    public double rFM_calc;
    public double rFMI_calc;
    public double rFFM_calc;
    public double rFFMI_calc;

    public float rHight;	//前端顶部 身高
    public int rAge;	//前端顶部 年龄
    public int rWeight_level;//前端底部右侧 左侧体重等级
    public int rBMI_level;//前端底部右侧 左侧BMI等级
    public int rTBF_level;//前端底部右侧 左侧体脂率等级
    public int rVFI_level;//前端底部右侧 左侧MFI等级
    public int rTBW_level;//前端底部右侧 左侧体水分等级
    public int rBMR_level;//前端底部右侧 左侧BMR等级
    public int rBMC_level;//前端底部右侧 左侧骨量等级
    public double rSM_test;//前端底部中间 Smi
    public double rSM_TBF_calc;//前端底部中间 体脂率肌肉率
    //前端右部
    public double rBMI_test;//前端右部 BMI
    public double rTBF_test;//前端右部 体脂率
    public double rVFI_test;//前端右部 MFI
    public double rTBW_test;//前端右部 体水分
    public double rBMR_test;//前端右部 BMR
    public double rBMC_test;//前端右部 骨量
    //前端 左侧 体重
    public String rHeight_range = "";
    public String rWeight_range = "";//前端左侧 体重
    public String rBMI_range = "";//前端左侧 BMI
    public String rTBF_range = "";//前端左侧 体脂率
    public String rVFI_range = "";//前端左侧 MFI
    public String rTBW_range = "";//前端左侧 体水分
    public String rBMR_range = "";//前端左侧 BMR
    public String rBMC_range = "";//前端左侧 骨量
    //前端右侧 值
    public int rcHight_feet;
    public int rcHight_inch;
    public int rWeight_Pound;
    public String rSexName = "";
    public String rUserName = "";
    public String rHeightStr = "";
    public String rTestDate = "";
    public String rTestTime = "";
    public int SexType;

    //区域
    public String rbProvinceCode = "";
    public String rbCityCode = "";
    public String rbCountyCode = "";
    //测试点
    public String rbTestPoint = "";
    //测量编号
    public String rbTestNo = "";
    //体测编号
    public String rbUUID;
    public int rbGlobalID = 0;
    public String rbBCMLogAccount = "";
    public String rbAccMode = "";
    public String rbLoginPassword = "";
    public String rbTestDatetime = "";
    //Total
    public int rTotalBlance_ctrl;//总体平衡评估标准控制
    public String rWeight_ctrl = "";//体重平衡评估结果
    public String rSM_ctrl = "";//骼骼肌平衡评估结果
    public String rTBF_ctrl = "";//脂肪平衡评估结果
    public String rWeight_ctrl_range = "";//体重比较范围
    public String rSM_ctrl_range = "";//骨骼肌比较范围
    public String rTBF_ctrl_range = "";//脂肪比较范围
    //Up
    public int rUpBlance_ctrl;//上体平衡评估结果
    public String rTBW_ctrl = "";//水分平衡评估结果
    public String rBMC_ctrl = "";//骨量平衡评估结果
    public String rTBW_ctrl_range = "";//水分平衡评估范围
    public String rBMC_ctrl_range = "";//骨量平衡评估范围
    //Down
    public int rDownBlance_ctrl;//下体平衡评估结果
    //体重控制建议值
    public int rWeight_control_suggest=2;// 建议增减
    public int rKCAL;
    public float rWeight;//用户体重
    public int rZHPF;
    public String rPJ="";	//评价
    public String rJY="";	//建议
    public String rYJ="";	//预警
}
