package com.belderix.schedule.model.event.xinge;

import android.app.Activity;

/**
 * Opens the screen a push message names in its custom content (JSON).
 */
public class OpenActivityFromXGEvent {
    public Class<? extends Activity> cls;
    public String customContent;

    public OpenActivityFromXGEvent(Class<? extends Activity> cls, String customContent) {
        this.cls = cls;
        this.customContent = customContent;
    }
}
