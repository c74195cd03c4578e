/*
 * Wraps an Activity class and an extra string as a START event. No super call is written, so the
 * base class's no-argument constructor runs and no source class is passed up.
 */
package com.belderix.schedule.model.event.launch;

import android.app.Activity;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class ActivityLaunchEvent extends BaseEvent {

    public Class<? extends Activity> activityClass;

    public String extra;

    public ActivityLaunchEvent(Class<? extends Activity> activityClass, String extra) {
        // Assigned after the implicit superclass constructor returns, so START replaces whatever
        // type that constructor left.
        eventType = EventType.START;
        this.extra = extra;
        this.activityClass = activityClass;
    }

}
