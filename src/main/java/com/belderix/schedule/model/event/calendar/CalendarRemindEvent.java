package com.belderix.schedule.model.event.calendar;

import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * Adds (ADD) or removes (DELETE) the system-calendar reminders described by reminds.
 */
public class CalendarRemindEvent extends BaseEvent {
    public ActionTag actionTag;
    public CalendarReminds reminds;

    public CalendarRemindEvent(Class<?> cls, ActionTag actionTag, CalendarReminds reminds) {
        super(cls);
        this.actionTag = actionTag;
        this.reminds = reminds;
    }
}
