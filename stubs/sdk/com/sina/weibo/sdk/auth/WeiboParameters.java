// Stand-in for the Sina Weibo Android SDK (not served here): only the members the app calls.
package com.sina.weibo.sdk.auth;

import java.util.LinkedHashMap;
import java.util.Map;

public class WeiboParameters {
    private final LinkedHashMap<String, String> params = new LinkedHashMap<>();

    public void add(String key, String value) {
        params.put(key, value);
    }

    public void add(String key, long value) {
        params.put(key, String.valueOf(value));
    }

    public String getValue(String key) {
        return params.get(key);
    }

    /** All pairs in insertion order. */
    public Map<String, String> getParams() {
        return params;
    }
}
