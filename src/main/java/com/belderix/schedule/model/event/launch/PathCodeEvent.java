/*
 * Holds a path and a code under START, or just a caller-chosen type with both strings null via the
 * two-argument constructor.
 */
package com.belderix.schedule.model.event.launch;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class PathCodeEvent extends BaseEvent {
    public String path;

    public String code;

    public PathCodeEvent(Class<?> className, String path, String code) {
        super(className);
        this.path = path;
        this.code = code;
        // Set after super(className), so START wins over any type chosen there.
        eventType = EventType.START;
    }

    public PathCodeEvent(Class<?> className, EventType eventType) {
        super(className, eventType);
    }
}
