/*
 * Holds two strings, first and second, under START, or a caller-typed event where both stay null.
 */
package com.belderix.schedule.model.event.notice;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class FirstSecondEvent extends BaseEvent {
    public String first;

    public String second;

    public FirstSecondEvent(Class<?> className, String first, String second) {
        super(className);
        this.first = first;
        this.second = second;
        // Assigned after super(className), so START overrides any base-set type.
        eventType = EventType.START;
    }

    public FirstSecondEvent(Class<?> className, EventType eventType) {
        super(className, eventType);
    }
}
