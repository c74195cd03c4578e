package com.belderix.schedule.model.event.subscriber;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * Cancels the subscription to the curriculum tableId.
 */
public class CancelSubscriberEvent extends BaseEvent {
    public Long tableId;

    public CancelSubscriberEvent(Class<?> cls, Long tableId) {
        super(cls);
        this.tableId = tableId;
    }
}
