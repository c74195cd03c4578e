/*
 * Carries either a Long id or a Schedule group with its Lesson tasks. The id constructor leaves
 * group and tasks null; the typed constructor leaves id null, since the field is a boxed Long.
 */
package com.belderix.schedule.model.event.schedule;

import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

import java.util.List;

public class GroupTaskIdEvent extends BaseEvent {
    public Schedule group;

    public List<Lesson> tasks;

    /**
     * Boxed, so unlike GroupIdEvent a null id is stored without error.
     */
    public Long id;

    public GroupTaskIdEvent(Class<?> className, Long id) {
        super(className);
        this.id = id;
    }

    /**
     * The caller chooses the type; group and tasks are stored by reference.
     */
    public GroupTaskIdEvent(Class<?> className, EventType eventType, Schedule group, List<Lesson> tasks) {
        super(className, eventType);
        this.group = group;
        this.tasks = tasks;
    }

}
