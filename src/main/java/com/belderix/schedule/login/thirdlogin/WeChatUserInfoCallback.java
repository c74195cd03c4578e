/*
 * Handles the WeChat user-info reply. It copies the profile fields into the shared login result
 * and posts a success or failure task to the main handler, which reports the result to the
 * listener. A transport failure is reported to the listener directly rather than through the
 * handler.
 */
package com.belderix.schedule.login.thirdlogin;

import android.util.Log;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

import com.belderix.schedule.http.callback.HttpCallback;

class WeChatUserInfoCallback extends HttpCallback {
    final WeChatLogin wechatLogin;

    WeChatUserInfoCallback(WeChatLogin wechatLogin) {
        this.wechatLogin = wechatLogin;
    }

    @Override
    public void onFailure(int httpStatusCode, String url, Throwable error) {
        wechatLogin.loginInfo.success = false;
        wechatLogin.listener.onLoginResult(wechatLogin.loginInfo);
    }

    @Override
    public void onSuccess(int httpStatusCode, Headers response, String r) {
        try {
            JSONObject jsonObject = new JSONObject(r);
            // Each getString throws on a missing key, so any missing required field turns the
            // whole reply into a failure.
            wechatLogin.loginInfo.openId = jsonObject.getString("openid");
            wechatLogin.loginInfo.nickname = jsonObject.getString("nickname");
            wechatLogin.loginInfo.gender = jsonObject.getString("sex");
            wechatLogin.loginInfo.province = jsonObject.getString("province");
            wechatLogin.loginInfo.city = jsonObject.getString("city");
            wechatLogin.loginInfo.country = jsonObject.getString("country");
            wechatLogin.loginInfo.figureUrl = jsonObject.getString("headimgurl");
            // unionid may be absent; optString then stores an empty string instead of failing.
            wechatLogin.loginInfo.unionId = jsonObject.optString("unionid");
            // Success is set only in the posted task, so the listener sees it on the main
            // handler's thread.
            wechatLogin.application.getMainHandler().post(new WeChatUserInfoSuccessTask(this));
            Log.i("lff0012", "getUserInfo json s:" + r.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            wechatLogin.application.getMainHandler().post(new WeChatUserInfoFailTask(this));
        }
    }
}
