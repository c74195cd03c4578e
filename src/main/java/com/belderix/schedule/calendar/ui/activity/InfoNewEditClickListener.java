/*
 * Opens CalendarUpdateScheduleActivity for the newer info screen's schedule id. Without a
 * joinServerSchedule extra, that screen opens in update mode.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.content.Intent;
import android.view.View;

class InfoNewEditClickListener implements View.OnClickListener {

    final CalendarScheduleInfoNewActivity infoNewActivity;

    InfoNewEditClickListener(CalendarScheduleInfoNewActivity infoNewActivity) {
        this.infoNewActivity = infoNewActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(infoNewActivity, CalendarUpdateScheduleActivity.class);
        intent.putExtra("scheduleId", infoNewActivity.scheduleId);
        infoNewActivity.startActivity(intent);
    }
}
