/*
 * Carries a name and extra string. Unlike the launch events, the three-argument constructor does
 * not force START; the type is whatever the base constructor set.
 */
package com.belderix.schedule.model.event.notice;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class NameExtraEvent extends BaseEvent {

    public String name;

    public String extra;

    public NameExtraEvent(Class<?> className, String name, String extra) {
        super(className);
        this.name = name;
        this.extra = extra;
    }

    /**
     * Leaves name and extra null.
     */
    public NameExtraEvent(Class<?> className, EventType eventType) {
        super(className, eventType);
    }

}
