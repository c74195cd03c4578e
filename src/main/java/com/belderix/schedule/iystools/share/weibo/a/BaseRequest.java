/*
 * Base for Weibo API calls. A subclass calls execute, which saves the caller's listener, adds the
 * access_token and starts the request with forwardListener. Results then come back through
 * mHandler to the saved listener.
 */
package com.belderix.schedule.iystools.share.weibo.a;

import android.os.Handler;

import com.belderix.schedule.iystools.share.weibo.net.HttpRequest;
import com.belderix.schedule.iystools.share.weibo.net.RequestListener;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;

/**
 * Simple weibo api request
 */
public abstract class BaseRequest {

    /**
	 * Result handler.
	 */
    Handler mHandler = new ResultHandler(this);

    /**
	 * Weibo request listener.
	 */
    RequestListener listener;

    /**
	 * Forward to listener which was saved in {@link BaseRequest#execute}
	 */
    private RequestListener forwardListener = new ForwardListener(this);

    /**
	 * Weibo Oauth2 accessToken.
	 */
    protected Oauth2AccessToken token;

    public BaseRequest(Oauth2AccessToken token) {
        this.token = token;
    }

    protected void execute(String url, WeiboParameters params, String method,
                           RequestListener listener) {
        // Only one listener is kept, so a second execute before the first result arrives sends
        // both results to the newer listener.
        this.listener = listener;
        params.add("access_token", token.getToken());
        HttpRequest.execute(url, params, method, forwardListener);
    }
}
