/*
 * Turns one body-composition test record into control advice. For each of five indices (weight,
 * skeletal-muscle rate, body-fat rate, body-water rate and bone-mineral content) it compares the
 * current value with its lower and upper bound, then yields a translated verb (Maintain, Reduce or
 * Increase) and a "Between a~b" text saying how far the value must move. The public entry points
 * store their arguments in static fields that every helper reads, so those fields must be set
 * before a helper runs and calls must not overlap. Each entry point first derives an overall mode
 * from BMI and four level descriptions and stores it as weightCtrl. It then writes the verb and
 * range texts either onto the test data object by reflection or onto the report, and records the
 * muscle and fat verbs as -1, 1 or 0.
 */
package com.meldetra.module.test;

import android.util.Log;

import com.meldetra.bean.NewTestDataPartNew;
import com.meldetra.bean.TestReport;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * All state is static, so every call works on whichever record and report the most recent entry
 * point stored.
 */
public class TestReportGenerator
{
    private static BodyTestBase _bodyTestData = new BodyTestBase();
    /**
     * This is the record that every helper reads from and that gets the control values; each entry
     * point replaces it, even with null.
     */
    private static NewTestDataPartNew _testDataObject;
    /**
     * Only GenerateReport and CreateWeightControlReport set this; newGenerateReport leaves the
     * previous report in place and never writes to it.
     */
    private static TestReport _testReport;
    /**
     * Only CreateWeightControlReport sets this. GetOneIndexWeightControlValPair calls equals on
     * it, so that method needs this set first.
     */
    private static String valueUnit = null;

    protected static float[] _BarWidth = new float[15];

    protected static float _BarLeft = 0;

    /**
     * The argument is stored before the null check, so a null argument clears the shared record
     * and then returns after logging. Otherwise the mode is set, FillIndexControl writes the texts
     * onto the record, and FillInterfaceFormControlValue sets the muscle and fat controls without
     * needing a report.
     */
    public static void newGenerateReport(NewTestDataPartNew testDataObject)
    {
        _testDataObject = testDataObject;
        if (testDataObject == null) {
            Log.d("test", "FillIndexControl>>" + 123456789);
            return;
        }
        SetWeightControlMode();
        FillIndexControl();
        FillInterfaceFormControlValue();
    }

    /**
     * Both arguments are stored before the check. If either is null, nothing is computed or
     * written. Otherwise the full pipeline runs, and the per-index texts go both onto the record,
     * by reflection, and onto the report's fields.
     */
    public static void GenerateReport(TestReport testReport, NewTestDataPartNew testDataObject)
    {
        _testReport = testReport;
        _testDataObject= testDataObject;
        if (testReport == null || testDataObject == null) {
            Log.d("test", "FillIndexControl>>" + 123456789);
            return;
        }
        SetWeightControlMode();
        FillIndexControl();
        FillInterfaceFormControlValue_report();
    }
    /**
     * This stores the unit for GetOneIndexWeightControlValPair and skips FillIndexControl, so only
     * the mode, the report's text fields and the muscle and fat controls are written.
     */
    public static void CreateWeightControlReport(TestReport testReport, NewTestDataPartNew testDataObject,String unit) {
        _testReport = testReport;
        _testDataObject= testDataObject;
        valueUnit = unit;
        if (testReport == null || testDataObject == null) {
            Log.d("test", "FillIndexControl>>" + 123456789);
            return;
        }
        SetWeightControlMode();
        FillInterfaceFormControlValue_report();
    }

    /**
     * This maps the mode string onto weightCtrl: "Reduce fat" gives -1, "Increase Muscle" gives 1
     * and "Maintain=" gives 0. Both sides go through Language.SetLanguage with the same keys that
     * SetWeightControlSuggest uses, so they must keep matching. A string that matches none of them
     * leaves weightCtrl unchanged.
     */
    private static void SetWeightControlMode() {

        String mode2 = SetWeightControlSuggest();
        if (mode2.equals(Language.SetLanguage("Reduce fat"))) {

            _testDataObject.weightCtrl = -1.0;
        } else if (mode2.equals(Language.SetLanguage("Increase Muscle"))) {

            _testDataObject.weightCtrl = 1.0;

        } else if (mode2.equals(Language.SetLanguage("Maintain="))) {

            _testDataObject.weightCtrl = 0.0;

        }
    }

    // 填充指标控制值。===================================================
   static final void FillIndexControl() {

        // For each index, the verb and range are written to the named output fields through
        // FillOneIndexValue. isFullDesc is true, so in English each range gets the weight unit
        // appended. The three indices with isKg true have their percentage bounds turned into a
        // mass.
        FillOneIndexValue("weightKg", "weightMin", "weightMax", "rWeight_ctrl", "rWeight_ctrl_range", false, true);
        FillOneIndexValue("skeletalMuscleRate", "skeletalMuscleRateMin", "skeletalMuscleRateMax", "rSM_ctrl", "rSM_ctrl_range", true, true);
        FillOneIndexValue("bodyFatRate", "bodyFatRateMin", "bodyFatRateMax", "rTBF_ctrl", "rTBF_ctrl_range", true, true);
        FillOneIndexValue("bodyWaterRate", "bodyWaterRateMin", "bodyWaterRateMax", "rTBW_ctrl", "rTBW_ctrl_range", true, true);
        FillOneIndexValue("boneMineralContent", "boneMineralContentMin", "boneMineralContentMax", "rBMC_ctrl", "rBMC_ctrl_range", false, true);
    }

    /**
     * 去掉字符串中的换行，并将末尾的分号替换为当前语言对应的句号。
     */
    final static String ChangeMark(String OldString) {

        String StringBack = null;

        // Only the CHT and ENG cases set the pair of marks to swap below.
        String NewPunc = "";
        String OldPunc = "";
        String Result = OldString;
        if (SysSetting.Language == SysSetting.eLanguage.CHT) {

            OldPunc = "；";
            NewPunc = "。";

        }
        if (SysSetting.Language == SysSetting.eLanguage.ENG) {

            OldPunc = ";";
            NewPunc = ".";

        }
        // replaceAll takes a regex, and "\r\n" here removes only CR LF pairs; a lone "\n" or "\r"
        // stays in the text.
        Result = Result.replaceAll("\r\n", "");
        // Only one final mark is swapped. For example, in English "a;b;" becomes "a;b.", while
        // "a;b" comes back unchanged.
        if (Result.endsWith(OldPunc)) {

            int CharLength = Result.length();
            StringBack = Result.substring(0, CharLength - 1);
            StringBack += NewPunc;
        } else {

            StringBack = Result;
        }

        return StringBack ;
    }

    /**
     * Both halves of the pair are written by reflection onto the test data object: rData[0] (the
     * verb) goes to OutField and rData[1] (the range) goes to OutRangeField. If a write throws,
     * that field is left as it was.
     */
    final static void FillOneIndexValue(String ValField, String MinField, String MaxField, String OutField, String OutRangeField, Boolean isKg, Boolean isFullDesc) {
        String[] rData = GetOneIndexValPair(ValField, MinField, MaxField, isKg, isFullDesc);
        setTestReport_DataField(OutField, rData[0]);
        setTestReport_DataField(OutRangeField, rData[1]);
    }

    // 填充体控界面中报告形式控件值。========================================================
    public static final void FillInterfaceFormControlValue_report() {
        // isFullDesc is false throughout this method, so the report's range texts never carry a
        // unit suffix, whatever the language.
        String[] rData;

        rData = GetOneIndexValPair("weightKg", "weightMin", "weightMax", false, false);
        _testReport.rWeight_ctrl  = rData[0];

        _testReport.rWeight_ctrl_range = rData[1];

        rData = GetOneIndexValPair("skeletalMuscleRate","skeletalMuscleRateMin",
                "skeletalMuscleRateMax", true, false);

        // The verb is compared with the same translated keys that GetOneIndexValPair returns,
        // giving -1, 1 or 0. The empty verb matches none of them, so skeletalMuscleCtrl then keeps
        // its earlier value.
        if (rData[0].equals(Language.SetLanguage("Reduce"))) {

            _testDataObject.skeletalMuscleCtrl= -1.0;
        } else if (rData[0].equals(Language.SetLanguage("Increase"))) {

            _testDataObject.skeletalMuscleCtrl= 1.0;
        } else if (rData[0].equals(Language.SetLanguage("Maintain"))) {

            _testDataObject.skeletalMuscleCtrl = 0.0;
        }
            _testReport.rSM_ctrl = rData[0];

        _testReport.rSM_ctrl_range= rData[1];

        rData = GetOneIndexValPair("bodyFatRate", "bodyFatRateMin","bodyFatRateMax", true, false);

        // Same mapping as for muscle, applied to fatCtrl.
        if (rData[0].equals(Language.SetLanguage("Reduce"))) {

            _testDataObject.fatCtrl = -1.0;
        } else if (rData[0].equals(Language.SetLanguage("Increase"))) {

            _testDataObject.fatCtrl = 1.0;
        } else if (rData[0].equals(Language.SetLanguage("Maintain"))) {

            _testDataObject.fatCtrl = 0.0;
        }

        _testReport.rTBF_ctrl= rData[0];

        _testReport.rTBF_ctrl_range = rData[1];

        rData = GetOneIndexValPair("bodyWaterRate", "bodyWaterRateMin", "bodyWaterRateMax", true, false);

        _testReport.rTBW_ctrl = rData[0];

        _testReport.rTBW_ctrl_range = rData[1];

        rData = GetOneIndexValPair("boneMineralContent", "boneMineralContentMin","boneMineralContentMax", false, false);

        _testReport.rBMC_ctrl = rData[0];

        _testReport.rBMC_ctrl_range = rData[1];

    }

    // 填充体控界面中指标控制界面控件值。========================================================
    public static final void FillInterfaceFormControlValue() {
        String[] rData;

        rData = GetOneIndexValPair("weightKg", "weightMin", "weightMax",false, false);

        rData = GetOneIndexValPair("skeletalMuscleRate", "skeletalMuscleRateMin", "skeletalMuscleRateMax", true, false);
        // Only the muscle and fat verbs are used here. Each becomes -1, 1 or 0 on the record, as
        // in the report variant, and no report is touched.
        if (rData[0].equals(Language.SetLanguage("Reduce"))) {

            _testDataObject.skeletalMuscleCtrl = -1.0;
        } else if (rData[0].equals(Language.SetLanguage("Increase"))) {

            _testDataObject.skeletalMuscleCtrl = 1.0;
        } else if (rData[0].equals(Language.SetLanguage("Maintain"))) {

            _testDataObject.skeletalMuscleCtrl = 0.0;
        }

        rData = GetOneIndexValPair("bodyFatRate", "bodyFatRateMin", "bodyFatRateMax", true, false);

        if (rData[0].equals(Language.SetLanguage("Reduce"))) {

            _testDataObject.fatCtrl = -1.0;
        } else if (rData[0].equals(Language.SetLanguage("Increase"))) {

            _testDataObject.fatCtrl = 1.0;
        } else if (rData[0].equals(Language.SetLanguage("Maintain"))) {

            _testDataObject.fatCtrl = 0.0;
        }

        rData = GetOneIndexValPair("bodyWaterRate", "bodyWaterRateMin", "bodyWaterRateMax", true, false);

        rData = GetOneIndexValPair("boneMineralContent", "boneMineralContentMin", "boneMineralContentMax", false, false);
    }

    /**
     * getDeclaredField finds only fields declared on the record's own runtime class, not inherited
     * ones. setAccessible lets private fields be written. Any exception (no such field, a type
     * that cannot take the value, a null record) is caught and ignored, so that write simply does
     * not happen.
     */
    private static final void setTestReport_DataField(String xName, Object xValue) {
        try {

            Field mClassField = _testDataObject.getClass().getDeclaredField(xName);

            mClassField.setAccessible(true);

            mClassField.set(_testDataObject, xValue);

        } catch (Exception err) {
        }
    }

    /**
     * If GetValByField throws, the message is printed and "" is returned. The callers'
     * Double.valueOf then rejects "" with a NumberFormatException.
     */
    private static final String getTestDataFieldObjectValue(String xName) {
        String rBackVal = "";
        try {

            rBackVal = _testDataObject.GetValByField(xName);
        } catch (Exception err) {
            System.out.println(err.getMessage());
        }

        return rBackVal;
    }

    // 根据输入值，定位一组指标的控制量。本组指标含三个数据：当前值、下限、上限。 ====================
    public static final String[] GetOneIndexValPair(String ValField, String MinField, String MaxField,
                                                    Boolean isKg, Boolean isFullDesc)
    {
        // This returns two strings: [0] is the translated verb, or "" when none of the three
        // comparisons holds, and [1] is the range text. With isKg false, the range is in the
        // index's own units. For example, MI 72.3 with Min 55 and Max 65 gives Reduce and "Between
        // 7.3~17.3". With isKg true, the value and bounds are treated as percentages of body
        // weight.
        double bodyWeight, MI;
        double Max;
        double Min;
        double MaxKg;
        double MinKg;

        // Body weight and its bounds come straight from the record's fields rather than through
        // GetValByField, so every index has a body weight available for the mass conversion.
        bodyWeight = _testDataObject.weightKg;
        Max = _testDataObject.weightMax;
        Min = _testDataObject.weightMin;

        // In English measure, body weight and its bounds are scaled by WeightScale and rounded to
        // 0.1 before they serve as bodyWeight, MinKg and MaxKg.
        if (SysSetting.Measure == SysSetting.eMeasure.ENG)
        {
            // Math.round(x * 10) * 1.0 / 10 rounds half up to one decimal. The "* 1.0" turns the
            // long into a double so the division keeps the decimal; for example, 61.26 becomes
            // 612.6, then 613, then 61.3.
            bodyWeight = Math.round(bodyWeight * SysSetting.WeightScale * 10) * 1.0 / 10;
            Min = Math.round(Min * SysSetting.WeightScale * 10) * 1.0 / 10;
            Max = Math.round(Max * SysSetting.WeightScale * 10) * 1.0 / 10;
        }
        // Only for the weight index are MinKg and MaxKg the weight bounds. Every other index takes
        // bodyWeight for both, so the kg branches turn a percentage range into a mass.
        // For example, bodyWeight 60 with Min 10 and Max 20 gives "Between 6.0~12.0".
        if (!ValField.toLowerCase(Locale.getDefault()).equals("weightKg".toLowerCase(Locale.getDefault())))
        {
            MinKg = bodyWeight;
            MaxKg = bodyWeight;
        } else
        {
            MaxKg = Max;
            MinKg = Min;
        }

        // Each value is read as text by field name, parsed, then rounded before any comparison. So
        // 65.04 against a Max of 65 rounds to 65.0 and counts as within range.
        String DoubleStr = getTestDataFieldObjectValue(ValField);
        MI = Math.round(Double.valueOf(DoubleStr) * 10) * 1.0 / 10;

        DoubleStr = getTestDataFieldObjectValue(MinField);
        Min = Math.round(Double.valueOf(DoubleStr) * 10) * 1.0 / 10;

        DoubleStr = getTestDataFieldObjectValue(MaxField);
        Max = Math.round(Double.valueOf(DoubleStr) * 10) * 1.0 / 10;
        // Only the two mass indices, weight and bone-mineral content, are scaled here; the other
        // three are left as read.
        if (SysSetting.Measure == SysSetting.eMeasure.ENG)
        {
            if (ValField.toLowerCase(Locale.getDefault()).equals("weightKg".toLowerCase(Locale.getDefault()))
                    || ValField
                    .toLowerCase(Locale.getDefault()).equals("boneMineralContent".toLowerCase(Locale.getDefault())))
            {
                MI = Math.round(MI * SysSetting.WeightScale * 10) * 1.0 / 10;
                Min = Math.round(Min * SysSetting.WeightScale * 10) * 1.0 / 10;
                Max = Math.round(Max * SysSetting.WeightScale * 10) * 1.0 / 10;
            }
        }
        double SM_KG;
        // 根据输入数据，进行判断。
        String[] rBackVal = new String[2];
        String sTmp = "";
        // Both bounds are inclusive, so MI equal to Min or to Max gives Maintain.
        if (MI >= Min && MI <= Max)
        {
            rBackVal[0] = Language.SetLanguage("Maintain");
            // Without kg conversion, the maintain range just shows the two rounded bounds.
            if (isKg == false)
            {
                sTmp = Language.SetLanguage("Between") + " " + String.valueOf(Math.round(Min * 10) * 1.0 / 10)
                        + Language.SetLanguage("~") + String.valueOf(Math.round(Max * 10) * 1.0 / 10);
            } else
            {
                sTmp = Language.SetLanguage("Between") + " "
                        + String.valueOf(Math.round((MinKg * Min / 100) * 10) * 1.0 / 10)
                        + Language.SetLanguage("~")
                        + String.valueOf(Math.round((MaxKg * Max / 100) * 10) * 1.0 / 10);
            }
        } else
        {
            // To get back into range, MI must drop by at least MI - Max and by at most MI - Min.
            if (MI > Max)
            {
                rBackVal[0] = Language.SetLanguage("Reduce");
                if (isKg == false)
                {
                    sTmp = Language.SetLanguage("Between") + " "
                            + String.valueOf(Math.round((MI - Max) * 10) * 1.0 / 10)
                            + Language.SetLanguage("~")
                            + String.valueOf(Math.round((MI - Min) * 10) * 1.0 / 10);
                } else
                {
                    // This is the mass above the range, divided by 100 because MI is a percentage.
                    // For example, bodyWeight 60, MI 25, Max 20 and Min 10 give SM_KG 1500 and a range of
                    // 3.0~9.0.
                    SM_KG = bodyWeight * MI;

                    sTmp = Language.SetLanguage("Between") + " "
                            + String.valueOf(Math.round(((SM_KG - MaxKg * Max) / 100) * 10) * 1.0 / 10)
                            + Language.SetLanguage("~")
                            + String.valueOf(Math.round(((SM_KG - MinKg * Min) / 100) * 10) * 1.0 / 10);
                }
            } else
            {
                // This mirrors the reduce case: the rise needed runs from Min - MI up to Max - MI.
                // For example, MI 50, Min 55 and Max 65 give "Between 5.0~15.0".
                if (MI < Min)
                {
                    rBackVal[0] = Language.SetLanguage("Increase");
                    if (isKg == false)
                    {
                        sTmp = Language.SetLanguage("Between") + " "
                                + String.valueOf(Math.round((Min - MI) * 10) * 1.0 / 10)
                                + Language.SetLanguage("~")
                                + String.valueOf(Math.round((Max - MI) * 10) * 1.0 / 10);
                    } else
                    {
                        // This is the mass missing below the range. For example, bodyWeight 60, MI 5, Min
                        // 10 and Max 20 give SM_KG 300 and a range of 3.0~9.0.
                        SM_KG = bodyWeight * MI;

                        sTmp = Language.SetLanguage("Between")
                                + " "
                                + String.valueOf(Math
                                .round(((MinKg * Min - SM_KG) / 100) * 10) * 1.0 / 10)
                                + Language.SetLanguage("~")
                                + String.valueOf(Math.round(((MaxKg * Max - SM_KG) / 100) * 10) * 1.0 / 10);
                    }

                } else
                {
                    // This is reached only when a comparison involves NaN, since for any other MI
                    // one of the three tests holds. The range text then stays "".
                    rBackVal[0] = "";
                }

            }
        }
        // The unit name is appended only when isFullDesc is true and the language is English;
        // otherwise the range text carries no unit.
        String sWeghtUnit = " " +SysSetting.getWeightUnitName();
        if (isFullDesc == true && SysSetting.Language == SysSetting.eLanguage.ENG) {

            rBackVal[1] = sTmp + sWeghtUnit;
        } else {

            rBackVal[1] = sTmp;
        }

        return rBackVal;
    }

    // 根据输入值，定位一组指标的控制量，并按所选单位（kg/lb）显示控制范围。 ====================
    public static final String[] GetOneIndexWeightControlValPair(String ValField, String MinField, String MaxField, Boolean isKg, Boolean isFullDesc) {
        // This classifies like GetOneIndexValPair, from the same inputs and with the same ENG
        // scaling. When valueUnit is "lb", every range bound is multiplied by 2.2046226 before the
        // one-decimal rounding. For example, non-kg bounds 55 and 65 become "Between 121.3~143.3".
        // Any other unit keeps the numbers unconverted.
        double bodyWeight, MI;
        double Max;
        double Min;
        double MaxKg;
        double MinKg;

        bodyWeight = _testDataObject.weightKg;
        Max = _testDataObject.weightMax;
        Min = _testDataObject.weightMin;

        if (SysSetting.Measure == SysSetting.eMeasure.ENG) {

            bodyWeight = Math.round(bodyWeight * SysSetting.WeightScale * 10) * 1.0 / 10;
            Min = Math.round(Min * SysSetting.WeightScale * 10) * 1.0 / 10;
            Max = Math.round(Max * SysSetting.WeightScale * 10) * 1.0 / 10;
        }
        if (!ValField.toLowerCase(Locale.getDefault()).equals("weightKg".toLowerCase(Locale.getDefault()))) {

            MaxKg = bodyWeight;
            MinKg = bodyWeight;
        } else {

            MaxKg = Max;
            MinKg = Min;
        }

        double DoubleStr = Double.valueOf(getTestDataFieldObjectValue(ValField));

        MI = Math.round(DoubleStr * 10) * 1.0 / 10;

        DoubleStr = Double.valueOf(getTestDataFieldObjectValue(MinField));
        Min = Math.round(DoubleStr * 10) * 1.0 / 10;

        DoubleStr = Double.valueOf(getTestDataFieldObjectValue(MaxField));
        Max = Math.round(DoubleStr * 10) * 1.0 / 10;

        if (SysSetting.Measure == SysSetting.eMeasure.ENG) {

            if (ValField.toLowerCase(Locale.getDefault())
                    .equals("weightKg".toLowerCase(Locale.getDefault()))
                    || ValField.toLowerCase(Locale.getDefault()).equals(
                    "boneMineralContent".toLowerCase(Locale.getDefault()))) {

                MI = Math.round(MI * SysSetting.WeightScale * 10) * 1.0 / 10;
                Min = Math.round(Min * SysSetting.WeightScale * 10) * 1.0 / 10;
                Max = Math.round(Max * SysSetting.WeightScale * 10) * 1.0 / 10;
            }
        }

        double SM_KG;
        // 根据输入数据，进行判断。
        String rBackVal = "";
        String sTmp = "";
        if (MI >= Min && MI <= Max) {

            rBackVal = Language.SetLanguage("Maintain");
            // The match is exact and case-sensitive, so "LB" takes the unconverted branch.
            if (valueUnit.equals("lb")) {
                if (isKg == false) {
                    sTmp = Language.SetLanguage("Between") + " "
                            + String.valueOf(Math.round((Min * 2.2046226) * 10) * 1.0 / 10) + Language.SetLanguage("~")
                            + String.valueOf(Math.round((Max * 2.2046226) * 10) * 1.0 / 10);
                } else {
                    // Here the factor is applied after the mass is multiplied by 10, and the
                    // rounding comes after that. For example, MinKg 60 and Min 10 give 60, then
                    // 132.28, which rounds to 132 and then becomes 13.2.
                    sTmp = Language.SetLanguage("Between") + " "
                            + String.valueOf(Math.round(((MinKg * Min / 100 * 10) * 2.2046226)) * 1.0 / 10)
                            + Language.SetLanguage("~")
                            + String.valueOf(Math.round(((MaxKg * Max / 100 * 10) * 2.2046226)) * 1.0 / 10);
                }
            } else {
                if (isKg == false) {
                    sTmp = Language.SetLanguage("Between") + " " + String.valueOf(Math.round((Min) * 10) * 1.0 / 10)
                            + Language.SetLanguage("~") + String.valueOf(Math.round((Max) * 10) * 1.0 / 10);
                } else {
                    sTmp = Language.SetLanguage("Between") + " "
                            + String.valueOf(Math.round(((MinKg * Min / 100) * 10)) * 1.0 / 10)
                            + Language.SetLanguage("~")
                            + String.valueOf(Math.round(((MaxKg * Max / 100) * 10)) * 1.0 / 10);
                }
            }
        } else {
            if (MI > Max) {
                rBackVal = Language.SetLanguage("Reduce");
                if (valueUnit.equals("lb")) {

                    if (isKg == false) {
                        sTmp = Language.SetLanguage("Between") + " "
                                + String.valueOf(Math.round(((MI - Max) * 2.2046226) * 10) * 1.0 / 10)
                                + Language.SetLanguage("~")
                                + String.valueOf(Math.round(((MI - Min) * 2.2046226) * 10) * 1.0 / 10);
                    } else {

                        // This is the same excess mass as in GetOneIndexValPair, converted to
                        // pounds after the division by 100. Body weight 60, MI 25, Max 20 and Min
                        // 10 give 3.0 kg and 9.0 kg, shown as "6.6~19.8".
                        SM_KG = bodyWeight * MI;
                        sTmp = Language.SetLanguage("Between") + " "
                                + String.valueOf(Math.round(((SM_KG - MaxKg * Max) / 100 * 2.2046226) * 10) * 1.0 / 10)
                                + Language.SetLanguage("~")
                                + String.valueOf(Math.round(((SM_KG - MinKg * Min) / 100 * 2.2046226) * 10) * 1.0 / 10);
                    }
                } else {
                    if (isKg == false) {
                        sTmp = Language.SetLanguage("Between") + " "
                                + String.valueOf(Math.round((MI - Max) * 10) * 1.0 / 10)
                                + Language.SetLanguage("~");
                        // The upper end is appended in a second step; the resulting text is the
                        // same as building it in one expression.
                        String test = String.valueOf(Math.round((MI - Min) * 10) * 1.0 / 10);
                        sTmp = sTmp + test;

                    } else {
                        SM_KG = bodyWeight * MI;
                        sTmp = Language.SetLanguage("Between") + " "
                                + String.valueOf(Math.round(((SM_KG - MaxKg * Max) / 100) * 10) * 1.0 / 10)
                                + Language.SetLanguage("~")
                                + String.valueOf(Math.round(((SM_KG - MinKg * Min) / 100) * 10) * 1.0 / 10);
                    }
                }
            } else {
                if (MI < Min) {
                    rBackVal = Language.SetLanguage("Increase");
                    if (valueUnit.equals("lb")) {

                        if (isKg == false) {
                            sTmp = Language.SetLanguage("Between") + " "
                                    + String.valueOf(Math.round(((Min - MI) * 2.2046226) * 10) * 1.0 / 10)
                                    + Language.SetLanguage("~")
                                    + String.valueOf(Math.round(((Max - MI) * 2.2046226) * 10) * 1.0 / 10);
                        } else {

                            // This is the missing mass in pounds. Body weight 60, MI 5, Min 10 and
                            // Max 20 give 3.0 kg and 9.0 kg, shown as "6.6~19.8".
                            SM_KG = bodyWeight * MI;
                            sTmp = Language.SetLanguage("Between")
                                    + " "
                                    + String.valueOf(Math
                                    .round(((MinKg * Min - SM_KG) / 100 * 2.2046226) * 10) * 1.0 / 10)
                                    + Language.SetLanguage("~") + String.valueOf(Math.round(((MaxKg * Max - SM_KG) / 100 * 2.2046226) * 10) * 1.0 / 10);
                        }
                    } else {

                        if (isKg == false) {
                            sTmp = Language.SetLanguage("Between") + " "
                                    + String.valueOf(Math.round(((Min - MI) * 10)) * 1.0 / 10)
                                    + Language.SetLanguage("~")
                                    + String.valueOf(Math.round(((Max - MI) * 10)) * 1.0 / 10);
                        } else {

                            // This is the unconverted missing mass, the same formula as the pound
                            // branch without the factor.
                            SM_KG = bodyWeight * MI;
                            sTmp = Language.SetLanguage("Between")
                                    + " "
                                    + String.valueOf(Math.round(((MinKg * Min - SM_KG) / 100) * 10) * 1.0 / 10)
                                    + Language.SetLanguage("~")
                                    + String.valueOf(Math
                                    .round(((MaxKg * Max - SM_KG) / 100) * 10) * 1.0 / 10);
                        }
                    }
                }
            }
        }

        // The same suffix rule as GetOneIndexValPair applies: the unit name is added only for
        // isFullDesc in English.
        String sWeghtUnit = " " + SysSetting.getWeightUnitName();
        String[] rBackVals = new String[2];
        rBackVals[0] = rBackVal;
        if (isFullDesc && SysSetting.Language == SysSetting.eLanguage.ENG) {

            rBackVals[1] = sTmp + sWeghtUnit;
        } else {

            rBackVals[1] = sTmp;
        }

        return rBackVals;
    }

    // 判断值是否在逗号分隔的列表中。====================
    private static boolean InList(String MainString, String CharList) {
        // The list is split on commas and each item is compared exactly and case-sensitively, with
        // no trimming. A null MainString never matches, because equals(null) is false.
        String[] CharArray = CharList.split(",");

        for (int i = 0; i < CharArray.length; i++) {

            if (CharArray[i].equals(MainString)) {
                return true;
            }
        }
        return false;
    }

    // 依据算法，自动计算体控中的控制状态。===============================================
    private static String SetWeightControlSuggest() {
        // The four level descriptions and the BMI band together pick one of three translated
        // modes: "Increase Muscle", "Reduce fat" or "Maintain=". SetWeightControlMode compares
        // against these same keys.
        String[] _JudgeStr = new String[4];
        ;
        double _BMI;
        BaseCustom _Custom = new BaseCustom();

        // The levels below are judged for this age, height, sex and weight. Slot 0 holds body fat,
        // 1 visceral fat, 2 skeletal muscle and 3 body water, and every rule below reads the slots
        // in that order.
        _Custom.Age = _testDataObject.age;
        _Custom.Height = _testDataObject.heightCm;
        _Custom.Sex = _testDataObject.sex;
        _Custom.Weight = _testDataObject.weightKg;

        // 计算各指标状态。----------
        _JudgeStr[0] = NewDataCalculator.GetLevelDesc((int) Math.round(BodyTestBase.dataStru.testResultLevel(_Custom, TestItemType.TBF,
                _Custom.Weight, _testDataObject.bodyFatRate)));
        // Each level from testResultLevel is rounded half up to a whole number before GetLevelDesc
        // turns it into a description. For example, 2.5 becomes 3.
        _JudgeStr[1] = NewDataCalculator.GetLevelDesc((int) Math.round(BodyTestBase.dataStru.testResultLevel(_Custom, TestItemType.VFI,
                _Custom.Weight, _testDataObject.visceralFatIdx)));
        _JudgeStr[2] = NewDataCalculator.GetLevelDesc((int) Math.round(BodyTestBase.dataStru.testResultLevel(_Custom, TestItemType.SM,
                _Custom.Weight, _testDataObject.skeletalMuscleRate)));
        _JudgeStr[3] = NewDataCalculator.GetLevelDesc((int) Math.round(BodyTestBase.dataStru.testResultLevel(_Custom, TestItemType.TBW,
                _Custom.Weight, _testDataObject.bodyWaterRate)));

        String M;
        // BMI is taken as stored in bodyBuildIdx, not worked out here from height and weight.
        _BMI = _testDataObject.bodyBuildIdx;

        // The bands are: below 16, 16 up to but not including 18.5, 18.5 up to but not including
        // 24, 24 to 28 inclusive, and above 28. The final else is reached only when BMI is NaN.
        if (_BMI < 16.0) {
            if (InList(_JudgeStr[0], "偏低,低") && InList(_JudgeStr[1], "偏低,低")) {

                M = Language.SetLanguage("Increase Muscle");
            } else
            {

                M = Language.SetLanguage("Increase Muscle");
            }
        } else if (_BMI < 18.5) {

            if (InList(_JudgeStr[0], "偏低,标准") && InList(_JudgeStr[1], "偏低,标准") && InList(_JudgeStr[2], "偏高,标准")
                    && InList(_JudgeStr[3], "偏高,标准")) {

                M = Language.SetLanguage("Increase Muscle");
            } else {

                M = Language.SetLanguage("Increase Muscle");
            }
        } else if (_BMI < 24.0)
        {
            // Within a band the rules are tried in order and the first match wins. For example, 标准
            // in all four slots gives "Maintain=", while fat in 偏高 or 高 with the other three at 标准
            // gives "Reduce fat".
            if (InList(_JudgeStr[0], "标准") && InList(_JudgeStr[1], "标准") && InList(_JudgeStr[2], "标准")
                    && InList(_JudgeStr[3], "标准")) {

                M = Language.SetLanguage("Maintain=");
            } else if (InList(_JudgeStr[0], "偏高,高") && InList(_JudgeStr[1], "标准")
                    && InList(_JudgeStr[2], "标准") && InList(_JudgeStr[3], "标准")) {

                M = Language.SetLanguage("Reduce fat");
            } else if (InList(_JudgeStr[0], "偏高,高") && InList(_JudgeStr[1], "偏高,高")
                        && InList(_JudgeStr[2], "标准") && InList(_JudgeStr[3], "标准")) {

                M = Language.SetLanguage("Reduce fat");
            } else if (InList(_JudgeStr[0], "标准,偏低") && InList(_JudgeStr[1], "标准") && InList(_JudgeStr[2], "标准,偏高") &&
                    InList(_JudgeStr[3], "标准")) {

                M = Language.SetLanguage("Maintain=");
            } else if (InList(_JudgeStr[0], "标准,偏高") && InList(_JudgeStr[1], "标准") && InList(_JudgeStr[2], "偏低,低") &&
                    InList(_JudgeStr[3], "标准,偏低")) {

                M = Language.SetLanguage("Increase Muscle");
            } else
            {
                M = Language.SetLanguage("Increase Muscle");
            }

        } else if (_BMI >= 24.0 && _BMI <= 28.0) {

            // BMI of exactly 24.0 or exactly 28.0 lands in this band, because the test includes
            // both ends.
            if (InList(_JudgeStr[0], "偏高") && InList(_JudgeStr[1], "标准,偏高")
                    && InList(_JudgeStr[2], "标准") && InList(_JudgeStr[3], "标准")) {

                M = Language.SetLanguage("Increase Muscle");
            } else if (InList(_JudgeStr[0], "偏高") && InList(_JudgeStr[1], "偏高")
                        && InList(_JudgeStr[2], "偏低,低") && InList(_JudgeStr[3], "标准,偏低")) {

                M = Language.SetLanguage("Increase Muscle");
            } else if (InList(_JudgeStr[0], "偏高,高") && InList(_JudgeStr[1], "偏高,高")
                        && InList(_JudgeStr[2], "偏低,低") && InList(_JudgeStr[3], "标准,偏低")) {

                M = Language.SetLanguage("Reduce fat");
            } else if (InList(_JudgeStr[0], "标准") && InList(_JudgeStr[1], "标准")
                    && InList(_JudgeStr[2], "偏高,高") && InList(_JudgeStr[3], "标准,偏高")) {

                M = Language.SetLanguage("Maintain=");
            } else if (InList(_JudgeStr[0], "偏低,低") && InList(_JudgeStr[1], "偏低,低")
                    && InList(_JudgeStr[2], "偏高,高") && InList(_JudgeStr[3], "偏高")) {

                M = Language.SetLanguage("Maintain=");
            } else
            {

                M = Language.SetLanguage("Increase Muscle");
            }
        } else if (_BMI > 28.0)
        {
            // Above 28, only high fat and visceral fat together with low muscle and water give
            // "Reduce fat"; every other pattern gives "Increase Muscle".
            if (InList(_JudgeStr[0], "偏高,高") && InList(_JudgeStr[1], "偏高,高")
                    && InList(_JudgeStr[2], "偏低,低") && InList(_JudgeStr[3], "偏低,低")) {

                M = Language.SetLanguage("Reduce fat");
            } else
            {

                M = Language.SetLanguage("Increase Muscle");
            }
        } else
        {
            M = Language.SetLanguage("Increase Muscle");
        }
        // This check runs after the band rules and overrides their result. It needs BMI strictly
        // above 24 (so exactly 24.0 is excluded), 标准 in the first three slots and water in 偏高 or
        // 高, and then the mode becomes "Increase Muscle".
        if (_BMI > 24 && InList(_JudgeStr[0], "标准") && InList(_JudgeStr[1], "标准") && InList(_JudgeStr[2], "标准")
                && InList(_JudgeStr[3], "偏高,高")) {

            M = Language.SetLanguage("Increase Muscle");
        }

        // 最终返回M的值
        return M;
    }
}
