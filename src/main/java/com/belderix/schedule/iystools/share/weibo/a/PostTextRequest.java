package com.belderix.schedule.iystools.share.weibo.a;

import com.belderix.schedule.iystools.share.weibo.net.RequestListener;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * Post a text status
 */
public class PostTextRequest extends BaseRequest {

    private static final String TAG = PostTextRequest.class.getName();

    /**
     * Request constructor
     * @param token Weibo Oauth2 accessToken
     */
    public PostTextRequest(Oauth2AccessToken token) {
        super(token);
    }

    /**
     * Post a text status to Weibo.
     * @param content Weibo status content.
     * @param listener Request listener, which determines the result of the
     *            request.
     */
    public void postText(String content, RequestListener listener) {
        // With bad arguments nothing is sent and the listener hears nothing.
        if (token == null || !token.isSessionValid() || listener == null) {
            LogUtil.e(TAG, "PostText args error!");
            return;
        }
        WeiboParameters params = new WeiboParameters();
        params.add("access_token", token.getToken());
        params.add("status", content);

        // The status text is posted as given; no length or emptiness check happens here.
        execute("https://api.weibo.com/2/statuses/update.json", params,
                "POST", listener);
    }
}
