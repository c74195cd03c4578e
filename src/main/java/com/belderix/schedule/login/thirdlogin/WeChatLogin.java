/*
 * Drives WeChat login in three steps. login() asks the WeChat app for an auth code. The code comes
 * back through onNewIntent and is exchanged for an access token by an HTTP GET. The token callback
 * then calls requestUserInfo, whose callback fills in the profile and reports the result. Every
 * step writes to the one loginInfo object and reports through listener, so setCallback must run
 * before login or onNewIntent: listener is used without a null check. buildParams then turns a
 * finished result into the server's login parameters.
 */
package com.belderix.schedule.login.thirdlogin;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.share.data.ShareConfig;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WeChatLogin implements ThirdLoginProvider {

    private de.greenrobot.event.EventBus eventBus;
    // "schedule.weixin.host" (e.g. http://127.0.0.1:PORT/) replaces the WeChat host, as ApiUrls does for the app's own server.
    private final String weixinHost = System.getProperty("schedule.weixin.host", "https://api.weixin.qq.com/");
    private final String accessTokenUrl = weixinHost + "sns/oauth2/access_token";
    private final String userInfoUrl = weixinHost + "sns/userinfo";

    private IWXAPI wxApi;

    /**
     * The same object is reused across attempts, so fields from an earlier attempt stay until they
     * are overwritten.
     */
    ThirdLoginResult loginInfo = new ThirdLoginResult();

    IysBaseApplication application;

    public WeChatLogin(IysBaseApplication application, de.greenrobot.event.EventBus eventBus) {
        this.application = application;
        wxApi = WXAPIFactory.createWXAPI(this.application, ShareConfig.getWechatAppId(), false);
        loginInfo.action = "share_wechat.action";
        loginInfo.appId = ShareConfig.getWechatAppId();
        this.eventBus = eventBus;

        Log.i("lff0012", "WeiChatLogin appId:" + loginInfo.appId);
    }

    ThirdLoginCallback listener;

    @Override
    public void login() {
        // The listener is told of the failure before the toast is shown, and no auth request is
        // sent.
        if (!wxApi.isWXAppInstalled()) {
            loginInfo.success = false;
            listener.onLoginResult(loginInfo);
            ToastUtil.showShort(application, "请安装微信客户端");
        } else {
            // The reply does not come back from this call; it arrives later as an intent at
            // onNewIntent.
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "wechat_get_login_code";
            wxApi.sendReq(req);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setCallback(ThirdLoginCallback callback) {
        listener = callback;
    }

    @Override
    public Map<String, String> buildParams(ThirdLoginResult result) {
        Map<String, String> params = new HashMap<>();
        params.put("type", result.action);
        params.put("app_key", result.appId);
        params.put("access_token", result.accessToken);
        params.put("expire_in", result.expiresIn);
        params.put("refresh_token", result.refreshToken);
        params.put("open_id", result.openId);
        params.put("nick_name", result.nickname);
        params.put("gender", result.gender);
        params.put("province", result.province);
        params.put("city", result.city);
        params.put("country", result.country);
        params.put("figure_url", result.figureUrl);
        params.put("union_id", result.unionId);
        return params;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A null intent counts as a failed login, so the listener still gets an answer.
        if (intent == null) {
            loginInfo.success = false;
            listener.onLoginResult(loginInfo);
        } else if ("schedule.third.login.aciton".equals(intent.getAction())) {
            boolean isGetCodeSuccess = intent.getBooleanExtra("isGetCodeSuccess", false);
            if (isGetCodeSuccess) {
                String code = intent.getStringExtra("code");
                requestAccessToken(code);
            } else {
                loginInfo.success = false;
                listener.onLoginResult(loginInfo);
            }
        }
    }

    private void requestAccessToken(String code) {
        // A null or empty code ends the attempt with a failure and sends no request.
        if (TextUtils.isEmpty(code)) {
            loginInfo.success = false;
            listener.onLoginResult(loginInfo);
        } else {
            String url;
            Log.i("lff0012", "getAccessToken url1111:" + accessTokenUrl);
            // Picks "&" when the base URL already has a query string, so the added parameters stay
            // in a single query.
            if (accessTokenUrl.contains("?")) {
                url = accessTokenUrl + "&appid=" + ShareConfig.getWechatAppId() + "&secret=" + ShareConfig.getWechatAppSecret() + "&code=" + code + "&grant_type=authorization_code";
            } else {
                url = accessTokenUrl + "?appid=" + ShareConfig.getWechatAppId() + "&secret=" + ShareConfig.getWechatAppSecret() + "&code=" + code + "&grant_type=authorization_code";
            }

            // The full URL carries the app secret and the auth code, so it is not logged
            Log.i("lff0012", "getAccessToken url22222");
            // The callback parses the reply and continues the chain by calling requestUserInfo.
            application.getNetClient().get(url, WeChatLogin.class, "WEICHATLOGIN", null, new WeChatAccessTokenCallback(this));
        }
    }

    @Override
    public boolean isAvailable() {
        return wxApi.isWXAppInstalled();
    }

    /**
     * Called only by the access-token callback, once accessToken and openId are set.
     */
    final void requestUserInfo() {
        String url;
        if (userInfoUrl.contains("?")) {
            url = userInfoUrl + "&access_token=" + loginInfo.accessToken + "&openid=" + loginInfo.openId;
        } else {
            url = userInfoUrl + "?access_token=" + loginInfo.accessToken + "&openid=" + loginInfo.openId;
        }

        // Logs only the base URL, without the token or openid.
        Log.i("lff0012", "getAccessToken url:" + userInfoUrl);
        application.getNetClient().get(url, WeChatLogin.class, "WEICHATUSERINFO", null, new WeChatUserInfoCallback(this));
    }
}
