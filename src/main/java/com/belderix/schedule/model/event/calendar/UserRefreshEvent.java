package com.belderix.schedule.model.event.calendar;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * The user's data changed; refreshType "all" means a new login.
 */
public class UserRefreshEvent extends BaseEvent {
    public String refreshType;

    public UserRefreshEvent(String refreshType) {
        this.refreshType = refreshType;
    }
}
