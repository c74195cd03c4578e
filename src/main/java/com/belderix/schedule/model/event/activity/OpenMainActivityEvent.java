package com.belderix.schedule.model.event.activity;

import android.app.Activity;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * Opens the main calendar screen. The screen of class caller starts the intent.
 */
public class OpenMainActivityEvent extends BaseEvent {
    public Class<? extends Activity> caller;

    public OpenMainActivityEvent(Class<? extends Activity> caller) {
        super(caller);
        this.caller = caller;
    }
}
