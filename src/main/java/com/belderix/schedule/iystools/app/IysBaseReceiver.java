/*
 * A base broadcast receiver that, on each broadcast, stores the application object and its event
 * bus in protected fields for subclasses.
 */
package com.belderix.schedule.iystools.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IysBaseReceiver extends BroadcastReceiver {

    protected IysBaseApplication app;
    protected de.greenrobot.event.EventBus mEventBus;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Subclasses must call super.onReceive before using app or mEventBus. The cast throws
        // ClassCastException if the application is not an IysBaseApplication.
        app = (IysBaseApplication) context.getApplicationContext();
        mEventBus = app.getEventBus();
    }

}
