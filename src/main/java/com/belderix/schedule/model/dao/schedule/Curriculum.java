package com.belderix.schedule.model.dao.schedule;

/**
 * Entity mapped to table "Curriculum".
 */
public class Curriculum {

    private Long id;
    private String name;
    /** Theme id of the curriculum (themeId on the server). */
    private Integer color;
    /** Creation time; with name and endTime it finds a new row again. */
    private Long startTime;
    /** Time of the last local change. */
    private Long endTime;
    /** Server id of the time table, null until uploaded. */
    private Long timeTableId;
    /** Subscribed users as the server sends them (JSON array). */
    private String teacher;
    /** Id of the user who created the time table. */
    private String subject;

    public Curriculum() {
    }

    public Curriculum(Long id, String name, Integer color, Long startTime, Long endTime, Long timeTableId, String teacher, String subject) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.startTime = startTime;
        this.endTime = endTime;
        this.timeTableId = timeTableId;
        this.teacher = teacher;
        this.subject = subject;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getColor() {
        return color;
    }

    public void setColor(Integer color) {
        this.color = color;
    }

    public Long getStartTime() {
        return startTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getTimeTableId() {
        return timeTableId;
    }

    public void setTimeTableId(Long timeTableId) {
        this.timeTableId = timeTableId;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

}
