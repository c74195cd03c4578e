package com.belderix.schedule.calendar.ui.pop;

import android.view.View;

/**
 * Closes the popup and hands the tap to the listener set with setOnDelClickListener, if any.
 */
class DeleteButtonClickListener implements View.OnClickListener {

    final CalendarDelSubscriberPop pop;

    DeleteButtonClickListener(CalendarDelSubscriberPop pop) {
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        pop.dismiss();
        if (pop.delClickListener != null) {
            pop.delClickListener.onClick(v);
        }
    }
}
