/*
 * Fills a month-grid view with one text cell per entry that DataUtils.getData returns for the
 * given year and month. Cell colours are worked out on each getView call. The cell for today's
 * date gets red text. Days whose entry in the activity's recording list is "1" get a blue
 * background while a playback index is set. The day chosen for playback gets yellow, but only in
 * the month and year it was chosen in. The context must be a MainActivity, and that activity is
 * kept in a static field shared by every instance.
 */
package com.dallalix.adapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallalix.database.DatabaseHelper;
import com.dallalix.nvr.MainActivity;
import com.dallalix.property.VedioPlayProperty;
import com.dallalix.util.DataUtils;

import java.util.Calendar;

public class CalendarAdapter extends BaseAdapter {
    private Context context;
    private int    selectItem = -1; // 代表选中的项目
    private int    clickItem  = -1;
    private int    mMonth;
    private int    mYear;
    final String[] days;
    DatabaseHelper databaseHelper;
    SQLiteDatabase db;
    /**
     * Static, so the activity is shared by every instance, and each new instance replaces it.
     */
    static MainActivity mainActivity;

    public CalendarAdapter(int year, int month, Context c) {
        days = DataUtils.getData(year, month);
        context = c;

        mMonth = month;
        mYear = year;
        // Throws ClassCastException if the context is not a MainActivity.
        mainActivity = (MainActivity) c;
    }

    @Override
    public int getCount() {
        return days.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv = new TextView(context);

        tv.setText(days[position]);
        tv.setTextColor(Color.BLACK);

        Calendar _calendar = Calendar.getInstance();
        int nowday = _calendar.get(Calendar.DATE);
        // Calendar.MONTH counts from 0, so adding 1 means mMonth must be 1-based: March is 2 + 1 =
        // 3.
        int nowmonth = _calendar.get(Calendar.MONTH) + 1;
        int nowyear = _calendar.get(Calendar.YEAR);
        if (position == selectItem) {
            tv.setBackgroundColor(Color.GRAY);
        } else {
            tv.setBackgroundColor(Color.TRANSPARENT);
        }
        // drawable text
        if (days[position].equalsIgnoreCase(nowday + "   ") && mMonth == nowmonth
            && mYear == nowyear) {
            tv.setTextColor(Color.RED);
        }

        // Clears any background set above, so the colours below start from transparent.
        tv.setBackgroundColor(Color.TRANSPARENT);
        // 就是设置在有录像内容的数据背景底色
        if (null != mainActivity.arrayDateForVedioBack && !(days[position].trim().equals(""))) {
            // Day numbers start at 1 and list indexes at 0, so day 12 reads entry 11.
            String arrayDayHasVedio = mainActivity.arrayDateForVedioBack.get(Integer
                    .valueOf(days[position].trim()) - 1);

            boolean ishasvedio = arrayDayHasVedio.equals("1")
                    & (VedioPlayProperty.getmNowVedioBackPlayIndex() != -1 ? true : false);
            if (ishasvedio) {
                tv.setBackgroundColor(Color.BLUE);
            } else {
                tv.setBackgroundColor(Color.TRANSPARENT);
            }

        }

        // This check runs last, so the day chosen for playback shows yellow over blue, in the
        // month and year it was chosen in.
        if (days[position].toString().trim().equals(
                    String.valueOf(VedioPlayProperty.getmNowVedioBackPlayForSelectDay()))
            && mMonth == VedioPlayProperty.getmNowVedioBackPlayMonth()
            && mYear == VedioPlayProperty.getmNowVedioBackPlayYear()) {
            tv.setBackgroundColor(Color.YELLOW);
        }

        return tv;

    }

    public void setSelectItem(int position) {
        selectItem = position;
    }

    public void setClickItem(int clickItem) {
        // A playback day that is set (not -1) overrides the clicked position.
        if (VedioPlayProperty.getmNowVedioBackPlayForSelectDay() != -1) {// 控制当天值不被其它选择日改写
            this.clickItem = VedioPlayProperty.getmNowVedioBackPlayForSelectDay();
        } else {
            this.clickItem = clickItem;
        }

    }

}
