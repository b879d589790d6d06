/*
 * Shows the first questionnaire from Question.getListQuestions as a list of multiple-choice rows,
 * restores the answers last saved under "s_answers", and saves new answers once every question has
 * one. MyAdapter holds the question IDs and the text map mapPick, binds each row's CheckBoxGroup
 * to one question, and receives each change back through changed(), which keeps mapAnswers keyed
 * by question ID. Answers are held as digit strings inside the adapter and written out as letters,
 * so setAnswers and getAnswers convert in opposite directions. submit saves only when
 * isAllComplete holds; otherwise a toast asks for the rest.
 */
package com.meldetra.activity.settings;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.questionnaire.Answer;
import com.meldetra.module.questionnaire.Question;
import com.meldetra.module.view.CheckBoxGroup;
import com.meldetra.util.UtilTime;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class QuestionnaireActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Stays null when there are no questions, and then submit does nothing.
     */
    private MyAdapter myAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_questionnaire);
        findWidget();
    }

    private void findWidget() {
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(R.string.ques_title);

        View left_iv = findViewById(R.id.left_iv);
        left_iv.setVisibility(View.VISIBLE);
        left_iv.setOnClickListener(this);

        TextView left_tv = (TextView) findViewById(R.id.left_tv);
        left_tv.setVisibility(View.VISIBLE);
        // Language value 3 keeps the layout's own text on left_tv; every other value shows the
        // cannel string.
        if (App.language != 3)
            left_tv.setText(R.string.cannel);
        findViewById(R.id.left_ll).setOnClickListener(this);

        ListView ques_lv = (ListView) findViewById(R.id.ques_lv);
        List<Question> listQuestions = Question.getListQuestions();
        // Only the first questionnaire is shown; restored answers go into the adapter before
        // setAdapter, so the first rows already bind with them.
        if (listQuestions.size() > 0) {
            myAdapter = new MyAdapter(listQuestions.get(0).listQuesID, listQuestions.get(0).mapPick);
            String answersStr = mApp.sp.getString("s_answers", null);
            Log.d("test", "dev>>> read answers: " + answersStr);
            Answer lastAnswers = Answer.getLastAnswers(answersStr);
            if (lastAnswers != null) {
                myAdapter.setAnswers(lastAnswers.mapPick);
            }
            ques_lv.setAdapter(myAdapter);
        }

        View submit_tv = findViewById(R.id.submit_tv);
        submit_tv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_iv:
            case R.id.left_ll:
                finish();
                break;

            case R.id.submit_tv:
                submit();
                break;
        }
    }

    private void submit() {
        // The else below pairs with isAllComplete, so a null adapter gives neither a save nor a
        // toast.
        if (myAdapter != null)
            if (myAdapter.isAllComplete()) {
                String answers = myAdapter.getAnswers();
                Log.d("test", "dev>> answers: " + answers);
                SharedPreferences.Editor editor = mApp.sp.edit();
                editor.putString("s_answers", answers);
                // commit writes synchronously, so the answers are stored before RESULT_OK is set
                // and the screen closes.
                editor.commit();
                setResult(RESULT_OK);
                finish();
            } else {
                Toast.makeText(mContext, R.string.ques_finish_all, Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Adapter for one questionnaire: listQuesID gives row order, and mapPick maps a question ID to
     * its text and the ID plus a suffix such as "_A" or "_maxSelected" to an option text or a pick
     * limit. mapAnswers holds the picks per question as reported by each row's CheckBoxGroup.
     */
    public class MyAdapter extends BaseAdapter implements CheckBoxGroup.CheckedChanged {

        /**
         * Suffix appended to a question ID to look up its maximum number of picks in mapPick; the
         * value is used only when it is one or two digits.
         */
        public static final String MAX_SELECT_NUMBER = "_maxSelected";

        public List<String> listQuesID = new LinkedList<String>();
        public Map<String, String> mapPick = new HashMap<String, String>();
        public CheckBoxGroup checkBoxGroup = null;
        /**
         * Keys are question IDs and values are digit strings such as "02" for options A and C;
         * changed() never keeps an empty answer here.
         */
        private Map<Object, String> mapAnswers = new HashMap<Object, String>();

        /**
         * Overwritten on every row bind in initWidget, so it holds the ID of the row bound last,
         * not of any fixed row.
         */
        public String quesID = null;

        /**
         * Merges restored answers into mapAnswers without clearing it, turning letters A to G into
         * digits 0 to 6, e.g. "AC" becomes "02"; null or empty answers are skipped and letters
         * past G stay unchanged.
         */
        public void setAnswers(Map<Object, String> mapAnswers) {
            if (mapAnswers != null) {
                for (Object key : mapAnswers.keySet()) {
                    String answer = mapAnswers.get(key);
                    if (answer != null && answer.length() > 0) {
                        String value_ = answer.replace("A", "0").replace("B", "1")
                                .replace("C", "2").replace("D", "3").replace("E", "4")
                                .replace("F", "5").replace("G", "6");
                        this.mapAnswers.put(key, value_);
                    }
                }
            }
        }

        /**
         * Builds a newline, the time string from UtilTime.getTimeString(null), a newline, then one
         * key_letters pair per answered question joined by commas. Digits are replaced one kind at
         * a time, so "02" becomes "A2" and then "AC", giving e.g. "q1_AC". Pair order follows
         * HashMap iteration and is not fixed; with no answers only the time header is returned.
         */
        public String getAnswers() {
            String result = "\n" + UtilTime.getTimeString(null) + "\n";
            for (Object key : mapAnswers.keySet()) {
                String answer = mapAnswers.get(key);
                String value = answer.replace("0", "A").replace("1", "B").replace("2", "C")
                        .replace("3", "D").replace("4", "E").replace("5", "F").replace("6", "G").replace("7", "H")
                        .replace("8", "I").replace("9", "J").replace("10", "K").replace("11", "L").replace("12", "M")
                        .replace("13", "N").replace("14", "O").replace("15", "P").replace("16", "Q")
                        .replace("17", "R").replace("18", "S").replace("19", "T").replace("20", "U");
                result = result + key + "_" + value + ",";
            }
            // Drops the trailing comma left by the last pair.
            if (result.endsWith(","))
                result = result.substring(0, result.length() - 1);
            return result;
        }

        /**
         * True only when at least one answer exists and the number of answered entries equals the
         * number of question IDs, e.g. 5 answers for 5 questions.
         */
        public boolean isAllComplete() {
            return mapAnswers.size() > 0 && mapAnswers.size() == listQuesID.size();
        }

        /**
         * A null argument keeps the empty default, so a null ID list gives an adapter with no
         * rows.
         */
        public MyAdapter(List<String> listQuesID, Map<String, String> mapPick) {
            if (listQuesID != null)
                this.listQuesID = listQuesID;
            if (mapPick != null)
                this.mapPick = mapPick;
        }

        @Override
        public int getCount() {
            return listQuesID.size();
        }

        /**
         * Returns the position itself; rows find their question through listQuesID in initWidget
         * instead.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Inflates and wires a row only when no recycled view is given, so init and setListener
         * run once per new row; every call, new or recycled, rebinds the content through
         * initWidget.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = View.inflate(mContext, R.layout.activity_questionnaire_item, null);
                holder = new ViewHolder();
                holder.ques_tv = (TextView) convertView.findViewById(R.id.ques_tv);
                holder.group_cbg = (CheckBoxGroup) convertView.findViewById(R.id.group_cbg);
                holder.a_cb = (CheckBox) convertView.findViewById(R.id.a_cb);
                holder.b_cb = (CheckBox) convertView.findViewById(R.id.b_cb);
                holder.c_cb = (CheckBox) convertView.findViewById(R.id.c_cb);
                holder.d_cb = (CheckBox) convertView.findViewById(R.id.d_cb);
                holder.e_cb = (CheckBox) convertView.findViewById(R.id.e_cb);
                holder.f_cb = (CheckBox) convertView.findViewById(R.id.f_cb);
                holder.g_cb = (CheckBox) convertView.findViewById(R.id.g_cb);
                holder.h_cb = (CheckBox) convertView.findViewById(R.id.h_cb);
                holder.i_cb = (CheckBox) convertView.findViewById(R.id.i_cb);
                holder.j_cb = (CheckBox) convertView.findViewById(R.id.j_cb);
                holder.k_cb = (CheckBox) convertView.findViewById(R.id.k_cb);
                holder.l_cb = (CheckBox) convertView.findViewById(R.id.l_cb);
                holder.m_cb = (CheckBox) convertView.findViewById(R.id.m_cb);
                holder.n_cb = (CheckBox) convertView.findViewById(R.id.n_cb);
                holder.o_cb = (CheckBox) convertView.findViewById(R.id.o_cb);
                holder.p_cb = (CheckBox) convertView.findViewById(R.id.p_cb);
                holder.q_cb = (CheckBox) convertView.findViewById(R.id.q_cb);
                holder.r_cb = (CheckBox) convertView.findViewById(R.id.r_cb);
                holder.s_cb = (CheckBox) convertView.findViewById(R.id.s_cb);
                holder.t_cb = (CheckBox) convertView.findViewById(R.id.t_cb);
                holder.u_cb = (CheckBox) convertView.findViewById(R.id.u_cb);
                convertView.setTag(holder);
                holder.group_cbg.init();
                holder.group_cbg.setListener(this);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            initWidget(holder, position);
            return convertView;
        }

        private void initWidget(ViewHolder holder, int position) {
            // Rebinding a recycled row replaces its text, options and answer with those of the
            // question at this position.
            quesID = listQuesID.get(position);
            holder.ques_tv.setText(mapPick.get(quesID));
            String maxSelectNumber_ = mapPick.get(quesID + MAX_SELECT_NUMBER);
            // Limit accepted only as one or two digits, e.g. "3" or "12"; any other value or a
            // missing key skips setMaxSelect for this bind.
            if (maxSelectNumber_ != null && maxSelectNumber_.matches("^\\d{1,2}$"))
                holder.group_cbg.setMaxSelect(Integer.valueOf(maxSelectNumber_));
            // Each option letter A to U maps to the key quesID_letter; a missing key hides that
            // box, so a question with only _A and _B entries shows two boxes.
            String a = mapPick.get(quesID + "_A");
            holder.a_cb.setText(a);
            holder.a_cb.setVisibility(a != null ? View.VISIBLE : View.GONE);

            String b = mapPick.get(quesID + "_B");
            holder.b_cb.setText(b);
            holder.b_cb.setVisibility(b != null ? View.VISIBLE : View.GONE);

            String c = mapPick.get(quesID + "_C");
            holder.c_cb.setText(c);
            holder.c_cb.setVisibility(c != null ? View.VISIBLE : View.GONE);

            String d = mapPick.get(quesID + "_D");
            holder.d_cb.setText(d);
            holder.d_cb.setVisibility(d != null ? View.VISIBLE : View.GONE);

            String e = mapPick.get(quesID + "_E");
            holder.e_cb.setText(e);
            holder.e_cb.setVisibility(e != null ? View.VISIBLE : View.GONE);

            String f = mapPick.get(quesID + "_F");
            holder.f_cb.setText(f);
            holder.f_cb.setVisibility(f != null ? View.VISIBLE : View.GONE);

            String g = mapPick.get(quesID + "_G");
            holder.g_cb.setText(g);
            holder.g_cb.setVisibility(g != null ? View.VISIBLE : View.GONE);

            String h = mapPick.get(quesID + "_H");
            holder.h_cb.setText(h);
            holder.h_cb.setVisibility(h != null ? View.VISIBLE : View.GONE);

            String i = mapPick.get(quesID + "_I");
            holder.i_cb.setText(i);
            holder.i_cb.setVisibility(i != null ? View.VISIBLE : View.GONE);

            String j = mapPick.get(quesID + "_J");
            holder.j_cb.setText(j);
            holder.j_cb.setVisibility(j != null ? View.VISIBLE : View.GONE);

            String k = mapPick.get(quesID + "_K");
            holder.k_cb.setText(k);
            holder.k_cb.setVisibility(k != null ? View.VISIBLE : View.GONE);

            String l = mapPick.get(quesID + "_L");
            holder.l_cb.setText(l);
            holder.l_cb.setVisibility(l != null ? View.VISIBLE : View.GONE);

            String m = mapPick.get(quesID + "_M");
            holder.m_cb.setText(m);
            holder.m_cb.setVisibility(m != null ? View.VISIBLE : View.GONE);

            String n = mapPick.get(quesID + "_N");
            holder.n_cb.setText(n);
            holder.n_cb.setVisibility(n != null ? View.VISIBLE : View.GONE);

            String o = mapPick.get(quesID + "_O");
            holder.o_cb.setText(o);
            holder.o_cb.setVisibility(o != null ? View.VISIBLE : View.GONE);

            String p = mapPick.get(quesID + "_P");
            holder.p_cb.setText(p);
            holder.p_cb.setVisibility(p != null ? View.VISIBLE : View.GONE);

            String q = mapPick.get(quesID + "_Q");
            holder.q_cb.setText(q);
            holder.q_cb.setVisibility(q != null ? View.VISIBLE : View.GONE);

            String r = mapPick.get(quesID + "_R");
            holder.r_cb.setText(r);
            holder.r_cb.setVisibility(r != null ? View.VISIBLE : View.GONE);

            String s = mapPick.get(quesID + "_S");
            holder.s_cb.setText(s);
            holder.s_cb.setVisibility(s != null ? View.VISIBLE : View.GONE);

            String t = mapPick.get(quesID + "_T");
            holder.t_cb.setText(t);
            holder.t_cb.setVisibility(t != null ? View.VISIBLE : View.GONE);

            String u = mapPick.get(quesID + "_U");
            holder.u_cb.setText(u);
            holder.u_cb.setVisibility(u != null ? View.VISIBLE : View.GONE);

            // Passes the question ID with its stored digit string, or an empty string when
            // unanswered, so every bind sets the group's answer.
            String answer = mapAnswers.get(quesID) != null ? mapAnswers.get(quesID) : "";
            holder.group_cbg.setAnswer(quesID, answer);
        }

        /**
         * Callback from a row's CheckBoxGroup with its question ID and current digit string; a
         * null or empty answer removes the entry, so isAllComplete counts only answered questions.
         */
        @Override
        public void changed(String quesID, String answer) {
            if (answer != null && answer.length() > 0)
                mapAnswers.put(quesID, answer);
            else
                mapAnswers.remove(quesID);
        }

        /**
         * Caches a row's views so a recycled row skips the findViewById calls; boxes a to u hold
         * options A to U.
         */
        private class ViewHolder {

            public CheckBoxGroup group_cbg;

            public TextView ques_tv;
            public CheckBox a_cb, b_cb, c_cb, d_cb, e_cb, f_cb, g_cb, h_cb, i_cb, j_cb, k_cb, l_cb, m_cb, n_cb, o_cb, p_cb,
                    q_cb, r_cb, s_cb, t_cb, u_cb;
        }
    }

    public static boolean quesIDFlag;
}
