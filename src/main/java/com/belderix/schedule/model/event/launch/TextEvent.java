/*
 * Carries a single text string marked START, or a caller-typed event with text left null.
 */
package com.belderix.schedule.model.event.launch;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class TextEvent extends BaseEvent {
    public String text;

    public TextEvent(Class<?> className, String text) {
        super(className);
        this.text = text;
        // Set after super(className), so START replaces any type the base constructor set.
        eventType = EventType.START;
    }

    public TextEvent(Class<?> className, EventType eventType) {
        super(className, eventType);
    }
}
