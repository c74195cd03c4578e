package com.belderix.schedule.model.event.calendar;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * The reminder minutes before class, for memos and after class; -1 is off.
 */
public class RemindSettingsEvent extends BaseEvent {
    public int remindBefore;
    public int remindMemo;
    public int remindAfter;

    public RemindSettingsEvent(int remindBefore, int remindMemo, int remindAfter) {
        this.remindBefore = remindBefore;
        this.remindMemo = remindMemo;
        this.remindAfter = remindAfter;
    }
}
