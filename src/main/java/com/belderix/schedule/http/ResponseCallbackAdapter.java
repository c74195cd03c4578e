/*
 * Bridges OkHttp's Callback to a BaseCallback by forwarding both results of an enqueued call
 * unchanged; a null callback turns them into no-ops, which is why HttpRequestHelper.execute can
 * accept a null callback.
 */
package com.belderix.schedule.http;

import com.belderix.schedule.http.callback.BaseCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class ResponseCallbackAdapter implements Callback {

    final BaseCallback callback;
    final HttpRequestHelper requester;

    ResponseCallbackAdapter(HttpRequestHelper requester, BaseCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null)
            callback.onFailure(call, e);
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (callback != null)
            callback.onResponse(call, response);
    }
}
