package com.belderix.schedule.model.event.subscriber;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * Removes the subscriber removeUserId from the curriculum tableId.
 */
public class RemoveSubscriberEvent extends BaseEvent {
    public Long tableId;
    public String removeUserId;

    public RemoveSubscriberEvent(Class<?> cls, Long tableId, String removeUserId) {
        super(cls);
        this.tableId = tableId;
        this.removeUserId = removeUserId;
    }
}
