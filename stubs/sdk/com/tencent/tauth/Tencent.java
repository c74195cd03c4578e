// Stand-in for the Tencent QQ open SDK (not served here): only the members the app calls.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

/**
 * No QQ here: login and shares answer the listener as cancelled at once, unless a test handed a
 * result first: {@link #setNextLoginResult} (the login JSON: access_token, openid, expires_in),
 * {@link #setNextShareResult} (true = done, false = error). Each is delivered once.
 */
public class Tencent {
    private static JSONObject nextLoginResult;
    private static Boolean nextShareResult;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static void setNextLoginResult(JSONObject result) {
        nextLoginResult = result;
    }

    public static void setNextShareResult(Boolean done) {
        nextShareResult = done;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public void logout(Context context) {
        token.setAccessToken(null, "0");
        token.setOpenId(null);
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        JSONObject result = nextLoginResult;
        nextLoginResult = null;
        if (result != null) {
            token.setAccessToken(result.optString("access_token"), result.optString("expires_in"));
            token.setOpenId(result.optString("openid"));
            listener.onComplete(result);
        } else {
            listener.onCancel();
        }
        return 0;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        share(listener);
    }

    private static void share(IUiListener listener) {
        Boolean done = nextShareResult;
        nextShareResult = null;
        if (done == null) {
            listener.onCancel();
        } else if (done) {
            listener.onComplete(new JSONObject());
        } else {
            listener.onError(new UiError(-1, "error", null));
        }
    }

    /** Results were already delivered when the call was made: nothing waits for an activity result. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static void handleResultData(Intent data, IUiListener listener) {
    }
}
