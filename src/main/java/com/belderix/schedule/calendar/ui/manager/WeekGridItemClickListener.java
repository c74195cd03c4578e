/*
 * Receives taps on a week grid and casts the parent to CalendarWeekGridView. It changes no
 * selection or list, so a tap has no visible effect, and any other parent type fails the cast.
 */
package com.belderix.schedule.calendar.ui.manager;

import android.view.View;
import android.widget.AdapterView;

import com.belderix.schedule.calendar.view.calendarview.CalendarWeekGridView;

class WeekGridItemClickListener implements AdapterView.OnItemClickListener {
    final CalendarMainUIManager manager;

    WeekGridItemClickListener(CalendarMainUIManager manager) {
        this.manager = manager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        CalendarWeekGridView weekGridView = (CalendarWeekGridView) parent;
    }
}
