/*
 * Drives QQ login through the Tencent SDK in two stages that share one ThirdLoginResult. login
 * starts authorization with loginListener, and the hosting activity must forward onActivityResult
 * so the SDK can deliver to that listener. On success the listener calls saveToken and
 * fetchUserInfo, and userInfoListener fills the profile fields and reports to the callback.
 * buildParams then turns that same result into the bind request map.
 */
package com.belderix.schedule.login.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.schedule.iystools.share.data.ShareConfig;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class QQLoginProvider implements ThirdLoginProvider {

    private Tencent tencent;
    private UserInfo userInfo = null;
    private Activity activity;
    ThirdLoginCallback callback;
    ThirdLoginResult loginData = new ThirdLoginResult();

    public QQLoginProvider(Activity activity) {
        this.activity = activity;
        tencent = Tencent.createInstance(ShareConfig.getQqAppId(), this.activity);
    }

    /**
     * Field initializers run before the constructor body, so both listeners exist before login is
     * called; each holds this provider and writes to its loginData and callback.
     */
    IUiListener loginListener = new QQLoginListener(this);
    IUiListener userInfoListener = new QQUserInfoListener(this);

    @Override
    public void  login(){
        Log.i("QQLogin","logon1");
        // An invalid session is logged out before logging in again, and a valid one goes straight
        // to login; both request scope "all".
        if(!tencent.isSessionValid()){
            Log.i("QQLogin","logon2");
            tencent.logout(activity);
            tencent.login(activity, "all", loginListener);
        }else{
            Log.i("QQLogin","logon3");
            tencent.login(activity, "all", loginListener);
        }
        // appId and action are read later by buildParams as app_key and type.
        loginData.appId = ShareConfig.getQqAppId();
        loginData.action = "qq.action";
    }

    /**
     * 设置预登陆回调接口，用于接收登陆或取消结果
     * @param listener
     */
    @Override
    public void setCallback(ThirdLoginCallback listener) {
        this.callback=listener;
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
    }

    public void saveToken(JSONObject jsonResponse) {
        try {
            loginData.accessToken = jsonResponse.getString("access_token");
            loginData.openId = jsonResponse.getString("openid");
            loginData.expiresIn = jsonResponse.getString("expires_in");

            // getString throws JSONException when a key is missing; the catch below then leaves
            // the later fields unset. The SDK gets the token and openId only when all three values
            // are non-empty.
            if (!TextUtils.isEmpty(loginData.accessToken) && !TextUtils.isEmpty(loginData.expiresIn) && !TextUtils.isEmpty(loginData.openId)) {
                tencent.setAccessToken(loginData.accessToken, loginData.expiresIn);
                tencent.setOpenId(loginData.openId);
            }
            Log.i("QQLogin","initOpenidAndToken mData = "+loginData);

        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    public boolean ready() {
        // True only with a valid session and an openId on the SDK token, as set by saveToken.
        return (tencent != null && tencent.isSessionValid()
                && tencent.getQQToken().getOpenId() != null);
    }

    /*获取用户信息*/
    final void fetchUserInfo() {
        userInfo = new UserInfo(activity, tencent.getQQToken());
        // When ready() is false no request is made, and the callback receives no result from this
        // call.
        if (ready()) {
            userInfo.getUserInfo(userInfoListener);
        }
    }

    @Override
    public Map<String, String> buildParams(ThirdLoginResult data) {
        Map<String, String> map = new HashMap<>();
        map.put("type", data.action);
        map.put("app_key", data.appId);
        map.put("open_id", data.openId);
        map.put("nick_name", data.nickname);
        map.put("figure_url", data.figureUrl);
        map.put("gender", data.gender);
        map.put("is_vip", data.vip);
        map.put("vip_level", data.level);
        map.put("access_token", data.accessToken);
        map.put("expire_in", data.expiresIn);
        return map ;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }
}
