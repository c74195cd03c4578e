/*
 * Receives the Tencent SDK authorization result for QQLoginProvider and writes into the provider's
 * shared loginData. Error, cancel, a null response or an empty JSON object each mark loginData
 * failed and report it through the provider's callback when one is set. A non-empty response has
 * its token fields saved and then starts the user-info request, whose listener delivers the final
 * result; success is never set to true here.
 */
package com.belderix.schedule.login.thirdlogin;

import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class QQLoginListener implements IUiListener {
    final QQLoginProvider owner;

    QQLoginListener(QQLoginProvider owner){
        this.owner = owner;
    }

    @Override
    public void onError(UiError e) {
        owner.loginData.success = false;
        owner.loginData.description = "onError";
        if(owner.callback!=null) owner.callback.onLoginResult(owner.loginData);
        Log.i("QQLogin", "loginListener onError "+owner.loginData);
    }

    @Override
    public void onComplete(Object response) {

        if (null == response) {
            owner.loginData.success = false;
            owner.loginData.description  = "response为空， 登录失败";
            if(owner.callback!=null) owner.callback.onLoginResult(owner.loginData);
            Log.i("QQLogin", "loginListener onComplete1 "+owner.loginData);
            return;
        }
        // The response is treated as a JSONObject; an object such as {} counts as a failure below,
        // while one with fields goes on to the token step.
        JSONObject jsonResponse = (JSONObject) response;
        Log.i("QQLogin", "loginListener jsonResponse "+jsonResponse);
        if (null != jsonResponse
                && jsonResponse.length() == 0) {
            owner.loginData.success = false;
            owner.loginData.description = "jsonResponse为空， 登录失败";
            if(owner.callback!=null) owner.callback.onLoginResult(owner.loginData);
            Log.i("QQLogin", "loginListener onComplete2 "+owner.loginData);
            return;
        }

        Log.i("QQLogin", "qq登录成功");
        owner.saveToken(jsonResponse);
        owner.fetchUserInfo();
    }

    @Override
    public void onCancel() {
        //取消授权

        owner.loginData.success = false;
        owner.loginData.description = "onCancel";
        if(owner.callback!=null) owner.callback.onLoginResult(owner.loginData);
        Log.i("QQLogin", owner.loginData.description);
    }
}
