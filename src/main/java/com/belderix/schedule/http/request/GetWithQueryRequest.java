/*
 * Builds a GET request whose parameters go onto the URL as a query string instead of into a body.
 * buildQueryUrl first re-parses the URL through HttpUrl when encoding is on. It then serializes
 * the filtered parameters with ParamsUtil in UTF-8 and appends them. A null URL comes back as
 * null.
 */
package com.belderix.schedule.http.request;

import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.http.util.ParamsUtil;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * get请求，拼接参数到url上。
 */
public class GetWithQueryRequest extends BaseRequest {

    private boolean encodeUrl = true;

    private String buildQueryUrl(boolean isEncoded, String url) {
        if (url != null) {

            if (isEncoded) {
                try {
                    // Escapes the raw characters and keeps the existing escapes and "+", so both
                    // escaped and raw URLs come out escaped once. On any failure the URL is used
                    // unchanged.
                    url = HttpUrl.get(url).toString();
                } catch (Exception e) {
                    Logger.error("getUrlWithQueryString encoding URL " + e);
                }
            }

            Map<String, String> params = buildParams();
            if (params != null) {
                //序列化为get请求格式，a=12&b=13
                String paramString = ParamsUtil.toQueryString(params, "UTF-8");
                // Trimming lets a result made only of whitespace count as empty in the check
                // below.
                paramString = paramString.trim();

                // An empty result or a lone "?" means there is nothing to attach, so the URL stays
                // as it is.
                if (!paramString.equals("") && !paramString.equals("?")) {
                    url += url.contains("?") ? "&" : "?";//需要使用&拼接参数，否则会有问题
                    url += paramString;
                }
            }
        }

        return url;
    }

    @Override
    public Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        builder.url(buildQueryUrl(encodeUrl, getUrl()))
                .tag(getTag())
                .headers(buildHeaders())
                .get();

        return builder.build();
    }
}
