/*
 * A plain entity that holds one row of the Schedule table. ScheduleDao builds it from a cursor
 * through the full constructor, or fills an existing one through the setters. Every field is a
 * wrapper type, so a NULL column is kept as null instead of as 0 or an empty string.
 */
package com.belderix.schedule.model.dao.schedule;

/**
 * Entity mapped to table "Schedule".
 */
public class Schedule {

    /**
     * Primary key stored in _id. It is null until the first insert;
     * ScheduleDao.updateKeyAfterInsert then sets it to the new row id.
     */
    private Long id;
    /** Course name. */
    private String name;
    /**
     * Stored as TEXT in column ADDRESS, at ordinal 2.
     */
    private String address;
    /** Teacher names. */
    private String teacher;
    /** School or organisation name. */
    private String remark;
    /** Remark text entered by the user. */
    private String dayOfWeek;
    /**
     * Stored as INTEGER in column START_DATE, with END_DATE next to it at the following ordinal.
     */
    private Long startDate;
    private Long endDate;
    /** Colour of the course. */
    private Integer week;
    /** Repeat rules as FrequencyScheduleJson text. */
    private String startTime;
    /** Course times as the server sends them. */
    private String endTime;
    /** Random code from a UUID hash; finds a new row again and keys its reminders. */
    private Integer sectionIndex;
    /** Server id of the course, null until uploaded. */
    private Long serverId;
    /** Local id of the curriculum the course belongs to. */
    private Long createdAt;
    /** Server id of that curriculum. */
    private Long updatedAt;
    private String source;
    private String subject;
    private String createTime;
    private String updateTime;

    /**
     * Leaves every field null; after an insert only the id is filled in.
     */
    public Schedule() {
    }

    /**
     * The arguments follow the table's column order, 0 to 18. ScheduleDao.readEntity passes them
     * positionally, so reordering either list moves values into the wrong fields without any
     * compile error when the types match.
     */
    public Schedule(Long id, String name, String address, String teacher, String remark, String dayOfWeek, Long startDate, Long endDate, Integer week, String startTime, String endTime, Integer sectionIndex, Long serverId, Long createdAt, Long updatedAt, String source, String subject, String createTime, String updateTime) {
        this.id = id;
        this.name = name;
        this.address = address;
        this.teacher = teacher;
        this.remark = remark;
        this.dayOfWeek = dayOfWeek;
        this.startDate = startDate;
        this.endDate = endDate;
        this.week = week;
        this.startTime = startTime;
        this.endTime = endTime;
        this.sectionIndex = sectionIndex;
        this.serverId = serverId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.source = source;
        this.subject = subject;
        this.createTime = createTime;
        this.updateTime = updateTime;
    }

    /**
     * ScheduleDao.getKey reads this value; a null here means the object has not been stored yet.
     */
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public Long getStartDate() {
        return startDate;
    }

    public void setStartDate(Long startDate) {
        this.startDate = startDate;
    }

    public Long getEndDate() {
        return endDate;
    }

    public void setEndDate(Long endDate) {
        this.endDate = endDate;
    }

    public Integer getWeek() {
        return week;
    }

    public void setWeek(Integer week) {
        this.week = week;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getSectionIndex() {
        return sectionIndex;
    }

    public void setSectionIndex(Integer sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public Long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Long createdAt) {
        this.createdAt = createdAt;
    }

    public Long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(Long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
