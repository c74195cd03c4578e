/*
 * Runs on the owning request's handler thread and turns ForwardListener's message codes back into
 * RequestListener calls.
 */
package com.belderix.schedule.iystools.share.weibo.a;

import android.os.Handler;
import android.os.Message;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

class ResultHandler extends Handler {

    final BaseRequest	owner;

    /**
     * @see {@link Handler#Handler()}
     */
    ResultHandler(BaseRequest owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        // The listener is read when the message is delivered, so if none is saved the result is
        // dropped silently.
        if (owner.listener != null) {
            // Each cast relies on the payload type that ForwardListener pairs with that code.
            // Codes outside 1–4 are ignored.
            switch (msg.what) {
                case 1: {
                    owner.listener.onComplete((String) msg.obj);
                    break;
                }
                case 2: {
                    owner.listener.onStream((ByteArrayOutputStream) msg.obj);
                    break;
                }
                case 3: {
                    owner.listener.onIOException((IOException) msg.obj);
                    break;
                }
                case 4: {
                    owner.listener.onError((WeiboException) msg.obj);
                    break;
                }
                default: {
                    break;
                }
            }
        }
    }
}
