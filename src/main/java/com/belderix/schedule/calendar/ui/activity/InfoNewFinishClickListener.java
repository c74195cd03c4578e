/*
 * Click handler that closes the newer schedule info screen by calling finish on it, with no other
 * action.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class InfoNewFinishClickListener implements View.OnClickListener {

    final CalendarScheduleInfoNewActivity infoNewActivity;

    InfoNewFinishClickListener(CalendarScheduleInfoNewActivity infoNewActivity) {
        this.infoNewActivity = infoNewActivity;
    }

    @Override
    public void onClick(View v) {
        infoNewActivity.finish();
    }
}
