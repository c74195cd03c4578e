/*
 * Carries a list of BadgeInfo records. The one-argument constructor leaves records null with the
 * base-set type; the typed constructor stores the list reference as given.
 */
package com.belderix.schedule.model.event.notice;

import com.belderix.schedule.model.data.medal.BadgeInfo;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

import java.util.List;

public class RecordListEvent extends BaseEvent {
    public List<BadgeInfo> records;

    public RecordListEvent(Class<?> className) {
        super(className);
    }

    /**
     * The list is stored by reference, so later changes to the caller's list show through this
     * field.
     */
    public RecordListEvent(Class<?> className, EventType eventType, List<BadgeInfo> records) {
        super(className, eventType);
        this.records = records;
    }
}
