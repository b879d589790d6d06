/*
 * Holds fixed lookup tables for a fitness questionnaire, keyed "question_option" such as "2_C".
 * answerMap gives the label shown for each option, and answerValueMap gives the result tied to the
 * same key. The two static initializers fill them in source order when the class loads, and both
 * tables end up with exactly the same set of keys. The maps are public, static and mutable, so a
 * change made by any caller is seen everywhere.
 */
package com.meldetra.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 体适能问卷调查
 */
public class QuestionParam {
    /**
     * Option labels. Questions 1 to 5 carry a letter prefix such as "A." inside the text, while
     * the question 6 labels are bare activity names.
     */
    public static Map<String, String> answerMap = new HashMap<String, String>();
    /**
     * Result per option. Looking up a key that is missing here, for example "5_G", returns null
     * from HashMap.get, so callers have to handle that case.
     */
    public static Map<String, String> answerValueMap = new HashMap<String, String>();

    static {
        // Questions 1 to 4 each offer options A to D, question 5 offers A to F, and question 6
        // offers A to U, which is 21 entries.
        answerMap.put("1_A", "A.One year ago or never");
        answerMap.put("1_B", "B.Half a year ago");
        answerMap.put("1_C", "C.Three month ago");
        answerMap.put("1_D", "D.Within 3 months and do exercise until now");

        answerMap.put("2_A", "A.0-1time");
        answerMap.put("2_B", "B.twice times");
        answerMap.put("2_C", "C.3 times");
        answerMap.put("2_D", "D.4 or more times");

        // Question 3 asks about session length. All four of its labels lead to one shared text in
        // answerValueMap.
        answerMap.put("3_A", "A.No workout");
        answerMap.put("3_B", "B.Less than 30mins");
        answerMap.put("3_C", "C.30-60mins");
        answerMap.put("3_D", "D.more than 60mins");

        // Question 4 lists aims, and their results in answerValueMap are muscle-related goals.
        answerMap.put("4_A", "A.Keeping Fit");
        answerMap.put("4_B", "B.Lipid-lowering and Diet");
        answerMap.put("4_C", "C.Increase Muscle");
        answerMap.put("4_D", "D.Hobby");

        answerMap.put("5_A", "A.No");
        answerMap.put("5_B", "B.Diabetes");
        answerMap.put("5_C", "C.Fatty Liver");
        answerMap.put("5_D", "D.Heart Disease");
        answerMap.put("5_E", "E.Hypertensive");
        answerMap.put("5_F", "F.Osteoporosis");

        // Question 6 labels pair with the numeric entries of the same key in answerValueMap, so
        // the label at 6_S and the value at 6_S belong together. The two swimming entries differ
        // only by the speed written in the label.
        answerMap.put("6_A", "Basketball");
        answerMap.put("6_B", "badminton");//羽毛球
        answerMap.put("6_C", "Jogging");//跑步
        answerMap.put("6_D", "Football");
        answerMap.put("6_E", "Tennis");//网球
        answerMap.put("6_F", "Walking");
        answerMap.put("6_G", "Volleyball");//排球
        answerMap.put("6_H", "Table Tennis");//兵乓球
        answerMap.put("6_I", "Trot");//慢跑
        answerMap.put("6_J", "Bowling");//保龄球
        answerMap.put("6_K", "Golf");
        answerMap.put("6_L", "Cycle");//骑单车
        answerMap.put("6_M", "Handball");//手球
        answerMap.put("6_N", "Equipment Training");//器械训练
        answerMap.put("6_O", "Spinning");//动感单车
        answerMap.put("6_P", "Skipping");//跳绳
        answerMap.put("6_Q", "Yoga");//瑜伽
        answerMap.put("6_R", "Martial Arts");//格斗
        answerMap.put("6_S", "Swimming(1.5km/h)");
        answerMap.put("6_T", "Swimming(3.5km/h)");
        answerMap.put("6_U", "climb the stairs");//爬楼梯
    }

    static {
        // Question 1 collapses to two levels: options A, B and C all give "Primary Trainer", and
        // only D gives "Intermediate Trainer".
        answerValueMap.put("1_A", "Primary Trainer");
        answerValueMap.put("1_B", "Primary Trainer");
        answerValueMap.put("1_C", "Primary Trainer");
        answerValueMap.put("1_D", "Intermediate Trainer");

        // The question 2 texts grow with the option letter, from one weekly session up to four or
        // more.
        answerValueMap.put("2_A", "1 time exercise per week, muscle soreness and fatigue after exercise each time, no accumulation of exercise effect.");
        answerValueMap.put("2_B", "2 times exercise per week, muscle soreness and lighter fatigue after each time exercise, have accumulation of exercise effect, but not obvious");
        answerValueMap.put("2_C", "3 times exercise a week, no muscle soreness and fatigue after each time exercise, have obvious accumulation of exercise effect.");
        answerValueMap.put("2_D", "4 or more times exercises a week, no muscle soreness and fatigue after each time exercise, have obvious exercise effect.");

        // All four question 3 options give identical text, so the option chosen does not change
        // this result.
        answerValueMap.put("3_A", "It can't achieve the purpose of burning fat if each time aerobic exercise can't last at least 30 minutes.");
        answerValueMap.put("3_B", "It can't achieve the purpose of burning fat if each time aerobic exercise can't last at least 30 minutes.");
        answerValueMap.put("3_C", "It can't achieve the purpose of burning fat if each time aerobic exercise can't last at least 30 minutes.");
        answerValueMap.put("3_D", "It can't achieve the purpose of burning fat if each time aerobic exercise can't last at least 30 minutes.");

        // Options B and C give the same goal text, so a reverse lookup from text to option is
        // ambiguous here.
        answerValueMap.put("4_A", "Increase Muscle Strength");
        answerValueMap.put("4_B", "Increase Muscle Volume");
        answerValueMap.put("4_C", "Increase Muscle Volume");
        answerValueMap.put("4_D", "Increase Muscular Endurance");

        // Question 5 values are long advisory paragraphs built by string concatenation, one per
        // condition. Option A, labelled No, carries the general sports note.
        answerValueMap.put("5_A", "General Sports Note: jogging or warm-up activities is required 5 minutes before exercise, " +
                "they can effectively mobilize the body's joints, bones, muscles, and avoid resulting in injury because of sudden strenuous exercise. " +
                "It is inappropriate to have immediate rest after exercise, or the blood can not flow back to the heart by muscle contraction, and this will " +
                "result in lower blood press, appears flustered shortness of breath, dizziness, fainting, pale and even shock and other symptoms. Besides, " +
                "the correct method to avoid dehydration is drinking less water for more times before, during and after exercise.");
        answerValueMap.put("5_B", "Diabetes Sport Note: warm-up before exercise, avoid sudden strenuous exercise stress caused by hyperglycemia. Exercise time should " +
                "be chosen to avoid peak time of the blood concentration caused by insulin or hypoglycemic drug, usually half an hour to an hour after the meal is appropriate, " +
                "discretion to reduce the insulin dose before or after exercise, meantime, increase the diet before, after or in the middle of motion base on " +
                "conditions to avoid hypoglycemia, carry some biscuits or fruit sugar to prevent hypoglycemia when do exercise.");
        answerValueMap.put("5_C", "Fatty liver Sports Note: not all fatty liver disease people are suitable for sports, such as for associated malignant malnutrition, " +
                "as to the ones whom has protein calorie malnutrition, tuberculosis, hyperthyroidism, and systemic wasting disease with fatty liver, " +
                "excessive exercise will be metabolic disturbances, the patient should stay in bed. Even nutrition surplus fatty liver, such as severe cardiovascular disease, " +
                "kidney disease or have been developed to cirrhosis of the liver stage, the activity should be restricted to prevent disease progression.");
        answerValueMap.put("5_D", "Heart movement Note: the patient who has frequent occurrence of angina or have pain at a quiet state; " +
                "the patient who is with severe arrhythmia and with difficult to control; the patient who fail to congestive heart; " +
                " and the one who has severe hypertension with heart disease is not suitable for physical exercise. In addition, " +
                "patients with heart disease should not choose to exercise in the early morning hours, from 6 am to 9 pm is the most dangerous moment of onset of coronary heart disease " +
                "and cerebral hemorrhage, should choose to exercise in the afternoon or evening.");
        answerValueMap.put("5_E", "Hypertension Sport Note: Avoid to do strenuous exercise at the beginning, can carry out stretching exercise for 5-10 minutes. " +
                "Exercise frequency and time also should be based on individual condition, step by step, gradually increase. Should have recovered movement after exercise, " +
                "such as walking or breathing regulator movement, about 10 minutes. This can ease the exercise heart rate and reduce the incidence of sports injuries. " +
                "Should avoid an explosive movement like sprint etc., because they may cause reflex increases in blood pressure and lead to hypertension accident.");
        answerValueMap.put("5_F", "Osteoporosis exercise Note: suitable for a regular weight-bearing exercise, such as: walking, jogging, stair climbing, can enhance muscle strength, delay or prevent the loss of bone mass. " +
                "Exercise can be started from a low intensity exercise, increase the intensity gradually and extend exercise time from to 30 to 60 minutes, avoid " +
                "intense exercise oppositional movements and pay attention to observing their physical condition and the surrounding environment and to avoid a fracture caused by collision or fall.");


        // Question 6 values are decimal numbers stored as strings, so any arithmetic on them has
        // to parse them first; for example, "0.152" at 6_A becomes 0.152 through
        // Double.parseDouble.
        answerValueMap.put("6_A", "0.152");//basketball
        answerValueMap.put("6_B", "0.076");//羽毛球
        // Values are not unique per activity: 6_C and 6_M both hold 0.15, and 6_G and 6_S both
        // hold 0.151.
        answerValueMap.put("6_C", "0.15");//jogging
        answerValueMap.put("6_D", "0.141");//soccer
        answerValueMap.put("6_E", "0.148");//网球
        answerValueMap.put("6_F", "0.083");//walk
        answerValueMap.put("6_G", "0.151");//排球
        answerValueMap.put("6_H", "0.071");//兵乓球
        answerValueMap.put("6_I", "0.2");//trot
        answerValueMap.put("6_J", "0.1");//保龄球
        answerValueMap.put("6_K", "0.088");//golf
        answerValueMap.put("6_L", "0.103");//cycle
        answerValueMap.put("6_M", "0.15");//手球
        answerValueMap.put("6_N", "0.095");//器械训练
        answerValueMap.put("6_O", "0.129");//动感单车
        answerValueMap.put("6_P", "0.175");//跳绳
        answerValueMap.put("6_Q", "0.072");//瑜伽
        answerValueMap.put("6_R", "0.17");//格斗
        answerValueMap.put("6_S", "0.151");//swimming
        answerValueMap.put("6_T", "0.232");//swimming 3.5
        answerValueMap.put("6_U", "0.139");//stairs
    }
}
