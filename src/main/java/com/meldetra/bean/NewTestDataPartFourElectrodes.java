/*
 * Serializable record of one test result, with public fields for the profile, body-composition
 * values and their max, min and reference counterparts, read generically by name through
 * GetValByField. Three getters convert kilogram fields to pounds at one decimal, reusing getter
 * names from NewTestDataPart.
 */
package com.meldetra.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;

/**
 *四电极测试数据
 */
public class NewTestDataPartFourElectrodes implements Serializable {

    public String id;
    public String username;
    public String userId;
    public String accountModel;
    public String deviceCode;
    public String deviceModel;
    public String softwareType;
    public String client;
    public String sex;
    public String birthday;
    public String testAddr;
    public String testTime;
    public String uploadTime;
    public String fullname;
    public double heightFt;
    public double heightCm;  //身高
    public double weightLb;  //体重(lb)
    public double weightKg;   //体重（kg）
    public double weightIdea;   //理想体重
    public int age;    //实际年龄
    public int physicalAge; //生理年龄
    public double bodyFatRateMid1;   //体脂率
    public double bodyFatRateMax;    //最大体脂率
    public double bodyFatRateMin;    //最小体脂率
    public double bodyFatRateMid2;    //参考体脂率
    public double bodyFatRate;  //体脂率
    public double visceralFatIdx; //内脏脂肪指数
    public double visceralFatIdxMax; //最大内脏脂肪
    public double visceralFatIdxMin; //最小内脏脂肪
    public double bodyBuildIdx;  //身体构成指数
    public double bodyBuildIndexMax;  //最大 身体构成指数
    public double bodyBuildIndexMin;  //最小 身体构成指数
    public double bodyBuildIndexMid;  //参考 身体构成指数
    public double protein;   //蛋白率
    public double proteinMax;   //最大 蛋白率
    public double proteinMin;   //最小 蛋白率
    public double muscleMass;      //肌肉量 (身体肌肉量)
    public double muscleMassMax;    //肌肉量 (骨骼肌肉量)
    public double muscleMassMin;     //肌肉量 (骨骼肌肉量)
    public double bodyWaterRate;   //水份率
    public double bodyWaterRateMax;   //最大 水份率
    public double bodyWaterRateMin;   //最小 水份率
    public double boneMineralContent;  //骨矿含量(骨骼量 )
    public double boneMineralContentMax;   //骨矿含量(骨骼量 )
    public double boneMineralContentMin;   //骨矿含量(骨骼量 )
    public int strength;   //力量(手1)
    public int impedance;  //阻抗（手1）
    public double basicMetabolism;  //基础代谢(kcal)
    public double basicMetabolismStd;  //参考 基础代谢(kcal)
    public int heartRate;  //心率


    /** 按要求获取数据的字符串 */
    public String GetValByField(String fieldName) {
        // Same reflective lookup as the other test records: it only finds public fields declared
        // on the runtime class and returns boxed primitives as text. An unknown name, or a null
        // String field such as an unset username, gives an empty string.
        Class<? extends NewTestDataPartFourElectrodes> clazz = this.getClass(); // 获得Class对象
        try {
            Field field = clazz.getDeclaredField(fieldName);
            return field.get(this).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 公制转对应的英制数据 */
    public double getFWEIGHTLB() {
        // Computed from weightKg on each call and independent of the stored weightLb field; 80 kg
        // gives 176.369808, which rounds half-up to 176.4.
        double value = weightKg * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 公制转对应的英制数据 */
    public double getFIDEALWEIGHTLB() {
        // Converts weightIdea with the same factor and rounding.
        double value = weightIdea * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /** 公制转对应的英制数据 */
    public double getFBMCTESTVLB() {
        // Converts boneMineralContent; a NaN value would make the BigDecimal constructor throw
        // NumberFormatException.
        double value = boneMineralContent * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
