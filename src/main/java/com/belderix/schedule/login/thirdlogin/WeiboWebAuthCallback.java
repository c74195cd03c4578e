/*
 * Receives the outcome of the Weibo web OAuth step and writes it into the shared fields of the
 * WeiboLoginProvider it was built with. Cancel and error mark loginData as failed and hand it to
 * the provider's callback when one is set. Completion parses the token, saves it and copies it
 * into loginData when the session is valid, then moves on to fetchUserInfo.
 */
package com.belderix.schedule.login.thirdlogin;

import android.os.Bundle;
import android.util.Log;

import com.belderix.schedule.iystools.share.sharemgr.SinaWeiboShare;
import com.belderix.schedule.iystools.share.sharemgr.ShareMessages;
import com.belderix.schedule.iystools.share.sharemgr.WeiboTokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboWebAuthCallback implements WeiboAuthListener {
    final WeiboLoginProvider login;

    WeiboWebAuthCallback(WeiboLoginProvider login) {
        this.login = login;
    }

    @Override
    public void onCancel() {
        login.logDebug("oauth2Authorize onCancel");
        login.loginData.success = false;
        login.loginData.description = "oauth2Authorize onCancel";
        // The callback may be null; loginData is updated either way.
        if (login.callback != null) {
            login.callback.onLoginResult(login.loginData);
        }
        Log.i("WeiBoLogon", login.loginData.description);
    }

    @Override
    public void onComplete(Bundle values) {
        System.out.println("onComplete()");
        login.logDebug("oauth2Authorize onComplete");

        // The parsed token replaces any token the provider held before, even when it is null or
        // invalid.
        login.accessToken = Oauth2AccessToken.parseAccessToken(values);
        login.logDebug("oauth2Authorize onComplete mOauth2AccessToken=" + login.accessToken);
        if (login.accessToken != null && login.accessToken.isSessionValid()) {

            login.logDebug("oauth2Authorize onComplete mOauth2AccessToken 111111111");

            // The token is saved under the activity's preferences, so later sessions can read it
            // back through WeiboTokenStore.
            WeiboTokenStore.writeToken(login.activity, login.accessToken);

            login.loginData.accessToken = login.accessToken.getToken();
            login.loginData.refreshToken = login.accessToken.getRefreshToken();
            // The expiry time is stored as its decimal string form.
            login.loginData.expiresIn = "" + login.accessToken.getExpiresTime();
            login.loginData.openId = login.accessToken.getUid();
        }

        // fetchUserInfo runs whether or not the token was valid; when it was not, loginData keeps
        // whatever token fields it held before.
        login.fetchUserInfo();

    }

    @Override
    public void onWeiboException(WeiboException e) {
        login.logDebug("oauth2Authorize  onWeiboException");
        SinaWeiboShare.notifyResult(1, ShareMessages.getMessage(15));
        login.loginData.success = false;
        login.loginData.description = "onWeiboException";
        if (login.callback != null) {
            login.callback.onLoginResult(login.loginData);
        }
        Log.i("WeiBoLogon", login.loginData.description);
    }
}
