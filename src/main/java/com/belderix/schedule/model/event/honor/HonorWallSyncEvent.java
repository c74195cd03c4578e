package com.belderix.schedule.model.event.honor;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * Asks to upload the queued honor wall changes.
 */
public class HonorWallSyncEvent extends BaseEvent {

    public HonorWallSyncEvent(Class<?> cls) {
        super(cls);
    }
}
