/*
 * Event subclass whose no-argument constructor marks every new instance with the START event type.
 */
package com.belderix.schedule.model.event.launch2;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class LaunchEvent extends BaseEvent {

    public LaunchEvent() {
        eventType = EventType.START;
    }
}
