/*
 * Passes only the source class to BaseEvent and adds no state.
 */
package com.belderix.schedule.model.event.notice;

import com.belderix.schedule.model.event.BaseEvent;

public class MarkerEvent extends BaseEvent {
    public MarkerEvent(Class<?> className) {
        super(className);
    }
}
