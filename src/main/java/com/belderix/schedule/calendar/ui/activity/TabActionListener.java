/*
 * Forwards a click to the main activity's uiManager, asking it to toggle its model type.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class TabActionListener implements View.OnClickListener {

    final CalendarMainActivity activity;

    TabActionListener(CalendarMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.uiManager.toggleModelType();
    }
}
