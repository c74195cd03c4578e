/*
 * Event asking to open a given Activity class at an index with ShareData attached, always typed
 * START by its constructor.
 */
package com.belderix.schedule.model.event.platform;

import android.app.Activity;

import com.belderix.schedule.model.data.share.ShareData;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.BaseEvent;

public class StartActivityIndexEvent extends BaseEvent {

    public Class<? extends Activity> cls;
    /**
     * -1 is only the field initializer; the sole constructor always overwrites it with its
     * argument.
     */
    public int index = -1;
    public ShareData data;

    public StartActivityIndexEvent(Class<? extends Activity> cls, int index, ShareData data) {
        this.cls = cls;
        this.index = index;
        this.data = data;
        // Set last, after the fields, overriding any type from BaseEvent's implicit no-argument
        // constructor.
        eventType = EventType.START;
    }

}
