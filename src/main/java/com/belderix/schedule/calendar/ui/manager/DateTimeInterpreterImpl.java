/*
 * Formats the WeekView's day headers as the day of the month plus a weekday name, and its hour
 * labels with AM or PM.
 */
package com.belderix.schedule.calendar.ui.manager;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.Calendar;

import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.alamkanak.weekview.DateTimeInterpreter;

class DateTimeInterpreterImpl implements DateTimeInterpreter {
    final CalendarMainUIManager manager;
    Format format;
    DateTimeInterpreterImpl(CalendarMainUIManager manager) {
        this.manager = manager;
        format = new DecimalFormat("00");
    }
    @Override
    public String interpretDate(Calendar date) {
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so WEEK_NAMES is indexed from 1 and needs at
        // least 8 entries.
        return "" + date.get(Calendar.DAY_OF_MONTH) + " 周" + CalendarFrequencyUtil.WEEK_NAMES[date.get(Calendar.DAY_OF_WEEK)];
    }

    @Override
    public String interpretTime(int hour) {
        // Hours above 12 have 12 subtracted and get PM: 13 gives "1 PM" and 9 gives "9 AM". 12
        // gives "12 AM".
        return (hour > 12) ? (hour - 12) + " PM" : hour + " AM";
    }
}
