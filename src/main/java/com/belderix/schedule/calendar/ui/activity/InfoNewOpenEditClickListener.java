/*
 * Opens CalendarUpdateScheduleActivity for the newer info screen's schedule id. It builds the same
 * intent as InfoNewEditClickListener, so that screen opens in update mode.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.content.Intent;
import android.view.View;

class InfoNewOpenEditClickListener implements View.OnClickListener {

    final CalendarScheduleInfoNewActivity infoNewActivity;

    InfoNewOpenEditClickListener(CalendarScheduleInfoNewActivity infoNewActivity) {
        this.infoNewActivity = infoNewActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(infoNewActivity, CalendarUpdateScheduleActivity.class);
        intent.putExtra("scheduleId", infoNewActivity.scheduleId);
        infoNewActivity.startActivity(intent);
    }
}
