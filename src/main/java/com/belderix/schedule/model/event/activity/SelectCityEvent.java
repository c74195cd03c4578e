package com.belderix.schedule.model.event.activity;

import android.app.Activity;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * Opens the city picker for the given activity.
 */
public class SelectCityEvent extends BaseEvent {
    public Class<? extends Activity> activity;

    public SelectCityEvent(Class<? extends Activity> activity) {
        super(activity);
        this.activity = activity;
    }
}
