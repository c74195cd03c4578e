/*
 * Forwards a click to the main calendar activity's shareCurriculum and holds no state of its own.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class MainActionListener implements View.OnClickListener {

    final CalendarMainActivity activity;

    MainActionListener(CalendarMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.shareCurriculum();
    }
}
