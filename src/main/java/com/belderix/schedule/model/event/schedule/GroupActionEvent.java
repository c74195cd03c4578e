/*
 * Describes an action on schedule groups. The ActionTag constructor targets a single group, the
 * id-list constructor always means DELETE for several ids, and the typed constructor fills no
 * payload. groups is not set by any constructor here and starts null.
 */
package com.belderix.schedule.model.event.schedule;

import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

import java.util.List;

public class GroupActionEvent extends BaseEvent {
    public ActionTag action;

    public Schedule group;

    public List<Schedule> groups;

    public List<Long> ids;

    /**
     * Sets only the source class and type; action, group, groups and ids stay null.
     */
    public GroupActionEvent(Class<?> className, EventType eventType) {
        super(className, eventType);
    }

    public GroupActionEvent(Class<?> className, ActionTag action, Schedule group) {
        super(className);
        this.action = action;
        this.group = group;
    }

    /**
     * Used for bulk removal: action is fixed to DELETE and group stays null.
     */
    public GroupActionEvent(Class<?> className, List<Long> ids) {
        super(className);
        this.action = ActionTag.DELETE;
        this.ids = ids;
    }
}
