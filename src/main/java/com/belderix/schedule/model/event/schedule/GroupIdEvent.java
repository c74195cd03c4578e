/*
 * Carries either a group id or a Schedule group. The id constructor leaves group null; the typed
 * constructor leaves id at 0.
 */
package com.belderix.schedule.model.event.schedule;

import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class GroupIdEvent extends BaseEvent {

    public long id;

    public Schedule group;

    /**
     * The Long argument is unboxed into the primitive field, so passing null throws
     * NullPointerException.
     */
    public GroupIdEvent(Class<?> className, Long id) {
        super(className);
        this.id = id;
    }

    public GroupIdEvent(Class<?> className, EventType eventType, Schedule group) {
        super(className, eventType);
        this.group = group;
    }

}
