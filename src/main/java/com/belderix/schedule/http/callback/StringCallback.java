/*
 * Reads the whole successful body as a string on the network thread and passes it, with status and
 * headers, straight to onSuccess.
 */
package com.belderix.schedule.http.callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Headers;

public abstract class StringCallback extends BaseCallback {

    @Override
    public void handleResponse(Call call, Response response) throws IOException {
        onSuccess(response.code(), response.headers(), response.body().string());
    }

    public abstract void onSuccess(int statusCode, Headers headers, String content);
}
