/*
 * Drives Weibo login for ThirdLoginActivity. login builds the share API and WeiboAuth from
 * ShareConfig, records appId and action in the shared loginData, and picks an authorization path:
 * SSO through the installed Weibo app, or web authorization otherwise. The SSO path reports to
 * WeiboAuthCallback, which needs onActivityResult forwarded here. Once a token exists,
 * fetchUserInfo requests the profile, and buildParams then maps loginData for the bind request,
 * including refresh_token, which the QQ provider leaves out.
 */
package com.belderix.schedule.login.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.belderix.schedule.iystools.share.weibo.a.UserInfoRequest;
import com.belderix.schedule.iystools.share.data.ShareConfig;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import java.util.HashMap;
import java.util.Map;

public class WeiboLoginProvider implements ThirdLoginProvider {

    private SsoHandler ssoHandler;
    Oauth2AccessToken accessToken;
    /**
     * Scope requested from Weibo when WeiboAuth is created in login.
     */
    private String mScope = "follow_app_official_microblog";
    IWeiboShareAPI shareApi;

    ThirdLoginCallback callback;
    /**
     * Written by WeiboAuthCallback and by this class's failure paths, then passed to callback.
     */
    ThirdLoginResult loginData = new ThirdLoginResult();
    private WeiboAuth weiboAuth;
    Activity activity;

    public WeiboLoginProvider(Activity activity) {
        this.activity = activity ;
    }

    @Override
    public void login() {
        // shareApi and weiboAuth are created here before startAuth, which needs both.
        shareApi = WeiboShareSDK.createWeiboAPI(activity, ShareConfig.getSinaAppKey());
        weiboAuth     = new WeiboAuth(activity, ShareConfig.getSinaAppKey(), ShareConfig.getSinaRedirectUrl(), mScope);
        loginData.appId = ShareConfig.getSinaAppKey();
        loginData.action = "sina.action";
        startAuth();
    }

    @Override
    public void setCallback(ThirdLoginCallback listener) {
        this.callback=listener;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ssoHandler exists only after authWithSso, so results that arrive on the web path are
        // ignored here.
        if(ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    private void startAuth() {
        // SSO needs the Weibo app installed and supporting the API; otherwise the web flow is
        // used.
        if (isWeiboAvailable()) {
            authWithSso();
        } else {
            authWithWeb();
        }
    }

    private boolean isWeiboAvailable() {
        return shareApi.isWeiboAppInstalled() && shareApi.isWeiboAppSupportAPI();
    }

    private void authWithSso() {
        ssoHandler = new SsoHandler(this.activity, weiboAuth);
        WeiboAuthCallback authListener = new WeiboAuthCallback(this);
        // An exception from authorize is printed and reported to the callback as a failure.
        try {
            ssoHandler.authorize(authListener);
        } catch(Exception e) {
            e.printStackTrace();
            loginData.success = false;
            loginData.description = e.toString();
            if(callback!=null) callback.onLoginResult(loginData);
        }
    }

    final void fetchUserInfo() {
        logDebug("oauth2Authorize  getUserInfo 1111111");
        // A null token, as when parseAccessToken fails, ends the flow with a failure report
        // instead of a request.
        if (accessToken == null) {
            logDebug("oauth2Authorize  getUserInfo 222222222222");
            loginData.success = false;
            loginData.description = "accessToken为空";
            if(callback!=null) callback.onLoginResult(loginData);
            return;
        }
        WeiboUserInfoCallback userInfoCallback = new WeiboUserInfoCallback(this);
        logDebug("oauth2Authorize getUserInfo  xxxxxx ");
        // The uid string is parsed with Long.valueOf for the request, and the result goes to
        // WeiboUserInfoCallback.
        new UserInfoRequest(accessToken).getUserInfo(Long.valueOf(accessToken.getUid()), userInfoCallback);
    }

    private void authWithWeb() {
        logDebug("oauth2Authorize");
        // The web flow reports to WeiboWebAuthCallback; no ssoHandler is created on this path.
        weiboAuth.anthorize(new WeiboWebAuthCallback(this));
    }

    @Override
    public Map<String, String> buildParams(ThirdLoginResult data) {
        Map<String, String> map = new HashMap<>();
        map.put("type", data.action);
        map.put("app_key", data.appId);                        //授权APPID
        map.put("open_id", data.openId);                          //用户唯一授权相应ID
        map.put("nick_name", data.nickname);                       //昵称
        map.put("figure_url", data.figureUrl);                       //用户头像
        map.put("gender", data.gender);
        map.put("is_vip", data.vip);
        map.put("vip_level", data.level);
        map.put("access_token", data.accessToken);                //接口调用凭证
        // refresh_token is sent here, filled by WeiboAuthCallback from the Weibo token.
        map.put("refresh_token", data.refreshToken);              //refreshtoken
        map.put("expire_in", data.expiresIn);
        return map ;
    }

    @Override
    public boolean isAvailable() {
        // Always true, since startAuth falls back to web authorization when the Weibo app is
        // missing.
        return true;
    }

    final void logDebug(String msg) {
        // Every debug message is logged at error level under the weiboLogin tag.
        Log.e("weiboLogin", msg);
    }

}
