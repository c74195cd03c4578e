/*
 * Either asks about curricula, optionally with a Long id, or returns a Curriculum list under a
 * caller-chosen type.
 */
package com.belderix.schedule.model.event.schedule;

import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

import java.util.List;

public class ScheduleListEvent extends BaseEvent {

    public Long id;

    public List<Curriculum> scheduleList;

    /**
     * Leaves both id and scheduleList null.
     */
    public ScheduleListEvent(Class<?> className) {
        super(className);
    }

    /**
     * Boxed id, so null is kept as null rather than throwing.
     */
    public ScheduleListEvent(Class<?> className, Long id) {
        super(className);
        this.id = id;
    }

    /**
     * The id stays null here; only the list and type are set.
     */
    public ScheduleListEvent(Class<?> className, EventType eventType, List<Curriculum> scheduleList) {
        super(className, eventType);
        this.scheduleList = scheduleList;
    }
}
