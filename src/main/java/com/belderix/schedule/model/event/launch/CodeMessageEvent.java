/*
 * Carries a phone number and, on one path, a code. The three-string constructor fills both and
 * forces START; the other takes the type from the caller and leaves code null.
 */
package com.belderix.schedule.model.event.launch;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class CodeMessageEvent extends BaseEvent {
    public String phoneNumber;

    public String code;

    public CodeMessageEvent(Class<?> className, String phoneNumber, String code) {
        super(className);
        this.phoneNumber = phoneNumber;
        this.code = code;
        // Set last, after super(className), so START overrides any type the base constructor
        // assigned.
        eventType = EventType.START;
    }

    public CodeMessageEvent(Class<?> className, EventType eventType, String phoneNumber) {
        super(className, eventType);
        this.phoneNumber = phoneNumber;
    }
}
