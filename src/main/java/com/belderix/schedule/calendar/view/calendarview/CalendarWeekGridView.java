/*
 * Grid showing the seven days of one week, Sunday first, around a given date. setDate takes
 * firstDay as the date's weekday index, Sunday 0 to Saturday 6, and fills seven CalendarDay cells,
 * each tagged with the year and 0-based month it belongs to, borrowing days from the previous or
 * next month where the week crosses a month edge. Cells are drawn by the DayStyler given to setUp.
 */
package com.belderix.schedule.calendar.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.BaseListAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class CalendarWeekGridView extends CalendarBaseGridView {

    private WeekDayAdapter weekAdapter;
    private DayStyler dayBinder;

    public CalendarWeekGridView(Context context) {
        super(context);
    }

    public CalendarWeekGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CalendarWeekGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUp(DayStyler binder, int year, int month, int day) {
        this.dayBinder = binder;
        weekAdapter = new WeekDayAdapter(year, month, day);
        setAdapter(weekAdapter);
    }

    /**
     * 获取当前Grid的Adapter
     */
    public WeekDayAdapter getCalendarMonthAdapter() {
        return weekAdapter;
    }

    public class WeekDayAdapter extends BaseListAdapter<CalendarDay> {

        private Calendar calendar = new GregorianCalendar();
        int color = CalendarWeekGridView.this.getResources().getColor(R.color.color_B2B2B2);

        public WeekDayAdapter(int year, int month, int day) {
            super(CalendarWeekGridView.this.getContext(), R.layout.calendar_day_item);
            setDate(year, month, day);
        }

        public void setDate(int year, int month, int day) {
            List<CalendarDay> calendarDays = new ArrayList<>();
            Calendar setCalendar = new GregorianCalendar(year, month, day);
            int firstDay = setCalendar.get(Calendar.DAY_OF_WEEK) - 1;
            int setCalendarMax = setCalendar.getActualMaximum(Calendar.DATE);

            // A day below 7 can have its week start in the previous month, so counting starts from
            // that month's length; from the 7th on, day - firstDay is at least 1 and the week can
            // only spill into the next month.
            if (day < 7) {
                //取上月最后 firstDay 天，然后累加
                Calendar lastMonth = (Calendar) setCalendar.clone();
                // The clone's day is below 7, so changing the month cannot roll it; for January,
                // month - 1 = -1 is normalized by the lenient Calendar to December of the prior
                // year, which the year read below picks up.
                lastMonth.set(Calendar.MONTH, month - 1);
                int lastMonthMax = lastMonth.getActualMaximum(Calendar.DATE);
                for (int i = 0; i < 7; i++) {
                    CalendarDay calendarDay = new CalendarDay();
                    // E.g. previous month of 30 days, day 3 on a Thursday (firstDay 4): i = 0 and
                    // 1 give the 29th and 30th of the previous month, i = 2 gives 31 % 30 = 1 of
                    // this month, up to 5 at i = 6.
                    int setDay = lastMonthMax + day - firstDay + i;
                    if (setDay > lastMonthMax) {
                        setDay %= lastMonthMax;
                        calendarDay.setYear(setCalendar.get(Calendar.YEAR));
                        calendarDay.setMonth(setCalendar.get(Calendar.MONTH));
                    } else {
                        calendarDay.setYear(lastMonth.get(Calendar.YEAR));
                        calendarDay.setMonth(lastMonth.get(Calendar.MONTH));
                    }
                    calendarDay.setDay(setDay);
                    calendarDays.add(calendarDay);
                }
            } else {
                //取本月前面的天数，然后取下月累加
                Calendar nextMonth = (Calendar) setCalendar.clone();
                // From the 1st, so a day past the next month's end (e.g. 30 Jan) cannot roll on.
                nextMonth.set(Calendar.DAY_OF_MONTH, 1);
                // For December, month + 1 = 12 is normalized to January of the next year.
                nextMonth.set(Calendar.MONTH, month + 1);
                for (int i = 0; i < 7; i++) {
                    CalendarDay calendarDay = new CalendarDay();
                    // E.g. a 30-day month, day 28 on a Tuesday (firstDay 2): cells run 26 to 30,
                    // then 31 % 30 = 1 and 32 % 30 = 2 of the next month.
                    int setDay = day - firstDay + i;
                    if (setDay > setCalendarMax) {
                        setDay %= setCalendarMax;
                        calendarDay.setYear(nextMonth.get(Calendar.YEAR));
                        calendarDay.setMonth(nextMonth.get(Calendar.MONTH));
                    } else {
                        calendarDay.setYear(setCalendar.get(Calendar.YEAR));
                        calendarDay.setMonth(setCalendar.get(Calendar.MONTH));
                    }
                    calendarDay.setDay(setDay);
                    calendarDays.add(calendarDay);
                }
            }
            System.out.println(calendarDays);
            setData(calendarDays);
        }

        @Override
        public void bindView(ViewHolder holder, int position, CalendarDay calendarDay) {
            TextView txDate = (TextView) holder.findView(R.id.tx_date);
            ImageView imvPoint = (ImageView) holder.findView(R.id.imv_point);
            dayBinder.bindDay(txDate, imvPoint, calendarDay);
        }
    }
}
