package com.belderix.schedule.model.event.launch;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class CodeMessageEvent extends BaseEvent {
    public String message3;

    public String code;

    public CodeMessageEvent(Class<?> className, String message3, String code) {
        super(className);
        this.message3 = message3;
        this.code = code;
        // Assigned after super(className), so START overrides any type that constructor set.
        eventType = EventType.START;
    }

    /**
     * code stays null here.
     */
    public CodeMessageEvent(Class<?> className, EventType eventType, String message3) {
        super(className, eventType);
        this.message3 = message3;
    }
}
