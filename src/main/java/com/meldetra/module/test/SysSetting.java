package com.meldetra.module.test;

/**
 * Application-wide settings held in static fields, with the defaults shown.
 */
public class SysSetting {
    /// <summary>
    /// 量測單位
    /// </summary>
    public static eMeasure Measure = eMeasure.PUB;
    /// <summary>
    /// 测试類型
    /// </summary>
    public static eEdition Edition = eEdition.BCM;
    /// <summary>
    /// 語言版本
    /// </summary>
    public static eLanguage Language = eLanguage.CHT;

    /// <summary>
    /// 上傳伺服器IP
    /// </summary>
    static public String upLoadIP = "";
    /// <summary>
    /// port
    /// </summary>
    static public String upLoadPort = "";

    /// <summary>
    /// 取得測試碼伺服器IP
    /// </summary>
    static public String testNoIP = "";
    /// <summary>
    /// port
    /// </summary>
    static public String testNoPort = "";
    /// <summary>
    /// 是否自動取得測試碼
    /// </summary>
    static public boolean AutoFetchTestNo = false;
    /// <summary>
    /// 自動取得次數
    /// </summary>
    static public Integer AutoFetchHowMany = 0;

    static public Integer ManualFetchHowMany = 0;
    /// <summary>
    /// 主伺服器URL
    /// </summary>
    static public String ServerDNS = "";

    static public String ServerUpdateDir = "";

    /// <summary>
    /// 更新伺服器IP
    /// </summary>
    static public String upgradeIP = "";

    /// <summary>
    /// 更新伺服器Port
    /// </summary>
    static public String upgradePort = "";

    /// <summary>
    /// 更新伺服器Dir
    /// </summary>
    static public String upgradeDir = "";

    /// <summary>
    /// 程式升級
    /// </summary>
    public static boolean needAutoUpgrade = false;

    public static String provinceCode = "";
    public static String cityCode = "";
    public static String countyCode = "";
    public static String UUID = "";
    public static String hardwareVersion;
    public static String softwareVersion;
    public static String saleDate = "";
    public static Integer businessType=0;
    public static String businessTypeName="";
    public static String customerName;
    public static double WeightScale = 1;  // 1：表示公斤；2.20462：表示磅。
    public static double LengthScale = 1;  // 1：表示公分；0.393701：表示英寸。

    /// <summary>
    /// 語言版本
    /// </summary>
    public enum eLanguage {
        CHT, //繁體
        BIG,
        ENG,
    }

    public enum eEdition {
        Commercial,
        BCM
    }

    public enum eMeasure {
        PUB,    //公制
        ENG    //英制
    }

    /// <summary>
    /// 依照語言版本與量測單位取得重量的單位名稱
    /// </summary>
    public static String getWeightUnitName() {
        // Both Chinese variants return the Chinese kilogram name. English returns kg for the
        // metric measure and lb for imperial, padded with spaces for imperial. A null Language or
        // Measure gives an empty string.
        if (Language == eLanguage.CHT || Language == eLanguage.BIG) {
            return "公斤";
        } else if (Language == eLanguage.ENG) {
            if (Measure == eMeasure.PUB)
                return "kg";
            else if (Measure == eMeasure.ENG)
                return " lb ";
            else
                return "";
        } else {
            return "";
        }
    }
}
