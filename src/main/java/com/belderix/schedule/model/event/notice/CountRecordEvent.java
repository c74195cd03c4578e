/*
 * Carries either a count or a BadgeInfo. The count constructor leaves badgeInfo null; the typed
 * constructor sets badgeInfo and leaves count at 0, so a 0 count does not prove no count was sent.
 */
package com.belderix.schedule.model.event.notice;

import com.belderix.schedule.model.data.medal.BadgeInfo;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class CountRecordEvent extends BaseEvent {
    public int count;

    public BadgeInfo badgeInfo;

    public CountRecordEvent(Class<?> className, int count) {
        super(className);
        this.count = count;
    }

    /**
     * count is not set here and stays at its default of 0.
     */
    public CountRecordEvent(Class<?> className, EventType eventType, BadgeInfo badgeInfo) {
        super(className, eventType);
        this.badgeInfo = badgeInfo;
    }

}
