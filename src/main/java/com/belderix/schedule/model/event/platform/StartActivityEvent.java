/*
 * Event asking to open a given Activity class with ShareData attached; its constructor fixes the
 * event type at START.
 */
package com.belderix.schedule.model.event.platform;

import android.app.Activity;

import com.belderix.schedule.model.data.share.ShareData;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class StartActivityEvent extends BaseEvent {

    public Class<? extends Activity> cls;
    public ShareData data;

    public StartActivityEvent(Class<? extends Activity> cls, ShareData data) {
        // BaseEvent's no-argument constructor runs implicitly before this line, so START overrides
        // any type it set.
        eventType = EventType.START;
        this.cls = cls;
        this.data = data;
    }
}
