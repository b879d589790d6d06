package com.meldetra.bean;

import java.util.Date;

public class SportAnswer {
	// 问题ID
	private int FQuestionID;
	// 测试时间
	private Date FTestDate;
	// 问题描述
	private String FQuestion;
	// 答案描述（回答栏）
	private String FAnswer;
	// 答案编号
	private String FValue;

	/**
	 * @return the fValue
	 */
	public String getFValue() {
		return FValue;
	}

	/**
	 * @return the questionID
	 */
	public int getFQuestionID() {
		return FQuestionID;
	}

	/**
	 * @return the FTestDate
	 */
	public Date getFTestDate() {
		return FTestDate;
	}

	/**
	 * @return the question
	 */
	public String getFQuestion() {
		return FQuestion;
	}

	/**
	 * @return the answer
	 */
	public String getFAnswer() {
		return FAnswer;
	}


	/**
	 * @param questionID the questionID to set
	 */
	public void setFQuestionID(int questionID) {
		FQuestionID = questionID;
	}

	/**
	 * @param fTestDate the fTestDate to set
	 */
	public void setFTestDate(Date fTestDate) {
		FTestDate = fTestDate;
	}

	/**
	 * @param question the question to set
	 */
	public void setFQuestion(String question) {
		FQuestion = question;
	}

	/**
	 * @param answer the answer to set
	 */
	public void setFAnswer(String answer) {
		FAnswer = answer;
	}
	
	/**
	 * @param fvalue the fvalue to set
	 */
	public void setFValue(String fvalue) {
		FValue = fvalue;
	}

	/**
	 * Splits on the two-character separator; split treats it as a regex, which matches it
	 * literally. Trailing empty items are dropped, an empty FAnswer gives one empty item, and a
	 * null FAnswer throws NullPointerException.
	 */
	public String[] getAnswerArray() {
		return FAnswer.split("\u3041\u3043");
	}
	/**
	 * Uses the same separator and rules as getAnswerArray, so answer and value items pair up by
	 * index only if both strings hold the same number of items.
	 */
	public String[] getValueArray() {
		return FValue.split("\u3041\u3043");
	}

	/**
	 * Counts only answer items. The value count is never checked against it.
	 */
	public int getAnswerNum() {
		return getAnswerArray().length;
	}

}
