package com.belderix.schedule.logo;

import android.content.Intent;
import android.os.Bundle;

import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.model.event.launch2.LaunchEvent;
import com.belderix.schedule.model.event.web.OpenActivityFromWebEvent;
import com.belderix.schedule.model.event.xinge.OpenActivityFromXGEvent;

/**
 * The launcher: starts the app's work (LaunchEvent), opens the main calendar and then does what a
 * web link (fromWeb) or a push message (fromXG) asked for.
 */
public class LogoActivity extends IysBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mEventBus.post(new LaunchEvent());
        startActivity(new Intent(this, CalendarMainActivity.class));

        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            if (intent.getBooleanExtra("fromWeb", false)) {
                mEventBus.post(new OpenActivityFromWebEvent(getActivityClass(), extras));
            } else if (intent.getBooleanExtra("fromXG", false)) {
                mEventBus.post(new OpenActivityFromXGEvent(getActivityClass(), intent.getStringExtra("XGMsg")));
            }
        }
        finish();
    }
}
