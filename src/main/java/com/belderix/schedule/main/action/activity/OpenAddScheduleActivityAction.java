/*
 * Turns an OpenAddScheduleActivityEvent into a request to open CalendarAddScheduleActivity. The
 * handler builds an explicit intent from the application context and posts it, together with the
 * event's caller, back on the same bus as an OpenActivityEvent.
 */
package com.belderix.schedule.main.action.activity;

import android.content.Intent;

import com.belderix.schedule.calendar.ui.activity.CalendarAddScheduleActivity;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.activity.OpenAddScheduleActivityEvent;

public class OpenAddScheduleActivityAction extends BaseAction {

    public OpenAddScheduleActivityAction(IysBaseApplication app) {
        super(app);
    }

    /**
     * Starts nothing itself; whichever subscriber handles OpenActivityEvent launches the screen.
     */
    public void onEventMainThread(OpenAddScheduleActivityEvent event) {
        Intent intent = new Intent(app, CalendarAddScheduleActivity.class);
        mEventBus.post(new OpenActivityEvent(event.caller, intent));
    }

}
