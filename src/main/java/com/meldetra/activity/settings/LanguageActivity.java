/*
 * Lets the user pick one of three languages and saves the choice on demand. App.language counts
 * from one while selectedIndex is a zero-based position in listSV, so onCreate subtracts one
 * before findWidget builds the rows and ticks the current one. Row taps only move the tick through
 * select, and save adds one back before comparing and persisting.
 */
package com.meldetra.activity.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.module.view.selector.SelectorView;

import java.util.LinkedList;
import java.util.List;

public class LanguageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Rows in the order cn, en, pt; a row's position is the language value minus one, e.g. pt at
     * position 2 stands for language 3.
     */
    private List<SelectorView> listSV = new LinkedList<SelectorView>();
    private int selectedIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        selectedIndex = App.language;
        selectedIndex--;
        findWidget();
    }

    private void findWidget() {
        TextView title_tv = (TextView) findViewById(R.id.title_tv);
        title_tv.setText(R.string.language_title);

        TextView cancel_tv = (TextView) findViewById(R.id.left_tv);
        cancel_tv.setVisibility(View.VISIBLE);
        cancel_tv.setText(R.string.cannel);

        View back_ll = findViewById(R.id.left_ll);
        back_ll.setOnClickListener(this);

        TextView save_tv = (TextView) findViewById(R.id.right_tv);
        save_tv.setVisibility(View.VISIBLE);
        save_tv.setText(R.string.save);
        save_tv.setOnClickListener(this);

        SelectorView cn_sv = (SelectorView) findViewById(R.id.cn_sv);
        cn_sv.setOnClickListener(this);
        SelectorView en_sv = (SelectorView) findViewById(R.id.en_sv);
        en_sv.setOnClickListener(this);
        SelectorView pt_sv = (SelectorView) findViewById(R.id.pt_sv);
        pt_sv.setOnClickListener(this);

        // Filled only while empty, so a second findWidget call would not append the rows again.
        if (listSV.size() == 0) {
            listSV.add(cn_sv);
            listSV.add(en_sv);
            listSV.add(pt_sv);
        }
        // A language value outside 1 to 3 gives an index outside listSV, and then no row starts
        // ticked.
        if (selectedIndex >= 0 && selectedIndex < listSV.size())
            listSV.get(selectedIndex).setRightImg(R.drawable.icon_tick);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_ll:
                finish();
                break;

            case R.id.right_tv:
                save();
                break;

            case R.id.pt_sv:
            case R.id.en_sv:
            case R.id.cn_sv:
                select(v.getId());
                break;
        }
    }

    private void save() {
        int chooseLanguage = selectedIndex + 1;

        // Writes and sets RESULT_OK only when the choice differs from the current language; saving
        // an unchanged choice just closes without setting a result.
        if (chooseLanguage != App.language) {
            // The static field is updated before the write, so it holds the new value as soon as
            // save runs.
            App.language = chooseLanguage;
            SharedPreferences preferences = getSharedPreferences("SP_APP_LANGUAGE_DATA",
                    Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("i_language", App.language);
            editor.apply();

            setResult(RESULT_OK);
        }
        finish();
    }

    /**
     * Clears the tick on every row with setRightImg(-1) and ticks the row whose view id matches;
     * an id not in listSV leaves selectedIndex as it was and all ticks cleared.
     */
    private void select(int id) {
        for (int i = 0; i < listSV.size(); i++) {
            SelectorView sv = listSV.get(i);
            if (sv.getId() == id) {
                selectedIndex = i;
                sv.setRightImg(R.drawable.icon_tick);
            } else {
                sv.setRightImg(-1);
            }
        }
    }
}
