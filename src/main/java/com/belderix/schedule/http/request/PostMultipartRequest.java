/*
 * Builds a POST request whose body is the multipart form from MultipartRequest: text parts for the
 * parameters plus the optional file part.
 */
package com.belderix.schedule.http.request;

import okhttp3.Request;

/**
 * 多媒体请求，post
 */
public class PostMultipartRequest extends MultipartRequest {

    @Override
    public Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        builder.url(getUrl())
                .tag(getTag())
                .headers(buildHeaders())
                .post(buildMultipartBody().build());

        return builder.build();
    }
}
