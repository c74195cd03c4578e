/*
 * Carries one path string marked START, or a bare caller-typed event whose path stays null.
 */
package com.belderix.schedule.model.event.launch;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class PathEvent extends BaseEvent {
    public String path;

    public PathEvent(Class<?> className, String path) {
        super(className);
        this.path = path;
        // Assigned after the superclass constructor, so START overrides it.
        eventType = EventType.START;
    }

    public PathEvent(Class<?> className, EventType eventType) {
        super(className, eventType);
    }
}
