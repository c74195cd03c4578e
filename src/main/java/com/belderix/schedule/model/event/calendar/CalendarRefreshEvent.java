package com.belderix.schedule.model.event.calendar;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * The calendar data changed; screens showing it close or reload.
 */
public class CalendarRefreshEvent extends BaseEvent {
}
