/*
 * Builds a bodiless request from the URL, tag and filtered headers held in BaseRequest. Added
 * parameters are not sent.
 */
package com.belderix.schedule.http.request;

import okhttp3.Request;

public class GetRequest extends BaseRequest {
    @Override
    public Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        builder.head()
                .url(getUrl())
                .tag(getTag())
                .headers(buildHeaders());

        return builder.build();
    }
}
