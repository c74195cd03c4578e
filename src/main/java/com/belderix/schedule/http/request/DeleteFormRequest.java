/*
 * Builds a DELETE request that carries the filtered parameters as a URL-encoded form body, with
 * the URL, tag and headers from BaseRequest.
 */
package com.belderix.schedule.http.request;

import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * delete表单方法
 */
public class DeleteFormRequest extends BaseRequest {
    @Override
    public Request buildRequest() {
        FormBody.Builder formBuilder = new FormBody.Builder();
        Map<String, String> params = buildParams();

        // buildParams never returns null. With no parameters, an empty form body is still attached
        // to the DELETE.
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                formBuilder.add(entry.getKey(), entry.getValue());
            }
        }


        //创建requestBody
        Request.Builder builder = new Request.Builder();

        builder.url(getUrl())
                .tag(getTag())
                .headers(buildHeaders())
                .delete(formBuilder.build());

        return builder.build();
    }
}
