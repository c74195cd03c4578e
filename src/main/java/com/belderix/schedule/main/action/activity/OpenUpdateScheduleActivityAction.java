/*
 * When a ScheduleJoinedEvent arrives, this action asks for CalendarUpdateScheduleActivity to be
 * opened for that schedule. It puts the event's scheduleId and a join flag on the intent, then
 * posts the intent with the caller as an OpenActivityEvent.
 */
package com.belderix.schedule.main.action.activity;

import android.content.Intent;

import com.belderix.schedule.calendar.ui.activity.CalendarUpdateScheduleActivity;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.activity.ScheduleJoinedEvent;

public class OpenUpdateScheduleActivityAction extends BaseAction {

    public OpenUpdateScheduleActivityAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventMainThread(ScheduleJoinedEvent event) {
        Intent intent = new Intent(app, CalendarUpdateScheduleActivity.class);
        intent.putExtra("scheduleId", event.scheduleId);
        // The join flag is true for every ScheduleJoinedEvent, so the opened screen always
        // receives it, while scheduleId is copied from the event as it is.
        intent.putExtra("joinServerSchedule", true);
        mEventBus.post(new OpenActivityEvent(event.caller, intent));
    }

}
