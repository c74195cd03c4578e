/*
 * Opens CalendarUpdateScheduleActivity for the info screen's schedule id. No joinServerSchedule
 * extra is passed, so that screen reads false and opens in update mode.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.content.Intent;
import android.view.View;

class InfoEditClickListener implements View.OnClickListener {

    final CalendarScheduleInfoActivity infoActivity;

    InfoEditClickListener(CalendarScheduleInfoActivity infoActivity) {
        this.infoActivity = infoActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(infoActivity, CalendarUpdateScheduleActivity.class);
        intent.putExtra("scheduleId", infoActivity.scheduleId);
        infoActivity.startActivity(intent);
    }
}
