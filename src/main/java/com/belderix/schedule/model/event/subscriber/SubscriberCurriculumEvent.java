package com.belderix.schedule.model.event.subscriber;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * Subscribes to the curriculum tableId through the signed invitation subscribeId.
 */
public class SubscriberCurriculumEvent extends BaseEvent {
    public Long tableId;
    public String subscribeId;
    public String time;
    public String sign;

    public SubscriberCurriculumEvent(Class<?> cls, Long tableId, String subscribeId, String time, String sign) {
        super(cls);
        this.tableId = tableId;
        this.subscribeId = subscribeId;
        this.time = time;
        this.sign = sign;
    }
}
