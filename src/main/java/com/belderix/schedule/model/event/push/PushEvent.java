package com.belderix.schedule.model.event.push;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * The custom content of a tapped push message.
 */
public class PushEvent extends BaseEvent {
    public String content;

    public PushEvent(String content) {
        this.content = content;
    }
}
