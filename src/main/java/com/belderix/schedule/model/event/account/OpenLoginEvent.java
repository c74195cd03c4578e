package com.belderix.schedule.model.event.account;

import android.app.Activity;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * Asks for the login screen, with the source that asked for it.
 */
public class OpenLoginEvent extends BaseEvent {
    public Class<? extends Activity> caller;
    public String source;

    public OpenLoginEvent(Class<? extends Activity> caller, String source) {
        super(caller);
        this.caller = caller;
        this.source = source;
    }
}
