/*
 * Carries an integer count, with the event type either left to the base constructor or given by
 * the caller.
 */
package com.belderix.schedule.model.event.notice;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class CountEvent extends BaseEvent {
    public int count;

    public CountEvent(Class<?> className, int count) {
        super(className);
        this.count = count;
    }

    /**
     * Same count as the other constructor, but the caller chooses the type.
     */
    public CountEvent(Class<?> className, EventType eventType, int count) {
        super(className, eventType);
        this.count = count;
    }

}
