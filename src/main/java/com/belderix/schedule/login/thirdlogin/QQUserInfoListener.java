/*
 * Handles the second QQ stage, the user-info request made by QQLoginProvider.fetchUserInfo, and
 * writes into the same loginData. Error, cancel, a null response or an empty JSON object mark the
 * result failed; a non-empty object marks it successful and copies the profile fields. Each path
 * reports through the provider's callback when one is set, which in ThirdLoginActivity leads to
 * LoginResultRunnable.
 */
package com.belderix.schedule.login.thirdlogin;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQUserInfoListener implements IUiListener {
    final QQLoginProvider owner ;
    QQUserInfoListener(QQLoginProvider owner) {
        this.owner = owner;
    }


    @Override
    public void onError(UiError e) {
        owner.loginData.success = false;
        owner.loginData.description = "onError";
        if(owner.callback!=null) owner.callback.onLoginResult(owner.loginData);
        Log.i("QQLogin","UserInfoListener onError="+owner.loginData);
    }

    @Override
    public void onComplete(Object response) {
        if (null == response) {
            owner.loginData.success = false;
            owner.loginData.description  = "UserInfoListener response为空";
            if(owner.callback!=null) owner.callback.onLoginResult(owner.loginData);
            Log.i("QQLogin","UserInfoListener onComplete1="+owner.loginData);
            return;
        }
        JSONObject jsonResponse = (JSONObject) response;
        if (null != jsonResponse
                && jsonResponse.length() == 0) {
            owner.loginData.success = false;
            owner.loginData.description = "UserInfoListener jsonResponse为空";
            if(owner.callback!=null) owner.callback.onLoginResult(owner.loginData);
            Log.i("QQLogin","UserInfoListener onComplete2="+owner.loginData);
            return;
        }

        Log.i("QQLogin","UserInfoListener jsonResponse="+jsonResponse);
        // This is the only place on the QQ path where success becomes true, so handleUserInfo's
        // bind request runs only after profile data has arrived.
        owner.loginData.success = true;
        owner.loginData.description = "UserInfoListener 获取信息成功";

        // optString returns an empty string for a missing key, so absent fields become "" rather
        // than null; the avatar comes from figureurl_qq_1.
        owner.loginData.gender = jsonResponse.optString("gender");
        owner.loginData.vip = jsonResponse.optString("vip");
        owner.loginData.level = jsonResponse.optString("level");
        owner.loginData.figureUrl = jsonResponse.optString("figureurl_qq_1");
        owner.loginData.nickname = jsonResponse.optString("nickname");

        if(owner.callback!=null) owner.callback.onLoginResult(owner.loginData);
        Log.i("QQLogin","UserInfoListener onComplete3="+owner.loginData);
        return;
    }

    @Override
    public void onCancel() {
        //取消授权
        owner.loginData.success = false;
        owner.loginData.description = "onCancel";
        if(owner.callback!=null) owner.callback.onLoginResult(owner.loginData);
        Log.i("QQLogon","UserInfoListener onCancel="+owner.loginData);
    }
}
