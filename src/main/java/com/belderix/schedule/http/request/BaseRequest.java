/*
 * Collects the URL, tag, parameters and headers of one request, which subclasses turn into an
 * OkHttp Request in buildRequest. Entries with a null or empty key or value are dropped when added
 * and again when read, so subclasses only see non-empty strings. buildHeaders also logs and skips
 * any header whose name or value holds a control or non-ASCII character. buildRequest reads
 * whatever state is present when it is called.
 */
package com.belderix.schedule.http.request;

import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Headers;
import okhttp3.Request;

public abstract class BaseRequest {

    private String url;
    private Object tag;
    //超时时间
    private long timeout = -1;
    //请求参数
    private Map<String, String> params = new ConcurrentHashMap<>();
    //请求头
    private Map<String, String> headers = new ConcurrentHashMap<>();

    protected BaseRequest() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /**
     * Merges into the existing headers. A key that is already present is overwritten by the new
     * value. Null or empty input changes nothing.
     */
    public void addHeaders(Map<String, String> headers) {
        if (headers != null && headers.size() > 0) {
            if (this.headers == null) {
                this.headers = new ConcurrentHashMap<>();
            }

            // Filtering comes first because ConcurrentHashMap rejects null keys and values, and
            // putAll would otherwise throw NullPointerException.
            Map<String, String> headersTemp = filterEntries(headers);
            if (headersTemp != null && headersTemp.size() > 0) {
                this.headers.putAll(headersTemp);
            }

        }
    }

    /**
     * Same merge rules as addHeaders. A repeated key keeps the value from the latest call.
     */
    public void addParams(Map<String, String> params) {
        if (params != null && params.size() > 0) {
            if (this.params == null) {
                this.params = new ConcurrentHashMap<>();
            }

            Map<String, String> paramsTemp = filterEntries(params);
            if (paramsTemp != null && paramsTemp.size() > 0) {
                this.params.putAll(paramsTemp);
            }

        }
    }

    /**
     * Returns a new HashMap holding only the entries whose key and value are both non-empty, or
     * null when the input is null or empty. For example {"a":"1","b":"","":"x"} gives {"a":"1"}.
     */
    private Map<String, String> filterEntries(Map<String, String> strMap) {
        if (strMap != null && strMap.size() != 0) {
            Map<String, String> strMapTemp = new HashMap<>();
            for (Map.Entry<String, String> entry : strMap.entrySet()) {
                if (!TextUtils.isEmpty(entry.getKey()) && !TextUtils.isEmpty(entry.getValue())) {
                    strMapTemp.put(entry.getKey(), entry.getValue());
                }
            }
            return strMapTemp;
        } else {
            return null;
        }
    }

    // true when the value is empty or contains control or non-ASCII characters
    private boolean isValidHeaderValue(String value) {
        boolean hasCTL;
        if (!TextUtils.isEmpty(value)) {
            hasCTL = false;
            int characters = value.length();
            for (int i = 0; i < characters; i++) {
                char c = value.charAt(i);
                // Flags everything below a space (0x00 to 0x1F) and everything from DEL (0x7F) up.
                // For example, a value with a tab (0x09) or "é" (0xE9) returns true, while
                // "max-age=60" returns false.
                if (c <= '\u001f' || c >= '\u007f') {
                    hasCTL = true;
                    break;
                }
            }
        } else {
            hasCTL = true;
        }

        return hasCTL;
    }

    public abstract Request buildRequest();

    protected Headers buildHeaders() {
        Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                // A header is kept only when both calls return false, meaning the name and value
                // are non-empty printable ASCII. Otherwise the header is logged and left out, and
                // the build goes on.
                if (!isValidHeaderValue(key) && !isValidHeaderValue(value)) {
                    builder.add(entry.getKey(), entry.getValue());
                } else {
                    Log.e("OKHttp", "Error Header--->" + key + ":" + value);
                }
            }
        }
        return builder.build();
    }

    /**
     * Returns a fresh HashMap that is never null. Callers iterate a snapshot that later addParams
     * calls cannot change, and it is empty when nothing was added.
     */
    protected Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        if (this.params != null) {
            for (Map.Entry<String, String> entry : this.params.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();

                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    params.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return params;
    }
}
