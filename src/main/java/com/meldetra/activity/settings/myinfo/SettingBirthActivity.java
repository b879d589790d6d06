/*
 * Lets the user pick a birth date from three lists (year, month, day) and stores it in shared
 * preferences under "s_birth" as text in the form yyyy-MM-dd. onCreate reads the device type
 * number first, because initData and the adapters' row counts depend on it. initData sets curYear,
 * the newest year offered. findWidget then either fills the three labels from the saved value or
 * opens the year list. Each adapter writes the picked row into its label and moves on to the next
 * empty part. save checks that the day exists in that month and that the resulting age is in range
 * before it writes the value.
 */
package com.meldetra.activity.settings.myinfo;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldetra.activity.base.BaseActivity;
import com.meldetra.app.App;
import com.meldetra.bean.Customer;
import com.meldetra.mobile.chl.bodecoder.R;
import com.meldetra.util.UtilTime;

import java.util.Calendar;
import java.util.Locale;

public class SettingBirthActivity extends BaseActivity implements View.OnClickListener {

    //region Private Field

    private int curYear = 0;
    private Customer customer = null;

    /**
     * The three labels hold the current choice; save reads the date back from their text, so they
     * are the only state shared between the lists and saving.
     */
    private TextView year_tv = null;
    private TextView month_tv = null;
    private TextView day_tv = null;

    /**
     * Read from preferences in onCreate. When it is 618, the year list is 66 rows starting 15
     * years back and ages 16 to 80 are accepted; any other value gives 81 rows starting 6 years
     * back and ages 6 to 85.
     */
    private int deviceTypeNum = 0;

    //endregion

    //region Override

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_birth);

        // This must run before initData and before the adapters are created, since both read it.
        // An unset key gives 0, which takes the non-618 branch.
        deviceTypeNum = mApp.sp.getInt("s_deviceType", 0);

        initData();
        findWidget();
    }

    //endregion

    //region Private Method

    private void findWidget() {
        TextView title_tv = (TextView)findViewById(R.id.title_tv);
        title_tv.setText(R.string.birth_title);

        TextView left_tv = (TextView)findViewById(R.id.left_tv);
        left_tv.setVisibility(View.VISIBLE);
        if(App.language != 3){
            left_tv.setText(R.string.cannel);
        }
        View left_iv = findViewById(R.id.left_iv);
        left_iv.setOnClickListener(this);
        if(App.language == 3) {
            left_iv.setVisibility(View.VISIBLE);
        }
        findViewById(R.id.left_ll).setOnClickListener(this);
        TextView right_tv = (TextView)findViewById(R.id.right_tv);
        right_tv.setVisibility(View.VISIBLE);
        right_tv.setText(R.string.save);
        right_tv.setOnClickListener(this);

        year_tv = (TextView)findViewById(R.id.year_tv);
        year_tv.setOnClickListener(this);
        month_tv = (TextView)findViewById(R.id.month_tv);
        month_tv.setOnClickListener(this);
        day_tv = (TextView)findViewById(R.id.day_tv);
        day_tv.setOnClickListener(this);

        String birth = mApp.sp.getString("s_birth", null);
        // Only a value of exactly 4, 2 and 2 digits split by dashes is loaded. The offsets 0-4,
        // 5-7 and 8-10 skip the dashes, so "1990-07-15" gives 1990, 07 and 15. Anything else
        // leaves the labels empty and opens the year list so the user starts there.
        if(birth != null && birth.matches("^\\d{4}-\\d{2}-\\d{2}$")){
            year_tv.setText(birth.substring(0, 4));
            month_tv.setText(birth.substring(5, 7));
            day_tv.setText(birth.substring(8, 10));
        } else {
            showList(TYPE.YEAR);
        }

        // Each adapter is also its list's click listener, so one object both draws and handles
        // rows of its own type.
        ListView year_lv = (ListView)findViewById(R.id.year_lv);
        MyAdapter year_adapter = new MyAdapter(TYPE.YEAR);
        year_lv.setAdapter(year_adapter);
        year_lv.setOnItemClickListener(year_adapter);

        ListView month_lv = (ListView)findViewById(R.id.month_lv);
        MyAdapter month_adapter = new MyAdapter(TYPE.MONTH);
        month_lv.setAdapter(month_adapter);
        month_lv.setOnItemClickListener(month_adapter);

        ListView day_lv = (ListView)findViewById(R.id.day_lv);
        MyAdapter day_adapter = new MyAdapter(TYPE.DAY);
        day_lv.setAdapter(day_adapter);
        day_lv.setOnItemClickListener(day_adapter);
    }

    private void initData() {
        // curYear is the top row of the year list and the list counts down from it. For example,
        // in 2024 type 618 gives 2009 down to 1944 (66 rows), and other types give 2018 down to
        // 1938 (81 rows).
        if(deviceTypeNum == 618){
            curYear = Integer.valueOf(UtilTime.getTimeString("yyyy")) - 15;
        } else {
            curYear = Integer.valueOf(UtilTime.getTimeString("yyyy")) - 6;
        }
    }

    public enum TYPE{
        NONE, YEAR, MONTH, DAY
    }

    @Override
    public void onClick(View v) {
        // Closing through either back control skips setResult, so the caller gets the default
        // result and nothing is stored.
        switch (v.getId()) {
            case R.id.left_iv:
            case R.id.left_ll:
                finish();
                break;
            case R.id.right_tv:
                save();
                break;
            case R.id.year_tv:
                showList(TYPE.YEAR);
                break;
            case R.id.month_tv:
                showList(TYPE.MONTH);
                break;
            case R.id.day_tv:
                showList(TYPE.DAY);
                break;
        }
    }

    private void save() {
        Calendar calendar=Calendar.getInstance();
        int cy  = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to compare it with the 1-12 month text in
        // the label.
        int cm=calendar.get(Calendar.MONTH)+1;
        int cd=calendar.get(Calendar.DAY_OF_MONTH);

        String vy = year_tv.getText().toString();
        String vm = month_tv.getText().toString();
        String vd = day_tv.getText().toString();

        // all three parts must be numeric before the age can be computed
        if(!vy.matches("^\\d+$") || !vm.matches("^\\d+$") || !vd.matches("^\\d+$")){
            Toast.makeText(mContext, R.string.birth_input_ymd, Toast.LENGTH_SHORT).show();
            return;
        }

        // clear() and the first day of the chosen month make getActualMaximum return that month's
        // real length, leap years included. For example, 1992-02 gives 29 and 1993-02 gives 28, so
        // day 29 is rejected for 1993.
        Calendar birthCal = Calendar.getInstance();
        birthCal.clear();
        birthCal.set(Integer.parseInt(vy), Integer.parseInt(vm) - 1, 1);
        if(Integer.parseInt(vd) > birthCal.getActualMaximum(Calendar.DAY_OF_MONTH)){
            Toast.makeText(mContext, R.string.birth_input_ymd, Toast.LENGTH_SHORT).show();
            return;
        }

        // Age counts whole years and drops one if this year's birthday has not come yet. For
        // example, on 2024-03-10 a birth date of 2000-03-11 gives 24 - 1 = 23.
        int age = cy - Integer.parseInt(vy);
        if(cm < Integer.parseInt(vm) || (cm == Integer.parseInt(vm) && cd < Integer.parseInt(vd))){
            age --;
        }
        // Both bounds are inclusive. Type 618 accepts 16 to 80 and all others accept 6 to 85.
        if(deviceTypeNum == 618){
            if(age < 16 || age > 80){
                Toast.makeText(mContext, R.string.birth_input_error, Toast.LENGTH_LONG).show();
                return ;
            }
        } else {
            if(age < 6 || age > 85){
                Toast.makeText(mContext, R.string.birth_input_error, Toast.LENGTH_LONG).show();
                return ;
            }
        }
        SharedPreferences.Editor editor = mApp.sp.edit();
        // The label texts are stored as they are. List picks give two-digit months and days, so
        // the stored value matches the pattern findWidget reads back. commit writes synchronously
        // before the screen closes.
        editor.putString("s_birth", String.format("%s-%s-%s", vy, vm, vd));
        editor.commit();
        setResult(RESULT_OK);
        finish();

    }

    /**
     * At most one list is visible, and TYPE.NONE hides all three. INVISIBLE rather than GONE keeps
     * each list's space in the layout.
     */
    private void showList(TYPE type) {
        findViewById(R.id.year_lv).setVisibility(type == TYPE.YEAR ? View.VISIBLE :View.INVISIBLE);
        findViewById(R.id.month_lv).setVisibility(type == TYPE.MONTH ?View.VISIBLE :View.INVISIBLE);
        findViewById(R.id.day_lv).setVisibility(type == TYPE.DAY ?View.VISIBLE :View.INVISIBLE);

        // divider1 shows next to the year or month list and divider2 next to the month or day
        // list. With DAY only divider2 shows, and with NONE both are hidden.
        if(type == TYPE.YEAR || type == TYPE.MONTH) {
            findViewById(R.id.divider1_v).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.divider1_v).setVisibility(View.INVISIBLE);
        }
        if(type == TYPE.MONTH || type == TYPE.DAY) {
            findViewById(R.id.divider2_v).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.divider2_v).setVisibility(View.INVISIBLE);
        }
    }

    //endregion

    //region Private Class

    private class MyAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        public MyAdapter(TYPE type) {
            this.type = type;
        }

        /**
         * The constructor always replaces this value. With NONE, getCount would return 0 and the
         * list would be empty.
         */
        private TYPE type = TYPE.NONE;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id){
            // Row positions map to values the same way initWidget draws them: a year is curYear -
            // position, and a month or day is position + 1 padded to two digits.
            if(type == TYPE.YEAR) {
                year_tv.setText(String.valueOf(curYear - position));
            } else if(type == TYPE.MONTH) {
                month_tv.setText(String.format("%02d", position + 1));
            } else if(type == TYPE.DAY) {
                day_tv.setText(String.format("%02d", position + 1));
            }

            // After a pick, the next list shown is the first empty one of month, then day. Once
            // both are filled all lists close. The year label is not checked here.
            if (month_tv.length() == 0) {
                showList(TYPE.MONTH);
            } else if (day_tv.length() == 0) {
                showList(TYPE.DAY);
            } else {
                showList(TYPE.NONE);
            }
        }

        @Override
        public int getCount() {
            // The day list always has 31 rows whatever the month; a day that does not exist in the
            // chosen month is rejected only in save.
            int count= 0;
            if(deviceTypeNum == 618) {
                if (type == TYPE.YEAR) {
                    count = 66;
                } else if (type == TYPE.MONTH) {
                    count = 12;
                } else if (type == TYPE.DAY) {
                    count = 31;
                }
            } else {
                if (type == TYPE.YEAR) {
                    count = 81;
                } else if (type == TYPE.MONTH) {
                    count = 12;
                } else if (type == TYPE.DAY) {
                    count = 31;
                }
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            // Recycled rows reuse the holder stored in their tag, so findViewById runs once per
            // inflated row instead of on every bind.
            ViewHolder holder = null;
            if(convertView == null){
                convertView = View.inflate(mContext, R.layout.activity_setting_birth_item, null);
                holder = new ViewHolder();
                holder.value_tv = (TextView)convertView.findViewById(R.id.value_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            initWidget(holder, position);
            return convertView;
        }

        private void initWidget(ViewHolder holder, int position){
            String value = null;
            if(type == TYPE.YEAR) {
                value = String.valueOf(curYear - position);
            } else if(type == TYPE.MONTH) {
                // Locale.ENGLISH keeps the digits ASCII, whatever the device locale.
                value = String.format(Locale.ENGLISH, "%02d", position + 1);
            } else if(type == TYPE.DAY) {
                value = String.format(Locale.ENGLISH, "%02d", position + 1);
            }
            holder.value_tv.setText(value);
        }

        private class ViewHolder{
            public TextView value_tv;
        }

    }

    //endregion

}
