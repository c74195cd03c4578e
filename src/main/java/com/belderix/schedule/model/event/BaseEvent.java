/*
 * Subclasses inherit the stage checks isStart, isSuccess and isFail, which compare eventType by
 * identity against single EventType values.
 */
package com.belderix.schedule.model.event;

/**
 * Base event carrying the originating class and an {@link EventType}.
 */
public class BaseEvent {

    protected EventType eventType;
    protected Class<?> cls;
    protected String message;

    /**
     * With no type argument the event starts at START, and in this form cls stays null.
     */
    public BaseEvent() {
        eventType = EventType.START;
    }

    public BaseEvent(Class<?> cls) {
        this.cls = cls;
        eventType = EventType.START;
    }

    /**
     * type is stored as given; if it is null, all three stage checks return false.
     */
    public BaseEvent(Class<?> cls, EventType type) {
        this.cls = cls;
        this.eventType = type;
    }

    public boolean isStart() {
        return eventType == EventType.START;
    }

    public boolean isSuccess() {
        return eventType == EventType.SUCCESS;
    }

    public boolean isFail() {
        return eventType == EventType.FAIL;
    }

    public Class<?> getCls() {
        return cls;
    }

    /**
     * message has no getter; the field is protected, so subclasses read it directly.
     */
    public void setMessage(String message) {
        this.message = message;
    }

}
