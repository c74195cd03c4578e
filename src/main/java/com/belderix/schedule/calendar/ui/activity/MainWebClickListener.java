/*
 * Click handler on the main calendar screen that starts CalendarMainWebActivity with a plain
 * intent carrying no extras.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.content.Intent;
import android.view.View;

class MainWebClickListener implements View.OnClickListener {

    final CalendarMainActivity mainActivity;

    MainWebClickListener(CalendarMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onClick(View v) {
        mainActivity.startActivity(new Intent(mainActivity, CalendarMainWebActivity.class));
    }
}
