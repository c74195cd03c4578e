package com.belderix.schedule.model.event.common;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * Tells the screens that the activity of class cls made a choice (e.g. a city).
 */
public class ActivityTargetEvent extends BaseEvent {

    public ActivityTargetEvent(Class<?> cls) {
        super(cls);
    }
}
