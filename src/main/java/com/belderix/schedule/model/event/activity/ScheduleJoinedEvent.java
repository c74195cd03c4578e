package com.belderix.schedule.model.event.activity;

import android.app.Activity;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * A server schedule was joined and stored locally under scheduleId; opens it for editing.
 */
public class ScheduleJoinedEvent extends BaseEvent {
    public Class<? extends Activity> caller;
    public long scheduleId;

    public ScheduleJoinedEvent(Class<? extends Activity> caller, long scheduleId) {
        super(caller);
        this.caller = caller;
        this.scheduleId = scheduleId;
    }
}
