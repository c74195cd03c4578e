package com.belderix.schedule.model.event.account;

import android.app.Activity;

/**
 * Asks for the login screen, with the source that asked for it. It is a RequestMyInfoEvent, so
 * OpenLoginActivityAction opens the login screen for it.
 */
public class OpenLoginEvent extends RequestMyInfoEvent {
    public String source;

    public OpenLoginEvent(Class<? extends Activity> caller, String source) {
        super(caller);
        this.source = source;
    }
}
