/*
 * Holds one sync record that HonorDaoSession registers with SyncHonorWallDao. Every field is a
 * nullable wrapper type, so absent values are held as null rather than defaults.
 */
package com.belderix.schedule.model.dao.honor;

/**
 * Entity managed by SyncHonorWallDao.
 */
public class SyncHonorWall {

    private Long id;
    /**
     * honorWallId and honorWallServerId share the types of HonorWall's id and honorWallServerId,
     * but nothing in this class checks that they point at an existing HonorWall row or at the same
     * one.
     */
    private Long honorWallId;
    private String honorWallServerId;
    /**
     * Integer rather than int, so an unset status is null and not 0; this class gives its values
     * no meaning.
     */
    private Integer syncStatus;
    private String extStrA;
    private String extStrB;
    private String extStrC;
    private String extStrD;
    private String extStrE;
    private Long extLongA;
    private Long extLongB;

    /**
     * Leaves every field null; callers then fill it through the setters.
     */
    public SyncHonorWall() {
    }

    /**
     * Parameter order follows field order. A misordered call would silently swap same-typed
     * neighbours, such as honorWallId and extLongA or any two extStr strings.
     */
    public SyncHonorWall(Long id, Long honorWallId, String honorWallServerId, Integer syncStatus, String extStrA, String extStrB, String extStrC, String extStrD, String extStrE, Long extLongA, Long extLongB) {
        this.id = id;
        this.honorWallId = honorWallId;
        this.honorWallServerId = honorWallServerId;
        this.syncStatus = syncStatus;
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

    public Long getHonorWallId() {
        return honorWallId;
    }

    public void setHonorWallId(Long honorWallId) {
        this.honorWallId = honorWallId;
    }

    public String getHonorWallServerId() {
        return honorWallServerId;
    }

    public void setHonorWallServerId(String honorWallServerId) {
        this.honorWallServerId = honorWallServerId;
    }

    public Integer getSyncStatus() {
        return syncStatus;
    }

    public void setSyncStatus(Integer syncStatus) {
        this.syncStatus = syncStatus;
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
