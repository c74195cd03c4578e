/*
 * Carries a name and value pair marked START, or only a source class and caller-chosen type.
 */
package com.belderix.schedule.model.event.launch;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class NameValueEvent extends BaseEvent {

    public String name;

    public String value;

    public NameValueEvent(Class<?> className, String name, String value) {
        super(className);
        this.name = name;
        this.value = value;
        eventType = EventType.START;
    }

    /**
     * Leaves name and value null; readers handling this path must not expect them filled.
     */
    public NameValueEvent(Class<?> className, EventType eventType) {
        super(className, eventType);
    }

}
