package com.belderix.schedule.model.event.subscribe;

import android.app.Activity;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * A web page invites the user to subscribe to the curriculum tableId of createUserId.
 */
public class InviteSubscriberEvent extends BaseEvent {
    public Class<? extends Activity> caller;
    public long tableId;
    public String createUserId;

    public InviteSubscriberEvent(Class<? extends Activity> caller, long tableId, String createUserId) {
        super(caller);
        this.caller = caller;
        this.tableId = tableId;
        this.createUserId = createUserId;
    }
}
