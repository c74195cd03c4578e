/*
 * Click handler on the web main screen that starts CalendarAddScheduleActivity with a plain intent
 * and leaves the web screen open.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.content.Intent;
import android.view.View;

class WebAddScheduleClickListener implements View.OnClickListener {

    final CalendarMainWebActivity webActivity;

    WebAddScheduleClickListener(CalendarMainWebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(webActivity, CalendarAddScheduleActivity.class);
        webActivity.startActivity(intent);
    }
}
