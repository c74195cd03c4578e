// Stand-in for the Tencent QQ open SDK (not served here): only the members the app calls.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

import org.json.JSONObject;

/**
 * The QQ profile: answers with the profile a test handed with {@link #setNextUserInfo}, else
 * cancelled.
 */
public class UserInfo {
    private static JSONObject nextUserInfo;

    public UserInfo(Context context, QQToken token) {
    }

    public static void setNextUserInfo(JSONObject info) {
        nextUserInfo = info;
    }

    public void getUserInfo(IUiListener listener) {
        JSONObject info = nextUserInfo;
        nextUserInfo = null;
        if (info != null) {
            listener.onComplete(info);
        } else {
            listener.onCancel();
        }
    }
}
