/*
 * Holds one row of the HonorWall table. HonorWallDao fills it from a cursor through the full
 * constructor or the setters, and reads it back through the getters when binding insert and update
 * statements. Every field is a wrapper type, so null can stand for an SQL NULL column. The id
 * stays null until the row is inserted.
 */
package com.belderix.schedule.model.dao.honor;

/**
 * Entity mapped to table "HonorWall".
 */
public class HonorWall {

    /**
     * Primary key stored in column _id; it is null on a new object so SQLite's AUTOINCREMENT picks
     * the value, which HonorWallDao.updateKeyAfterInsert then writes back here.
     */
    private Long id;
    /**
     * String identifier stored apart from the local numeric id; nothing in this class keeps the
     * two in step.
     */
    private String honorWallServerId;
    private String honorWallName;
    /**
     * honorWallHttpUrl and honorWallLocalUrl are independent TEXT columns, and setting one does
     * not change the other.
     */
    private String honorWallHttpUrl;
    private String honorWallLocalUrl;
    private String honorWallGroupId;
    private String honorWallGroupServerId;
    private String honorWallText;
    /**
     * honorDate, createDate and updateDate are stored as INTEGER columns; nothing here fills
     * createDate or updateDate automatically, so callers must set them.
     */
    private Long honorDate;
    private Long createDate;
    private Long updateDate;
    /**
     * The extStr and extLong fields map to the EXT_ columns with no behavior attached here; they
     * are saved and loaded like any other column.
     */
    private String extStrA;
    private String extStrB;
    private String extStrC;
    private String extStrD;
    private String extStrE;
    private Long extLongA;
    private Long extLongB;

    /**
     * Leaves every field null; a row saved straight from this object holds only the generated _id
     * and NULL in every other column.
     */
    public HonorWall() {
    }

    /**
     * Argument order matches the column order 0 to 17 that HonorWallDao.readEntity passes
     * positionally. Reordering these parameters without changing that call would put values in the
     * wrong fields, and silently so for same-typed neighbours such as the String ones.
     */
    public HonorWall(Long id, String honorWallServerId, String honorWallName, String honorWallHttpUrl, String honorWallLocalUrl, String honorWallGroupId, String honorWallGroupServerId, String honorWallText, Long honorDate, Long createDate, Long updateDate, String extStrA, String extStrB, String extStrC, String extStrD, String extStrE, Long extLongA, Long extLongB) {
        this.id = id;
        this.honorWallServerId = honorWallServerId;
        this.honorWallName = honorWallName;
        this.honorWallHttpUrl = honorWallHttpUrl;
        this.honorWallLocalUrl = honorWallLocalUrl;
        this.honorWallGroupId = honorWallGroupId;
        this.honorWallGroupServerId = honorWallGroupServerId;
        this.honorWallText = honorWallText;
        this.honorDate = honorDate;
        this.createDate = createDate;
        this.updateDate = updateDate;
        this.extStrA = extStrA;
        this.extStrB = extStrB;
        this.extStrC = extStrC;
        this.extStrD = extStrD;
        this.extStrE = extStrE;
        this.extLongA = extLongA;
        this.extLongB = extLongB;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getHonorWallServerId() {
        return honorWallServerId;
    }

    public void setHonorWallServerId(String honorWallServerId) {
        this.honorWallServerId = honorWallServerId;
    }

    public String getHonorWallName() {
        return honorWallName;
    }

    public void setHonorWallName(String honorWallName) {
        this.honorWallName = honorWallName;
    }

    public String getHonorWallHttpUrl() {
        return honorWallHttpUrl;
    }

    public void setHonorWallHttpUrl(String honorWallHttpUrl) {
        this.honorWallHttpUrl = honorWallHttpUrl;
    }

    public String getHonorWallLocalUrl() {
        return honorWallLocalUrl;
    }

    public void setHonorWallLocalUrl(String honorWallLocalUrl) {
        this.honorWallLocalUrl = honorWallLocalUrl;
    }

    public String getHonorWallGroupId() {
        return honorWallGroupId;
    }

    public void setHonorWallGroupId(String honorWallGroupId) {
        this.honorWallGroupId = honorWallGroupId;
    }

    public String getHonorWallGroupServerId() {
        return honorWallGroupServerId;
    }

    public void setHonorWallGroupServerId(String honorWallGroupServerId) {
        this.honorWallGroupServerId = honorWallGroupServerId;
    }

    public String getHonorWallText() {
        return honorWallText;
    }

    public void setHonorWallText(String honorWallText) {
        this.honorWallText = honorWallText;
    }

    public Long getHonorDate() {
        return honorDate;
    }

    public void setHonorDate(Long honorDate) {
        this.honorDate = honorDate;
    }

    public Long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Long createDate) {
        this.createDate = createDate;
    }

    public Long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Long updateDate) {
        this.updateDate = updateDate;
    }

    public String getExtStrA() {
        return extStrA;
    }

    public void setExtStrA(String extStrA) {
        this.extStrA = extStrA;
    }

    public String getExtStrB() {
        return extStrB;
    }

    public void setExtStrB(String extStrB) {
        this.extStrB = extStrB;
    }

    public String getExtStrC() {
        return extStrC;
    }

    public void setExtStrC(String extStrC) {
        this.extStrC = extStrC;
    }

    public String getExtStrD() {
        return extStrD;
    }

    public void setExtStrD(String extStrD) {
        this.extStrD = extStrD;
    }

    public String getExtStrE() {
        return extStrE;
    }

    public void setExtStrE(String extStrE) {
        this.extStrE = extStrE;
    }

    public Long getExtLongA() {
        return extLongA;
    }

    public void setExtLongA(Long extLongA) {
        this.extLongA = extLongA;
    }

    public Long getExtLongB() {
        return extLongB;
    }

    public void setExtLongB(Long extLongB) {
        this.extLongB = extLongB;
    }

}
