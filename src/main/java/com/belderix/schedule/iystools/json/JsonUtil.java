/*
 * Converts between single strings and JSON array text: it wraps one string as a one-element array,
 * or joins an array's elements into comma-separated text.
 */
package com.belderix.schedule.iystools.json;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonUtil {

    public static String toJsonArrayString(String str){
        final JSONArray jsonArray = new JSONArray();
        jsonArray.put(str);
        return jsonArray.toString();
    }

    /**
     * Joins the array's elements with commas.
     */
    public static String joinJsonArray(JSONArray array){
        // An empty array gives ""; for example ["a","b"] gives "a,b", and any element that
        // getString rejects is skipped.
        String result = array.optString(0,"");
        for (int i = 1; i < array.length(); i++) {
            try {
                result += ","+array.getString(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
