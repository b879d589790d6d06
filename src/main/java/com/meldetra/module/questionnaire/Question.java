/*
 * Builds the questionnaire from a built-in text chosen by App.language, parsing it line by line. A
 * timestamp line opens a Question and becomes its date. Each "id:text" line starts a question. The
 * option lines and the maxSelected line that follow it attach to that id in mapPick under keys
 * "id_letter" and "id_maxSelected". The result is a list of Question objects.
 */
package com.meldetra.module.questionnaire;

import com.meldetra.app.App;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 问题列表
 */
public class Question {

	/**
	 * 中文问卷
	 */
	private static String questionCN="2015-03-19 15:32:18\n1:1、您是否进行过有计划有系统的体育锻炼？(单选)"+
	"\nmaxSelected:1"+
	"\nA:A.一年以前或从无锻炼"+
	"\nB:B.半年以前"+
	"\nC:C.3个月前"+
	"\nD:D.3个月内到目前仍有锻炼"+
	"\n2:2、在运动期间，您一般每周进行多少次锻炼？(单选)"+
	"\nmaxSelected:1"+
	"\nA:A.0-1次"+
	"\nB:B.2次"+
	"\nC:C.3次"+
	"\nD:D.4次或以上"+
	"\n3:3、您每次锻炼一般会持续多长时间？(单选)"+
	"\nmaxSelected:1"+
	"\nA:A.没有锻炼"+
	"\nB:B.30分钟以下"+
	"\nC:C.30-60分钟"+
	"\nD:D.60分钟以上"+
	"\n4:4、您运动的主要目的是为了？(单选)"+
	"\nmaxSelected:1"+
	"\nA:A.强身健体"+
	"\nB:B.降脂减肥"+
	"\nC:C.增加肌肉"+
	"\nD:D.业余爱好"+
	"\n5:5、您是否患有或曾经患有以下疾病(最多只能选 2项)"+
	"\nmaxSelected:2"+
	"\nA:A.没有"+
	"\nB:B.糖尿病"+
	"\nC:C.脂肪肝"+
	"\nD:D.心脏病"+
	"\nE:E.高血压"+
	"\nF:F.骨质疏松症"+
	"\n6:6、选择您感兴趣的，并自信可以坚持进行的运动项目(最多可选 6项)"+
	"\nmaxSelected:6"+
	"\nA:A.篮球"+
	"\nB:B.羽毛球"+
	"\nC:C.慢跑"+
	"\nD:D.足球"+
	"\nE:E.网球"+
	"\nF:F.散步"+
	"\nG:G.排球"+
	"\nH:H.乒乓球"+
	"\nI:I.快步走"+
	"\nJ:J.保龄球"+
	"\nK:K.高尔夫球"+
	"\nL:L.自行车"+
	"\nM:M.手球"+
	"\nN:N.器械训练"+
	"\nO:O.动感单车"+
	"\nP:P.跳绳"+
	"\nQ:Q.瑜伽"+
	"\nR:R.武术"+
	"\nS:S.游泳(1.5km/h)"+
	"\nT:T.游泳(3.5km/h)"+
	"\nU:U.爬楼梯"+"\n";

	/**
	 * 英文问卷
	 */
	private static String questionEN="2015-03-19 15:32:18\n1:1、Have you ever taken exercise systematically for a period? (single choice)"+
	"\nmaxSelected:1"+
	"\nA:A.One year ago or never"+
	"\nB:B.Half a year ago"+
	"\nC:C.3 month ago"+
	"\nD:D.Never stop workout in recent  3 months"+
	"\n2:2、How many times a week do you work out?(single choice)"+
	"\nmaxSelected:1"+
	"\nA:A.0-1 times"+
	"\nB:B.Twice"+
	"\nC:C.3 times"+
	"\nD:D.More than 4 times"+
	"\n3:3、How long when you work out at each time?(single choice)"+
	"\nmaxSelected:1"+
	"\nA:A.No workout"+
	"\nB:B.Less than 30mins"+
	"\nC:C.30-60mins"+
	"\nD:D.More than 60mins"+
	"\n4:4、What is your goal to work out?(single choice)"+
	"\nmaxSelected:1"+
	"\nA:A.Stay Healthy"+
	"\nB:B.Lose Weight And Fat"+
	"\nC:C.Enhance Muscle"+
	"\nD:D.A Hobby"+
	"\n5:5、Are you suffering or used to suffer from these diseases?(multiple choice:up to 2)"+
	"\nmaxSelected:2"+
	"\nA:A.No"+
	"\nB:B.Diabetes"+
	"\nC:C.Fatty Liver"+
	"\nD:D.Heart Disease"+
	"\nE:E.High Blood Pressure"+
	"\nF:F.Osteoporosis"+
	"\n6:6、Please choose sports program which you are interested and may continue to do. (multiple choice:up to 6)"+
	"\nmaxSelected:6"+
	"\nA:A.Basketball"+
	"\nB:B.Badminton"+
	"\nC:C.Jogging"+
	"\nD:D.Football"+
	"\nE:E.Tennis"+
	"\nF:F.Walking"+
	"\nG:G.Volleyball"+
	"\nH:H.Table Tennis"+
	"\nI:I.Trot"+
	"\nJ:J.Bowling"+
	"\nK:K.Golf"+
	"\nL:L.Cycle"+
	"\nM:M.Handball"+
	"\nN:N.Equipment Training"+
	"\nO:O.Spinning"+
	"\nP:P.Skipping"+
	"\nQ:Q.Yoga"+
	"\nR:R.Martial Arts"+
	"\nS:S.Swimming(1.5km/h)"+
	"\nT:T.Swimming(3.5km/h)"+
	"\nU:U.Climb the stairs"+"\n";

	/**
	 * 葡语问卷
	 */
	private static String questionPT="2015-03-19 15:32:18\n1:1、Você já passou por treinamento planejado e sistemático?(rádio)"+
		"\nmaxSelected:1"+
		"\nA:A.Um ano antes ou nunca práticou atividade física"+
		"\nB:B.Meio ano atrás"+
		"\nC:C.Três meses atrás"+
		"\nD:D.Dentro dos últimos meses até dia atual"+
		"\n2:2、Durante atividade física, geralmente, você prática atividades quantas vezes por semana?(rádio)"+
		"\nmaxSelected:1"+
		"\nA:A.0 – 1 vez"+
		"\nB:B.2 vezes"+
		"\nC:C.3 vezes"+
		"\nD:D.4 vezes ou mais"+
		"\n3:3、Por quanto tempo, geralmente, dura a sua atividade física?(rádio)"+
		"\nmaxSelected:1"+
		"\nA:A.Não pratico atividade física"+
		"\nB:B.Menos de 30 minutos"+
		"\nC:C.30 – 60 minutos"+
		"\nD:D.Mais que 60 minutos"+
		"\n4:4、Qual é o seu motivo principal para a prática de atividade física?(rádio)"+
		"\nmaxSelected:1"+
		"\nA:A.Corpo saudável e forte"+
		"\nB:B.Redução de gordura e emagrecer"+
		"\nC:C.Aumentar massa muscular"+
		"\nD:D.Hobby"+
		"\n5:5、Você apresenta ou já apresentou as doenças listadas abaixo (selecione no máximo dois itens)"+
		"\nmaxSelected:2"+
		"\nA:A.Não"+
		"\nB:B.Diabetes Mellitus"+
		"\nC:C.Esteatose Hepática"+
		"\nD:D.Cardiopatia"+
		"\nE:E.Hipertensão Arterial Sistêmica"+
		"\nF:F.Osteoporose"+
		"\n6:6、Escolha os itens de atividade física que te interessa e que possa realmente manter praticando(selecione no máximo seis itens)"+
		"\nmaxSelected:6"+
		"\nA:A.Basquetebol"+
		"\nB:B.Badmington"+
		"\nC:C.Cooper"+
		"\nD:D.Futebol"+
		"\nE:E.Tênis"+
		"\nF:F.Caminhada"+
		"\nG:G.Voleibol"+
		"\nH:H.Tênis de mesa"+
		"\nI:I.Caminhada rápida (Marcha)"+
		"\nJ:J.Boliche"+
		"\nK:K.Golfe"+
		"\nL:L.Ciclismo"+
		"\nM:M.Handebol"+
		"\nN:N.Treinamento com aparelhos"+
		"\nO:O.Spinning"+
		"\nP:P.Pular corda"+
		"\nQ:Q.Ioga"+
		"\nR:R.Artes Marciais"+
		"\nS:S.Natação (1,5 km/h)"+
		"\nT:T.Natação (3,5 km/h)"+
		"\nU:U.Step (Subir escadaria)"+"\n";
	
	/**
	 * 问卷日期
	 */
	public String date = null;

	/**
	 * 题目列表id
	 */
	public List<String> listQuesID = new LinkedList<String>();
	
	/**
	 * 题目与答题选项<br>
	 * key:题目id、题目id_选项字母 或 题目id_maxSelected<br>
	 * value:题目内容、选项内容 或 最大可选个数
	 */
	public Map<String,String> mapPick=new HashMap<String, String>();

	/**
	 * 获取问卷题目列表
	 * @return 问卷题目列表
	 */
	public static List<Question> getListQuestions(){
		List<Question> listQuestion=new LinkedList<Question>();
		// An App.language of 2 selects English and 3 selects Portuguese; any other value falls
		// back to Chinese.
		String strQuestion=questionCN;

		if (App.language == 2) {//英
			strQuestion=questionEN;
		}
		else if(App.language == 3){//葡
			strQuestion=questionPT;
		}
		if(strQuestion!=null){
			Question oQuestion=null;
			String idKey=null;
			int index=0;
			// Parsing stops at the first empty line, since a newline at index 0 ends the loop.
			// Each built-in text ends with a newline, so its final line is still read.
			while((index=strQuestion.indexOf("\n"))>0){
				String strLine=strQuestion.substring(0,index);
				// A timestamp toggles state. With no open questionnaire, it opens one and keeps
				// the line as its date. With one open, it closes it, so that timestamp is consumed
				// rather than starting the next questionnaire.
				if(strLine.matches("^\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}$")){	
					if(oQuestion==null){
						oQuestion=new Question();
						oQuestion.date=strLine;
					}else{
						// Inserting at index 0 puts the most recently parsed questionnaire first
						// in the list.
						listQuestion.add(0,oQuestion);
						oQuestion=null;
						idKey=null;
					}
				}else{
					// Lines before any opening timestamp are ignored.
					if(oQuestion!=null){
						//题目:题目id:题目内容
						if(strLine.matches("^\\d{1,11}:[\\s\\S]*$")){
							// Splitting at the first colon keeps any later colons in the text. For
							// example, "5:5、Are you..." sets idKey to "5", appends it to
							// listQuesID, and maps "5" to "5、Are you...".
							int i=strLine.indexOf(":");
							idKey=strLine.substring(0,i);
							oQuestion.listQuesID.add(idKey);
							oQuestion.mapPick.put(idKey, strLine.substring(i+1));
						}
						//答题选项:选项字母:选项内容
						else if(strLine.matches("^[a-zA-Z]{1}:[\\s\\S]*$")){
							// Options that appear before any question line have no id to attach to
							// and are dropped. After question 5, "A:A.No" maps "5_A" to "A.No".
							if(idKey!=null){
								int i=strLine.indexOf(":");
								oQuestion.mapPick.put(idKey+"_"+strLine.substring(0,i),strLine.substring(i+1));
							}
						}
						//最大可选项:^maxSelected:\d{1,2}$
						else if(strLine.matches("^maxSelected:\\d{1,2}$")){
							// After question 5, "maxSelected:2" maps "5_maxSelected" to "2". Such
							// a line never matches the option pattern, which needs a colon right
							// after a single letter.
							if(idKey!=null){
								int i=strLine.indexOf(":");
								oQuestion.mapPick.put(idKey+"_"+strLine.substring(0,i),strLine.substring(i+1));
							}
						}
					}
				}
				// Removes the consumed line and its newline so the next indexOf finds the
				// following line.
				strQuestion=strQuestion.substring(index+1);
			}
			// Adds the questionnaire still open when input ends. The built-in texts each carry a
			// single timestamp, so this is where their one Question is added.
			if(oQuestion!=null){
				listQuestion.add(0, oQuestion);
			}
		}
		return listQuestion;
	}
}
