package com.belderix.schedule.model.event.xinge;

/**
 * Brings the app to the front for a tapped push message.
 */
public class OpenAppFromXGEvent {
    public String message;

    public OpenAppFromXGEvent(String message) {
        this.message = message;
    }
}
