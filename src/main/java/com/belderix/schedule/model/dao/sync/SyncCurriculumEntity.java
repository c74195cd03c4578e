/*
 * Plain data holder for a curriculum record in the sync package: a numeric id, create and update
 * times, a status code, several text fields, a version and a sort key. It is built either empty
 * and filled through setters, or all at once through the full constructor, and SyncDaoSession
 * registers this class against SyncCurriculumDao.
 */
package com.belderix.schedule.model.dao.sync;

public class SyncCurriculumEntity
{

    /**
     * Every field is a boxed type, so each may be null, and an object built with the no-argument
     * constructor starts with all eleven fields null.
     */
    private Long id;
    private Long createTime;
    private Long updateTime;
    private Integer status;
    private String title;
    private String description;
    private String remark;
    private String color;
    private String extra;
    private Long version;
    private Long sortKey;

    public SyncCurriculumEntity()
    {

    }

    /**
     * Parameters take sortKey before version, the reverse of the field declaration order, so a
     * caller passing values positionally must follow this signature; for example the tenth
     * argument lands in sortKey and the eleventh in version.
     */
    public SyncCurriculumEntity(Long id, Long createTime, Long updateTime, Integer status,
            String title, String description, String remark, String color, String extra,
            Long sortKey, Long version)
    {
        this.id = id;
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

    public Long getVersion()
    {
        return version;
    }

    public void setVersion(Long version)
    {
        this.version = version;
    }
}
