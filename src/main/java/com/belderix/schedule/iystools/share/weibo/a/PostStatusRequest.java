package com.belderix.schedule.iystools.share.weibo.a;

import com.belderix.schedule.iystools.share.weibo.net.RequestListener;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboParameters;
import com.sina.weibo.sdk.utils.LogUtil;

/**
 * Post a status with a picture
 */
public class PostStatusRequest extends BaseRequest {

    private static final String TAG = PostStatusRequest.class.getName();

    /**
     * Request constructor
     * 
     * @param token Weibo Oauth2 accessToken
     */
    public PostStatusRequest(Oauth2AccessToken token) {
        super(token);
    }

    /**
     * Post a status with a picture to Weibo.
     * 
     * @param content Weibo status content.
     * @param picture picture URL or local picture path.
     * @param listener Request listener, which determines the result of the
     *            request.
     */
    public void postStatus(String content, String picture, RequestListener listener) {
        // With bad arguments nothing is sent and the listener hears nothing.
        if (token == null || !token.isSessionValid() || listener == null) {
            LogUtil.e(TAG, "PostText args error!");
            return;
        }
        WeiboParameters params = new WeiboParameters();

        // 图片路径为网络地址
        if (picture.startsWith("http")) {
            params.add("access_token", token.getToken());
            params.add("status", content);
            params.add("url", picture);

            execute("https://api.weibo.com/2/statuses/upload_url_text.json", params, "POST",
                    listener);
        } else {
            // 图片路径为本地路径
            params.add("access_token", token.getToken());
            params.add("status", content);
            // RequestThread hands the "pic" value to HttpClient separately. That value is what
            // makes this a local file upload, so the key name must stay "pic".
            params.add("pic", picture);

            // Local uploads use a different host from the URL variant.
            execute("https://upload.api.weibo.com/2/statuses/upload.json", params, "POST", listener);
        }
    }
}
