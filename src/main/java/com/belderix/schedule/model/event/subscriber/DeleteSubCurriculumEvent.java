package com.belderix.schedule.model.event.subscriber;

import com.belderix.schedule.model.event.BaseEvent;

/**
 * Deletes a subscribed curriculum, by tableId or by local curriculumId.
 */
public class DeleteSubCurriculumEvent extends BaseEvent {
    public Long tableId;
    public Long curriculumId;

    public DeleteSubCurriculumEvent(Class<?> cls, Long tableId, Long curriculumId) {
        super(cls);
        this.tableId = tableId;
        this.curriculumId = curriculumId;
    }
}
