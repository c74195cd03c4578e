package com.belderix.schedule.model.event.account;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * Posted when a login, register or password step is done; the login screens close on it.
 */
public class LoginRefreshEvent extends BaseEvent {
}
