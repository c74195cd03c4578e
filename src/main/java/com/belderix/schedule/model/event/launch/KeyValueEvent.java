/*
 * Pairs a key with a second string under START. The two-argument constructor takes any event type
 * and leaves both strings null.
 */
package com.belderix.schedule.model.event.launch;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class KeyValueEvent extends BaseEvent {
    public String key;

    public String second;

    public KeyValueEvent(Class<?> className, String key, String second) {
        super(className);
        this.key = key;
        this.second = second;
        // Runs after super(className), so START replaces any type the base constructor set.
        eventType = EventType.START;
    }

    public KeyValueEvent(Class<?> className, EventType eventType) {
        super(className, eventType);
    }
}
