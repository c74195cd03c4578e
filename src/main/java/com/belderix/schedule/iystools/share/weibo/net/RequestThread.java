/*
 * A worker thread that makes one HTTP call through HttpClient.request and reports the result or a
 * WeiboException to the listener.
 */
package com.belderix.schedule.iystools.share.weibo.net;

import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.exception.WeiboException;

final class RequestThread extends Thread {

    final String		   url;
    final String			method;
    final WeiboParameters	params;

    final RequestListener	listener;

    /**
     * @param url weibo API interface address
     * @param method HTTP Method.
     * @param params {@link WeiboParameters}
     * @param listener {@link RequestListener}
     */
    RequestThread(String url, String method, WeiboParameters params, RequestListener listener) {
        super();
        this.url = url;
        this.method = method;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            // The "pic" parameter is passed on separately. PostStatusRequest sets it to a local
            // picture path for the upload endpoint.
            String result = HttpClient.request(url, method, params, params.getValue("pic"));
            if (listener != null) {
                listener.onComplete(result);
            }
        } catch (WeiboException e) {
            if (listener != null) {
                listener.onError(e);
            }
        }
    }
}
