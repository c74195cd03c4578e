/*
 * Event that asks active IysBaseActivity instances to start an intent. cls limits it to that exact
 * class, and the one-argument constructor leaves cls null so that any active activity may start
 * it.
 */
package com.belderix.schedule.iystools.app;

import android.app.Activity;
import android.content.Intent;

public class OpenActivityEvent {

    public Class<? extends Activity> cls;
    public Intent intent;

    public OpenActivityEvent(Class<? extends Activity> cls, Intent intent) {

        this.cls = cls;
        this.intent = intent;
    }

    public OpenActivityEvent(Intent intent) {

        this.intent = intent;
    }
}
