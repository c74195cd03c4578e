package com.belderix.schedule.iystools;

import com.belderix.schedule.http.callback.DownloadListener;
import com.belderix.schedule.http.callback.HttpCallback;

/**
 * Delivers a failure found before any request was sent (600 offline, 601 missing argument, ...)
 * on the main thread, as the network failures are. One of callback and listener is null.
 */
class FailureRunnable implements Runnable {
    final HttpCallback callback;
    final DownloadListener listener;
    final int code;
    final String message;

    FailureRunnable(HttpCallback callback, DownloadListener listener, int code, String message) {
        this.callback = callback;
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        if (callback != null) {
            callback.onFailure(code, message, null);
        }
        if (listener != null) {
            listener.onFailure(code, message, null);
        }
    }
}
