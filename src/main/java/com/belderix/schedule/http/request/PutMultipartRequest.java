/*
 * Builds a PUT request whose body is the multipart form from MultipartRequest, holding the
 * parameters and the optional file.
 */
package com.belderix.schedule.http.request;

import okhttp3.Request;

public class PutMultipartRequest extends MultipartRequest {
    @Override
    public Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        builder.url(getUrl())
                .tag(getTag())
                .headers(buildHeaders())
                .put(buildMultipartBody().build());

        return builder.build();
    }

}
