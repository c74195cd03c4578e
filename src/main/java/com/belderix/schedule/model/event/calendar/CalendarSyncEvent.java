package com.belderix.schedule.model.event.calendar;

import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.event.BaseEvent;
import java.util.List;

/**
 * The system-calendar entries of schedule are written again from frequencies.
 */
public class CalendarSyncEvent extends BaseEvent {
    public Schedule schedule;
    public List<Frequency> frequencies;

    public CalendarSyncEvent(Class<?> cls, Schedule schedule, List<Frequency> frequencies) {
        super(cls);
        this.schedule = schedule;
        this.frequencies = frequencies;
    }
}
