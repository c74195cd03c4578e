/*
 * Switches the update-schedule screen between its two info views. If infoText is visible, it is
 * hidden and infoLayout shown; otherwise the reverse. After each click exactly one of the two
 * views is visible.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class UpdateScheduleToggleClickListener implements View.OnClickListener {

    final CalendarUpdateScheduleActivity activity;

    UpdateScheduleToggleClickListener(CalendarUpdateScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.infoText.getVisibility() == View.VISIBLE) {
            activity.infoText.setVisibility(View.GONE);
            activity.infoLayout.setVisibility(View.VISIBLE);
        } else {
            activity.infoText.setVisibility(View.VISIBLE);
            activity.infoLayout.setVisibility(View.GONE);
        }
    }
}
