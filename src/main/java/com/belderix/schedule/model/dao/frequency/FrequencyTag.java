/*
 * Enumerates the five recurrence kinds, each carrying a fixed string key that getValue returns
 * unchanged.
 */
package com.belderix.schedule.model.dao.frequency;

/**
 * 周期标签枚举
 */
public enum FrequencyTag {

    IS_NEVER("isNever"),

    IS_WEEKLY("isWeekly"),

    IS_DAILY("isDaily"),

    IS_MONTH_OF_WEEKDAY("isMonthOfWeekDay"),

    IS_MONTH_OF_DAY("isMonthOfDay");

    private String value;

    FrequencyTag(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

}
