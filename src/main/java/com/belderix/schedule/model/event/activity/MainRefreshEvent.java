package com.belderix.schedule.model.event.activity;

import android.app.Activity;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * Opens the user's own page. The screen of class caller starts the intent.
 */
public class MainRefreshEvent extends BaseEvent {
    public Class<? extends Activity> caller;

    public MainRefreshEvent(Class<? extends Activity> caller) {
        super(caller);
        this.caller = caller;
    }
}
