package com.belderix.schedule.calendar.ui.manager;

import com.alamkanak.weekview.WeekView;

import java.util.Calendar;

class ScrollListenerImpl implements WeekView.ScrollListener {
    final CalendarMainUIManager manager;

    ScrollListenerImpl(CalendarMainUIManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFirstVisibleDayChanged(Calendar newFirstVisibleDay, Calendar oldFirstVisibleDay) {
        // Passes the year and 1-based month of the new first visible day to the activity's
        // setDate; a day in March gives 3.
        manager.activity.setDate(newFirstVisibleDay.get(Calendar.YEAR), newFirstVisibleDay.get(Calendar.MONTH) + 1);
    }
}
