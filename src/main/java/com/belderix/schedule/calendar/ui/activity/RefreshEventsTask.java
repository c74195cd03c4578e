/*
 * A Runnable that posts a ChoiceFlagEvent, tagged with the main activity's class, on the
 * activity's event bus each time it runs.
 */
package com.belderix.schedule.calendar.ui.activity;

import com.belderix.schedule.model.event.notice.ChoiceFlagEvent;

class RefreshEventsTask implements Runnable {

    final CalendarMainActivity activity;

    RefreshEventsTask(CalendarMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.mEventBus.post(new ChoiceFlagEvent(activity.getActivityClass()));
    }
}
