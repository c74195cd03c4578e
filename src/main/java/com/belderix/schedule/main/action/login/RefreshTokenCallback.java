/*
 * Stores the token set returned by the refresh endpoint in UserSharedPrefs, overwriting the values
 * saved at login. Non-"200" codes go to LoginErrorHandler and transport failures are ignored, so
 * in those cases the stored tokens stay as they were and no event is posted.
 */
package com.belderix.schedule.main.action.login;

import android.text.TextUtils;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.login.util.LoginErrorHandler;

import okhttp3.Headers;

import org.json.JSONObject;

class RefreshTokenCallback extends HttpCallback {

    final LoginRefreshTokenAction action;

    RefreshTokenCallback(LoginRefreshTokenAction action) {
        this.action = action;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            // optString yields "" when the key is absent, so such a reply counts as a non-200 code
            // and reaches LoginErrorHandler.
            String code = jsonObject.optString("code");

            if ("200".equals(code)) {
                JSONObject tokenInfo = jsonObject.getJSONObject("tokenInfo");
                // A missing expire reads as 0, which blocks the save below just as an empty access
                // or refresh token does; accessTokenEndDate is saved without being checked.
                long expire = tokenInfo.optLong("expire", 0);
                String accessToken = tokenInfo.getString("accessToken");
                String accessTokenEndDate = tokenInfo.getString("accessTokenEndDate");
                String refreshToken = tokenInfo.getString("refreshToken");

                if ((expire != 0) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
                    UserSharedPrefs.putLong(UserSPKey.USER_EXPIRE, expire);
                    UserSharedPrefs.putString(UserSPKey.USER_ACCESSTOKEN, accessToken);
                    UserSharedPrefs.putString(UserSPKey.USER_ACCESSTOKEN_ENDDATE, accessTokenEndDate);
                    UserSharedPrefs.putString(UserSPKey.USER_REFRESHTOKEN, refreshToken);
                }
            } else {
                LoginErrorHandler.handle(action.app, code, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String errorResponse, Throwable throwable) {

    }
}
