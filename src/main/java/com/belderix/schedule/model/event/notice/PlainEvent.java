/*
 * Adds no fields; forwards the source class and, optionally, an event type to BaseEvent.
 */
package com.belderix.schedule.model.event.notice;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class PlainEvent extends BaseEvent {

    public PlainEvent(Class<?> className) {
        super(className);
    }

    public PlainEvent(Class<?> className, EventType eventType) {
        super(className, eventType);
    }
}
