/*
 * Starts the main calendar screen when one is already open, otherwise the logo screen, and puts
 * the push content on the intent as extras.
 */
package com.belderix.schedule.main.action.xinge;

import android.content.Intent;
import android.util.Log;

import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.logo.LogoActivity;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.push.PushEvent;

/**
 * Brings the app to the front when a push message is tapped (PushEvent from the receivers); the
 * screen it starts hands the message on to OpenActivityFromXGAction.
 */
public class OpenAppFromXGAction extends BaseAction {

    public OpenAppFromXGAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventMainThread(PushEvent event) {

        Log.e("OpenAppFromXGAction", event.content);

        // MAIN with the LAUNCHER category builds the same kind of intent the home screen uses to
        // open the app.
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.LAUNCHER");
        // NEW_TASK is required when starting from the application; CLEAR_TOP with SINGLE_TOP
        // reuses a running instance of the target and clears the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        if (app.hasActivity(CalendarMainActivity.class)) {
            intent.setClass(app, CalendarMainActivity.class);
        } else {
            intent.setClass(app, LogoActivity.class);
        }

        // "fromXG" marks where the launch came from, and "XGMsg" carries the raw message content.
        intent.putExtra("fromXG", true);
        intent.putExtra("XGMsg", event.content);
        app.startActivity(intent);

    }
}
