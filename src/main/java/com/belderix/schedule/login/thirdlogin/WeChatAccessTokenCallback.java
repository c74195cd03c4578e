/*
 * Handles the reply to the WeChat access-token request. On success it copies access_token,
 * expires_in, refresh_token and openid into the login result shared with WeChatLogin, then starts
 * the user-info request. A JSON error is reported as failure through a task posted to the main
 * handler, while a transport failure calls the listener directly.
 */
package com.belderix.schedule.login.thirdlogin;

import android.util.Log;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import com.belderix.schedule.http.callback.HttpCallback;

class WeChatAccessTokenCallback extends HttpCallback {
    final WeChatLogin wechatLogin;

    WeChatAccessTokenCallback(WeChatLogin wechatLogin) {
        this.wechatLogin = wechatLogin;
    }

    @Override
    public void onFailure(int httpStatusCode, String url, Throwable error) {
        Log.i("lff0012", "getAccessToken 微信失败:");
        wechatLogin.loginInfo.success = false;
        wechatLogin.listener.onLoginResult(wechatLogin.loginInfo);
    }

    @Override
    public void onSuccess(int httpStatusCode, Headers response, String r) {
        try {
            JSONObject jsonObject = new JSONObject(r);
            // getString throws if any key is missing, so an incomplete reply goes to the catch
            // with the earlier fields already overwritten.
            wechatLogin.loginInfo.accessToken = jsonObject.getString("access_token");
            wechatLogin.loginInfo.expiresIn = jsonObject.getString("expires_in");
            wechatLogin.loginInfo.refreshToken = jsonObject.getString("refresh_token");
            wechatLogin.loginInfo.openId = jsonObject.getString("openid");
            Log.i("lff0012", "getAccessToken 微信成功");
            // Must run after the assignments above, because requestUserInfo builds its URL from
            // accessToken and openId.
            wechatLogin.requestUserInfo();
        } catch (JSONException e) {
            wechatLogin.application.getMainHandler().post(new WeChatAccessTokenFailTask(this));
        }
    }
}
