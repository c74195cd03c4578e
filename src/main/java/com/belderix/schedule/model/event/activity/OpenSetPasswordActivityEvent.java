package com.belderix.schedule.model.event.activity;

import android.app.Activity;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * Opens the set-password screen. The screen of class caller starts the intent.
 */
public class OpenSetPasswordActivityEvent extends BaseEvent {
    public Class<? extends Activity> caller;

    public OpenSetPasswordActivityEvent(Class<? extends Activity> caller) {
        super(caller);
        this.caller = caller;
    }
}
