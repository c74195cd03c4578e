/*
 * Holds one badge as the user sees it: whether it is lit and whether it can be received, its title
 * and image, level and current value, share texts, and the BadgeLevel entries for each of its
 * levels. It is plain getters and setters, and no code here keeps the fields consistent with each
 * other.
 */
package com.belderix.schedule.model.data.medal;

import java.util.List;

/**
 * <p>
 * 用户勋章信息bean
 * </p>
 */

public class BadgeInfo {
    private int id;
    /**
     * type, level and currentValue have setters but no getters in this class; level and
     * currentValue are read back only by toString.
     */
    private int type;
    private boolean shareFlag;
    private boolean isLight;
    /**
     * True when the badge id is among the server's canGetBadgeIds.
     */
    private boolean receivable;

    private String medalTitle;
    private String medalUrl;

    private int level;
    private String shareResult;
    private String shareMsg;
    private int currentValue;
    /**
     * The setter keeps the list reference it is given and the getter returns that same reference,
     * so the list is null until setChildMedals is called.
     */
    private List<BadgeLevel> childMedals;

    public boolean isReceivable() {
        return receivable;
    }

    public void setReceivable(boolean receivable) {
        this.receivable = receivable;
    }

    public boolean isShareFlag() {
        return shareFlag;
    }

    public void setShareFlag(boolean shareFlag) {
        this.shareFlag = shareFlag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getShareResult() {
        return shareResult;
    }

    public void setShareResult(String shareResult) {
        this.shareResult = shareResult;
    }

    public String getShareMsg() {
        return shareMsg;
    }

    public void setShareMsg(String shareMsg) {
        this.shareMsg = shareMsg;
    }

    public boolean isLight() {
        return isLight;
    }

    /**
     * The accessor pair for isLight is named isLight and setLight.
     */
    public void setLight(boolean light) {
        isLight = light;
    }

    public String getMedalTitle() {
        return medalTitle;
    }

    public void setMedalTitle(String medalTitle) {
        this.medalTitle = medalTitle;
    }

    public String getMedalUrl() {
        return medalUrl;
    }

    public void setMedalUrl(String medalUrl) {
        this.medalUrl = medalUrl;
    }

    public void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
    }

    public List<BadgeLevel> getChildMedals() {
        return childMedals;
    }

    public void setChildMedals(List<BadgeLevel> childMedals) {
        this.childMedals = childMedals;
    }

    /**
     * Omits id, type, shareFlag and receivable; the child list prints through each BadgeLevel's
     * own toString.
     */
    @Override
    public String toString() {
        return "UserMedalsInfo{" +
                "isLight=" + isLight +
                ", medalTitle='" + medalTitle + '\'' +
                ", medalUrl='" + medalUrl + '\'' +
                ", level=" + level +
                ", shareResult='" + shareResult + '\'' +
                ", shareMsg='" + shareMsg + '\'' +
                ", currentValue=" + currentValue +
                ", childMedalses=" + childMedals +
                '}';
    }
}
