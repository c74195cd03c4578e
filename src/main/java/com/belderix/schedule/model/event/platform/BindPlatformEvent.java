/*
 * Event for a bind request, holding a platform type string, transfer data and a target Activity
 * class on top of BaseEvent.
 */
package com.belderix.schedule.model.event.platform;

import android.app.Activity;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * 绑定平台
 */

public class BindPlatformEvent extends BaseEvent {

    private String type;
    private String transferData;

    /**
     * Public and left out of toString, unlike the two private strings.
     */
    public Class<? extends Activity> cls;

    public String getType() {
        return type;
    }

    public String getTransferData() {
        return transferData;
    }

    @Override
    public String toString() {
        // Quotes type and transferData in the output; a null field prints as null inside the
        // quotes.
        return "BindPlatformEvent{" +
                "type='" + type + '\'' +
                ", transferData='" + transferData + '\'' +
                '}';
    }
}
