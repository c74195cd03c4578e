/*
 * Holds three strings, first, second and extra, under START. The two-argument constructor instead
 * takes the event type from the caller and leaves all three strings null.
 */
package com.belderix.schedule.model.event.launch;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class TripleValueEvent extends BaseEvent {
    public String first;

    public String second;

    public String extra;

    public TripleValueEvent(Class<?> className, String first, String second, String extra) {
        super(className);
        this.first = first;
        this.second = second;
        this.extra = extra;
        // Runs after the super call, so START overrides whatever type it assigned.
        eventType = EventType.START;
    }

    public TripleValueEvent(Class<?> className, EventType eventType) {
        super(className, eventType);
    }
}
