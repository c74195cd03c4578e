package com.belderix.schedule.model.event.schedule;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * Asks for the newest version of the subscribed curriculum tableId.
 */
public class CurriculumUpdateEvent extends BaseEvent {
    public Long tableId;

    public CurriculumUpdateEvent(Class<?> cls, Long tableId) {
        super(cls);
        this.tableId = tableId;
    }
}
