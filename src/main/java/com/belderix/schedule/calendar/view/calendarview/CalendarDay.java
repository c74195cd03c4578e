package com.belderix.schedule.calendar.view.calendarview;

import java.util.Calendar;

/**
 * One cell of the month or week grid. month is 0-based, as in Calendar. type is -1 for a day of
 * the previous month, 0 for the shown month and 1 for the next month.
 */
public class CalendarDay {

    private int year;
    private int month;
    private int day;
    private int type;
    private boolean marked;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Copies year, month and day: the caller reuses the calendar for the next cell.
     */
    public void setCalendar(Calendar calendar) {
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public boolean isMarked() {
        return marked;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
    }
}
