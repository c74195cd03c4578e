package com.belderix.schedule.model.event.subscriber;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * Asks for the info of the subscribed curriculum tableId.
 */
public class GetSubCurriculumInfoEvent extends BaseEvent {
    public Long tableId;

    public GetSubCurriculumInfoEvent(Class<?> cls, Long tableId) {
        super(cls);
        this.tableId = tableId;
    }
}
