package com.belderix.schedule.model.event.activity;

import android.app.Activity;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * Opens the share screen. The screen of class caller starts the intent.
 */
public class OpenShareActivityEvent extends BaseEvent {
    public Class<? extends Activity> caller;

    public OpenShareActivityEvent(Class<? extends Activity> caller) {
        super(caller);
        this.caller = caller;
    }
}
