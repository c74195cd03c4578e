/*
 * Declares fields for a task action: one Lesson, a Lesson list and ids. The only constructor sets
 * just the source class and type.
 */
package com.belderix.schedule.model.event.schedule;

import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

import java.util.List;

public class TaskActionEvent extends BaseEvent {
    public ActionTag action;

    public Lesson task;

    public List<Lesson> tasks;

    public List<Long> ids;

    /**
     * action, task, tasks and ids start null and, being public, can only be filled by direct
     * assignment.
     */
    public TaskActionEvent(Class<?> className, EventType eventType) {
        super(className, eventType);
    }

}
