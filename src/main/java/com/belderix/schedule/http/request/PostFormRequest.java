/*
 * Builds a POST request that sends the filtered parameters as a URL-encoded form body, with the
 * URL, tag and headers from BaseRequest.
 */
package com.belderix.schedule.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * post表单方式请求
 */
public class PostFormRequest extends BaseRequest {
    @Override
    public Request buildRequest() {
        Request.Builder builder = new Request.Builder();

        FormBody.Builder formBuilder = new FormBody.Builder();
        Map<String, String> params = buildParams();

        // buildParams never returns null. With no parameters, the POST still carries an empty form
        // body.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        //创建requestBody
        builder.url(getUrl())
                .tag(getTag())
                .headers(buildHeaders())
                .post(formBuilder.build());

        return builder.build();
    }
}
