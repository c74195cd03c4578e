/*
 * Plain holder pairing frequency keys and their int values with start/end times.
 */
package com.belderix.schedule.model.dao.frequency;

import java.util.Map;

public class FrequencySchedule {
    public Map<String, int[]> frequencies;
    public String startTime;
    public String endTime;
}
