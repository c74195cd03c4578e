package com.belderix.schedule.model.event.xinge;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * Registers the device for push; forceRefresh fetches a new token.
 */
public class XGRegisterEvent extends BaseEvent {
    public boolean forceRefresh;

    public XGRegisterEvent(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }
}
