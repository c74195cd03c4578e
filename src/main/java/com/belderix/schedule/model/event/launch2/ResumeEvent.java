/*
 * Event subclass whose only constructor assigns START as the event type of each new instance.
 */
package com.belderix.schedule.model.event.launch2;

import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class ResumeEvent extends BaseEvent {

    public ResumeEvent() {
        eventType = EventType.START;
    }
}
