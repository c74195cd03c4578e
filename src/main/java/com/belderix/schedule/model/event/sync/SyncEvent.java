package com.belderix.schedule.model.event.sync;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * Asks to upload the queued local changes and fetch the user's data.
 */
public class SyncEvent extends BaseEvent {
}
