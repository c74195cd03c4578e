/*
 * Carries a lesson lookup both ways: the request form fills only scheduleId and lessonId, and the
 * reply form fills schedule, lessonRecord and lessonRecords along with an event type.
 */
package com.belderix.schedule.model.event.schedule;

import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.event.BaseEvent;
import com.belderix.schedule.model.event.EventType;
import java.util.List;

/**
 * Asks (START) for a schedule, one of its lessons and all its lessons; the SUCCESS reply holds
 * them.
 */
public class LessonInfoEvent extends BaseEvent {
    public long scheduleId;
    public long lessonId;
    public Schedule schedule;
    public Lesson lessonRecord;
    public List<Lesson> lessonRecords;

    /**
     * Request form: the three result fields stay null.
     */
    public LessonInfoEvent(Class<?> cls, long scheduleId, long lessonId) {
        super(cls);
        this.scheduleId = scheduleId;
        this.lessonId = lessonId;
    }

    /**
     * Reply form: scheduleId and lessonId keep their default of 0, so a receiver must not read
     * them from a reply.
     */
    public LessonInfoEvent(Class<?> cls, EventType eventType, Schedule schedule, Lesson lessonRecord,
                           List<Lesson> lessonRecords) {
        super(cls, eventType);
        this.schedule = schedule;
        this.lessonRecord = lessonRecord;
        this.lessonRecords = lessonRecords;
    }
}
