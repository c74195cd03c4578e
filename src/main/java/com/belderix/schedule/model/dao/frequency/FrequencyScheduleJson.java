/*
 * Converts FrequencySchedule lists to and from JSON. The shape is
 * {"schedule":[{"startTime","endTime","frequencys":[{"frequency":key,"frequencyValue":[ints]}]}]}.
 * toJson writes every entry as given. fromJson reads the same shape through parseFrequencies and
 * parseIntArray, and it drops entries and frequencies that isInvalidFrequency or the time checks
 * reject. As a result, a list read back can be shorter than the one written.
 */
package com.belderix.schedule.model.dao.frequency;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FrequencyScheduleJson {

    /**
     * 用于将List<FrequencySchedule>实体转换为String
     * @param frequencySchedules 频率时间实体列表
     * @return 频率时间实体对应的Json串
     */
    public static String toJson(List<FrequencySchedule> frequencySchedules) {
        JSONObject result = new JSONObject();
        JSONArray schedules = new JSONArray();
        try {
            // Only JSONException is caught; a null list or a null frequencies map throws
            // NullPointerException out of this method.
            for (FrequencySchedule frequencySchedule : frequencySchedules) {
                JSONObject schedule = new JSONObject();
                Map<String, int[]> frequencyMap = frequencySchedule.frequencies;
                JSONArray fre = new JSONArray();
                // Frequency items come out in HashMap iteration order, not insertion order.
                for (Map.Entry<String, int[]> entry : frequencyMap.entrySet()) {
                    JSONArray frequencyValues = new JSONArray();
                    int[] values = entry.getValue();
                    for (int value : values) {
                        frequencyValues.put(value);
                    }

                    JSONObject frequencyItem = new JSONObject();
                    frequencyItem.put("frequencyValue", frequencyValues);
                    frequencyItem.put("frequency", entry.getKey());
                    fre.put(frequencyItem);
                }
                // A null time is not written, because JSONObject.put with a null value removes the
                // key; fromJson then reads "" and drops the entry.
                schedule.put("startTime", frequencySchedule.startTime);
                schedule.put("endTime", frequencySchedule.endTime);
                schedule.put("frequencys", fre);

                schedules.put(schedule);
            }
            // "schedule" is added only after the loop, so a JSONException partway through returns
            // "{}" rather than a partial list.
            result.put("schedule", schedules);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result.toString();
    }

    /**
     * 用于将Json串转换为实体
     * @param json 频率时间实体对应的Json串
     * @return 频率时间实体列表
     */
    public static List<FrequencySchedule> fromJson(String json) {
        List<FrequencySchedule> result = new ArrayList<>();
        JSONArray schedules = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            schedules = jsonObject.getJSONArray("schedule");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Invalid JSON or a missing "schedule" array leaves schedules null, which gives count 0
        // and an empty list.
        int count = schedules == null ? 0 : schedules.length();
        for (int i = 0; i < count; i++) {
            JSONObject schedule = schedules.optJSONObject(i);
            if (schedule == null) {
                continue;
            }

            FrequencySchedule frequencySchedule = new FrequencySchedule();

            // optString yields "" for a missing time; an entry with an empty time or no valid
            // frequency is skipped. For example, {"startTime":"8:00","frequencys":[]} is dropped
            // for two reasons.
            Map<String, int[]> frequencyMap = parseFrequencies(schedule.optJSONArray("frequencys"));
            String startTime = schedule.optString("startTime");
            String endTime = schedule.optString("endTime");
            if (frequencyMap.size() == 0 || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
                continue;
            }

            frequencySchedule.frequencies = frequencyMap;
            frequencySchedule.startTime = startTime;
            frequencySchedule.endTime = endTime;
            result.add(frequencySchedule);
        }

        return result;
    }

    /**
     * 解析Json中的频率
     * @param frequencys Json中的表示频率的Json数组
     * @return 包含频率的Map
     */
    private static Map<String, int[]> parseFrequencies(JSONArray frequencys) {
        int fCount = frequencys == null ? 0 : frequencys.length();
        Map<String, int[]> frequencyMap = new HashMap<>();
        for (int j = 0; j < fCount; j++) {
            JSONObject frequencyObject = frequencys.optJSONObject(j);
            if (frequencyObject == null) {
                continue;
            }
            // A missing "frequency" gives "", which isInvalidFrequency rejects.
            String frequency = frequencyObject.optString("frequency");
            int[] frequencyValue;
            if (Frequency.NEVER.getValue().equals(frequency)) {// NEVER has no values; a one-element array keeps it from being dropped
                frequencyValue = new int[1];
            } else {
                frequencyValue = parseIntArray(frequencyObject.optJSONArray("frequencyValue"));
            }

            if (isInvalidFrequency(frequency, frequencyValue)) {
                continue;
            }
            // A repeated frequency key overwrites the earlier value, so the last one wins.
            frequencyMap.put(frequency, frequencyValue);
        }
        return frequencyMap;
    }

    /**
     * 解析Json数组,提取其中的整型值
     * @param frequencyValues Json数组
     * @return 整型数组
     */
    private static int[] parseIntArray(JSONArray frequencyValues) {
        // A missing array gives a zero-length result, which isInvalidFrequency then rejects for
        // every frequency except NEVER.
        int vCount = frequencyValues == null ? 0 : frequencyValues.length();
        int[] frequencyValue = new int[vCount];
        for (int k = 0; k < vCount; k++) {
            // optInt returns 0 for a non-numeric element and converts numeric strings, so
            // ["1","x",2] becomes [1,0,2].
            frequencyValue[k] = frequencyValues.optInt(k);
        }
        return frequencyValue;
    }

    /**
     * 判断频率是否不合法
     * @param frequency 频率
     * @param frequencyValue 频率值
     * @return 不合法返回true,否则false
     */
    private static boolean isInvalidFrequency(String frequency, int[] frequencyValue) {
        // Returns true when the key is empty or the values array is null or empty; a zero-length
        // array is the case parseIntArray produces for a missing or empty "frequencyValue".
        return TextUtils.isEmpty(frequency) || frequencyValue == null || frequencyValue.length == 0;
    }
}
