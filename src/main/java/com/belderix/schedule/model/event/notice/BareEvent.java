/*
 * Adds no fields; it only forwards the source class, and optionally an event type, to BaseEvent.
 */
package com.belderix.schedule.model.event.notice;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class BareEvent extends BaseEvent {

    public BareEvent(Class<?> className) {
        super(className);
    }

    public BareEvent(Class<?> className, EventType eventType) {
        super(className, eventType);
    }
}
