/*
 * Describes a message start with a mobile number, code and extra. The four-argument constructor
 * forces START after the super call, while the three-argument one lets the caller pick the type
 * and still records the mobile number, leaving code and extra null.
 */
package com.belderix.schedule.model.event.launch;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * Carries mobile, code and extra. Only the four-argument constructor fills code and extra.
 */
public class StartMessageEvent extends BaseEvent {
    public String mobile;

    public String code;

    public String extra;

    public StartMessageEvent(Class<?> className, String mobile, String code, String extra) {
        super(className);
        this.mobile = mobile;
        this.code = code;
        this.extra = extra;
        eventType = EventType.START;
    }

    /**
     * The only path where eventType comes from the caller; mobile is set here too, so it is filled
     * on both paths.
     */
    public StartMessageEvent(Class<?> className, EventType eventType, String mobile) {
        super(className, eventType);
        this.mobile = mobile;
    }
}
