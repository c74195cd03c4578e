/*
 * Describes one level of a badge: its level number, the value it needs, a value, an image URL and
 * a name. BadgeInfo.childMedals holds a list of these.
 */
package com.belderix.schedule.model.data.medal;

/**
 * <p>
 * 勋章各等级bean
 * <p>
 */

public class BadgeLevel {
    /**
     * id and type can be set but have no getter in this class.
     */
    private int id;
    private int childLevel;
    private int needValue;
    private int value;
    private int type;
    private String childUrl;
    private String childName;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getChildLevel() {
        return childLevel;
    }

    public void setChildLevel(int childLevel) {
        this.childLevel = childLevel;
    }

    public int getNeedValue() {
        return needValue;
    }

    public void setNeedValue(int needValue) {
        this.needValue = needValue;
    }

    public String getChildUrl() {
        return childUrl;
    }

    public void setChildUrl(String childUrl) {
        this.childUrl = childUrl;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }

    /**
     * Leaves out id, value and type, so two levels that differ only in those fields print the
     * same.
     */
    @Override
    public String toString() {
        return "ChildMedals{" +
                "childLevel=" + childLevel +
                ", needValue=" + needValue +
                ", childUrl='" + childUrl + '\'' +
                ", childName='" + childName + '\'' +
                '}';
    }
}
