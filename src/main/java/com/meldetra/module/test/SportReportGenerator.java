/*
 * Fills a SportReport from one body-test record and a list of questionnaire answers.
 * GenerateReport stores its three arguments in static fields and, when the test record and the
 * list are both non-null, runs calcReport. calcReport walks the answers once and dispatches on
 * each question ID. Question 1 drives the ideal-versus-measured comparisons and the weight and fat
 * targets, and question 4 sets the strength-training prescription. Questions 5 and 6 fill the
 * precautions and up to six aerobic activities, while questions 2 and 3 add numbered items to the
 * shared tips text, which becomes FNote2 after the loop.
 */
package com.meldetra.module.test;

import com.meldetra.app.App;
import com.meldetra.bean.NewTestDataPart;
import com.meldetra.bean.SportAnswer;
import com.meldetra.bean.SportReport;

import java.util.List;
import java.util.Locale;

public class SportReportGenerator {
    /**
     * These three static fields hold the arguments of the latest GenerateReport call and are read
     * by both calc methods, so each call overwrites the previous inputs.
     */
    private static List<SportAnswer> _li_sportAnswer;
    private static SportReport _sportReport;
    private static NewTestDataPart _testDataObject;

    /**
     * Collects aerobic-exercise tips while calcReport runs; calcReport resets it to empty first
     * and reads it once at the end to build FNote2.
     */
    static String tips = "";

    /**
     * The report itself is not null-checked here; when the test record or the answer list is null,
     * the fields are still replaced but nothing is written to the report.
     */
    public static void GenerateReport(SportReport sportReport, NewTestDataPart testDataObject, List<SportAnswer> dt_sportAnswer) {
        _testDataObject = testDataObject;
        _li_sportAnswer = dt_sportAnswer;
        _sportReport = sportReport;
        if (_testDataObject != null && _li_sportAnswer != null) {
            calcReport();
        }
    }

    /**
     * Compares each measured value against an ideal value and writes an arrow-plus-word suggestion
     * for each one, then fills one, two or no weight-loss targets depending on a grade from 0 to 2
     * derived from body fat.
     */
    private static void calcReportFromAnswer1(SportAnswer sportAnswer) {
        int sportFrequency2;
        // The answer text, with separators removed, trimmed and lower-cased in the root locale,
        // picks the weekly frequency for the first target: 4 for "primary trainer", 6 for anything
        // else.
        if ("primary trainer".equals(sportAnswer.getFValue().replace(SportQuestionaireAnswer.separator, "").trim().toLowerCase(Locale.ROOT))) {
            sportFrequency2 = 4;
        } else {
            sportFrequency2 = 6;
        }
        int genType;
        double idealWeight1;
        double idealWeight2;
        double idealBodyFat1;
        double idealBodyFat2;
        double currentBFPercent;
        int grade;
        // Only the grade 2 path assigns and reads this loss, so it starts at 0.
        double idealWeightLoss1 = 0;
        double idealWeightLoss2;
        int reachIdealWeightTime1;
        int reachIdealWeightTime2;
        int reachIdealBurnCal1;
        int reachIdealBurnCal2;
        double idealVFI;
        double idealSMI;
        double idealBMI;
        NewIdealDataRecord dr_idealData;
        dr_idealData = null;
        genType = dr_idealData.getIdealTBF2();
        idealWeight1 = dr_idealData.getTweight1();
        idealWeight2 = dr_idealData.getTweight2();
        idealBodyFat1 = dr_idealData.getTtbf1();
        idealBodyFat2 = dr_idealData.getTtbf2();
        currentBFPercent = dr_idealData.getTnowtbf();

        // Grade starts at 2 when current body fat exceeds the first ideal; otherwise the first
        // ideal is lowered to the current value and grade starts at 1, e.g. current 22 against
        // ideal 25 turns the ideal into 22 with grade 1.
        if (currentBFPercent > idealBodyFat1) {
            grade = 2;
            idealWeightLoss1 = dr_idealData.getTsubtbf1();
        } else {
            idealBodyFat1 = currentBFPercent;
            grade = 1;
        }

        // Compares the possibly lowered first ideal with the second; if it is not above, grade
        // drops by one and the second loss is 0. Example: current 18 with ideals 25 and 20 makes
        // the first ideal 18, 18 > 20 fails, grade 0; current 30 with ideals 25 and 20 keeps grade
        // 2.
        if (idealBodyFat1 > idealBodyFat2) {
            idealWeightLoss2 = dr_idealData.getTsubtbf2();
        } else {
            grade = grade - 1;
            idealWeightLoss2 = 0;
        }

        reachIdealWeightTime1 = dr_idealData.getTtime1();
        reachIdealWeightTime2 = dr_idealData.getTtime2();
        reachIdealBurnCal1 = dr_idealData.getTpkcal1();
        reachIdealBurnCal2 = dr_idealData.getTpkcal2();
        idealVFI = dr_idealData.getVFI_SexAdjust_num();
        idealSMI = dr_idealData.getSM_SexAdjust_num();
        idealBMI = dr_idealData.getBMI_ideal();

        // For language code 2 the ideal weight is scaled by WeightScale and rounded to one
        // decimal: 70 × 2.20462 = 154.3234, × 10 = 1543.234, rounded to 1543, / 10 gives 154.3.
        // Other codes keep the raw value.
        if (App.language == 2) {
            _testDataObject.FIDEALWEIGHT = Math.round(idealWeight2 * SysSetting.WeightScale * 10) * 1.0 / 10;
        } else {
            _testDataObject.FIDEALWEIGHT = idealWeight2;
        }

        // Every suggestion below follows one rule: measured above ideal gives "↓" plus the
        // translated Reduce, below gives "↑" plus Increase, and an exact match gives Maintain
        // alone. This one compares against the unscaled idealWeight2, not FIDEALWEIGHT.
        if ((_testDataObject.FWEIGHT - idealWeight2) > 0) {
            _sportReport.rWeight_ImpoveSuggest = "↓" + Language.ReplaceLanguage("Reduce");
        } else if ((_testDataObject.FWEIGHT - idealWeight2) < 0) {
            _sportReport.rWeight_ImpoveSuggest = "↑" + Language.ReplaceLanguage("Increase");
        } else {
            _sportReport.rWeight_ImpoveSuggest = Language.ReplaceLanguage("Maintain");
        }

        _sportReport.rVFI_test = _testDataObject.FVFITESTV;
        _sportReport.rVFI_ideal = idealVFI;

        if ((_testDataObject.FVFITESTV - idealVFI) > 0) {
            _sportReport.rVFI_ImpoveSuggest = "↓" + Language.ReplaceLanguage("Reduce");
        } else if ((_testDataObject.FVFITESTV - idealVFI) < 0) {
            _sportReport.rVFI_ImpoveSuggest = "↑" + Language.ReplaceLanguage("Increase");
        } else {
            _sportReport.rVFI_ImpoveSuggest = Language.ReplaceLanguage("Maintain");
        }

        _sportReport.rSM_test = _testDataObject.FSMTESTV;
        _sportReport.rSM_ideal = idealSMI;

        if ((_testDataObject.FSMTESTV - idealSMI) > 0) {
            _sportReport.rSM_ImpoveSuggest = "↓" + Language.ReplaceLanguage("Reduce");
        } else if ((_testDataObject.FSMTESTV - idealSMI) < 0) {
            _sportReport.rSM_ImpoveSuggest = "↑" + Language.ReplaceLanguage("Increase");
        } else {
            _sportReport.rSM_ImpoveSuggest = Language.ReplaceLanguage("Maintain");
        }

        _sportReport.rBMI_test = _testDataObject.FBMITESTV;
        _sportReport.rBMI_ideal = idealBMI;

        if ((_testDataObject.FBMITESTV - idealBMI) > 0) {
            _sportReport.rBMI_ImpoveSuggest = "↓" + Language.ReplaceLanguage("Reduce");
        } else if ((_testDataObject.FBMITESTV - idealBMI) < 0) {
            _sportReport.rBMI_ImpoveSuggest = "↑" + Language.ReplaceLanguage("Increase");
        } else {
            _sportReport.rBMI_ImpoveSuggest = Language.ReplaceLanguage("Maintain");
        }

        _sportReport.rTBF_test = _testDataObject.FTBFTESTV;
        // The body-fat ideal is the integer from getIdealTBF2, held in genType, rather than either
        // body-fat target read above.
        _sportReport.rTBF_ideal = genType;

        if ((_testDataObject.FTBFTESTV - genType) > 0) {
            _sportReport.rTBF_ImpoveSuggest = "↓" + Language.ReplaceLanguage("Reduce");
        } else if ((_testDataObject.FTBFTESTV - genType) < 0) {
            _sportReport.rTBF_ImpoveSuggest = "↑" + Language.ReplaceLanguage("Increase");
        } else {
            _sportReport.rTBF_ImpoveSuggest = Language.ReplaceLanguage("Maintain");
        }

        // Water, bone mineral and metabolic rate are compared against the standard values stored
        // on the test record itself.
        double FTBWTESTV = _testDataObject.FTBWTESTV;
        double FTBWHSTANDARDV = _testDataObject.FTBWHSTANDARDV;
        _sportReport.rTBW_test = _testDataObject.FTBWTESTV;
        _sportReport.rTBW_ideal = FTBWHSTANDARDV;
        if ((FTBWTESTV - FTBWHSTANDARDV) > 0) {
            _sportReport.rTBW_ImpoveSuggest = "↓" + Language.ReplaceLanguage("Reduce");
        } else if ((FTBWTESTV - FTBWHSTANDARDV) < 0) {
            _sportReport.rTBW_ImpoveSuggest = "↑" + Language.ReplaceLanguage("Increase");
        } else {
            _sportReport.rTBW_ImpoveSuggest = Language.ReplaceLanguage("Maintain");
        }

        double FBMCTESTV = _testDataObject.FBMCTESTV;
        double FBMCHSTANDARDV = _testDataObject.FBMCHSTANDARDV;
        _sportReport.rBMC_test = _testDataObject.FBMCTESTV;
        // Only the displayed bone-mineral ideal is scaled for language code 2; the comparison
        // below still uses the raw standard value.
        if (App.language == 2) {
            _sportReport.rBMC_ideal = (Math.round(FBMCHSTANDARDV * SysSetting.WeightScale * 10)) * 1.0 / 10;
        } else {
            _sportReport.rBMC_ideal = FBMCHSTANDARDV;
        }

        if ((FBMCTESTV - FBMCHSTANDARDV) > 0) {
            _sportReport.rBMC_ImpoveSuggest = "↓" + Language.ReplaceLanguage("Reduce");
        } else if ((FBMCTESTV - FBMCHSTANDARDV) < 0) {
            _sportReport.rBMC_ImpoveSuggest = "↑" + Language.ReplaceLanguage("Increase");
        } else {
            _sportReport.rBMC_ImpoveSuggest = Language.ReplaceLanguage("Maintain");
        }

        double FBMRTESTV = _testDataObject.FBMRTESTV;
        double FBMRHSTANDARDV = _testDataObject.FBMRHSTANDARDV;
        _sportReport.rBMR_test = _testDataObject.FBMRTESTV;
        _sportReport.rBMR_ideal = FBMRHSTANDARDV;
        if ((FBMRTESTV - FBMRHSTANDARDV) > 0) {
            _sportReport.rBMR_ImpoveSuggest = "↓" + Language.ReplaceLanguage("Reduce");
        } else if ((FBMRTESTV - FBMRHSTANDARDV) < 0) {
            _sportReport.rBMR_ImpoveSuggest = "↑" + Language.ReplaceLanguage("Increase");
        } else {
            _sportReport.rBMR_ImpoveSuggest = Language.ReplaceLanguage("Maintain");
        }

        // Grade 2 fills two targets. The first uses the first ideal weight, fat loss, time and
        // calories with the frequency chosen from the answer. The second uses the second ideal
        // values with a fixed 6 times per week.
        if (grade == 2) {
            if (App.language == 2) {
                // Language code 2 scales and rounds to one decimal, code 3 appends Kilos, and any
                // other code appends kg to the raw number.
                _sportReport.rWeight_target1 = ((Math.round(idealWeight1 * SysSetting.WeightScale * 10)) * 1.0 / 10) + " kg ";
            } else if (App.language == 3) {
                _sportReport.rWeight_target1 = (idealWeight1) + " Kilos";
            } else {
                _sportReport.rWeight_target1 = (idealWeight1) + " kg";
            }

            if (App.language == 2) {
                _sportReport.rFat_target1 = ((Math.round(idealWeightLoss1 * SysSetting.WeightScale * 10)) * 1.0 / 10) + " kg ";
            } else if (App.language == 3) {
                _sportReport.rFat_target1 = (idealWeightLoss1) + " Kilos";
            } else {
                _sportReport.rFat_target1 = (idealWeightLoss1) + " kg";
            }

            _sportReport.rTimeSpan1 = (reachIdealWeightTime1) + " " + Language.ReplaceLanguage("months");
            _sportReport.rSportFrequency1 = (sportFrequency2) + " " + Language.ReplaceLanguage("times/week");
            // Calories per session are stored as bare text with no unit.
            _sportReport.rKCALConsume_each1 = (reachIdealBurnCal1) + "";

            if (App.language == 2) {
                _sportReport.rWeight_target2 = ((Math.round(SysSetting.WeightScale * idealWeight2 * 10)) * 1.0 / 10) + " kg ";
            } else if (App.language == 3) {
                _sportReport.rWeight_target2 = (idealWeight2) + " Kilos";
            } else {
                _sportReport.rWeight_target2 = (idealWeight2) + " kg";
            }

            if (App.language == 2) {
                _sportReport.rFat_target2 = ((Math.round(idealWeightLoss2 * SysSetting.WeightScale * 10)) * 1.0 / 10) + " kg ";
            } else if (App.language == 3) {
                _sportReport.rFat_target2 = (idealWeightLoss2) + " Kilos";
            } else {
                _sportReport.rFat_target2 = (idealWeightLoss2) + " kg";
            }

            _sportReport.rTimeSpan2 = (reachIdealWeightTime2) + " " + Language.ReplaceLanguage("months");
            _sportReport.rSportFrequency2 = (6) + " " + Language.ReplaceLanguage("times/week");
            _sportReport.rKCALConsume_each2 = (reachIdealBurnCal2) + "";
            _sportReport.FNote1 = Language.ReplaceLanguage("*Please choose suitable arobic and strength exercise according to the calorie burning goal and your exercise ability.");
        } else if (grade == 1) {
            if (App.language == 2) {
                _sportReport.rWeight_target1 = ((Math.round(SysSetting.WeightScale * idealWeight2 * 10)) * 1.0 / 10) + " " + Language.ReplaceLanguage("kg");
            } else {
                _sportReport.rWeight_target1 = (idealWeight2) + " " + Language.ReplaceLanguage("kg");
            }

            if (App.language == 2) {
                _sportReport.rFat_target1 = ((Math.round(idealWeightLoss2 * SysSetting.WeightScale * 10)) * 1.0 / 10) + " " + Language.ReplaceLanguage(" kg ");
            } else {
                _sportReport.rFat_target1 = (idealWeightLoss2) + " " + Language.ReplaceLanguage("kg");
            }

            _sportReport.rTimeSpan1 = (reachIdealWeightTime2) + " " + Language.ReplaceLanguage("months");
            _sportReport.rSportFrequency1 = (6) + " " + Language.ReplaceLanguage("times/week");
            _sportReport.rKCALConsume_each1 = (reachIdealBurnCal2) + "";
            _sportReport.rWeight_target2 = "";
            _sportReport.rFat_target2 = "";
            _sportReport.rFat_target2 = "";
            _sportReport.rTimeSpan2 = "";
            _sportReport.rSportFrequency2 = "";
            _sportReport.rKCALConsume_each2 = "";
            _sportReport.FNote1 = Language.ReplaceLanguage("*Please choose an appropriate aerobic exercise and strength training program to do with scientifical collocation according to your heat consumption expectation and your athletic ability.");
        } else {
            _sportReport.rWeight_target1 = "";
            _sportReport.rFat_target1 = "";
            _sportReport.rFat_target1 = "";
            _sportReport.rTimeSpan1 = "";
            _sportReport.rSportFrequency1 = "";
            _sportReport.rKCALConsume_each1 = "";
            _sportReport.rWeight_target2 = "";
            _sportReport.rFat_target2 = "";
            _sportReport.rFat_target2 = "";
            _sportReport.rTimeSpan2 = "";
            _sportReport.rSportFrequency2 = "";
            _sportReport.rKCALConsume_each2 = "";
            _sportReport.FNote1 = Language.ReplaceLanguage("You do not need to lose fat. Please increase body fat and muscle mass by nutritious diet and moderate exercise. Try to get a balanced body composition. Strength training is more helpful to increase muscle.");
        }
    }

    /**
     * Walks the answers in list order; IDs other than 1 to 6 are ignored. The StringBuilder lives
     * for the whole loop, so several question-5 answers accumulate into one precautions text.
     */
    private static void calcReport() {
        tips = "";
        StringBuilder stringBuilder = new StringBuilder();
        for (SportAnswer sportAnswer : _li_sportAnswer) {
            String[] sportAnswers;
            String[] sportValues;
            switch (sportAnswer.getFQuestionID()) {
                case 1:
                    calcReportFromAnswer1(sportAnswer);
                    break;
                case 2:
                    // Appends tip 2; question 3 prepends tip 1, so tip 1 lands before tip 2 in
                    // whichever order the two answers arrive.
                    tips += "2." + Language.ReplaceLanguage("4 or more times exercises a week, no muscle soreness and fatigue after each time exercise, have obvious exercise effect.") + "\r\n\r\n";
                    break;
                case 3:
                    // The answer text, stripped of separators and translated, opens tip 1 and is
                    // joined to the fixed advice by a comma.
                    tips = "1." + Language.ReplaceLanguage(sportAnswer.getFValue().replace(SportQuestionaireAnswer.separator, "")) + "," + Language.ReplaceLanguage("Sports scientists suggest that exercise 4-6 times a week.") + "\r\n\r\n" + tips;
                    break;
                case 4:
                    // Lower-casing uses the root locale. The three goal strings compared below
                    // are lower-case ASCII. A goal that matches none of them leaves the
                    // strength-training fields unchanged.
                    String sportGoal = sportAnswer.getFValue().replace(SportQuestionaireAnswer.separator, "").trim().trim().toLowerCase(Locale.ROOT);
                    // The strength check further down is a separate if, but the three goal strings
                    // differ, so at most one block writes the fields.
                    if (sportGoal.equals("increase muscular endurance")) {
                        _sportReport.rRMCount = "12～20RM";
                        _sportReport.rTimesInGroup = "12～20" + " " + Language.ReplaceLanguage("Times");
                        _sportReport.rGroupCount = "2～3" + " " + Language.ReplaceLanguage("Groups");
                        _sportReport.rGroupDuration = "30" + " " + Language.ReplaceLanguage("Secs");
                    } else if (sportGoal.equals("increase muscle volume")) {
                        _sportReport.rRMCount = "6～12RM";
                        _sportReport.rTimesInGroup = "6～12" + " " + Language.ReplaceLanguage("Times");
                        _sportReport.rGroupCount = "3～6" + " " + Language.ReplaceLanguage("Groups");
                        _sportReport.rGroupDuration = "30" + " " + Language.ReplaceLanguage("Secs") + " ～ 1.5" + " " + Language.ReplaceLanguage("mins");
                    }
                    if (sportGoal.equals("increase muscle strength")) {
                        _sportReport.rRMCount = "1～6RM";
                        _sportReport.rTimesInGroup = "1～6" + " " + Language.ReplaceLanguage("Times");
                        _sportReport.rGroupCount = "2～6" + " " + Language.ReplaceLanguage("Groups");
                        _sportReport.rGroupDuration = "2～5" + " " + Language.ReplaceLanguage("mins");
                    }
                    break;
                case 5:
                    // String.split treats the separator as a regular expression; each part is
                    // trimmed, translated and followed by a blank line.
                    sportAnswers = sportAnswer.getFValue().split(SportQuestionaireAnswer.separator);
                    for (String answer : sportAnswers) {
                        stringBuilder.append(Language.ReplaceLanguage(answer.trim()) + "\r\n\r\n");
                    }
                    _sportReport.rSportPrecautions = stringBuilder.toString();
                    break;
                case 6:
                    // FAnswer carries the activity names and FValue the matching numeric factors,
                    // both split by the same separator and paired by index.
                    sportAnswers = sportAnswer.getFAnswer().split(SportQuestionaireAnswer.separator);
                    sportValues = sportAnswer.getFValue().split(SportQuestionaireAnswer.separator);
                    for (int i = 0; i < sportAnswers.length; i++) {
                        // Calories for a fixed 30-minute session: weight × factor × 30, later
                        // rounded to a whole number, e.g. 60 × 0.1 × 30 = 180. Double.valueOf
                        // throws NumberFormatException on a non-numeric factor.
                        double tempVal = _testDataObject.FWEIGHT * Double.valueOf(sportValues[i]) * 30;
                        // There are six slots; an index of 6 or more falls through the switch and
                        // is dropped.
                        switch (i) {
                            case 0:
                                _sportReport.rSport_Oxy1 = Language.ReplaceLanguage(sportAnswers[i].trim());
                                _sportReport.rKCAL1Consum1 = Math.round(tempVal) + "";
                                _sportReport.rDuration1 = 30 + "min";
                                break;
                            case 1:
                                _sportReport.rSport_Oxy2 = Language.ReplaceLanguage(sportAnswers[i].trim());
                                _sportReport.rKCAL1Consum2 = Math.round(tempVal) + "";
                                _sportReport.rDuration2 = 30 + "min";
                                break;
                            case 2:
                                _sportReport.rSport_Oxy3 = Language.ReplaceLanguage(sportAnswers[i].trim());
                                _sportReport.rKCAL1Consum3 = Math.round(tempVal) + "";
                                _sportReport.rDuration3 = 30 + "min";
                                break;
                            case 3:
                                _sportReport.rSport_Oxy4 = Language.ReplaceLanguage(sportAnswers[i].trim());
                                _sportReport.rKCAL1Consum4 = Math.round(tempVal) + "";
                                _sportReport.rDuration4 = 30 + "min";
                                break;
                            case 4:
                                _sportReport.rSport_Oxy5 = Language.ReplaceLanguage(sportAnswers[i].trim());
                                _sportReport.rKCAL1Consum5 = Math.round(tempVal) + "";
                                _sportReport.rDuration5 = 30 + "min";
                                break;
                            case 5:
                                _sportReport.rSport_Oxy6 = Language.ReplaceLanguage(sportAnswers[i].trim());
                                _sportReport.rKCAL1Consum6 = Math.round(tempVal) + "";
                                _sportReport.rDuration6 = 30 + "min";
                                break;
                        }
                    }
                    // Blanks every slot past the last listed activity so that unused slots show
                    // empty text; with three activities, slots 4 to 6 are cleared.
                    for (int i = sportAnswers.length; i < 6; i++) {
                        switch (i) {
                            case 0:
                                _sportReport.rSport_Oxy1 = "";
                                _sportReport.rDuration1 = "";
                                _sportReport.rKCAL1Consum1 = "";
                                break;
                            case 1:
                                _sportReport.rSport_Oxy2 = "";
                                _sportReport.rDuration2 = "";
                                _sportReport.rKCAL1Consum2 = "";
                                break;
                            case 2:
                                _sportReport.rSport_Oxy3 = "";
                                _sportReport.rDuration3 = "";
                                _sportReport.rKCAL1Consum3 = "";
                                break;
                            case 3:
                                _sportReport.rSport_Oxy4 = "";
                                _sportReport.rDuration4 = "";
                                _sportReport.rKCAL1Consum4 = "";
                                break;
                            case 4:
                                _sportReport.rSport_Oxy5 = "";
                                _sportReport.rDuration5 = "";
                                _sportReport.rKCAL1Consum5 = "";
                                break;
                            case 5:
                                _sportReport.rSport_Oxy6 = "";
                                _sportReport.rDuration6 = "";
                                _sportReport.rKCAL1Consum6 = "";
                                break;
                        }
                    }
                    break;
            }
        }
        // Built after all answers: the translated heading, then tips 1 and 2 when questions 3 and
        // 2 were answered, then the fixed tips 3 and 4.
        _sportReport.FNote2 = Language.ReplaceLanguage("Aerobic exercise Tips") + "\r\n" + tips + "3." + Language.ReplaceLanguage("Aerobic exercise can enhance heart and lung function, improve the body immunity.") + "\r\n\r\n" + "4." + Language.ReplaceLanguage("exercise heart rate is around 130 times / minute.");
    }
}
