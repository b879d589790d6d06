/*
 * Parses stored questionnaire answers into Answer objects, each holding an optional date string
 * and a map from question id to the letters picked. The three static methods share one token rule,
 * "id_letters" split by commas, and differ in scope. getListAnswers turns every newline-terminated
 * line into one Answer. getLastAnswers and getLastAnswers2 read only the text after the last
 * newline and take everything before it as the date. getLastAnswers2 expects each token to end in
 * "&&".
 */
package com.meldetra.module.questionnaire;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class Answer {
	
	/**
	 * 日期
	 */
	public String date = null;
	
	/**
	 * 题目的回答选项<br>
	 * key:题目id<br>
	 * value:选中项 A/B/C
	 */
	public Map<Object,String> mapPick=new HashMap<Object, String>();


	/**
	 * 将记录解析成答题对象列表
	 * @param answer 持久化读取出来的原始数据
	 * @return 答题对象列表
	 */
	public static List<Answer> getListAnswers(String answer){
		List<Answer> listAnswers=new LinkedList<Answer>();
		if(answer!=null){
			int index=0;
			// Only newline-terminated text is parsed, so anything after the last newline is
			// dropped. An empty line still adds an Answer with an empty map.
			while((index=answer.indexOf("\n"))>=0){
				String strLine=answer.substring(0,index);
				String[] arrayAnswer=strLine.split(",");
				if(arrayAnswer!=null){
					Answer aQ=new Answer();
					for(String oneAnswer:arrayAnswer){
						// A token such as "12_B" stores key "12", as a String, with pick "B".
						// Tokens that fail the pattern are skipped silently.
						if(oneAnswer.matches("^\\d{1,11}_[a-zA-Z]{1,9}$")){//题目ID_回答选项
							int i=oneAnswer.indexOf("_");
							String questionID=oneAnswer.substring(0, i);
							String pick=oneAnswer.substring(i+1);
							aQ.mapPick.put(questionID, pick);
						}
					}
					listAnswers.add(aQ);
				}
				answer=answer.substring(index+1);
			}
		}
		return listAnswers;
	}

	/**
	 * 解析选中最新一次答题结果
	 * @param answer 持久化读取出来的原始行记录，是后追加的在尾部
	 * @return 答题模型
	 */
	public static Answer getLastAnswers(String answer){
		Answer aQ=null;
		if(answer!=null){
			// With "&&" stripped first, tokens written as "3_A&&" match the plain pattern below.
			answer=answer.replace("&&","");
			int index=0;
			// The break means the body runs at most once. The result is null when there is no
			// newline, or when the only one is at index 0.
			while((index=answer.lastIndexOf("\n"))>0){
				String strLine=answer.substring(index+1,answer.length());
				String[] arrayAnswer=strLine.split(",");
				if(arrayAnswer!=null){
					aQ=new Answer();
					aQ.date=answer.substring(0,index);
					for(String oneAnswer:arrayAnswer){
						if(oneAnswer.matches("^\\d{1,11}_[a-zA-Z]{1,9}$")){//题目ID_回答选项
							int i=oneAnswer.indexOf("_");
							String questionID=oneAnswer.substring(0, i);
							String pick=oneAnswer.substring(i+1);
							aQ.mapPick.put(questionID, pick);
						}
					}
				}
				break;
			}
		}
		return aQ;
	}


	/**
	 * 解析选中最新一次答题结果
	 * @param answer 持久化读取出来的原始行记录
	 * @return 答题模型
	 */
	public static Answer getLastAnswers2(String answer){
		Answer aQ=null;
		if(answer!=null){
			int index=0;
			while((index=answer.lastIndexOf("\n"))>0){
				String strLine=answer.substring(index+1,answer.length());
				String[] arrayAnswer=strLine.split(",");
				if(arrayAnswer!=null){
					aQ=new Answer();
					aQ.date=answer.substring(0,index);
					for(String oneAnswer:arrayAnswer){
						// The pattern needs a trailing "&&", and that suffix stays in the stored
						// pick, so "3_AB&&" gives key "3" and pick "AB&&".
						if(oneAnswer.matches("^\\d{1,11}_[a-zA-Z]{1,9}&&$")){//题目ID_回答选项&&
							int i=oneAnswer.indexOf("_");
							String questionID=oneAnswer.substring(0, i);
							String pick=oneAnswer.substring(i+1);
							aQ.mapPick.put(questionID, pick);
						}
					}
				}
				break;
			}
		}
		return aQ;
	}
}
