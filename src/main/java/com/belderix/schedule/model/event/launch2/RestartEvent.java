/*
 * Event subclass that, like the launch event beside it, sets START as its event type when
 * constructed.
 */
package com.belderix.schedule.model.event.launch2;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class RestartEvent extends BaseEvent {

    public RestartEvent() {
        eventType = EventType.START;
    }
}
