/*
 * Relays byte progress reported by a FileRequestBody to the BaseCallback, which posts it to the
 * main thread; HttpRequestHelper attaches it to the POST multipart request built in upload.
 */
package com.belderix.schedule.http;

import com.belderix.schedule.http.callback.BaseCallback;
import com.belderix.schedule.http.request.FileRequestBody;

class FileUploadListener implements FileRequestBody.Listener {

    final BaseCallback callback;

    final HttpRequestHelper requester;

    FileUploadListener(HttpRequestHelper requester, BaseCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onProgress(long bytesWritten, long contentLength) {
        if (callback != null)
            callback.sendProgress(bytesWritten, contentLength);
    }
}
