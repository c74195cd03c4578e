/*
 * Builds page URLs with query parameters and converts parameter maps to and from the flat
 * key-value lists that travel in intent extras.
 */
package com.belderix.schedule.web;

import android.app.Application;

import com.belderix.schedule.http.util.ParamsUtil;
import com.belderix.schedule.iystools.RequestParamsUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UrlParams {
    /**
     * @param url       原始连接，不带基本参数
     * @param params    键值对
     * @param hasParams 除params参数外是否携带基本参数
     * @return 带参数的新连接
     */
    public static String buildUrl(Application application, String url, Map<String, String> params, boolean hasParams) {
        Map<String, String> targetParams = new HashMap<>();
        // Common parameters go in first so caller entries with the same key replace them; the
        // HashMap gives no fixed order in the query.
        if (hasParams) {
            Map<String, String> networkParams = RequestParamsUtil.buildCommonParams(application);
            targetParams.putAll(networkParams);
        }
        if (params != null) {
            targetParams.putAll(params);
        }
        String commParams = ParamsUtil.toQueryString(targetParams, "UTF-8").trim();
        // Nothing is appended when the query string is empty or exactly "?"; otherwise the
        // separator depends on the URL, e.g. with query b=2, page becomes page?b=2 and page?a=1
        // becomes page?a=1&b=2.
        if (!commParams.equals("") && !commParams.equals("?")) {
            url += url.contains("?") ? "&" : "?";
            url += commParams;
        }
        return url;
    }

    public static ArrayList<String> toList(Map<String, String> map) {
        ArrayList<String> result = new ArrayList<>();
        if (map != null) {
            Set<Map.Entry<String, String>> entries = map.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                // Keys and values alternate, so a map of n entries gives a list of 2n strings in
                // the map's iteration order.
                result.add(entry.getKey());
                result.add(entry.getValue());
            }
        }
        return result;
    }

    public static Map<String, String> toMap(List<String> list) {
        Map<String, String> paramMap = new HashMap<>();
        // A null list is treated as empty and yields an empty map.
        int limit = list == null ? 0 : list.size();
        for (int i = 0; i < limit; i += 2) {
            // Pairs are read two at a time; an odd trailing element is dropped and a repeated key
            // keeps the later value, e.g. [a, 1, a, 2, b] gives {a=2}.
            if (i + 1 < limit) {
                paramMap.put(list.get(i), list.get(i + 1));
            }
        }
        return paramMap;
    }
}
