/*
 * Carries one four-electrode test upload as public mutable fields that callers assign directly.
 * Three getters convert weightKg, weightIdea and boneMineralContent to pounds, rounded HALF_UP to
 * one decimal. GetValByField reads a field as text by its exact name. Because the class is
 * Serializable, its instance fields go through default Java serialization.
 */
package com.meldetra.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;

public class UploadTestDataPartFourElectrode implements Serializable {
    public String sex;
    public String deviceModel;
    public String deviceCode;
    public String fullname;
    public String username;

    public String testTime;
    public int age;
    public double weightKg;
    /**
     * Stored separately: getFWEIGHTLB derives its value from weightKg, so weightKg 50 yields 110.2
     * whatever weightLb holds.
     */
    public double weightLb;
    public double getFWEIGHTLB(){
        return new BigDecimal(weightKg * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public double heightCm;
    public double heightFt;
    public double weightIdea;
    public double getFIDEALWEIGHTLB(){
        return new BigDecimal(weightIdea * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public double bodyBuildIdx;
    /**
     * Refers to boneMineralContent, which is declared a few lines below; Java permits this inside
     * method bodies.
     */
    public double getFBMCTESTVLB(){
        return new BigDecimal(boneMineralContent * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public double visceralFatIdx;
    public double bodyFatRate;
    public double boneMineralContent;
    public double basicMetabolism;
    public double bodyWaterRate;
    public double protein;
    public double bodyFatRateMax;
    public int impedance;
    public double bodyFatRateMin;
    public double boneMineralContentMax;
    public double boneMineralContentMin;
    public String userId;
    public String client;
    public double bodyBuildIndexMin;
    public double visceralFatIdxMax;
    public double visceralFatIdxMin;
    public String accountModel;
    public double muscleMassMin;
    public double proteinMin;
    public double proteinMax;
    public double bodyBuildIndexMax;
    public double muscleMass;
    public double bodyFatRateMid2;
    public double bodyFatRateMid1;
    public int strength;
    public double basicMetabolismStd;
    public int heartRate;
    public int physicalAge;
    public String softwareType;
    public double bodyBuildIndexMid;

    public double bodyWaterRateMax;
    public double bodyWaterRateMin;
    public double muscleMassMax;
    public String birthday;

    public String testAddr;

    // Reads a declared field by name via reflection; empty string if it is missing or null.
    public String GetValByField(String fieldName) {
        Class cls = this.getClass();
        try {
            // Only fields declared in this class are found, matched case-sensitively. An unknown
            // name such as "FWEIGHTLB" is caught and gives an empty string.
            Field fld = cls.getDeclaredField(fieldName);
            // int and double fields are boxed before toString, so heartRate 72 gives "72".
            return fld.get(this).toString();
        } catch (Exception ex) {
            return "";
        }
    }
}
