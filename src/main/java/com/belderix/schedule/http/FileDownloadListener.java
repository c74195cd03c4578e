/*
 * Relays byte progress reported by a FileRequestBody to the BaseCallback, which posts it to the
 * main thread; HttpRequestHelper attaches it to the PUT multipart request built in uploadPost.
 */
package com.belderix.schedule.http;

import com.belderix.schedule.http.callback.BaseCallback;
import com.belderix.schedule.http.request.FileRequestBody;

class FileDownloadListener implements FileRequestBody.Listener {

    final BaseCallback callback;
    final HttpRequestHelper requester;

    FileDownloadListener(HttpRequestHelper requester, BaseCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    @Override
    public void onProgress(long bytesWritten, long contentLength) {
        if (callback != null)
            callback.sendProgress(bytesWritten, contentLength);
    }
}
