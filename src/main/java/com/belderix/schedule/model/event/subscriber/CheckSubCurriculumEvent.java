package com.belderix.schedule.model.event.subscriber;

import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.event.BaseEvent;
import com.belderix.schedule.model.event.EventType;

/**
 * Asks (START) whether the curriculum tableId of ownerId is a subscription; the SUCCESS reply says
 * so in subscribed, with the local curriculum.
 */
public class CheckSubCurriculumEvent extends BaseEvent {
    public Long tableId;
    public String ownerId;
    public boolean subscribed;
    public Curriculum curriculum;

    public CheckSubCurriculumEvent(Class<?> cls, Long tableId, String ownerId) {
        super(cls);
        this.tableId = tableId;
        this.ownerId = ownerId;
    }

    public CheckSubCurriculumEvent(Class<?> cls, EventType eventType, boolean subscribed, Long tableId,
                                   Curriculum curriculum) {
        super(cls, eventType);
        this.subscribed = subscribed;
        this.tableId = tableId;
        this.curriculum = curriculum;
    }
}
