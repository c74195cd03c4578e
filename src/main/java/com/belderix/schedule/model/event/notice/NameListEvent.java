/*
 * Wraps a list of strings with a caller-chosen type; the list reference is stored as given,
 * including null.
 */
package com.belderix.schedule.model.event.notice;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

import java.util.List;

public class NameListEvent extends BaseEvent {
    public List<String> names;

    public NameListEvent(Class<?> className, EventType eventType, List<String> names) {
        super(className, eventType);
        this.names = names;
    }
}
