/*
 * Carries an update choice or a boolean flag. The one-argument constructor fills neither, so flag
 * stays false and choice null; the flag constructor leaves choice null; the typed constructor sets
 * choice and leaves flag false.
 */
package com.belderix.schedule.model.event.notice;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;
import com.belderix.schedule.model.event.update.AppUpdateInfo;

public class ChoiceFlagEvent extends BaseEvent {
    public AppUpdateInfo choice;

    public boolean flag;

    public ChoiceFlagEvent(Class<?> className) {
        super(className);
    }

    /**
     * The type stays at whatever the base one-argument constructor set, since none is passed here.
     */
    public ChoiceFlagEvent(Class<?> className, boolean flag) {
        super(className);
        this.flag = flag;
    }

    public ChoiceFlagEvent(Class<?> className, EventType eventType, AppUpdateInfo choice) {
        super(className, eventType);
        this.choice = choice;
    }

}
