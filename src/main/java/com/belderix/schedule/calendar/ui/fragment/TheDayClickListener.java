package com.belderix.schedule.calendar.ui.fragment;

import android.view.View;

import com.belderix.schedule.model.dao.frequency.Frequency;

class TheDayClickListener implements View.OnClickListener {
    final CalendarScheduleTimeCycleFragment fragment;

    TheDayClickListener ( CalendarScheduleTimeCycleFragment fragment ) {
        this.fragment = fragment;
    }

    @Override
    public void onClick ( View v ) {
        // Selects THE_DAY with value 1 and removes THE_WEEK, so the two keys are never both in
        // frequencies.
        fragment.frequency.frequencies.put( Frequency.THE_DAY  .getValue(), new int[]{1} );
        fragment.frequency.frequencies.remove( Frequency.THE_WEEK  .getValue() );
        fragment.refreshView( fragment.frequency );
    }
}
