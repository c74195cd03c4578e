/*
 * Builds a fixed grid of 42 CalendarDay cells for one month. Leading days of the previous month
 * are typed -1, the month's own days 0, and following days of the next month 1. As a side effect,
 * todayIndex holds today's cell when today falls in that month, otherwise the month's first cell.
 */
package com.belderix.schedule.calendar.view.calendarview;

import java.util.Calendar;

public class MonthGrid {

    public int todayIndex = 0;

    public CalendarDay[] buildMonthDays(int year, int month) {
        Calendar calendarToday = Calendar.getInstance();
        CalendarDay[] calendarDays = new CalendarDay[42];
        Calendar calendar = Calendar.getInstance();

        calendar.set(year, month, 1);

        int maxMonthDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Counts the leading cells from DAY_OF_WEEK, which runs from 1 for Sunday to 7 for
        // Saturday. A Wednesday start gives 3 cells; a Sunday start gives 7, so a full week of the
        // previous month always leads.
        int orientation = (calendar.get(Calendar.DAY_OF_WEEK) - 1);
        if (orientation == 0) {
            orientation = 7;
        }

        // Steps back one month from the 1st, so January rolls to December of the previous year,
        // also when month lies outside 0-11.
        calendar.add(Calendar.MONTH, -1);
        int prevMonthMaxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        int nextMonthDay = 1;

        for (int i = 0; i < 42; i++) {
            CalendarDay day = new CalendarDay();

            if (i < orientation) {
                calendar.set(year, month, 1);
                calendar.add(Calendar.MONTH, -1);
                // With a 30-day previous month and 3 leading cells, cells 0 to 2 get days 28, 29
                // and 30.
                calendar.set(Calendar.DAY_OF_MONTH, prevMonthMaxDay - orientation + i + 1);
                day.setType(-1);
            } else if (i < maxMonthDay + orientation) {
                if (i == orientation) {
                    todayIndex = i;
                }
                int currentDay = i - orientation + 1;
                if (year == calendarToday.get(Calendar.YEAR) && month == calendarToday.get(Calendar.MONTH) && currentDay == calendarToday.get(Calendar.DAY_OF_MONTH)) {
                    todayIndex = i;
                }
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, currentDay);
                day.setType(0);
            } else {
                calendar.set(year, month, nextMonthDay);
                calendar.add(Calendar.MONTH, 1);
                nextMonthDay++;
                day.setType(1);
            }
            // The same Calendar instance is handed to every cell, and each branch resets its date
            // before this call.
            day.setCalendar(calendar);
            calendarDays[i] = day;
        }

        return calendarDays;
    }

}
