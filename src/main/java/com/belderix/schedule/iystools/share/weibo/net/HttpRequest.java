/*
 * Runs each request on a new RequestThread and returns at once, so the listener is called later
 * from that thread.
 */
package com.belderix.schedule.iystools.share.weibo.net;

import com.sina.weibo.sdk.auth.WeiboParameters;

public class HttpRequest {

    public static void execute(String url, WeiboParameters parameters, String httpMethod,
                               RequestListener listener) {
        RequestThread connect = new RequestThread(url, httpMethod, parameters, listener);
        connect.start();
    }

}
