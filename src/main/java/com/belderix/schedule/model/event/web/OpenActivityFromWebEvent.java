package com.belderix.schedule.model.event.web;

import android.app.Activity;
import android.os.Bundle;

/**
 * A web page asks the app for something; params holds its "action" and arguments. The screen of
 * class cls starts what it opens.
 */
public class OpenActivityFromWebEvent {
    public Class<? extends Activity> cls;
    public Bundle params;

    public OpenActivityFromWebEvent(Class<? extends Activity> cls, Bundle params) {
        this.cls = cls;
        this.params = params;
    }
}
