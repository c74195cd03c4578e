/*
 * Describes an action on curricula. The ActionTag constructor targets one Curriculum, the id-list
 * constructor always means DELETE for those ids, and the typed constructor carries no payload.
 * scheduleList is not set by any constructor here and starts null.
 */
package com.belderix.schedule.model.event.schedule;

import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

import java.util.List;

public class ScheduleActionEvent extends BaseEvent {
    public ActionTag action;

    public Curriculum schedule;

    public List<Long> ids;

    public List<Curriculum> scheduleList;

    /**
     * Sets only source class and type; action, schedule, ids and scheduleList remain null.
     */
    public ScheduleActionEvent(Class<?> className, EventType eventType) {
        super(className, eventType);
    }

    public ScheduleActionEvent(Class<?> className, ActionTag action, Curriculum schedule) {
        super(className);
        this.action = action;
        this.schedule = schedule;
    }

    /**
     * Fixes action to DELETE; schedule stays null and the ids list is stored by reference.
     */
    public ScheduleActionEvent(Class<?> className, List<Long> ids) {
        super(className);
        this.action = ActionTag.DELETE;
        this.ids = ids;
    }
}
