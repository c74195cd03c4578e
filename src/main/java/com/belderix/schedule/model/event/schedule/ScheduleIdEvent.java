/*
 * Carries either a curriculum id or a loaded Curriculum with its groups. Each element of
 * scheduleMaps maps a Schedule group to its Lesson list.
 */
package com.belderix.schedule.model.event.schedule;

import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

import java.util.List;
import java.util.Map;

public class ScheduleIdEvent extends BaseEvent {
    public long id;

    public Curriculum schedule;

    public List<Map<Schedule, List<Lesson>>> scheduleMaps;

    /**
     * Sets only id; schedule and scheduleMaps stay null.
     */
    public ScheduleIdEvent(Class<?> className, long id) {
        super(className);
        this.id = id;
    }

    /**
     * Leaves id at its primitive default of 0; the schedule and maps are stored by reference, not
     * copied.
     */
    public ScheduleIdEvent(Class<?> className, EventType eventType, Curriculum schedule,
                           List<Map<Schedule, List<Lesson>>> scheduleMaps) {
        super(className, eventType);
        this.schedule = schedule;
        this.scheduleMaps = scheduleMaps;
    }
}
