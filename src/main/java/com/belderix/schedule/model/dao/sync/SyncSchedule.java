/*
 * Plain data holder for a schedule record in the sync package, with an id, start and end times,
 * create and update times, a status code, text fields, a sort key and a version; SyncDaoSession
 * registers it against SyncScheduleDao.
 */
package com.belderix.schedule.model.dao.sync;

public class SyncSchedule
{

    /**
     * Thirteen boxed fields, each nullable; the no-argument constructor leaves all of them null.
     */
    private Long id;
    /**
     * Unlike SyncCurriculumEntity, a schedule carries its own start and end time; nothing here
     * enforces their order or range.
     */
    private Long startTime;
    private Long endTime;
    private Long createTime;
    private Long updateTime;
    /**
     * status is a boxed Integer whose allowed values this class does not limit.
     */
    private Integer status;
    private String title;
    private String description;
    private String remark;
    private String color;
    private String extra;
    private Long sortKey;
    private Long version;

    public SyncSchedule()
    {

    }

    /**
     * Parameters follow the field declaration order, thirteen in all. They match SyncLesson's
     * constructor with scheduleId and curriculumId removed, so the second argument is startTime
     * and the last two are sortKey then version.
     */
    public SyncSchedule(Long id, Long startTime,
                        Long endTime, Long createTime, Long updateTime, Integer status,
                        String title, String description, String remark, String color, String extra,
                        Long sortKey, Long version)
    {
        this.id = id;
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
     * Returns the stored version unchanged; nothing in this class updates it when other setters
     * run.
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
