/*
 * Bundles a Schedule group with its list of Lesson tasks; the type is whatever the base
 * one-argument constructor set, and the list reference is stored as given.
 */
package com.belderix.schedule.model.event.schedule;

import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.event.BaseEvent;

import java.util.List;

public class GroupTaskEvent extends BaseEvent {

    public Schedule group;

    public List<Lesson> tasks;

    public GroupTaskEvent(Class<?> className, Schedule group, List<Lesson> tasks) {
        super(className);
        this.group = group;
        this.tasks = tasks;
    }
}
