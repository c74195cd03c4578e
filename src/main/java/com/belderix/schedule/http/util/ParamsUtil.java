/*
 * Builds URL query strings from parameter maps for HTTP requests.
 */
package com.belderix.schedule.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class ParamsUtil {

    /**
     * 把参数序列化为 a=12&b=13 的形式，键和值都按 encoding 做 URL 编码；空的键略过，空值写作空串。
     */
    public static String toQueryString(Map<String, String> params, String encoding) {
        StringBuilder result = new StringBuilder();
        if (params != null) {
            // The pair order follows the map's iteration order, so a HashMap gives no fixed order.
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getKey() == null || entry.getKey().length() == 0) {
                    continue;
                }
                // The separator goes before each pair after the first, so a skipped key leaves no
                // stray '&'.
                if (result.length() > 0) {
                    result.append("&");
                }
                try {
                    // URLEncoder uses form encoding, so a space becomes '+'; for example, {"q":"a
                    // b"} gives q=a+b.
                    result.append(URLEncoder.encode(entry.getKey(), encoding));
                    result.append("=");
                    result.append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), encoding));
                } catch (UnsupportedEncodingException e) {
                    // An unknown encoding name is rethrown as an unchecked exception.
                    throw new IllegalArgumentException(e);
                }
            }
        }
        return result.toString();
    }
}
