package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

/**
 * The click handler body is empty, so the click has no effect.
 */
class InfoNoOpClickListener4 implements View.OnClickListener {

    final CalendarScheduleInfoActivity infoActivity;

    InfoNoOpClickListener4(CalendarScheduleInfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onClick(View v) {

    }
}
