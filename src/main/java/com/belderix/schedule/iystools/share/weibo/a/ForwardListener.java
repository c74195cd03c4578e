/*
 * Receives results on the worker thread and posts each one to the owner's handler as code 1–4 with
 * its payload. ResultHandler then replays it as the matching listener call on the handler's
 * thread.
 */
package com.belderix.schedule.iystools.share.weibo.a;

import com.belderix.schedule.iystools.share.weibo.net.RequestListener;
import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ForwardListener implements RequestListener {

    final BaseRequest	owner;

    ForwardListener(BaseRequest owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(String response) {
        // These codes must stay in step with the switch cases in ResultHandler.
        owner.mHandler.obtainMessage(1, response).sendToTarget();
    }

    @Override
    public void onStream(ByteArrayOutputStream output) {
        owner.mHandler.obtainMessage(2, output).sendToTarget();
    }

    @Override
    public void onIOException(IOException e) {
        owner.mHandler.obtainMessage(3, e).sendToTarget();
    }

    @Override
    public void onError(WeiboException error) {
        owner.mHandler.obtainMessage(4, error).sendToTarget();
    }
}
