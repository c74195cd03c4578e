/*
 * Handles the broadcast sent when a notification built by MessageReceiver is tapped, posting its
 * data extra as a PushEvent on the base receiver's event bus.
 */
package com.belderix.schedule.xgpush;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.belderix.schedule.iystools.app.IysBaseReceiver;
import com.belderix.schedule.model.event.push.PushEvent;

/**
 * 通知栏点击监听器
 */
public class PushNotificationReceiver extends IysBaseReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String push_data = intent.getStringExtra("data");
        // An empty or missing data extra posts nothing.
        if (!TextUtils.isEmpty(push_data)) {
            mEventBus.post(new PushEvent(push_data));
        }
    }
}
