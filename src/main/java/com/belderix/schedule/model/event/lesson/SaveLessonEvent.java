package com.belderix.schedule.model.event.lesson;

import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.BaseEvent;

/**
 * Saves one occurrence of a schedule; status marks it (e.g. "update_skip").
 */
public class SaveLessonEvent extends BaseEvent {
    public String status;
    public ActionTag actionTag;
    public Lesson lesson;

    public SaveLessonEvent(Class<?> cls, ActionTag actionTag, Lesson lesson) {
        super(cls);
        this.actionTag = actionTag;
        this.lesson = lesson;
    }

    public SaveLessonEvent(Class<?> cls, String status, ActionTag actionTag, Lesson lesson) {
        this(cls, actionTag, lesson);
        this.status = status;
    }
}
