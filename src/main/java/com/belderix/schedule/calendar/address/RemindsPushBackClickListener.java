/*
 * Finishes the given RemindsPushActivity on any click on the view this listener is set on, so the
 * screen beneath it shows again.
 */
package com.belderix.schedule.calendar.address;

import android.view.View;

class RemindsPushBackClickListener implements View.OnClickListener {

    final RemindsPushActivity activity;

    RemindsPushBackClickListener(RemindsPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
