package com.belderix.schedule.model.event.account;

import android.app.Activity;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * Asks for the user's own info; opens the login screen. The screen of class caller starts the intent.
 */
public class RequestMyInfoEvent extends BaseEvent {
    public Class<? extends Activity> caller;

    public RequestMyInfoEvent(Class<? extends Activity> caller) {
        super(caller);
        this.caller = caller;
    }
}
