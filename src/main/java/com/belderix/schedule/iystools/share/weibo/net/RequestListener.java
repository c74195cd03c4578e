package com.belderix.schedule.iystools.share.weibo.net;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Callbacks for one request. Through BaseRequest they are delivered on the handler's thread, not
 * the network thread.
 */
public interface RequestListener {

    /**
     * @param response Response from server.
     */
    void onComplete(String response);

    /**
     * @param stream ByteArrayOutputStream of the response data
     */
    void onStream(ByteArrayOutputStream stream);

    /**
     * @param e Connection failure.
     */
    void onIOException(IOException e);

    /**
     * @param e Server error.
     */
    void onError(WeiboException e);
}
