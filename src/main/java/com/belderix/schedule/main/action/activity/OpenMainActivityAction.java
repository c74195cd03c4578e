/*
 * Turns an OpenMainActivityEvent into a request to open CalendarMainActivity. It builds an
 * explicit intent from the application context and posts it, with the caller taken from the event,
 * as an OpenActivityEvent.
 */
package com.belderix.schedule.main.action.activity;

import android.content.Intent;

import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.activity.OpenMainActivityEvent;

public class OpenMainActivityAction extends BaseAction {

    public OpenMainActivityAction(IysBaseApplication app) {
        super(app);
    }

    /**
     * Runs on the main thread because of its name, and adds no extras to the intent.
     */
    public void onEventMainThread(OpenMainActivityEvent event) {
        Intent intent = new Intent(app, CalendarMainActivity.class);
        mEventBus.post(new OpenActivityEvent(event.caller, intent));
    }

}
