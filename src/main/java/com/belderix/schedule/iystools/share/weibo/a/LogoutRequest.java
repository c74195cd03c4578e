package com.belderix.schedule.iystools.share.weibo.a;

import com.belderix.schedule.iystools.share.weibo.net.RequestListener;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * Account logout request.
 */
public class LogoutRequest extends BaseRequest {

    private static final String TAG = LogoutRequest.class.getName();

    /**
     * Request constructor
     * @param token Weibo Oauth2 accessToken
     */
    public LogoutRequest(Oauth2AccessToken token) {
        super(token);
    }

    /**
     * Logout from weibo.
     * @param listener Request listener, which determines the result of the
     *            request.
     */
    public void logout(RequestListener listener) {
        // An invalid or missing token, or a null listener, ends the call silently with a log
        // entry, and no callback is made.
        if (token == null || !token.isSessionValid() || listener == null) {
            LogUtil.e(TAG, "Logout args error!");
            return;
        }
        WeiboParameters params = new WeiboParameters();
        params.add("access_token", token.getToken());

        // The revoke endpoint is posted with the token.
        execute("https://api.weibo.com/oauth2/revokeoauth2", params,
                "POST", listener);
    }
}
