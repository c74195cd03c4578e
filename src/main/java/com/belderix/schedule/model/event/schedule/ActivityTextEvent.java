/*
 * Pairs an Activity class with a text string. The same class is passed to BaseEvent as the source
 * and also kept in activityClass.
 */
package com.belderix.schedule.model.event.schedule;

import android.app.Activity;

import com.belderix.schedule.model.event.BaseEvent;

public class ActivityTextEvent extends BaseEvent {
    public Class<? extends Activity> activityClass;

    public String text;

    public ActivityTextEvent(Class<? extends Activity> activityClass, String text) {
        // Unlike ActivityLaunchEvent, the activity class is passed up as the source class.
        super(activityClass);
        this.activityClass = activityClass;
        this.text = text;
    }
}
