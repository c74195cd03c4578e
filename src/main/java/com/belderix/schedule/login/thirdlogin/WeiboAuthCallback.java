/*
 * Receives the Weibo authorization outcome for WeiboLoginProvider on its SSO path. Cancel and
 * exceptions mark the shared loginData failed and report it to the callback when one is set;
 * completion stores the token and moves on to fetchUserInfo.
 */
package com.belderix.schedule.login.thirdlogin;

import android.os.Bundle;

import com.belderix.schedule.iystools.share.sharemgr.ShareMessages;
import com.belderix.schedule.iystools.share.sharemgr.SinaWeiboShare;
import com.belderix.schedule.iystools.share.sharemgr.WeiboTokenStore;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthCallback implements WeiboAuthListener {
    final WeiboLoginProvider owner;

    WeiboAuthCallback(WeiboLoginProvider owner){
        this.owner = owner;

    }

    @Override
    public void onCancel() {

        owner.loginData.success = false;
        owner.loginData.description = "onCancel";
        if(owner.callback!=null) owner.callback.onLoginResult(owner.loginData);

    }

    @Override
    public void onComplete(Bundle values) {
        System.out.println("onComplete()");
        // parseAccessToken builds the token from the returned bundle. Only a non-null,
        // session-valid token is persisted and copied into loginData, with expiresIn set to the
        // decimal string of getExpiresTime.
        owner.accessToken = Oauth2AccessToken.parseAccessToken(values);
        if (owner.accessToken != null && owner.accessToken.isSessionValid()) {
            WeiboTokenStore.writeToken(owner.activity, owner.accessToken);
            owner.loginData.accessToken = owner.accessToken.getToken();
            owner.loginData.refreshToken = owner.accessToken.getRefreshToken();
            owner.loginData.expiresIn = "" + owner.accessToken.getExpiresTime();
            owner.loginData.openId = owner.accessToken.getUid();
        }
        // fetchUserInfo runs in every case; when the token is null it reports the failure itself.
        owner.fetchUserInfo();
    }

    @Override
    public void onWeiboException(WeiboException e) {
        SinaWeiboShare.notifyResult(1, ShareMessages.getMessage(15));

        owner.loginData.success = false;
        owner.loginData.description = "onWeiboException";
        if(owner.callback!=null) owner.callback.onLoginResult(owner.loginData);
    }
}
