/*
 * Click handler that closes the schedule info screen by calling finish on it.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class InfoFinishClickListener implements View.OnClickListener {

    final CalendarScheduleInfoActivity infoActivity;

    InfoFinishClickListener(CalendarScheduleInfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onClick(View v) {
        infoActivity.finish();
    }
}
