/*
 * Holds one lesson as sixteen boxed fields, each null until set, with a matching getter and setter
 * per field and no logic of its own. The all-args constructor takes values in field order. Its
 * long run of same-typed parameters means a swapped argument still compiles.
 */
package com.belderix.schedule.model.dao.schedule;

/**
 * Entity mapped to table "Lesson".
 */
public class Lesson {

    /**
     * Local key; because it is boxed, a Lesson from the no-arg constructor has a null id.
     */
    private Long id;
    /** Local id of the schedule the lesson belongs to. */
    private Long scheduleId;
    /** Start of the lesson in milliseconds. */
    private Long startWeek;
    /** End of the lesson in milliseconds. */
    private Long endWeek;
    /**
     * Shown title; no length or null rule is enforced here.
     */
    private String title;
    /** Address. */
    private String description;
    /** Lesson content. */
    private String room;
    /** Teacher. */
    private String periods;
    /** Remark. */
    private String teacherName;
    private String instituteName;
    /**
     * Boxed Integer, so unboxing a null color into an int throws NullPointerException.
     */
    private Integer color;
    /** Local id of the curriculum. */
    private Long curriculumDBId;
    /** Server id of the schedule. */
    private Long courseId;
    /** Server id of the curriculum. */
    private Long timeTableId;
    /** Server id of the lesson itself, null until uploaded. */
    private Long curriculumId;
    /**
     * Any string, including null, is accepted; no values are checked here.
     */
    private String action;

    /**
     * Leaves all sixteen fields null; callers fill them through the setters.
     */
    public Lesson() {
    }

    /**
     * Parameter order is id, scheduleId, startWeek, endWeek, then the six strings, then color,
     * then the four Long ids curriculumDBId, courseId, timeTableId and curriculumId. Those four
     * share a type, as do startWeek and endWeek, so the compiler does not catch a swap.
     */
    public Lesson(Long id, Long scheduleId, Long startWeek, Long endWeek, String title, String description, String room, String periods, String teacherName, String instituteName, Integer color, Long curriculumDBId, Long courseId, Long timeTableId, Long curriculumId, String action) {
        this.id = id;
        this.scheduleId = scheduleId;
        this.startWeek = startWeek;
        this.endWeek = endWeek;
        this.title = title;
        this.description = description;
        this.room = room;
        this.periods = periods;
        this.teacherName = teacherName;
        this.instituteName = instituteName;
        this.color = color;
        this.curriculumDBId = curriculumDBId;
        this.courseId = courseId;
        this.timeTableId = timeTableId;
        this.curriculumId = curriculumId;
        this.action = action;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    /**
     * The stored millisecond start may be null; subtracting it from another time unboxes it and
     * throws on null.
     */
    public Long getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(Long startWeek) {
        this.startWeek = startWeek;
    }

    /**
     * Nothing here keeps endWeek at or after startWeek.
     */
    public Long getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(Long endWeek) {
        this.endWeek = endWeek;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRoom() {
        return room;
    }

    public void setRoom(String room) {
        this.room = room;
    }

    public String getPeriods() {
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getInstituteName() {
        return instituteName;
    }

    public void setInstituteName(String instituteName) {
        this.instituteName = instituteName;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public Long getCurriculumDBId() {
        return curriculumDBId;
    }

    public void setCurriculumDBId(Long curriculumDBId) {
        this.curriculumDBId = curriculumDBId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Long getTimeTableId() {
        return timeTableId;
    }

    public void setTimeTableId(Long timeTableId) {
        this.timeTableId = timeTableId;
    }

    /**
     * Distinct from getCourseId and getTimeTableId, although all three return Long server ids.
     */
    public Long getCurriculumId() {
        return curriculumId;
    }

    public void setCurriculumId(Long curriculumId) {
        this.curriculumId = curriculumId;
    }

    public String getAction() {
        return action;
    }

    /**
     * Stores the value as given, without validation.
     */
    public void setAction(String action) {
        this.action = action;
    }

}
