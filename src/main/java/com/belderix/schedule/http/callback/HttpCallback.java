package com.belderix.schedule.http.callback;

import okhttp3.Headers;

/**
 * IydNetClient 的请求回调。onStart、onProgress、onFailure、onFinish 在主线程回调；
 * onSuccess 包在 NetTaskEvent 中，由处理该事件的一方执行。
 * 失败码：600 网络未连接，601 参数为空，0 IO 异常，其余为 HTTP 状态码。
 */
public abstract class HttpCallback {

    public abstract void onSuccess(int statusCode, Headers headers, String content);

    public abstract void onFailure(int statusCode, String message, Throwable error);

    /**
     * By default the headers are dropped and the call goes to the three-argument form.
     */
    public void onFailure(int statusCode, String message, Headers headers, Throwable error) {
        onFailure(statusCode, message, error);
    }

    public void onStart() {
    }

    public void onProgress(long bytesWritten, long totalSize) {
    }

    public void onFinish() {
    }
}
