package com.belderix.schedule.model.event.activity;

import android.app.Activity;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * Opens the add-schedule screen. The screen of class caller starts the intent.
 */
public class OpenAddScheduleActivityEvent extends BaseEvent {
    public Class<? extends Activity> caller;

    public OpenAddScheduleActivityEvent(Class<? extends Activity> caller) {
        super(caller);
        this.caller = caller;
    }
}
