/*
 * Click handler for the schedule info screen whose onClick does nothing; it only keeps the
 * activity reference.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class InfoTeacherNoOpClickListener implements View.OnClickListener {

    final CalendarScheduleInfoActivity infoActivity;

    InfoTeacherNoOpClickListener(CalendarScheduleInfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onClick(View v) {

    }
}
