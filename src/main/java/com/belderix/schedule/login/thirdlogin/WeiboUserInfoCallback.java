/*
 * Receives the Weibo user-info response for WeiboLoginProvider. It writes the outcome into the
 * provider's shared loginData, setting success and a description on every path. It then notifies
 * the provider's callback only if one is set. Only a JSON reply yields success, and it copies
 * name, profile image, location and creation time; binary replies, IO errors and Weibo errors all
 * count as failures.
 */
package com.belderix.schedule.login.thirdlogin;

import com.sina.weibo.sdk.exception.WeiboException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import com.belderix.schedule.iystools.share.weibo.net.RequestListener;

class WeiboUserInfoCallback implements RequestListener {
    final WeiboLoginProvider login;

    WeiboUserInfoCallback(WeiboLoginProvider login) {
        this.login = login;
    }

    @Override
    public void onComplete(String response) {
        login.logDebug("oauth2Authorize getUserInfo  onComplete response=" + response);

        try {
            JSONObject userInfoJson = new JSONObject(response);
            // success is set before any field is read. This is sound because optString never
            // throws, so a JSONException can only come from parsing the response itself.
            login.loginData.success = true;
            login.loginData.description = "getUserInfo mData";
            // Missing keys become empty strings, so a JSON reply that lacks these keys still
            // counts as success.
            login.loginData.nickname = userInfoJson.optString("name");
            login.loginData.figureUrl = userInfoJson.optString("profile_image_url");
            login.loginData.location = userInfoJson.optString("location");
            login.loginData.createdAt = userInfoJson.optString("created_at");

            login.logDebug("oauth2Authorize  getUserInfo 333333");
            // With no callback set, the result stays in loginData and no one is told.
            if (login.callback != null) {
                login.logDebug("oauth2Authorize  getUserInfo 6666666 mData=" + login.loginData);

                login.callback.onLoginResult(login.loginData);

                login.logDebug("oauth2Authorize  getUserInfo 7777777777 ");
            }

        } catch (JSONException e) {
            // A response that is not a JSON object ends here, and success is reset to false.
            e.printStackTrace();
            login.loginData.success = false;
            login.loginData.description = "getUserInfo JSONException";
            if (login.callback != null) {
                login.callback.onLoginResult(login.loginData);
            }
        }

    }

    @Override
    public void onStream(ByteArrayOutputStream baos) {
        // A binary body is not parsed and is reported as a failure.
        login.logDebug("oauth2Authorize onComplete4binary   ");
        login.loginData.success = false;
        login.loginData.description = "getUserInfo onComplete4binary";
        if (login.callback != null) {
            login.callback.onLoginResult(login.loginData);
        }
    }

    @Override
    public void onIOException(IOException e) {
        // A network IO error during the request is reported as a failure.
        login.logDebug("oauth2Authorize onIOException   ");
        login.loginData.success = false;
        login.loginData.description = "getUserInfo onIOException";
        if (login.callback != null) {
            login.callback.onLoginResult(login.loginData);
        }
    }

    @Override
    public void onError(WeiboException e) {
        // An error from the Weibo SDK is also reported as a failure, with its own description.
        login.logDebug("oauth2Authorize onError   ");
        login.loginData.success = false;
        login.loginData.description = "getUserInfo onError";
        if (login.callback != null) {
            login.callback.onLoginResult(login.loginData);
        }
    }

}
