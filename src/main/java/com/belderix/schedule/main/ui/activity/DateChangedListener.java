/*
 * Listens for date selection in the Gregorian/lunar calendar view. For each selected date it
 * builds a Gregorian and a lunar date string from that date's Calendar.
 */
package com.belderix.schedule.main.ui.activity;

import com.belderix.schedule.theme.ui.datepicker.GregorianLunarCalendarView;

import java.util.Calendar;

class DateChangedListener implements GregorianLunarCalendarView.OnDateChangedListener {
    final MainActivity activity;

    DateChangedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onDateChanged(GregorianLunarCalendarView.SelectedDate selectedDate) {
        Calendar calendar = selectedDate.getCalendar();

        // fields 801, 802 and 803 are the calendar's own lunar date fields
        String text = "Gregorian : "+calendar.get(Calendar.YEAR)+"-"+(calendar.get(Calendar.MONTH)+1)+"-"+calendar.get(Calendar.DAY_OF_MONTH)+"\n"
                +"Lunar     : "+calendar.get(801)+"-"+calendar.get(802)+"-"+calendar.get(803);
    }
}
