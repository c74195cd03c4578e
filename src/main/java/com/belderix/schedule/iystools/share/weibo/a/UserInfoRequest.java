package com.belderix.schedule.iystools.share.weibo.a;

import com.belderix.schedule.iystools.share.weibo.net.RequestListener;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * Request user information info by uid.
 */
public class UserInfoRequest extends BaseRequest {

    private static final String TAG = UserInfoRequest.class.getName();

    /**
     * Request constructor
     * @param token Weibo Oauth2 accessToken
     */
    public UserInfoRequest(Oauth2AccessToken token) {
        super(token);
    }

    /**
     * Request user information info by uid.
     * @param uid user Id
     * @param listener Request listener, which determines the result of the
     *            request.
     */
    public void getUserInfo(long uid, RequestListener listener) {
        // On bad arguments the method only logs and returns, and the listener is never called.
        if (token == null || !token.isSessionValid() || listener == null) {
            LogUtil.e(TAG, "getUserInfo args error!");
            return;
        }
        WeiboParameters params = new WeiboParameters();
        // execute adds access_token as well.
        params.add("access_token", token.getToken());
        params.add("uid", uid);

        // This is a GET request with the uid and token as parameters.
        execute("https://api.weibo.com/2/users/show.json", params, "GET",
                listener);
    }
}
