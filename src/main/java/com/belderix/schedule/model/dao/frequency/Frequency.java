package com.belderix.schedule.model.dao.frequency;

/**
 * 重复频率枚举. getValue is the key stored under "frequency" in FrequencyScheduleJson and in
 * FrequencySchedule.frequencies.
 */
public enum Frequency {

    NEVER("never"),

    DAILY("daily"),

    WEEKLY("weekly"),

    MONTHLY("monthly"),

    THE_DAY("theDay"),

    THE_WEEK("theWeek"),

    THE_MONTH("theMonth");

    private String value;

    Frequency(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }

}
