/*
 * Holds one person's profile (identity, contact and address strings, height in centimetres,
 * weight, birthday string and activity level) and derives values from it. Age comes from parsing
 * the birthday against a reference date. The feet, inch and pound getters recompute their results
 * from FHeight and FWeight on every call and write them back into cached fields, so a value stored
 * through a setter on those fields only lasts until the next get. CheckCustomer checks height,
 * activity level and age and gathers the failures into one message text. getFKFACTOR fills
 * FKFACTOR lazily from sex and activity level.
 */
package com.meldetra.bean;

import com.meldetra.module.test.Language;
import com.meldetra.module.test.SysSetting;
import com.meldetra.util.PublicHelper;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class Customer implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Age in whole years as of the moment of the call, via the static overload.
     */
    public int getFullAge() {
        GregorianCalendar g = new GregorianCalendar();
        return getFullAge(FBirthday, g.getTime());
    }

    /**
     * Parses the birthday with PublicHelper.string2Date and counts the birthdays passed by
     * ftestDate: the year difference, less one when the test month and day fall before the birth
     * month and day. Example: born on the 15th of a month and tested on the 14th of the same month
     * 30 years later gives 30 - 1 = 29; tested on the 15th, it gives 30.
     */
    public static int getFullAge(String fbirthday, Date ftestDate) {
        java.util.Date birDate = PublicHelper.string2Date(fbirthday);
        GregorianCalendar gBir = new GregorianCalendar();
        gBir.setTime(birDate);
        GregorianCalendar gFtestDate = new GregorianCalendar();
        gFtestDate.setTime(ftestDate);

        // A birthday after the test date gives 0 rather than a negative age.
        if (gBir.getTime().compareTo(gFtestDate.getTime()) > 0) {
            return 0;
        }
        int age = gFtestDate.get(Calendar.YEAR) - gBir.get(Calendar.YEAR);
        // Past the check above, the year difference is at least 0. A test in the birth year
        // returns 0 here, where the month test below could have given -1.
        if (age <= 0) {
            return age;
        }
        // Calendar.MONTH is zero-based on both sides, so only the comparison matters;
        // Calendar.DATE is the day of the month.
        return gFtestDate.get(Calendar.MONTH) < gBir.get(Calendar.MONTH)
                || (gFtestDate.get(Calendar.MONTH) == gBir.get(Calendar.MONTH) && gFtestDate
                .get(Calendar.DATE) < gBir.get(Calendar.DATE)) ? age - 1
                : age;
    }

    /**
     * Pounds rounded to the nearest whole number and cached in FEngWeight; 70 gives 154.32, which
     * rounds to 154.
     */
    public int getEngWeight() {
        FEngWeight = (int) Math.round(FWeight * 2.2045855 * 1);

        return FEngWeight;
    }

    /**
     * Whole feet of FHeight (cm): metres × 3.2808399. Floor runs before rounding, so the fraction is
     * always dropped and never rounded up. Overwrites FFeetHeight.
     */
    public int getFeetHeight() {
        // FHeight is a float, so FHeight / 100 keeps its fraction: 175 cm gives 1.75 × 3.2808399 ≈
        // 5.74, which floors to 5.
        FFeetHeight = (int) Math.round(Math.floor(FHeight / 100 * 3.2808399));

        return FFeetHeight;
    }

    /**
     * The stored value only lasts until getFeetHeight or getInchHeight runs, since both recompute
     * it from FHeight.
     */
    public void setFeetHeight(int fFeetHeight) {
        FFeetHeight = fFeetHeight;
    }

    /**
     * Inches left over after the whole feet, rounded to the nearest inch; it also rewrites
     * FFeetHeight. 175 cm is about 5.741 ft, so the remainder 0.741 × 12 ≈ 8.9 rounds to 9.
     * Math.round on a float returns an int, ranging from 0 to 12.
     */
    public int getInchHeight() {
        FFeetHeight = (int) Math.round(Math.floor(FHeight / 100 * 3.2808399));
        FInchHeight = Math.round((FHeight / 100 * 3.2808399F - FFeetHeight) * 12);
        return FInchHeight;
    }

    /**
     * Collects one line per failed check, each ending in CR LF, and returns an empty builder when
     * all checks pass. The height range always applies to FHeight in centimetres; the measure
     * setting only picks which message key is used.
     */
    public StringBuilder CheckCustomer() throws Exception {
        StringBuilder errMsg = new StringBuilder();
        if (FHeight < 100 || FHeight > 220) {
            // With a measure setting other than PUB or ENG, an out-of-range height adds no
            // message.
            if (SysSetting.Measure == SysSetting.eMeasure.PUB) {
                errMsg.append(Language.SetLanguage("Height input error.")
                        + "\r\n");
            } else if (SysSetting.Measure == SysSetting.eMeasure.ENG) {
                errMsg.append(Language.SetLanguage(
                        "Height input error.Eng")
                        + "\r\n");
            }
        }
        // Level 0 means none was selected. The field starts at 1, so this only fires after an
        // explicit set to 0.
        if (FActivityLevel == 0) {
            errMsg.append(Language.SetLanguage(
                    "select physical labor level")
                    + "\r\n");
        }
        // Ages 6 to 85 inclusive pass; each getFullAge call parses the birthday again against the
        // current time.
        if (getFullAge() < 6 || getFullAge() > 85) {
            errMsg.append(Language.SetLanguage("Age input error.") + "\r\n");
        }
        return errMsg;
    }

    private String FUUID;
    private String FUserId;
    private String FUserNme;
    // 账号
    private String FLogAccount;
    // 姓名
    private String FName;
    // 性别
    private String FSex;
    // 身高
    private float FHeight;
    /**
     * Cache written by getInchHeight.
     */
    private int FInchHeight;
    // 体重
    private float FWeight;
    /**
     * Cache written by getEngWeight.
     */
    private int FEngWeight;
    // 生日
    private String FBirthday;
    // 地址
    private String FAddress;
    private String FCountyName;
    private String FCityName;
    private String FProvinceName;

    // KFACTOR
    private double FKFACTOR;
    // 活动系数
    private int FActivityLevel = 1;

    private String FPassword;

    private String FIDcard;
    private String FPostcode;
    private String FEducation;
    private String FMobile;
    private Date FFirstTestDate;
    private double FAvgScore;
    private String FCompany;
    private String FMsn;
    private Date FRegDate;
    private String FQQ;
    private String FprofessionCode;

    private String FEmail;

    private String FManType;
    /**
     * Cache written by getFeetHeight and getInchHeight, or set directly by setFeetHeight.
     */
    private int FFeetHeight;
    private Date FLastTestDate;
    private int FRecordCount;
    private int FTestCount;

    /**
     * Returns the raw FSex value, the same as getFSex.
     */
    public String getSexName() {
        return FSex;
    }

    public String getFUUID() {
        return FUUID;
    }

    public String getFUserId() {
        return FUserId;
    }

    public void setFUserId(String fUserId) {
        FUserId = fUserId;
    }

    public String getFUserNme() {
        return FUserNme;
    }

    public void setFUserNme(String fUserNme) {
        FUserNme = fUserNme;
    }

    public String getFLogAccount() {
        return FLogAccount;
    }

    public String getFName() {
        return FName;
    }

    public String getFPassword() {
        return FPassword;
    }

    public String getFProvinceName() {
        return FProvinceName;
    }

    public String getFCityName() {
        return FCityName;
    }

    public String getFCountyName() {
        return FCountyName;
    }

    public String getFIDcard() {
        return FIDcard;
    }

    public String getFSex() {
        return FSex;
    }

    public String getFManType() {
        return FManType;
    }

    public String getFBirthday() {
        return FBirthday;
    }

    /**
     * While FKFACTOR is 0, it is looked up from sex and activity level 1 to 5 and stored. Later
     * calls return the stored value even after sex or level changes, until setFKFACTOR(0) is
     * called. Levels outside 1 to 5 leave it at 0. Example: male at level 3 gives 1.78; any other
     * sex at level 3 gives 1.64.
     */
    public double getFKFACTOR() {
        if (FKFACTOR == 0) {// 为0时按性别和活动系数取值

            // Only the exact string "male" picks the first table. FSex must be non-null here, or
            // equals throws NullPointerException.
            if (FSex.equals("male")) {
                if (FActivityLevel == 1) {// 活动系数 极低
                    FKFACTOR = 1.55;
                } else if (FActivityLevel == 2) {// 活动系数 低
                    FKFACTOR = 1.66;
                } else if (FActivityLevel == 3) {// 活动系数 中等
                    FKFACTOR = 1.78;
                } else if (FActivityLevel == 4) {// 活动系数 高
                    FKFACTOR = 1.9;
                } else if (FActivityLevel == 5) {// 活动系数 极高
                    FKFACTOR = 2.1;
                }
            } else {
                if (FActivityLevel == 1) {// 活动系数 极低
                    FKFACTOR = 1.56;
                } else if (FActivityLevel == 2) {// 活动系数 低
                    FKFACTOR = 1.6;
                } else if (FActivityLevel == 3) {// 活动系数 中等
                    FKFACTOR = 1.64;
                } else if (FActivityLevel == 4) {// 活动系数 高
                    FKFACTOR = 1.73;
                } else if (FActivityLevel == 5) {// 活动系数 极高
                    FKFACTOR = 1.82;
                }
            }
        }

        return FKFACTOR;
    }

    public String getFEducation() {
        return FEducation;
    }

    public String getFCompany() {
        return FCompany;
    }

    public String getFprofessionCode() {
        return FprofessionCode;
    }

    public String getFMobile() {
        return FMobile;
    }

    public String getFEmail() {
        return FEmail;
    }

    public String getFQQ() {
        return FQQ;
    }

    public String getFMsn() {
        return FMsn;
    }

    public String getFPostcode() {
        return FPostcode;
    }

    public String getFAddress() {
        return FAddress;
    }

    public Date getFRegDate() {
        return FRegDate;
    }

    public Date getFFirstTestDate() {
        return FFirstTestDate;
    }

    public Date getFLastTestDate() {
        return FLastTestDate;
    }

    public int getFTestCount() {
        return FTestCount;
    }

    public int getFRecordCount() {
        return FRecordCount;
    }

    public double getFAvgScore() {
        return FAvgScore;
    }

    public int getFActivityLevel() {
        return FActivityLevel;
    }

    public void setFUUID(String fUUID) {
        FUUID = fUUID;
    }

    public void setFLogAccount(String fLogAccount) {
        FLogAccount = fLogAccount;
    }

    public void setFName(String fName) {
        FName = fName;
    }

    public void setFPassword(String fPassword) {
        FPassword = fPassword;
    }

    public void setFProvinceName(String fProvinceName) {
        FProvinceName = fProvinceName;
    }

    public void setFCityName(String fCityName) {
        FCityName = fCityName;
    }

    public void setFCountyName(String fCountyName) {
        FCountyName = fCountyName;
    }

    public void setFIDcard(String fIDcard) {
        FIDcard = fIDcard;
    }

    public void setFSex(String fSex) {
        FSex = fSex;
    }

    public void setFManType(String fManType) {
        FManType = fManType;
    }

    public void setFBirthday(String fBirthday) {
        FBirthday = fBirthday;
    }

    /**
     * Setting 0 makes the next getFKFACTOR derive the value again.
     */
    public void setFKFACTOR(double fKFACTOR) {
        FKFACTOR = fKFACTOR;
    }

    public void setFEducation(String fEducation) {
        FEducation = fEducation;
    }

    public void setFCompany(String fCompany) {
        FCompany = fCompany;
    }

    public void setFprofessionCode(String fprofessionCode) {
        FprofessionCode = fprofessionCode;
    }

    public void setFMobile(String fMobile) {
        FMobile = fMobile;
    }

    public void setFEmail(String fEmail) {
        FEmail = fEmail;
    }

    public void setFQQ(String fQQ) {
        FQQ = fQQ;
    }

    public void setFMsn(String fMsn) {
        FMsn = fMsn;
    }

    public void setFPostcode(String fPostcode) {
        FPostcode = fPostcode;
    }

    public void setFAddress(String fAddress) {
        FAddress = fAddress;
    }

    public void setFRegDate(Date fRegDate) {
        FRegDate = fRegDate;
    }

    public void setFFirstTestDate(Date fFirstTestDate) {
        FFirstTestDate = fFirstTestDate;
    }

    public void setFLastTestDate(Date fLastTestDate) {
        FLastTestDate = fLastTestDate;
    }

    public void setFTestCount(int fTestCount) {
        FTestCount = fTestCount;
    }

    public void setFRecordCount(int fRecordCount) {
        FRecordCount = fRecordCount;
    }

    public void setFAvgScore(double fAvgScore) {
        FAvgScore = fAvgScore;
    }

    /**
     * Does not reset FKFACTOR, so a factor already derived keeps the old level's value.
     */
    public void setFActivityLevel(int fActivityLevel) {
        FActivityLevel = fActivityLevel;
    }

    public float getFWeight() {
        return PublicHelper.Double2Float(FWeight);
    }

    public float getFHeight() {
        return PublicHelper.Double2Float(FHeight);
    }

    public void setFWeight(float fWeight) {
        FWeight = PublicHelper.Double2Float(fWeight);
    }

    public void setFHeight(float fHeight) {
        FHeight = PublicHelper.Double2Float(fHeight);
    }

    public boolean GetCustomer_fromLocalDB(String uUID) {
        return true;
    }

}
