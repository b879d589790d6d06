/*
 * Carries one eight-electrode test upload as public mutable fields that callers assign directly.
 * Getters turn selected kilogram fields into pounds rounded to one decimal, and GetValByField
 * reads any field by name as text. Each conversion multiplies by 2.2046226, wraps the double in a
 * BigDecimal and rounds HALF_UP at scale 1, recomputing from the source field on every call. The
 * class is Serializable, so its instance fields go through default Java serialization.
 */
package com.meldetra.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;

public class UploadTestDataPartEightElectrode implements Serializable {


    public String sex;
    public String deviceModel;
    public String deviceCode;
    public String fullname;
    public  String username;
    public String testTime;
    public int age;
    public double weightKg;

    /**
     * weightLb is a stored field that getFWEIGHTLB never reads. The pound value that getter
     * returns comes from weightKg instead, so the two can differ.
     */
    public double weightLb;
    public double getFWEIGHTLB() {
        // new BigDecimal(double) keeps the exact binary value of the product before rounding. For
        // example, weightKg 70 gives 154.323582, which rounds to 154.3.
        return new BigDecimal(weightKg * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public double heightCm;
    public double heightFt;
    public double fatMass;
    public double weightIdea;
    public double getFIDEALWEIGHTLB(){
        return new BigDecimal(weightIdea * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public double bodyBuildIdx;
    public double visceralFatIdx;
    public double bodyFatRate;
    public double fatFreeMass;
    public double fatFreeMassMax;
    public double fatFreeMassMin;
    public double getFFFMLB(){
        return  new BigDecimal(fatFreeMass * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * The upper and lower fat-free-mass bounds get the same conversion: fatFreeMassMax 60 gives
     * 132.277356, which rounds to 132.3.
     */
    public double getFFFM_HSTANDARDVLB(){
        return  new BigDecimal(fatFreeMassMax * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public double getFFFM_LSTANDARDVLB(){
        return  new BigDecimal(fatFreeMassMin* 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * Impedance readings are int, so a fractional value must be cast before assignment, and the
     * cast truncates.
     */
    public int rightHandImpedance;
    public double boneMineralContent;
    public double basicMetabolism;
    public double bodyWaterRate;
    public int leftFootImpedance;
    public double protein;
    public double bodyBuildIndexIdea;
    public int leftHandImpedance;
    public double bodyFatRateIdea;

    /**
     * weightMax and weightMin are declared further down. Method bodies may refer to fields
     * declared later, so declaration order does not matter here.
     */
    public double getFWEIGHTHSTANDARDVLB(){
        return new BigDecimal(weightMax * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public double getFWEIGHTLSTANDARDVLB(){
        return new BigDecimal(weightMin * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public int rightFootImpedance;

    public double bodyFatRateMax;
    public double fatIdx;
    public double bodyFatRateMin;
    public double waistHipRate;
    public double boneMineralContentMax;
    public double boneMineralContentMin;
    public double waistline;
    public String userId;
    public String client;
    public String figureAppraise;
    public double hipline;
    public double bodyBalanceRatio;
    public String safetyWarning;
    public double bodyMuscleFatRatio;
    public double bodyFatRateStd;
    public String testAddr;
    public String birthday;
    /**
     * These weight bounds feed getFWEIGHTHSTANDARDVLB and getFWEIGHTLSTANDARDVLB, so changing
     * their units changes those getters' output.
     */
    public double weightMin;
    public double weightMax;
    public double bodyMuscleFatRatioMin;
    public double bodyMuscleFatRatioMax;
    public int rtlImpedance;
    public double visceralFatIdxMax;
    public double visceralFatIdxMin;
    public String accountModel;


    /**
     * These three getters read fatMass and its min and max bounds. The getters with an extra F
     * before FM read the fatFreeMass fields instead.
     */
    public double getFFM_LSTANDARDVLB(){
        return  new BigDecimal(fatMassMin * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public double getFFM_HSTANDARDVLB(){
        return  new BigDecimal(fatMassMax * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public double getFFMLB(){
        return new BigDecimal(fatMass * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public double proteinMax;

    public double proteinMin;
    public double lowerBalanceRatio;
    public double basicMetabolismIdea;
    public String bodyTypeAnalysis;

    public double basicMetabolismMax;
    public double basicMetabolismMin;
    public double muscleMassMax;
    public double muscleMassMin;
    public int bothFootImpedance;
    public double caloricIntake;
    public int leftSideImpedance;
    public double muscleMass;
    public double rightUpperMuscleMass;
    public double rightLowerMuscleMass;
    public double upperBalanceRatio;
    public double skeletalMuscleCtrl;
    public int bothHandImpedance;
    public double trunkFatRate;
    public double trunkMuscleMass;

    public double getFBMCTESTVLB(){
        return new BigDecimal(boneMineralContent * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * Reads boneMineralContentIdea, which is declared further down. As with the other conversions,
     * a field left at 0.0 yields 0.0.
     */
    public double getFBMCIDEALLB(){
        return new BigDecimal(boneMineralContentIdea * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public double getFBMCHSTANDARDVLB(){
        return new BigDecimal(boneMineralContentMax * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    public double getFBMCLSTANDARDVLB(){
        return new BigDecimal(boneMineralContentMin * 2.2046226).setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    public double skeletalMuscleRate;
    public double skeletalMuscleRateIdea;
    public int physicalAge;
    public double basicMetabolismStd;
    public double boneMineralContentIdea;
    public double boneMineralContentStd;
    public double skeletalMuscleRateMax;
    public double skeletalMuscleRateMin;
    public double rightLowerFatRate;
    public double leftUpperMuscleMass;
    public double bodyWaterCtrl;
    public double leftLowerMuscleMass;
    public double boneMineralContentCtrl;
    public double grade;
    public double fatCtrl;
    public int rightSideImpedance;
    public double bodyBuildIndexStd;
    public double leftLowerFatRate;
    public double fatFreeMassIdxMax;
    public double goalWeight;
    public String softwareType;
    public double bodyWaterRateIdea;
    public double leftUpperFatRate;
    public int ltrImpedance;
    public double fatFreeMassIdx;
    public double bodyBuildIndexMax;
    public double bodyBuildIndexMin;
    public double weightCtrl;
    public double fatFreeMassIdxMin;
    public double fatMassMax;
    public double fatMassMin;
    public double visceralFatIdxIdea;
    public int strength;
    public double skeletalMuscleRateStd;
    public double bodyWaterRateMin;
    public double bodyWaterRateMax;
    public double fatIdxMax;
    public double fatIdxMin;
    public double bodyWaterRateStd;
    public double visceralFatIdxStd;
    public double rightUpperFatRate;

    // Reads a declared field by name via reflection; empty string if it is missing or null.
    public String GetValByField(String fieldName) {
        Class cls = this.getClass();
        try {
            // getDeclaredField matches the exact, case-sensitive name of a field declared in this
            // class. "weightKg" works, but getter-derived names such as "FWEIGHTLB" are not
            // fields, so they fall into the catch and return an empty string.
            Field fld = cls.getDeclaredField(fieldName);
            // Primitive fields come back boxed and printed, so age 30 gives "30" and weightKg 70
            // gives "70.0".
            return fld.get(this).toString();
        } catch (Exception ex) {
            return "";
        }
    }
}
