/*
 * Click handler that only shows the newer info screen's delete dialog; its confirm action,
 * InfoNewDeleteClickListener, does the deletion.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class InfoNewShowDialogClickListener implements View.OnClickListener {

    final CalendarScheduleInfoNewActivity infoNewActivity;

    InfoNewShowDialogClickListener(CalendarScheduleInfoNewActivity infoNewActivity) {
        this.infoNewActivity = infoNewActivity;
    }

    @Override
    public void onClick(View v) {
        infoNewActivity.deleteDialog.show();
    }
}
