/*
 * Adapts the app's Lesson and Schedule records to the week-view library's event type by copying
 * times, id, name, location and color into the base class, while keeping a reference to the source
 * record.
 */
package com.belderix.schedule.calendar.view.weekview;

import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.Schedule;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A week-view event for one lesson, or for one occurrence of a schedule's repeat rule. It keeps
 * the lesson or schedule it was built from, so a tap can open its details.
 */
public class WeekViewEvent extends com.alamkanak.weekview.WeekViewEvent {

    /**
     * Color given to setColor when the lesson or schedule supplies none.
     */
    private static final int DEFAULT_COLOR = -12666260;

    private Lesson lesson;

    private Schedule schedule;

    /**
     * Builds the span from the lesson's start and end week timestamps, read as milliseconds.
     */
    public WeekViewEvent(Lesson lesson) {
        this.lesson = lesson;
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        // A missing timestamp leaves that end at the moment of construction, since a new
        // GregorianCalendar starts at the current time.
        if (lesson.getStartWeek() != null) {
            start.setTimeInMillis(lesson.getStartWeek());
        }
        if (lesson.getEndWeek() != null) {
            end.setTimeInMillis(lesson.getEndWeek());
        }
        setStartTime(start);
        setEndTime(end);
        // The id is set only when present, so an unsaved lesson keeps the base class default.
        if (lesson.getId() != null) {
            setId(lesson.getId());
        }
        setName(lesson.getTitle());
        setLocation(lesson.getDescription());
        setColor(lesson.getColor() != null ? lesson.getColor() : DEFAULT_COLOR);
    }

    /**
     * The caller supplies the times, so one schedule can yield one event per occurrence of its
     * repeat rule.
     */
    public WeekViewEvent(Schedule schedule, Calendar startTime, Calendar endTime) {
        this.schedule = schedule;
        setStartTime(startTime);
        setEndTime(endTime);
        if (schedule.getId() != null) {
            setId(schedule.getId());
        }
        setName(schedule.getName());
        setLocation(schedule.getAddress());
        // The color is taken from the schedule's week field, falling back to DEFAULT_COLOR when it
        // is null.
        setColor(schedule.getWeek() != null ? schedule.getWeek() : DEFAULT_COLOR);
    }

    public Lesson getLesson() {
        return lesson;
    }

    public Schedule getSchedule() {
        return schedule;
    }
}
