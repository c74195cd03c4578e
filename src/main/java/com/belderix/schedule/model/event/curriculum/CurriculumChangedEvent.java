package com.belderix.schedule.model.event.curriculum;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * A curriculum was removed on the server; state and subscribeState as the server sent them.
 */
public class CurriculumChangedEvent extends BaseEvent {
    public int state;
    public int subscribeState;

    public CurriculumChangedEvent(Class<?> cls, int state, int subscribeState) {
        super(cls);
        this.state = state;
        this.subscribeState = subscribeState;
    }
}
