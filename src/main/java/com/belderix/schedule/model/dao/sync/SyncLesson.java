/*
 * Plain data holder for a lesson record in the sync package, carrying the ids of a schedule and a
 * curriculum, a start and end time, create and update times, a status code, text fields, a sort
 * key and a version; SyncDaoSession registers it against SyncLessonDao.
 */
package com.belderix.schedule.model.dao.sync;

public class SyncLesson
{

    /**
     * All fifteen fields are boxed, so any of them can be null, and the no-argument constructor
     * leaves every one null until a setter runs.
     */
    private Long id;
    /**
     * scheduleId and curriculumId are stored as bare Long values; nothing in this class checks
     * that they match an existing schedule or curriculum row.
     */
    private Long scheduleId;
    private Long curriculumId;
    /**
     * startTime and endTime are independent; this class does not check that the end comes after
     * the start.
     */
    private Long startTime;
    private Long endTime;
    private Long createTime;
    private Long updateTime;
    private Integer status;
    private String title;
    private String description;
    private String remark;
    private String color;
    private String extra;
    private Long sortKey;
    private Long version;

    public SyncLesson()
    {

    }

    /**
     * Parameters follow the field declaration order exactly, fifteen in all, so the second
     * argument is scheduleId, the third curriculumId and the last version; unlike
     * SyncCurriculumEntity, sortKey here comes before version in both the fields and the
     * parameters.
     */
    public SyncLesson(Long id, Long scheduleId, Long curriculumId, Long startTime,
                      Long endTime, Long createTime, Long updateTime, Integer status, String title,
                      String description, String remark, String color, String extra, Long sortKey,
                      Long version)
    {
        this.id = id;
        this.scheduleId = scheduleId;
        this.curriculumId = curriculumId;
        this.startTime = startTime;
        this.endTime = endTime;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.status = status;
        this.title = title;
        this.description = description;
        this.remark = remark;
        this.color = color;
        this.extra = extra;
        this.sortKey = sortKey;
        this.version = version;
    }

    public Long getId()
    {
        return id;
    }

    public void setId(Long id)
    {
        this.id = id;
    }

    public Long getScheduleId()
    {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId)
    {
        this.scheduleId = scheduleId;
    }

    public Long getCurriculumId()
    {
        return curriculumId;
    }

    public void setCurriculumId(Long curriculumId)
    {
        this.curriculumId = curriculumId;
    }

    public Long getStartTime()
    {
        return startTime;
    }

    public void setStartTime(Long startTime)
    {
        this.startTime = startTime;
    }

    public Long getEndTime()
    {
        return endTime;
    }

    public void setEndTime(Long endTime)
    {
        this.endTime = endTime;
    }

    public Long getCreateTime()
    {
        return createTime;
    }

    public void setCreateTime(Long createTime)
    {
        this.createTime = createTime;
    }

    public Long getUpdateTime()
    {
        return updateTime;
    }

    public void setUpdateTime(Long updateTime)
    {
        this.updateTime = updateTime;
    }

    public Integer getStatus()
    {
        return status;
    }

    public void setStatus(Integer status)
    {
        this.status = status;
    }

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getRemark()
    {
        return remark;
    }

    public void setRemark(String remark)
    {
        this.remark = remark;
    }

    public String getColor()
    {
        return color;
    }

    public void setColor(String color)
    {
        this.color = color;
    }

    public String getExtra()
    {
        return extra;
    }

    public void setExtra(String extra)
    {
        this.extra = extra;
    }

    public Long getSortKey()
    {
        return sortKey;
    }

    public void setSortKey(Long sortKey)
    {
        this.sortKey = sortKey;
    }

    /**
     * Returns the version exactly as last set; the class itself never changes it.
     */
    public Long getVersion()
    {
        return version;
    }

    public void setVersion(Long version)
    {
        this.version = version;
    }
}
