/*
 * Click handler that closes the web main screen by calling finish on it.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;

class WebFinishClickListener implements View.OnClickListener {

    final CalendarMainWebActivity webActivity;

    WebFinishClickListener(CalendarMainWebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onClick(View v) {
        webActivity.finish();
    }
}
