/*
 * Rates a body composition measurement and produces three texts from it. PJResult turns sex, BMI,
 * body fat and muscle readings into small integer codes, writes them into a text filter and looks
 * that filter up in a fixed 54-row advice table held by the shared static DataStru. JYResult
 * derives a standard weight and the fat, muscle and weight differences from it. YJResult joins
 * threshold warnings for visceral fat, body water, basal metabolism and bone mineral. TestResult
 * calls all three and packs them into one array. The table and its parsed filter list are static
 * shared state: each lookup rebuilds that list and then scans the rows with it.
 */
package com.meldetra.module.test;

import android.util.Log;

import java.util.ArrayList;

/**
 * Holds only static members and nested types, and TestResult is its only public static method. The
 * empty package-private constructor creates no state, because every value lives in the static
 * fields.
 */
public class BodyTestResult {
    /**
     * Built when the class is initialized, so the 54 advice rows are filled once and every
     * PJResult call uses this same instance, including its reused list of parsed conditions.
     */
    static DataStru dataStru=new DataStru();
    /**
     * Lowercase names of the four code fields plus a result column, filled by buildColumn.
     * Build_li_CompareObj looks parsed names up here to set CompareObj.index, so before
     * buildColumn runs every index comes out -1.
     */
    static ArrayList<String> ColumnTitle=new ArrayList<String>();

    BodyTestResult()
    {
    }

    /**
     * Appends rather than replaces, so a second call adds duplicate names. indexOf returns the
     * first position, so the indices stay 0 to 4 in the order added. The names are lowercased here
     * so they equal the lowercased field names that extractToLi_CompareObj produces.
     */
    static void buildColumn(){
        ColumnTitle.add("CSex".toLowerCase());
        ColumnTitle.add("CBMI".toLowerCase());
        ColumnTitle.add("CTBF".toLowerCase());
        ColumnTitle.add("CSM".toLowerCase());
        ColumnTitle.add("FResult".toLowerCase());

    }
    /**
     * One table row: a sex code (0 or 1 in the table), three rating codes from 1 to 3, and the
     * advice text that PJResult returns for that mix.
     */
    public static class DataRecord{

        public int CSex;
        public int CBMI;
        public int CTBF;
        public int CSM;
        public String result;
        public String GetResult(){
            return result;
        }
        /**
         * Matches the name without regard to case, so the lowercase names from the parsed filter
         * still find the fields. A name that fits none of the four gives -101. Since the table
         * codes are 0 to 3, a condition on such a name fails for every row unless its operand is
         * that same number.
         */
        public int GetValue(String FieldName)
        {
            try{
                if(FieldName.equalsIgnoreCase("CSex")){
                    return CSex;
                }else if(FieldName.equalsIgnoreCase("CBMI")){
                    return CBMI;
                }else if (FieldName.equalsIgnoreCase("CTBF")){
                    return CTBF;
                }else if(FieldName.equalsIgnoreCase("CSM")){
                    return CSM;
                }
            }
            catch(Exception ex){
                // A null FieldName makes equalsIgnoreCase throw, which ends up here: the message
                // is printed and -100 is returned instead of a field value.
                System.out.print(ex.getMessage());
                return -100;
            }
            return -101;
        }
    }
    /**
     * Owns the advice table and the condition list parsed from the last filter. GetDataRecord uses
     * both, in that order, for each lookup.
     */
    public  static class DataStru{
        /**
         * Rebuilt from scratch by each extractToLi_CompareObj call and read by the row scan in
         * GetDataRecord straight after.
         */
        ArrayList<CompareObj> li_CompareObj;
        /**
         * Rows in insertion order. GetDataRecord returns the first row that matches, so order
         * would only matter if two rows carried the same four codes.
         */
        ArrayList<DataRecord> li_PJRecords;
        public DataStru(){
            li_CompareObj=new ArrayList<CompareObj>();
            li_PJRecords=new ArrayList<DataRecord>();
            // Fills the table in the constructor, so it is complete before any lookup can run.
            initTestStandardDataObjList();
        }
        /**
         * Adds 27 rows for CSex 0 and then 27 for CSex 1. Within each sex the rows run CBMI 3, 2,
         * 1, inside that CTBF 3, 2, 1, and inside that CSM 3, 2, 1, so each mix of codes appears
         * exactly once per sex. In each block the CSM 3 and CSM 2 rows of the same CBMI and CTBF
         * pair carry the same text.
         */
        private void initTestStandardDataObjList(){
        	// A new DataRecord is created before the fields of each row are set, so every add
        	// stores its own object even though one variable is reused.
        	DataRecord data=null;
            data=new DataRecord();data.CSex=0;data.CBMI=3;data.CTBF=3;data.CSM=3;data.result="Overweight,caused by excessive fat.Please have aerobic exercise to reduce fat such as jogging,so as to obtain standard weight and a good muscle and fat balance.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=3;data.CTBF=3;data.CSM=2;data.result="Overweight,caused by excessive fat.Please have aerobic exercise to reduce fat such as jogging,so as to obtain standard weight and a good muscle and fat balance.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=3;data.CTBF=3;data.CSM=1;data.result="Low muscle content caused by too little exercise. Calories can not be consumed effectively which convert to fat.Please increase the amount of exercise, especially those may strengthen muscle.Aerobic exercise is also helpful to you.Please avoid high calorie food, such as fried food, fat meat,dessert etc.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=3;data.CTBF=2;data.CSM=3;data.result="Result shows body fat is standard, adequate exercise for muscle.Weight is a little higher than standard for you have more muscle content than ordinary people. No need to lose weight. You have a great figure. Keep on doing exercise and living in a healthy way. With the age increasing, your exercise amount may reduce, therefore it is necessary to monitor your weight accordingly.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=3;data.CTBF=2;data.CSM=2;data.result="Result shows body fat is standard, adequate exercise for muscle.Weight is a little higher than standard for you have more muscle content than ordinary people. No need to lose weight. You have a great figure. Keep on doing exercise and living in a healthy way. With the age increasing, your exercise amount may reduce, therefore it is necessary to monitor your weight accordingly.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=3;data.CTBF=2;data.CSM=1;data.result="Result reads overweight. Although body fat is standard, but your muscle is weak due to too little exercise which may impair body immunity. Please do more exercise to enhance muscle. It helps to keep muscle and fat in good balance. Pay more attention to visceral fat. Do more aerobic exercise and keep restraint with food to reduce visceral fat and weight.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=3;data.CTBF=1;data.CSM=3;data.result="Result shows that muscle content takes up most of the weight. Fat content is very important to body composition, too little fat may cause metabolic disease such as malnutrition,anaemia. Please have more aerobic exercise and along with reasoable ditary and nutrition plan. Eat proper fats to increase body fat content.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=3;data.CTBF=1;data.CSM=2;data.result="Result shows that muscle content takes up most of the weight. Fat content is very important to body composition, too little fat may cause metabolic disease such as malnutrition,anaemia. Please have more aerobic exercise and along with reasoable ditary and nutrition plan. Eat proper fats to increase body fat content.";li_PJRecords.add(data);
            // CBMI 3, CTBF 1, CSM 1 has an empty text. PJResult then returns "", just as it does
            // when no row matches.
            data=new DataRecord();data.CSex=0;data.CBMI=3;data.CTBF=1;data.CSM=1;data.result="";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=2;data.CTBF=3;data.CSM=3;data.result="Result reads standard weight but excessive body fat. It is a sign of risk which causes agility degenerating,being out of shape physially,even metabolic deseases such as high blood pressure, high blood glucose etc. Please lose weight by doing aerobic exercise such as running and swimming. These exercise also help to increase physical activity. Pay attention to visceral fat index. If it exceeds 10,go to the hospital asap. Drink enough water to maintain adequate body water.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=2;data.CTBF=3;data.CSM=2;data.result="Result reads standard weight but excessive body fat. It is a sign of risk which causes agility degenerating,being out of shape physially,even metabolic deseases such as high blood pressure, high blood glucose etc. Please lose weight by doing aerobic exercise such as running and swimming. These exercise also help to increase physical activity. Pay attention to visceral fat index. If it exceeds 10,go to the hospital asap. Drink enough water to maintain adequate body water.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=2;data.CTBF=3;data.CSM=1;data.result="Result reads standard weight but excessive body fat. It is a sign of risk which causesagility degenerating,being out of shape physially,even metabolic deseases such as high blood pressure, high blood glucose etc. Too little muscle due to inadequte exercise. Please do aerobic exercise and strengthening exercise once every two days.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=2;data.CTBF=2;data.CSM=3;data.result="Congratulations! You are in great shape. Body weight and muscle are in good balance. Please maintain healthy living habits, balanced nutrition intake,enough exercise,proper work and rest.Health will be with you.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=2;data.CTBF=2;data.CSM=2;data.result="Congratulations! You are in great shape. Body weight and muscle are in good balance. Please maintain healthy living habits, balanced nutrition intake,enough exercise,proper work and rest.Health will be with you.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=2;data.CTBF=2;data.CSM=1;data.result="Result shows good figure, standard body weight and fat. If doing exercise to enhance muscle will further enhance body immune system and be good for health. Exercise such as swimming,dumb bell lifting and playing badminton are effective ways to enhance muscle.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=2;data.CTBF=1;data.CSM=3;data.result="Result shows standard body weight, adequate muscle but too little fat. Fat content is very important to body composition, too little fat may cause metabolic disease such as malnutrition,anaemia. Please have more aerobic exercise and along with reasoable ditary and nutrition plan. Eat proper fats to increase body fat content.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=2;data.CTBF=1;data.CSM=2;data.result="Result shows standard body weight, adequate muscle but too little fat. Fat content is very important to body composition, too little fat may cause metabolic disease such as malnutrition,anaemia. Please have more aerobic exercise and along with reasoable ditary and nutrition plan. Eat proper fats to increase body fat content.";li_PJRecords.add(data);
            // Of the three CTBF 1, CSM 1 cells, only the CBMI 1 one carries advice. The CBMI 3 and
            // CBMI 2 cells are empty, and the CSex 1 block repeats that.
            data=new DataRecord();data.CSex=0;data.CBMI=2;data.CTBF=1;data.CSM=1;data.result="";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=1;data.CTBF=3;data.CSM=3;data.result="Result shows low body weight, too much body fat. Please take more exercise which can help your body to absorb nutrition more efficiently. Increase muscle content by doing strengthening exrcise,such as anaerobic exercise, to gain weight. Please exercise at least 3 times a week and more than 30 minutes each time. Team sports is the best choice, such as playing basketball,volleyball,football or badminton etc.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=1;data.CTBF=3;data.CSM=2;data.result="Result shows low body weight, too much body fat. Please take more exercise which can help your body to absorb nutrition more efficiently. Increase muscle content by doing strengthening exrcise,such as anaerobic exercise, to gain weight. Please exercise at least 3 times a week and more than 30 minutes each time. Team sports is the best choice, such as playing basketball,volleyball,football or badminton etc.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=1;data.CTBF=3;data.CSM=1;data.result="Result shows low body weight,too little muscle which causes immunity degenerating. Too little body fat may make body fat \u201clook like high\u201d. Please do not lose weight by losing body fat. Instead,you should gain muscle. Please have high quality protein foods, such as beef, chicken, fish and so on.Take more strenthening exercise, along with aerobic exercise to avoid visceral fat accumulation.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=1;data.CTBF=2;data.CSM=3;data.result="Result shows low body weight,but body fat and muscle are balanced.Please gain weight properly and improve physical health. Pay attention to enough nutrition intake. Take anaerobic exercise to enhance muscle, along with aerobic exercise to consume excessive calories. Be careful of visceral fat accumulation. Drink enough water, add mineral and vitamin. Keep body composition in balance.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=1;data.CTBF=2;data.CSM=2;data.result="Result shows low body weight,but body fat and muscle are balanced.Please gain weight properly and improve physical health. Pay attention to enough nutrition intake. Take anaerobic exercise to enhance muscle, along with aerobic exercise to consume excessive calories. Be careful of visceral fat accumulation. Drink enough water, add mineral and vitamin. Keep body composition in balance.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=1;data.CTBF=2;data.CSM=1;data.result="Result shows low body weight,too little muscle. Body fat ratio is standard but its total content is not enough. Plese eat nutritious food, esp. high quality protein foods such as beef. Also need to improve physical health by taking more exercise, esp. to gain weight and muscle.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=1;data.CTBF=1;data.CSM=3;data.result="Result shows low body weight,too little body fat,which undermines health. Skeletal muscle ratio seems high only because of low body fat content. Muscle content is not really enough. Please take in more nutritious food, add lipid food,take more exercise esp.aerobic exercise. Decide improvement direction:gain weight and at the same time gain muscle and body fat but make sure each body composition index is in standard range.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=1;data.CTBF=1;data.CSM=2;data.result="Result shows low body weight,too little body fat,which undermines health. Skeletal muscle ratio seems high only because of low body fat content. Muscle content is not really enough. Please take in more nutritious food, add lipid food,take more exercise esp.aerobic exercise. Decide improvement direction:gain weight and at the same time gain muscle and body fat but make sure each body composition index is in standard range.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=0;data.CBMI=1;data.CTBF=1;data.CSM=1;data.result="Result shows low body weight,too little body muscle and fat,thin,which lowers human body ability to cope with disease.  Please go for a medical examination.Please maintain balanced diet, esp.high quality protein food, along with proper exercise. Gain weight,muscle and body fat scientifically.";li_PJRecords.add(data);

            // The CSex 1 block repeats the texts of the CSex 0 block in the same order, so the sex
            // code changes which row is found but not the advice it holds.
            data=new DataRecord();data.CSex=1;data.CBMI=3;data.CTBF=3;data.CSM=3;data.result="Overweight,caused by excessive fat.Please have aerobic exercise to reduce fat such as jogging,so as to obtain standard weight and a good muscle and fat balance.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=3;data.CTBF=3;data.CSM=2;data.result="Overweight,caused by excessive fat.Please have aerobic exercise to reduce fat such as jogging,so as to obtain standard weight and a good muscle and fat balance.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=3;data.CTBF=3;data.CSM=1;data.result="Low muscle content caused by too little exercise. Calories can not be consumed effectively which convert to fat.Please increase the amount of exercise, especially those may strengthen muscle.Aerobic exercise is also helpful to you.Please avoid high calorie food, such as fried food, fat meat,dessert etc.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=3;data.CTBF=2;data.CSM=3;data.result="Result shows body fat is standard, adequate exercise for muscle.Weight is a little higher than standard for you have more muscle content than ordinary people. No need to lose weight. You have a great figure. Keep on doing exercise and living in a healthy way. With the age increasing, your exercise amount may reduce, therefore it is necessary to monitor your weight accordingly.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=3;data.CTBF=2;data.CSM=2;data.result="Result shows body fat is standard, adequate exercise for muscle.Weight is a little higher than standard for you have more muscle content than ordinary people. No need to lose weight. You have a great figure. Keep on doing exercise and living in a healthy way. With the age increasing, your exercise amount may reduce, therefore it is necessary to monitor your weight accordingly.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=3;data.CTBF=2;data.CSM=1;data.result="Result reads overweight. Although body fat is standard, but your muscle is weak due to too little exercise which may impair body immunity. Please do more exercise to enhance muscle. It helps to keep muscle and fat in good balance. Pay more attention to visceral fat. Do more aerobic exercise and keep restraint with food to reduce visceral fat and weight.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=3;data.CTBF=1;data.CSM=3;data.result="Result shows that muscle content takes up most of the weight. Fat content is very important to body composition, too little fat may cause metabolic disease such as malnutrition,anaemia. Please have more aerobic exercise and along with reasoable ditary and nutrition plan. Eat proper fats to increase body fat content.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=3;data.CTBF=1;data.CSM=2;data.result="Result shows that muscle content takes up most of the weight. Fat content is very important to body composition, too little fat may cause metabolic disease such as malnutrition,anaemia. Please have more aerobic exercise and along with reasoable ditary and nutrition plan. Eat proper fats to increase body fat content.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=3;data.CTBF=1;data.CSM=1;data.result="";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=2;data.CTBF=3;data.CSM=3;data.result="Result reads standard weight but excessive body fat. It is a sign of risk which causes agility degenerating,being out of shape physially,even metabolic deseases such as high blood pressure, high blood glucose etc. Please lose weight by doing aerobic exercise such as running and swimming. These exercise also help to increase physical activity. Pay attention to visceral fat index. If it exceeds 10,go to the hospital asap. Drink enough water to maintain adequate body water.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=2;data.CTBF=3;data.CSM=2;data.result="Result reads standard weight but excessive body fat. It is a sign of risk which causes agility degenerating,being out of shape physially,even metabolic deseases such as high blood pressure, high blood glucose etc. Please lose weight by doing aerobic exercise such as running and swimming. These exercise also help to increase physical activity. Pay attention to visceral fat index. If it exceeds 10,go to the hospital asap. Drink enough water to maintain adequate body water.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=2;data.CTBF=3;data.CSM=1;data.result="Result reads standard weight but excessive body fat. It is a sign of risk which causesagility degenerating,being out of shape physially,even metabolic deseases such as high blood pressure, high blood glucose etc. Too little muscle due to inadequte exercise. Please do aerobic exercise and strengthening exercise once every two days.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=2;data.CTBF=2;data.CSM=3;data.result="Congratulations! You are in great shape. Body weight and muscle are in good balance. Please maintain healthy living habits, balanced nutrition intake,enough exercise,proper work and rest.Health will be with you.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=2;data.CTBF=2;data.CSM=2;data.result="Congratulations! You are in great shape. Body weight and muscle are in good balance. Please maintain healthy living habits, balanced nutrition intake,enough exercise,proper work and rest.Health will be with you.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=2;data.CTBF=2;data.CSM=1;data.result="Result shows good figure, standard body weight and fat. If doing exercise to enhance muscle will further enhance body immune system and be good for health. Exercise such as swimming,dumb bell lifting and playing badminton are effective ways to enhance muscle.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=2;data.CTBF=1;data.CSM=3;data.result="Result shows standard body weight, adequate muscle but too little fat. Fat content is very important to body composition, too little fat may cause metabolic disease such as malnutrition,anaemia. Please have more aerobic exercise and along with reasoable ditary and nutrition plan. Eat proper fats to increase body fat content.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=2;data.CTBF=1;data.CSM=2;data.result="Result shows standard body weight, adequate muscle but too little fat. Fat content is very important to body composition, too little fat may cause metabolic disease such as malnutrition,anaemia. Please have more aerobic exercise and along with reasoable ditary and nutrition plan. Eat proper fats to increase body fat content.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=2;data.CTBF=1;data.CSM=1;data.result="";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=1;data.CTBF=3;data.CSM=3;data.result="Result shows low body weight, too much body fat. Please take more exercise which can help your body to absorb nutrition more efficiently. Increase muscle content by doing strengthening exrcise,such as anaerobic exercise, to gain weight. Please exercise at least 3 times a week and more than 30 minutes each time. Team sports is the best choice, such as playing basketball,volleyball,football or badminton etc.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=1;data.CTBF=3;data.CSM=2;data.result="Result shows low body weight, too much body fat. Please take more exercise which can help your body to absorb nutrition more efficiently. Increase muscle content by doing strengthening exrcise,such as anaerobic exercise, to gain weight. Please exercise at least 3 times a week and more than 30 minutes each time. Team sports is the best choice, such as playing basketball,volleyball,football or badminton etc.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=1;data.CTBF=3;data.CSM=1;data.result="Result shows low body weight,too little muscle which causes immunity degenerating. Too little body fat may make body fat \u201clook like high\u201d. Please do not lose weight by losing body fat. Instead,you should gain muscle. Please have high quality protein foods, such as beef, chicken, fish and so on.Take more strenthening exercise, along with aerobic exercise to avoid visceral fat accumulation.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=1;data.CTBF=2;data.CSM=3;data.result="Result shows low body weight,but body fat and muscle are balanced.Please gain weight properly and improve physical health. Pay attention to enough nutrition intake. Take anaerobic exercise to enhance muscle, along with aerobic exercise to consume excessive calories. Be careful of visceral fat accumulation. Drink enough water, add mineral and vitamin. Keep body composition in balance.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=1;data.CTBF=2;data.CSM=2;data.result="Result shows low body weight,but body fat and muscle are balanced.Please gain weight properly and improve physical health. Pay attention to enough nutrition intake. Take anaerobic exercise to enhance muscle, along with aerobic exercise to consume excessive calories. Be careful of visceral fat accumulation. Drink enough water, add mineral and vitamin. Keep body composition in balance.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=1;data.CTBF=2;data.CSM=1;data.result="Result shows low body weight,too little muscle. Body fat ratio is standard but its total content is not enough. Plese eat nutritious food, esp. high quality protein foods such as beef. Also need to improve physical health by taking more exercise, esp. to gain weight and muscle.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=1;data.CTBF=1;data.CSM=3;data.result="Result shows low body weight,too little body fat,which undermines health. Skeletal muscle ratio seems high only because of low body fat content. Muscle content is not really enough. Please take in more nutritious food, add lipid food,take more exercise esp.aerobic exercise. Decide improvement direction:gain weight and at the same time gain muscle and body fat but make sure each body composition index is in standard range.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=1;data.CTBF=1;data.CSM=2;data.result="Result shows low body weight,too little body fat,which undermines health. Skeletal muscle ratio seems high only because of low body fat content. Muscle content is not really enough. Please take in more nutritious food, add lipid food,take more exercise esp.aerobic exercise. Decide improvement direction:gain weight and at the same time gain muscle and body fat but make sure each body composition index is in standard range.";li_PJRecords.add(data);
            data=new DataRecord();data.CSex=1;data.CBMI=1;data.CTBF=1;data.CSM=1;data.result="Result shows low body weight,too little body muscle and fat,thin,which lowers human body ability to cope with disease.  Please go for a medical examination.Please maintain balanced diet, esp.high quality protein food, along with proper exercise. Gain weight,muscle and body fat scientifically.";li_PJRecords.add(data);

        }



        /**
         * Lowercases the whole filter and splits it on " and " with single spaces around it. This
         * is why PJResult can write "And". For example, "CSex=0 And CBMI=2 And CTBF=2 And CSM=3"
         * becomes four parts, "csex=0" through "csm=3".
         */
        public void extractToLi_CompareObj(String filterString) {

            // A null filterString throws NullPointerException here, before the old conditions are
            // cleared.
            String LowerfilterString=filterString.toLowerCase();
            // Cleared first so that conditions from the previous lookup do not carry over into
            // this one.
            li_CompareObj.clear();
            String[] strArray = null;

            // split takes a regular expression, but " and " holds no special characters, so it
            // splits on the literal text. An empty filter yields one empty part, which adds no
            // condition. With no conditions, GetDataRecord then returns the first row (CSex 0,
            // CBMI 3, CTBF 3, CSM 3).
            strArray = LowerfilterString.split(" and ");

            for(int i=0;i<strArray.length;i++){
                Build_li_CompareObj(strArray[i]);
            }
        }
        /**
         * Turns one "name=value" part into a condition. The sign has to come after position 0, so
         * that a name is present. A part such as "=2", or one with no "=", is dropped without any
         * error.
         */
        private void Build_li_CompareObj(String FieldStr){
            String[] opStrs={"="};
            for(int i=0;i<opStrs.length;i++){
                if(FieldStr.indexOf(opStrs[i])>0){
                    // A part such as "csex=" splits into a single element, so strArr[1] throws
                    // ArrayIndexOutOfBoundsException. A value that is not a number makes
                    // Double.valueOf throw NumberFormatException. Either exception passes straight
                    // out of GetDataRecord.
                    String[] strArr=FieldStr.split(opStrs[i].trim());
                    CompareObj obj=new CompareObj();
                    obj.operator=opStrs[i].trim();
                    // Stored as a double, so "2" becomes 2.0. CompareValue later compares it with
                    // the int code.
                    obj.Operand=Double.valueOf(strArr[1].trim());
                    obj.FieldName=strArr[0].trim();
                    // Gets -1 when buildColumn has not run or the name is not listed.
                    // CheckDataRecord matches on FieldName, so this index does not change which
                    // row is found.
                    obj.index=ColumnTitle.indexOf(strArr[0].trim());
                    li_CompareObj.add(obj);
                    // Stops at the first operator found. With "=" as the only entry, each part
                    // yields at most one condition.
                    break;
                }
            }
        }
        /**
         * A non-static inner class, so each instance is tied to an enclosing DataStru. It holds
         * one parsed condition: a lowercase field name, its column index, the operator and the
         * numeric operand.
         */
        public class CompareObj{
            public String FieldName;
            public int index;
            public String operator;
            public double Operand;
            
        }

        /**
         * Parses the filter and then scans the rows in order. It returns the table's own
         * DataRecord object, so changing its fields changes what later lookups return. It returns
         * null when no row meets every condition. For example, "CSex=1 And CBMI=2 And CTBF=2 And
         * CSM=3" finds the single CSex 1 row with the "Congratulations!" text.
         */
        public DataRecord GetDataRecord(String filterString)
        {
            // Must come before the loop, because the scan reads the li_CompareObj field this call
            // has just filled. Lookups on the same DataStru therefore must not overlap, or each
            // would scan with the other's conditions.
            extractToLi_CompareObj(filterString);

            for(int m=0;m<li_PJRecords.size();m++){
                if(CheckDataRecord(li_PJRecords.get(m),li_CompareObj)){
                    return li_PJRecords.get(m);
                }
            }
            return null;
        }

        /**
         * The parameter has the same name as the field it is passed from. All conditions must
         * hold, so an empty list matches every row. The loop returns false at the first condition
         * that fails.
         */
        private boolean CheckDataRecord(DataRecord data, ArrayList<CompareObj> li_CompareObj){
            boolean result;
            result=true;
            for(int i=0;i<li_CompareObj.size();i++){
                // FieldName is lowercase after parsing; GetValue ignores case, so "csex" still
                // reads CSex.
                int FieldValue=data.GetValue(li_CompareObj.get(i).FieldName);
                result=result && CompareValue(FieldValue,li_CompareObj.get(i));
                if(!result){
                    //false,do not need to check any more.
                    return false;
                }
            }
            return result;
        }
        /**
         * Only "=" can succeed, and any other operator string gives false. The int code is widened
         * to double before the comparison, so code 2 equals operand 2.0, while an operand of 2.5
         * never matches.
         */
        private boolean CompareValue(int Value,CompareObj obj)
        {
            boolean result;
            result=false;

            if(obj.operator.equals("=")){
                result=(Value==obj.Operand);
            }
            return result;
        }
    }

    /**
     * The array order is fixed: index 0 is the rating, index 1 the "@" separated numbers from
     * JYResult, and index 2 the warnings.
     */
    public static String[] TestResult(TestItemValue testItem) {

        // Always three entries, each filled below. PJResult and YJResult can return text ending in
        // line breaks, and JYResult returns a single line.
        String[] resultGroup = new String[3];

        // Each call reads testItem and, for PJResult, the static table. None of them changes what
        // the others see, so their order does not affect the texts.
        String PJ = PJResult(testItem);
        String JY = JYResult(testItem);
        String YJ = YJResult(testItem);

        resultGroup[0] = PJ;
        resultGroup[1] = JY;
        resultGroup[2] = YJ;

        return resultGroup;
    }

    /**
     * Derives the four codes, writes them as a filter and returns the advice text of the matching
     * row. For example, a male aged 25 with BMI 22.0, FTBF 20 and FSM 45 gets CSex 0, CBMI 2, CTBF
     * 2 (between 12.0 and 23.0) and CSM 2 (between 35.0 and 50.0), which is the male
     * "Congratulations!" row.
     */
    private static String PJResult(TestItemValue testItem) {
        // CheckSex sets CSex only for "male" or "female". With any other value, the filter carries
        // whatever CSex the new PJTestResultRow starts with.
        PJTestResultRow pjResult=new PJTestResultRow();
        // Each Check method writes a different field, so the order of these four calls does not
        // matter.
        CheckSex(pjResult,testItem);
        CheckBMI(pjResult,testItem);
        CheckTBF(pjResult,testItem);
        CheckSM(pjResult,testItem);

        // The names written here have to be the ones DataRecord.GetValue recognizes. Each code is
        // written as a plain int, for example "CBMI=3".
        String filterString="CSex="+String.valueOf(pjResult.CSex)+" And CBMI="+String.valueOf(pjResult.CBMI)+" And CTBF="+String.valueOf(pjResult.CTBF)+" And CSM="+String.valueOf(pjResult.CSM);
        Log.d("test", "print>>1filterString\t" + filterString);
        DataRecord dataRecord=dataStru.GetDataRecord(filterString);
        Log.d("test", "print>>1dataRecord\t" + dataRecord);
        String result="";
        if(dataRecord!=null){
            result = dataRecord.GetResult();
        }else{
            result = "";
        }

        // Prints a labelled copy to standard output as well as the log. The returned value is not
        // changed by this.
        System.out.print("结果是："+"\r\n"+result);

        Log.d("test", "print>>1PJ\t" + result);
        return result;
    }


    //bmi
    //tbf body  fat
    //SM muscle
    //VFI organ fat

    private static void CheckSex(PJTestResultRow pjTestResultRow,TestItemValue testItem) {
        // FSex has to equal "male" or "female" exactly. Unlike the threshold checks below, any
        // other value leaves CSex unchanged rather than treating it as female.
        if(testItem.FSex.equals("male")){
            pjTestResultRow.CSex=0;
        }else if(testItem.FSex.equals("female")){
            pjTestResultRow.CSex=1;
        }
    }
    /**
     * Strict comparisons, so 18.5 and 23.9 both rate 2. For example, 24.0 rates 3, 23.9 rates 2
     * and 18.4 rates 1.
     */
    private static void CheckBMI(PJTestResultRow pj,TestItemValue testItem) {
        if(testItem.FBMI>23.9){
            pj.CBMI=3;
        }else if(testItem.FBMI<18.5){
            pj.CBMI=1;
        }else{
            pj.CBMI=2;
        }
    }
    private static void CheckTBF(PJTestResultRow pj,TestItemValue testItem) {
        // Rows are indexed by sex and columns by age band. FTBFM holds the upper limits and FTBFL
        // the lower ones, and both are read at the same position.
        double [][] FTBFM={ { 22.0, 23.0, 24.0, 25.0, 26.0 },{   27.0,28.0,29.0,30.0,31.0  }};
        double [][] FTBFL={ { 11.0, 12.0, 13.0, 14.0, 15.0 },{   15.0,16.0,17.0,18.0,19.0  }};

        // Any value other than "male", including an empty or unknown one, selects the female row.
        int sexIndex=0;  //if male,dims1==0,else dims1==1.
        if(!testItem.FSex.equals("male")){
            sexIndex=1;
        }
        // Stays 0 for ages under 20. The bands then are 20 to 29 (1), 30 to 39 (2), 40 to 49 (3)
        // and 50 or more (4).
        int ageIndex=0;
        if (testItem.FAge >= 20) {
            if (testItem.FAge >= 20 && testItem.FAge < 30) {
                ageIndex =1;
            } else if (testItem.FAge >= 30 && testItem.FAge < 40) {
                ageIndex = 2;
            } else if (testItem.FAge >= 40 && testItem.FAge < 50) {
                ageIndex = 3;
            } else if (testItem.FAge >= 50) {
                ageIndex = 4;
            }
        
        }
        
        // Strict comparisons, so a value equal to either limit rates 2. For example, a female aged
        // 35 uses column 2, so the limits are 29.0 and 17.0, and FTBF 30 rates 3.
        if (testItem.FTBF > FTBFM[sexIndex][ageIndex]) {
            pj.CTBF = 3;
        } else if (testItem.FTBF < FTBFL[sexIndex][ageIndex]) {
            pj.CTBF = 1;
        } else {
            pj.CTBF = 2;
        }
    }
    /**
     * Rates muscle against a pair of limits that depend on sex only, not on age.
     */
    private static void CheckSM(PJTestResultRow pj,TestItemValue testItem) {
        // Column 0 holds the upper limit and column 1 the lower one: 50.0 and 35.0 for the male
        // row, 45.6 and 31.5 for the other row.
        double [][] FSM={ { 50.0, 35.0 },{   45.6,31.5  }};
        int sexIndex=0;  //if male,dims1==0,else dims1==1.
        if(!testItem.FSex.equals("male")){
            sexIndex=1;
        }
        
        // Uses >= here, unlike the strict test in CheckTBF, so a male FSM of exactly 50.0 rates 3,
        // while 34.9 rates 1.
        if (testItem.FSM >= FSM[sexIndex][0]) {
            pj.CSM = 3;
        } else if (testItem.FSM < FSM[sexIndex][1]) {
            pj.CSM = 1;
        } else {
            pj.CSM = 2;
        }

    }

    /**
     * Joins the warnings in a fixed order: visceral fat, body water, metabolism, then bone
     * mineral. Each check returns either an empty string or text ending in "\r\n", so the joined
     * warnings stay on separate lines.
     */
    private static String YJResult(TestItemValue testItem) {
        StringBuilder yjStr = new StringBuilder();

        yjStr.append(CheckVFI(testItem));
        yjStr.append(CheckTBW(testItem));
        yjStr.append(CheckBMR(testItem));
        // Under 18, CheckBMR returns its adolescent note, so the builder is never empty and the
        // congratulation text can only appear from age 18 up.
        if (testItem.FAge >= 18) {
            yjStr.append(CheckBMC(testItem));
        }

        String yjStrValue = "";
        // The congratulation text is used only when every check returned an empty string.
        if (yjStr.length() != 0) {
            yjStrValue = yjStr.toString();
        } else {
            yjStrValue="Congratulations！Not any warning. Please have regular body composition measuring.";
        }
        return yjStrValue;
    }

    private static String CheckVFI(TestItemValue testItem) {
        String vfiStrValue = "";
        // Both rows hold the same limits, 9.0 and 2.1, so sex picks only the wording of the
        // warning.
        double[][] VFIIndex=new double[][]{ { 9.0, 2.1 },{   9.0,2.1   } };
        
        String[][] vfiAlert = new String[2][2];
        vfiAlert[0][0] = "Warning: visceral fat level is high. There is something wrong with your lipid metabolism, easy to cause fat liver, high blood lipids. Please lower visceral fat level to male’s ideal value-4.";
        vfiAlert[0][1] ="Warning: visceral fat level is low, easy to cause gastro ptosis, anemia etc. Please adjust diet and improve visceral fat level to male’s ideal value-4.";
        vfiAlert[1][0] ="Warning: visceral fat level is high. There is something wrong with your lipid metabolism, easy to cause fat liver, high blood lipids. Please lower visceral fat level to female’s ideal value-3.";
        vfiAlert[1][1] ="Warning: visceral fat level is low, easy to cause gastro ptosis, anemia etc. Please adjust diet and improve visceral fat level to female’s ideal value-3.";

        int sexIndex=0;  //if male,dims1==0,else dims1==1.
        if(!testItem.FSex.equals("male")){
            sexIndex=1;
        }
        
        // Strict comparisons, so a value of exactly 9.0 or 2.1 gives no warning, while 9.5 gives
        // the high warning.
        if (testItem.FVFI > VFIIndex[sexIndex][0]) {
            vfiStrValue = vfiAlert[sexIndex][0] + "\r\n";
        } else if (testItem.FVFI < VFIIndex[sexIndex][1]) {
            vfiStrValue = vfiAlert[sexIndex][1] + "\r\n";
        }
        return vfiStrValue;
    }

    private static String CheckTBW(TestItemValue testItem) {
        String tbwStrValue = "";

        // The upper limit comes first and the lower one second: 70 and 50 for the male row, 65 and
        // 45 for the other row.
        double[][] tbwLevel = new double[][] { { 70, 50 }, { 65, 45 } };

        String[][] tbwAlert = new String[2][2];
        // Both rows carry the same texts, so sex changes only the limits applied.
        tbwAlert[0][0] = "Warning: body water can not be metabolised properly, cause skin edema, eyelid edema or renal disease.";
        tbwAlert[0][1] = "Warning: total body water is too low and you are suffering from body dehydration. This may cause body function degenerating,headache, fever etc.";
        tbwAlert[1][0] ="Warning: body water can not be metabolised properly, cause skin edema, eyelid edema or renal disease.";
        tbwAlert[1][1] ="Warning: total body water is too low and you are suffering from body dehydration. This may cause body function degenerating,headache, fever etc.";
        int sexIndex=0;  //if male,dims1==0,else dims1==1.
        if(!testItem.FSex.equals("male")){
            sexIndex=1;
        }
        
        // Strict comparisons, so a value equal to either limit gives no warning. For example, a
        // female FTBW of 44 gives the low-water warning.
        if (testItem.FTBW > tbwLevel[sexIndex][0]) {
            tbwStrValue = tbwAlert[sexIndex][0] + "\r\n";
        } else if (testItem.FTBW < tbwLevel[sexIndex][1]) {
            tbwStrValue = tbwAlert[sexIndex][1] + "\r\n";
        }

        return tbwStrValue;
    }

    private static String CheckBMR(TestItemValue testItem) {
        String bmrStrValue = "";

        // Rows are indexed by sex and columns by age band. bmrMLevel holds the upper limits and
        // bmrLLevel the lower ones.
        double[][] bmrMLevel = new double[][] { { 2316, 2242, 2018, 1824 },{1808,1749,1660,1510 } };
        double[][] bmrLLevel = new double[][] { { 1116, 1080, 972, 874 },{ 871,842,799,727 } };
        
        String[][] bmrAlert = new String[2][2];
        bmrAlert[0][0] = "Warning:extreme high basal metabolic level, abnormal body energy metabolism, hyper thyroidism, cardiopulmonary insufficiency, leukaemia, or malignant tumour is possible to cause high basal metabolic level.";
        bmrAlert[0][1] = "Warning:extreme low basal metabolic level,hypothyroidism, progressive cachexia, anorexia nervous, adrenal cortex or function degenerating is possible to cause low  basal metabolic level.";
        bmrAlert[1][0] ="Warning:extreme high basal metabolic level, abnormal body energy metabolism, hyper thyroidism, cardiopulmonary insufficiency, leukaemia, or malignant tumour is possible to cause high basal metabolic level.";
        bmrAlert[1][1] ="Warning:extreme low basal metabolic level,hypothyroidism, progressive cachexia, anorexia nervous, adrenal cortex or function degenerating is possible to cause low  basal metabolic level.";
        int sexIndex=0;  //if male,dims1==0,else dims1==1.
        if(!testItem.FSex.equals("male")){
            sexIndex=1;
        }

        // Every branch below that does not return assigns a value, so ageIndex is set before it is
        // used.
        int ageIndex;

        // Under 18 the note is returned at once and no limit is checked. The note already ends in
        // "\r\n", like the warnings.
        if (testItem.FAge < 18) {
            return "Adolescents are active and brisk and at the peak of growth and development.Basal metabolic level and bone mineral content are not applicable to those who are younger than age 18.\r\n";
        } else if (testItem.FAge >= 18 && testItem.FAge < 30) {
            ageIndex = 0;
        } else if (testItem.FAge >= 30 && testItem.FAge < 50) {
            ageIndex = 1;
        } else if (testItem.FAge >= 50 && testItem.FAge < 70) {
            ageIndex = 2;
        } else {
            ageIndex = 3;
        }

        // For example, a female aged 55 uses column 2, so the limits are 1660 and 799, and FBMR
        // 750 gives the low warning. A value equal to either limit gives none.
        if (testItem.FBMR > bmrMLevel[sexIndex][ageIndex]) {
            bmrStrValue = bmrAlert[sexIndex][0] + "\r\n";
        } else if (testItem.FBMR < bmrLLevel[sexIndex][ageIndex]) {
            bmrStrValue = bmrAlert[sexIndex][1] + "\r\n";
        }


        return bmrStrValue;
    }

    /**
     * Warns only when bone mineral is below a limit chosen by sex and body weight. Weight alone
     * picks the column here.
     */
    private static String CheckBMC(TestItemValue testItem) {
        String bmcStrValue = "";

        // Rows are indexed by sex and columns by weight band. Each entry is a lower limit, and no
        // upper limit is checked.
        double [][] bmcLevel = { { 2.2, 2.6 , 2.8 },{   1.6 ,1.9 ,2.2 } };
        // Both entries hold the same text, so sexIndex changes only the limit that applies.
        String [] bmcAlert = {"Inadequte bone minerals content is a sign of alert that one is more likely to suffer from middle aged and elderly osteoporosis.","Inadequte bone minerals content is a sign of alert that one is more likely to suffer from middle aged and elderly osteoporosis."};

        int weightIndex = 0;
        int sexIndex = 0;  //if male,dims1==0,else dims1==1.

        // The male weight bands are under 60 (0), 60 to 75 inclusive (1) and over 75 (2). The
        // female bands below are under 45, 45 to 60 and over 60.
        if (testItem.FSex.equals("male")) {
            if (testItem.FWeight < 60) {
                weightIndex = 0;
            } else if (testItem.FWeight > 75) {
                weightIndex = 2;
            } else {
                weightIndex = 1;
            }
        } else if (testItem.FSex.equals("female")) {
            sexIndex = 1;
            if (testItem.FWeight < 45) {
                weightIndex = 0;
            } else if (testItem.FWeight > 60) {
                weightIndex = 2;
            } else {
                weightIndex = 1;
            }
        } else {
            // An unknown sex uses the female row and the middle column, which gives a limit of
            // 1.9.
            sexIndex = 1;
            weightIndex = 1;
        }
        // Strict comparison, so a value equal to the limit gives no warning. For example, a female
        // weighing 50 gets limit 1.9, and FBMC 1.8 warns.
        if (testItem.FBMC < bmcLevel[sexIndex][weightIndex]) {
            bmcStrValue = bmcAlert[sexIndex] + "\r\n";
        }
        return bmcStrValue;
    }

    private static String JYResult(TestItemValue testItem) {
        double bmr = 0;
        double natrt = 0;
        double bestWeight = 0;
        double noatrt = 0;
        double weightControl = 0;
        // A female keeps this 19, a male is set to 24, and an unknown sex is set to 0.
        double standardBmi = 19;

        // natrt is the target fat percentage and rises by one for each age band: 12 to 16 for
        // males and 17 to 21 for females. noatrt is the target muscle percentage.
        if (testItem.FSex.equals("male")) { // The formula of man

            if (testItem.FAge < 20) {
                natrt = 12;
            } else if (testItem.FAge < 30) {
                natrt = 13;

            } else if (testItem.FAge < 40) {
                natrt = 14;

            } else if (testItem.FAge < 50) {
                natrt = 15;

            } else {
                natrt =16;
            }
            standardBmi = 24;
            noatrt = 44;
            // The male and female formulas differ in their constant and in their weight, height
            // and age factors. Age lowers the estimate in both.
            bmr = 66 + (13.7 * testItem.FWeight) + (5.0 * testItem.FHeight) - (6.8 * testItem.FAge);
        } else if (testItem.FSex.equals("female")) {// The formula of woman

            if (testItem.FAge < 20) {
                natrt = 17;
            } else if (testItem.FAge < 30) {
                natrt = 18;
            } else if (testItem.FAge < 40) {
                natrt = 19;
            } else if (testItem.FAge < 50) {
                natrt = 20;
            } else {
                natrt = 21;
            }
            noatrt = 38;
            bmr = 655 + (9.6 * testItem.FWeight) + (1.8 * testItem.FHeight) - (4.7 * testItem.FAge);
        } else {
            // With an unknown sex, bestWeight, natrt, noatrt and bmr all stay 0. The output is
            // then 0.0, the full weight, FWeight*FTBF/100, FWeight*FSM/100 and 0.0.
            standardBmi = 0;
        }

        // Height is divided by 100 before squaring, so a height of 170 becomes 1.7 and the factor
        // is 2.89.
        bestWeight = standardBmi * (testItem.FHeight / 100.0) * (testItem.FHeight / 100.0); // 标准体重=标准BMI*身高的平方
        // Positive when the person is heavier than the standard weight and negative when lighter.
        weightControl = testItem.FWeight - bestWeight;
        // Fat mass at the measured percentage minus the target percentage of the standard weight.
        // The muscle line below follows the same pattern with noatrt.
        double dealResult = (testItem.FWeight * testItem.FTBF - natrt * bestWeight) / 100.0;
        double dealResult1_muscle = (testItem.FWeight * testItem.FSM - noatrt * bestWeight) / 100.0;

        // Math.round(x*10)/10 keeps one decimal and rounds halves upward, so -2.35 becomes -23.5,
        // which rounds to -23, giving -2.3 and not -2.4.
        double bestWeight1 = Math.round(bestWeight * 10) * 1.0 / 10;
        double weightControl1 = Math.round(weightControl * 10) * 1.0 / 10;
        double del1_fat = Math.round(dealResult * 10) * 1.0 / 10;
        double del1_muscle = Math.round(dealResult1_muscle * 10) * 1.0 / 10;
        // bmr is rounded to a whole number but kept as a double, so it prints with ".0", as in
        // "1705.0".
        double del1_bmr = Math.round(bmr) * 1.0;


        // Each value is written in Java's default double form, so the order of the five fields is
        // what callers split on.
        return bestWeight1 + "@" + weightControl1 + "@" + del1_fat + "@" + del1_muscle + "@" + del1_bmr;
    }

}
