/*
 * Holds today's date, the selected date and a set of marked date keys, and applies them to one
 * calendar cell at a time in bindDay. Today's cell gets its own background, the text colour and
 * selected state follow the cell's type, and marked dates show a dot. setToday, setSelectedDate
 * and setMarkedDates are meant to run before binding; until then the year, month and day fields
 * are 0 and the set is empty.
 */
package com.belderix.schedule.calendar.view.calendarview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

/**
 * 日期样式管理
 *
 */
public class DayStyler {

    private int todayYear;
    private int todayMonth;
    private int todayDay;
    private Set<String> markedDates;
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private Resources resources;
    private Context context;

    public DayStyler(Context context) {
        this.context = context;
        this.resources = context.getResources();
        markedDates = new HashSet<>();
    }

    public void setToday(Calendar calendar) {
        todayYear = calendar.get(Calendar.YEAR);
        // Month is Calendar's zero-based value, so the month in bindDay's CalendarDay is compared
        // on the same base.
        todayMonth = calendar.get(Calendar.MONTH);
        todayDay = calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Copies the given keys, and null clears all marks. bindDay builds keys by joining year, month
     * and day with "-": 2023, 4, 9 gives "2023-4-9".
     */
    public void setMarkedDates(Set<String> markedDates) {
        this.markedDates.clear();
        if (markedDates != null) {
            this.markedDates.addAll(markedDates);
        }
    }

    private void setSelectedYmd(int year, int month, int day) {
        selectedYear = year;
        selectedMonth = month;
        selectedDay = day;
    }

    public void setSelectedDate(Calendar calendar) {
        setSelectedYmd(
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getSelectedDay() {
        return selectedDay;
    }

    public int getSelectedYear() {
        return selectedYear;
    }

    public int getSelectedMonth() {
        return selectedMonth;
    }

    /**
     * Called once per cell, and each branch sets the background, colour, selection and dot. A
     * reused view therefore keeps nothing from the date it showed before.
     */
    public void bindDay(TextView tvDay, ImageView ivDot, CalendarDay calendarDay) {
        int y = calendarDay.getYear();
        int m = calendarDay.getMonth();
        int d = calendarDay.getDay();

        tvDay.setText(String.valueOf(d));

        // 设置当前日期的背景
        if (y == todayYear && m == todayMonth && d == todayDay) {
            // 当前日期处理
            tvDay.setBackgroundDrawable(
                    resources.getDrawable(R.drawable.calendar_today_bg_selector));
        } else {
            // 其他日期处理
            tvDay.setBackgroundDrawable(
                    resources.getDrawable(R.drawable.calendar_day_bg_selector));
        }

        // 设置日期以及选中状态
        if (calendarDay.getType() == 0) {
            // 当前月
            tvDay.setTextColor(resources.getColorStateList(R.color.calendar_day_color_selector));
            // Only cells of the shown month (type 0) can be selected. A selected date that appears
            // as a leading or trailing cell of another month's grid stays unhighlighted there.
            tvDay.setSelected(y == selectedYear && m == selectedMonth && d == selectedDay);
        } else {
            // Leading and trailing cells from neighbouring months get the dimmed colour selector.
            tvDay.setTextColor(resources.getColorStateList(R.color.calendar_day_no_color_selector));
            tvDay.setSelected(false);
        }

        // 设置底部日期点
        boolean isCheckMarked = markedDates.contains(y + "-" + m + "-" + d);
        // The mark is written back onto the CalendarDay, so the dot and later isMarked checks
        // follow the current set. Cells from neighbouring months are marked too.
        calendarDay.setMarked(isCheckMarked);
        ivDot.setVisibility(calendarDay.isMarked() ? View.VISIBLE : View.GONE);
    }
}
