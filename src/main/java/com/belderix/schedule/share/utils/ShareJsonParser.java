package com.belderix.schedule.share.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Share payloads to and from JSON; only @Expose fields are written and read.
 */
public class ShareJsonParser {

    private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();

    public static String toJson(Object data) {
        return gson.toJson(data);
    }

    /**
     * Null or empty text, or text that is not this type's JSON, gives null.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        if (json == null || json.length() == 0) {
            return null;
        }
        try {
            return gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
