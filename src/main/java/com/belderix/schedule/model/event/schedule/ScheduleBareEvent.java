/*
 * Forwards only the source class to BaseEvent and adds no fields.
 */
package com.belderix.schedule.model.event.schedule;

import com.belderix.schedule.model.event.BaseEvent;

public class ScheduleBareEvent extends BaseEvent {
    public ScheduleBareEvent(Class<?> className) {
        super(className);
    }
}
