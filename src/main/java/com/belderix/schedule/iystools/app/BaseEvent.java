/*
 * Empty event type; the base activity and fragment subscribe to it with handlers that do nothing.
 */
package com.belderix.schedule.iystools.app;

public class BaseEvent {
    public BaseEvent() {

    }
}
