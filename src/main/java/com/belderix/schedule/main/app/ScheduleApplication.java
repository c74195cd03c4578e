/*
 * Application entry point. It fills in the app-wide AppConstants and initialises the Logger before
 * the base context is attached, and it registers the app's actions when the base class sets up its
 * subsystems.
 */
package com.belderix.schedule.main.app;

import android.content.Context;

import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.iystools.app.AppConstants;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.registry.ActionRegistry;

public class ScheduleApplication extends IysBaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    protected void initSubsystems() {
        // Hook run by IysBaseApplication; registers this app's actions with ActionRegistry.
        ActionRegistry.registerActions(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // These values are assigned before super.attachBaseContext, so they are already set when
        // the base class's attach step runs.
        AppConstants.appName = "schedule";
        AppConstants.productId = "100001";
        AppConstants.versionName = "1.0.00.01";
        AppConstants.channelName = "zonghequdao";
        AppConstants.channelTag = "Composite";
        AppConstants.channelType = "store";
        AppConstants.debug = false;
        AppConstants.channelId = "064700029";
        // Logger gets false here, matching AppConstants.debug above.
        Logger.init(false);
        super.attachBaseContext(base);
    }
}
