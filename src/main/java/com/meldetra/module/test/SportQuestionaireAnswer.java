/*
 * Builds SportAnswer beans from a user's most recent questionnaire answers, looking up each picked
 * answer's text and value in the QuestionParam maps; the public method only delegates to the
 * private builder.
 */
package com.meldetra.module.test;

import com.meldetra.bean.SportAnswer;
import com.meldetra.module.questionnaire.Answer;
import com.meldetra.util.QuestionParam;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SportQuestionaireAnswer {


    /**
     * Added after every looked-up text and value, so a non-empty result always ends with this
     * separator.
     */
    static String separator = "\u3041\u3043";//自定义分隔符



    //获取运动问卷答案数据
    public static List<SportAnswer> GetSportQuestionaireAnswer(String user) {
        //读取用户答案
        return getSportQuestion(user);//返回的运动问卷答案
    }

    private static List<SportAnswer> getSportQuestion(String userId) {
        List<SportAnswer> mapAnswer = new ArrayList<>();
        // A null result here gives an empty list rather than null.
        com.meldetra.module.questionnaire.Answer answerAll = Answer.getLastAnswers2(userId);
        if (answerAll != null) {
            Map<Object, String> mapPick = answerAll.mapPick;

            for (Object question : mapPick.keySet()) {
                SportAnswer sportAnswer = new SportAnswer();
                String answerId = mapPick.get(question);
                // Several picks are joined by "&&", and each pick is looked up under the key
                // question_answer. For example, question 3 with "1&&4" uses the keys "3_1" and
                // "3_4", and a key with no map entry adds nothing.
                String[] answerIds = answerId.split("&&");
                String answerVal = "";
                String answerValue = "";
                for (String answer : answerIds) {
                    answerVal = answerVal + (QuestionParam.answerMap.get(question + "_" + answer) == null ? "" : QuestionParam.answerMap.get(question + "_" + answer) + separator);
                    answerValue = answerValue + (QuestionParam.answerValueMap.get(question + "_" + answer) == null ? "" : QuestionParam.answerValueMap.get(question + "_" + answer) + separator);
                }
                // The question key must be numeric text or parseInt throws; the list follows the
                // map's keySet iteration order.
                sportAnswer.setFQuestionID(Integer.parseInt(String.valueOf(question)));
                sportAnswer.setFAnswer(answerVal);
                sportAnswer.setFValue(answerValue);
                mapAnswer.add(sportAnswer);
            }
        }

        return mapAnswer;

    }

}
