/*
 * Grid showing one month of days. setUp builds a MonthDayAdapter for the given year, month and day
 * and stores the DayStyler that draws each cell, so setUp must run before any cell binds. The
 * adapter takes its cells from MonthGrid, keeps the given day in its own Calendar, and reports the
 * row of that day as a ratio for the month pager's scroll offset.
 */
package com.belderix.schedule.calendar.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.BaseListAdapter;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarMonthGridView extends CalendarBaseGridView {

    private MonthDayAdapter monthAdapter;
    private DayStyler dayBinder;

    public CalendarMonthGridView(Context context) {
        super(context);
    }

    public CalendarMonthGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarMonthGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化日期及绑定
     */
    public void setUp(DayStyler binder, int year, int month, int day) {
        this.dayBinder = binder;
        monthAdapter = new MonthDayAdapter(year, month, day);
        setAdapter(monthAdapter);
    }

    /**
     * 获取当前Grid的Adapter
     */
    public MonthDayAdapter getCalendarMonthAdapter() {
        // Null until setUp has run.
        return monthAdapter;
    }

    /**
     * 代表日期的一个月的Adapter
     */
    public class MonthDayAdapter extends BaseListAdapter<CalendarDay> {

        private MonthGrid dayGenerator;
        private int selectedIndex;
        private Calendar calendar;
        int color;

        public MonthDayAdapter(int year, int month, int day) {
            super(CalendarMonthGridView.this.getContext(), R.layout.calendar_day_item);
            dayGenerator = new MonthGrid();
            selectedIndex = 0;
            calendar = new GregorianCalendar();

            color = CalendarMonthGridView.this.getResources().getColor(R.color.color_B2B2B2);

            setDate(year, month, day);
        }

        /**
         * 获取之前月跳到此月今天所在行所占的小数位，用来跳转今天的位置偏移
         */
        public float getTodayPositionRatio() {
            List<CalendarDay> days = getData();
            int count = days.size();
            boolean hasFound = false;
            int row = 0;
            int todayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
            for (int i = 0; i < count; i++) {
                CalendarDay calendarDay = days.get(i);
                if (calendarDay.getType() == 0 && calendarDay.getDay() == todayOfMonth) {
                    int pos = i + 1;
                    // After this step pos / 7 equals i / 7: index 6 gives pos 7, decremented to 6,
                    // row 0; index 13 gives row 1.
                    if (pos % 7 == 0) {
                        pos -= 1;
                    }
                    row = pos / 7;
                    hasFound = true;
                    break;
                }
            }
            float ratio = 1;
            if (hasFound) {
                // Row 0 gives 1.0, row 2 gives 0.6 and row 5 gives 0; with no matching cell the
                // ratio stays 1.
                ratio = (5 - row) * 0.2f;
            }
            return Math.min(1, ratio);
        }

        public void setDay(int day) {
            // Not clamped: the lenient Calendar rolls a day past the month end over, e.g. 31 in a
            // 30-day month reads back as the 1st of the next month.
            calendar.set(Calendar.DATE, day);
        }

        public void setDate(int year, int month, int day) {
            // Setting the 1st first makes getActualMaximum report the target month, so the next
            // line can clamp the day, e.g. 31 becomes 28 for a 28-day February; a month outside
            // 0–11 is normalized here too.
            calendar.set(year, month, 1);
            calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            setData(Arrays.asList(dayGenerator.buildMonthDays(year, month)));
        }

        public Calendar getCalendar() {
            return calendar;
        }

        @Override
        public void bindView(ViewHolder holder, int position, CalendarDay model) {
            TextView txDate = (TextView) holder.findView(R.id.tx_date);
            ImageView imvPoint = (ImageView) holder.findView(R.id.imv_point);
            dayBinder.bindDay(txDate, imvPoint, model);
        }
    }
}
