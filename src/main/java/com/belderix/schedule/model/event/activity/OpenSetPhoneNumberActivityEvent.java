/*
 * Event that carries the class of the screen asking for the set-phone-number screen; the base
 * event receives caller too.
 */
package com.belderix.schedule.model.event.activity;

import android.app.Activity;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * Opens the set-phone-number screen.
 */
public class OpenSetPhoneNumberActivityEvent extends BaseEvent {
    public Class<? extends Activity> caller;

    public OpenSetPhoneNumberActivityEvent(Class<? extends Activity> caller) {
        super(caller);
        this.caller = caller;
    }
}
