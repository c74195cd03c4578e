/*
 * Click handler that hands the click to the newer info screen's shareCurriculum method and does
 * nothing else.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class InfoNewConfirmClickListener implements View.OnClickListener {

    final CalendarScheduleInfoNewActivity infoNewActivity;

    InfoNewConfirmClickListener(CalendarScheduleInfoNewActivity infoNewActivity) {
        this.infoNewActivity = infoNewActivity;
    }

    @Override
    public void onClick(View v) {
        infoNewActivity.shareCurriculum();
    }
}
