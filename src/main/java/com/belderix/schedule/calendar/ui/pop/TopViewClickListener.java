package com.belderix.schedule.calendar.ui.pop;

import android.view.View;

/**
 * A tap on the area above the button closes the popup.
 */
class TopViewClickListener implements View.OnClickListener {

    final CalendarDelSubscriberPop pop;

    TopViewClickListener(CalendarDelSubscriberPop pop) {
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        pop.dismiss();
    }
}
