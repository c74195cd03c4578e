/*
 * Bridges a string HTTP request to an HttpCallback listener while keeping the net client's record
 * of in-flight requests by tag. Start, progress and failure go straight to the listener. Success
 * is wrapped in an ApiSuccessRunnable and posted on the application event bus as a NetTaskEvent,
 * so the listener's onSuccess runs wherever that event is handled. A successful body is also
 * parsed as JSON, and its code, msg and detail are posted as a ResponseCode event. The tag is
 * dropped from the client on success, cancel and finish.
 */
package com.belderix.schedule.iystools;

import android.text.TextUtils;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.app.NetTaskEvent;
import com.belderix.schedule.iystools.app.ResponseCode;

import org.json.JSONObject;

class ApiRequestCallback extends com.belderix.schedule.http.callback.StringCallback {
    Long startTime;
    final IydNetClient client;
    final String tag;
    final HttpCallback listener;

    ApiRequestCallback(IydNetClient client, String tag, HttpCallback listener) {
        this.client = client;
        this.tag = tag;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int code, okhttp3.Headers response, String content) {
        client.remove(tag);
        // 通过 NetTaskEvent 投递成功回调
        client.application.getEventBus().post(new NetTaskEvent(new ApiSuccessRunnable(this, code, response, content)));

        // A non-empty body that is not JSON throws inside the try; the stack trace is printed and
        // no ResponseCode is posted, but the success event above has already gone out. Keys
        // missing from the JSON come back from optString as empty strings.
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                String jsonCode = json.optString("code");
                String msg = json.optString("msg");
                ResponseCode requestResponseCode = new ResponseCode(jsonCode, msg, json.optString("detail"));
                client.application.getEventBus().post(requestResponseCode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        listener.onStart();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onError(int code, okhttp3.Headers response, Throwable ex) {
        // Codes below 100 are not HTTP statuses, so they get the retry-on-network-problem message.
        // A real status such as 500 gets the connect-failed text with the code appended.
        if (code < 100) {
            listener.onFailure(code, "网络异常请重试(" + code + ")", response, ex);
        } else {
            listener.onFailure(code, "联网失败(" + code + ")", response, ex);
        }
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        listener.onProgress(bytesWritten, totalSize);
    }

    @Override
    public void onCancel() {
        super.onCancel();
        client.remove(tag);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        client.remove(tag);
        listener.onFinish();
    }
}
