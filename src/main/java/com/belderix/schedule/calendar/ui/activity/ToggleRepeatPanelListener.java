/*
 * Swaps which of infoText and infoLayout is shown on each click, so after any click exactly one of
 * the two is visible and the other is gone.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class ToggleRepeatPanelListener implements View.OnClickListener {

    final CalendarAddScheduleActivity activity;

    ToggleRepeatPanelListener(CalendarAddScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.infoText.getVisibility() == View.VISIBLE) {
            activity.infoText.setVisibility(View.GONE);
            activity.infoLayout.setVisibility(View.VISIBLE);
        } else {
            activity.infoText.setVisibility(View.VISIBLE);
            activity.infoLayout.setVisibility(View.GONE);
        }
    }
}
