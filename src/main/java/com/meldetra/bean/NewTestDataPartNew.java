/*
 * Serializable record of one test result: the profile, segmental impedances, body-composition
 * values with Max, Min, Idea and Std counterparts, per-limb fat and muscle figures, and control
 * amounts. GetValByField reads any field declared here as text by name. The LB getters reuse the
 * getter names of NewTestDataPart but read this class's camel-case fields. A caller written
 * against those names therefore gets pounds at one decimal from the matching kilogram field here,
 * computed fresh on each call.
 */
package com.meldetra.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.math.BigDecimal;

/***
 * 八电极测试数据
 */
public class NewTestDataPartNew implements Serializable {

    public String id;
    public String username;
    public String userId;
    public String fullname;
    public String accountModel;
    public String deviceCode;
    public String deviceModel;
    public String softwareType;
    public String safetyWarning; //安全警告
    public String client;
    public String sex;
    public String birthday;
    public String testAddr;     //测试地址
    public String testTime;     //测试时间
    public double heightFt;
    public double heightCm;  //身高
    public double weightLb;  //体重(lb)
    public double weightKg;   //体重（kg）
    public double weightIdea;   //理想体重
    public int age;    //实际年龄
    public int physicalAge; //生理年龄
    public double bodyFatRate;   //体脂率
    public double bodyFatRateMax;    //最大体脂率
    public double bodyFatRateMin;    //最小体脂率
    public double bodyFatRateIdea;    //参考体脂率
    public double bodyFatRateStd;    //水桶体脂率
    public double visceralFatIdx; //内脏脂肪指数
    public double visceralFatIdxMax; //最大内脏脂肪
    public double visceralFatIdxMin; //最小内脏脂肪
    public double visceralFatIdxIdea; //参考内脏脂肪指数
    public double visceralFatIdxStd; //水桶内脏脂肪指数
    public double bodyBuildIdx;  //身体构成指数
    public double bodyBuildIndexMax;  //最大 身体构成指数
    public double bodyBuildIndexMin;  //最小 身体构成指数
    public double bodyBuildIndexIdea;  //参考 身体构成指数
    public double bodyBuildIndexStd;  //水桶 身体构成指数
    public double protein;   //蛋白率
    public double proteinMax;   //最大 蛋白率
    public double proteinMin;   //最小 蛋白率
    public double muscleMass;      //肌肉量 (身体肌肉量)
    public double muscleMassMax;    //最大 肌肉量
    public double muscleMassMin;     //最小 肌肉量
    public double bodyWaterRate;   //水份率
    public double bodyWaterRateMax;   //最大 水份率
    public double bodyWaterRateMin;   //最小 水份率
    public double bodyWaterRateIdea;   //参考水份率
    public double bodyWaterRateStd;   //水桶水份率
    public double boneMineralContent;  //骨矿含量(骨骼量 )
    public double boneMineralContentMax;   //骨矿含量(骨骼量 )
    public double boneMineralContentMin;   //骨矿含量(骨骼量 )
    public double boneMineralContentIdea;   //参考 骨矿含量(骨骼量 )
    public double boneMineralContentStd;   //水桶 骨矿含量(骨骼量 )
    public double boneMineralContentCtrl;
    public int strength;   //力量(手1)
    public int leftHandImpedance;  //阻抗（左手）
    public int rightHandImpedance;  //阻抗（右手）
    public int leftFootImpedance;  //阻抗（左脚）
    public int rightFootImpedance;  //阻抗（右脚）
    public int leftSideImpedance;  //阻抗（左躯干）
    public int rightSideImpedance;  //阻抗（右躯干）
    public int bothHandImpedance;  //阻抗（双手）
    public int bothFootImpedance;  //阻抗（双脚)
    public int ltrImpedance;  //阻抗（左手到右脚)
    public int rtlImpedance;  //阻抗（右手左脚)
    public double basicMetabolism;  //基础代谢(kcal)
    public double basicMetabolismMax;
    public double basicMetabolismMin;
    public double basicMetabolismIdea;  //参考基础代谢(kcal)
    public double basicMetabolismStd;  //水桶参考基础代谢(kcal)
    public double caloricIntake;   //摄入热量
    public String figureAppraise;     //人体形态评价指数
    public double waistHipRate;    //腰臀比
    public double waistline;
    public double hipline;
    public double rightUpperFatRate;          //右上肢脂肪率
    public double rightLowerFatRate;            //右下肢脂肪率
    public double trunkFatRate;       //躯干脂肪率
    public double leftUpperFatRate;      //左上肢脂肪率
    public double leftLowerFatRate;      //左下肢脂肪率
    public double rightUpperMuscleMass;          //右上肢肌肉量
    public double rightLowerMuscleMass;            //右下肢肌肉量
    public double trunkMuscleMass;             //躯干肌肉量
    public double leftUpperMuscleMass;              //左上肢肌肉量
    public double leftLowerMuscleMass;             //左下肢肌肉量
    public double upperBalanceRatio;              //上肢平衡率
    public double lowerBalanceRatio;                //下肢平衡率
    public double bodyBalanceRatio;             //身体平衡率
    public double bodyMuscleFatRatio;             //肌肉脂肪比
    public double bodyMuscleFatRatioMax;
    public double bodyMuscleFatRatioMin;
    public double fatFreeMass;                //去脂体重
    public double fatFreeMassMax;
    public double fatFreeMassMin;
    public double fatFreeMassIdx;                //去脂体重指数
    public double fatFreeMassIdxMax;
    public double fatFreeMassIdxMin;
    public double fatMass;                     //体脂肪
    public double fatMassMax;
    public double fatMassMin;
    public double fatIdx;                     //体脂指数
    public double fatIdxMax;
    public double fatIdxMin;
    public double weightMax;
    public double weightMin;
    public double weightCtrl;      //体重控制量
    public double fatCtrl;              //脂肪控制量
    public double skeletalMuscleCtrl;     //骨骼肌肉控制量
    public double skeletalMuscleRate;            //骨骼肌率
    public double skeletalMuscleRateMax;
    public double skeletalMuscleRateMin;
    public double skeletalMuscleRateIdea;         //参考骨骼肌率
    public double skeletalMuscleRateStd;           //水桶骨骼肌率
    public double bodyWaterCtrl;            //身体控制量分析
    public double grade;              //控制等级
    public double goalWeight;              //目标体重


    public String bodyTypeAnalysis;     //体型判断建议


    /** 按要求获取数据的字符串 */
    public String GetValByField(String fieldName) {
        // getDeclaredField on the runtime class only finds fields declared on that exact class.
        // Numeric fields come back boxed, so leftHandImpedance 450 gives "450". A null String such
        // as an unset figureAppraise or bodyTypeAnalysis, or an unknown name, falls into the catch
        // and gives an empty string.
        Class<? extends NewTestDataPartNew> clazz = this.getClass(); // 获得Class对象
        try {
            Field field = clazz.getDeclaredField(fieldName);
            return field.get(this).toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** 公制转对应的英制数据 */
    public double getFWEIGHTLB() {
        // weightKg 65 gives 143.300469, which rounds half-up to 143.3; the stored weightLb field
        // is neither read nor updated.
        double value = weightKg * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 公制转对应的英制数据 */
    public double getFIDEALWEIGHTLB() {
        // Converts weightIdea.
        double value = weightIdea * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 公制转对应的英制数据 */
    public double getFWEIGHTLSTANDARDVLB() {
        // The low standard maps to weightMin; the high standard below maps to weightMax.
        double value = weightMin * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    /** 公制转对应的英制数据 */
    public double getFWEIGHTHSTANDARDVLB() {
        // Paired with the getter above, gives the pound range from weightMin to weightMax.
        double value = weightMax * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /** 公制转对应的英制数据 */
    public double getFBMCTESTVLB() {
        // The BMC getters map test, ideal, high and low onto boneMineralContent,
        // boneMineralContentIdea, boneMineralContentMax and boneMineralContentMin. The Std and
        // Ctrl fields have no pound getter.
        double value = boneMineralContent * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 公制转对应的英制数据 */
    public double getFBMCIDEALLB() {
        // Reads boneMineralContentIdea, not boneMineralContentStd.
        double value = boneMineralContentIdea * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 公制转对应的英制数据 */
    public double getFBMCHSTANDARDVLB() {
        // High standard reads boneMineralContentMax.
        double value = boneMineralContentMax * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 公制转对应的英制数据 */
    public double getFBMCLSTANDARDVLB() {
        // Low standard reads boneMineralContentMin.
        double value = boneMineralContentMin * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /** 公制转对应的英制数据 */
    public double getFFMLB() {

        // FFM here maps to fatMass, while the FFFM getters below map to fatFreeMass, so the two
        // groups are not interchangeable.
        double value = fatMass * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 公制转对应的英制数据 */
    public double getFFM_LSTANDARDVLB() {
        // Low bound reads fatMassMin.
        double value = fatMassMin * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 公制转对应的英制数据 */
    public double getFFM_HSTANDARDVLB() {
        // High bound reads fatMassMax.
        double value = fatMassMax * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 公制转对应的英制数据 */
    public double getFFFMLB() {
        // Reads fatFreeMass; 50 kg gives 110.23113, which rounds half-up to 110.2.
        double value = fatFreeMass * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 公制转对应的英制数据 */
    public double getFFFM_LSTANDARDVLB() {
        // Low bound reads fatFreeMassMin.
        double value = fatFreeMassMin * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /** 公制转对应的英制数据 */
    public double getFFFM_HSTANDARDVLB() {
        // High bound reads fatFreeMassMax. As in every pound getter, new BigDecimal(double) keeps
        // the product's exact binary value, so a result that looks like a half can round down, and
        // a NaN throws NumberFormatException.
        double value = fatFreeMassMax * 2.2046226;
        BigDecimal bigDecimal=new BigDecimal(value);
        return bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
