package com.belderix.schedule.calendar.ui.activity;

import android.content.Intent;

import com.belderix.schedule.model.event.web.OpenActivityFromWebEvent;
import com.belderix.schedule.model.event.xinge.OpenActivityFromXGEvent;

/**
 * Posts what a new intent of the running main screen asks for: the web link's action or the push
 * message, tagged with the activity's class.
 */
class NewIntentTask implements Runnable {

    final CalendarMainActivity activity;
    final Intent intent;

    NewIntentTask(CalendarMainActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void run() {
        if (intent.getBooleanExtra("fromWeb", false)) {
            activity.mEventBus.post(new OpenActivityFromWebEvent(activity.getActivityClass(), intent.getExtras()));
        } else if (intent.getBooleanExtra("fromXG", false)) {
            activity.mEventBus.post(new OpenActivityFromXGEvent(activity.getActivityClass(), intent.getStringExtra("XGMsg")));
        }
    }
}
