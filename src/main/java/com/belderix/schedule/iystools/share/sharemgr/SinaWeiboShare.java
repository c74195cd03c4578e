/*
 * Shares to Sina Weibo and keeps the OAuth token that the text, image, profile and logout requests
 * need. The constructor loads a saved token from WeiboTokenStore. shareOrAuthorize opens
 * ShareSinaWBActivity when the Weibo app can take the share; otherwise it authorizes in-app
 * through SinaAuthListener, which sets accessToken and saves it. The isNeedToken preference, reset
 * to false on every load, tells refreshTokenIfNeeded whether to reread the store. fetchUserInfo
 * and revokeToken refresh first, while shareText and shareImage use the field as it stands,
 * clearing the store and reporting code 1 when it isn't valid.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.belderix.schedule.iystools.share.weibo.a.LogoutRequest;
import com.belderix.schedule.iystools.share.weibo.a.PostStatusRequest;
import com.belderix.schedule.iystools.share.weibo.a.PostTextRequest;
import com.belderix.schedule.iystools.share.weibo.a.UserInfoRequest;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuth;

public class SinaWeiboShare extends ShareBase {

	IWeiboShareAPI weiboShareApi;
	WeiboAuth weiboAuth;
	private String appKey;
	private String redirectUrl;
	private String scope;
	/**
	 * Null when no usable token was stored. It is replaced by refreshTokenIfNeeded and by
	 * SinaAuthListener, which may store a token that isn't valid.
	 */
	Oauth2AccessToken accessToken;

	public SinaWeiboShare(String appKey, String redirectUrl) {
		this.scope = "follow_app_official_microblog";
		this.appKey = appKey;
		this.redirectUrl = redirectUrl;
		// ShareManager.currentActivity must be set before construction, because loading the token,
		// the share API and the auth object all use it as context.
		this.accessToken = loadSavedToken();
		weiboShareApi = WeiboShareSDK.createWeiboAPI(ShareManager.currentActivity, appKey);
		weiboAuth = new WeiboAuth(ShareManager.currentActivity, appKey, redirectUrl, this.scope);
	}

	private void shareText(Oauth2AccessToken token, String text) {
		SinaSendListener sendListener;
		sendListener = new SinaSendListener(this);
		new PostTextRequest(token).postText(text, sendListener);
	}

	private void uploadPicture(Oauth2AccessToken token, String text, String pic) {
		// A null picture path fails at once with code 1, and no request is sent.
		if (pic == null) {
			if (listener != null) {
				listener.onShareResult(1, ShareMessages.getMessage(1));
			}
			return;
		}
		SinaUploadListener uploadListener = new SinaUploadListener(this);
		new PostStatusRequest(token).postStatus(text, pic, uploadListener);
	}

	@Override
	public void shareText(String title, String text) {
		if (accessToken != null && accessToken.isSessionValid()) {
			shareText(this.accessToken, text);
		} else {
			// A missing or invalid token is also wiped from the store, so a later reload finds
			// nothing and a new authorization is needed.
			clear();
			if (listener != null) {
				listener.onShareResult(1, ShareMessages.getMessage(1));
			}
			Log.d("xxll", "onErrore4444===" + text.toString() + "listener==" + listener);
		}
	}

	@Override
	public void shareImage(String imagePath, String title, String description) {
		if (accessToken != null && accessToken.isSessionValid()) {
			uploadPicture(this.accessToken, description, imagePath);
		} else {
			clear();
			if (listener != null) {
				listener.onShareResult(1, ShareMessages.getMessage(1));
			}
			Log.d("xxll", "onErrore555===" + description.toString() + "listener==" + listener);
		}
	}

	private Oauth2AccessToken loadSavedToken() {
		Oauth2AccessToken savedToken = WeiboTokenStore
				.readToken(ShareManager.currentActivity);
		setNeedToken(false);
		// A token counts only if both its uid and its token string are non-empty; otherwise null
		// is returned.
		if (savedToken != null 
				&& !savedToken.getUid().equals("") 
				&& !savedToken.getToken().equals(""))
			return savedToken;
		return null;
	}

	void saveToken(Oauth2AccessToken token) {
		if (token != null
				&& token.isSessionValid()) {
			WeiboTokenStore.writeToken(ShareManager.currentActivity, token);
		}
	}

	final void clear() {
		WeiboTokenStore.clearToken(ShareManager.currentActivity);
	}

	// Reloads the stored token when the authorization activity has saved a new one.
	public boolean refreshTokenIfNeeded() {
		// With the flag false the field is kept, so the result only says whether a token is
		// already held. For example, if the constructor found nothing and no reload was requested,
		// this returns false.
		if (isNeedToken())
			this.accessToken = loadSavedToken();
		return this.accessToken != null;
	}

	@Override
	public void fetchUserInfo() {
		if (!refreshTokenIfNeeded()) {
			if (listener != null) {
				listener.onShareResult(1, ShareMessages.getMessage(1));
			}
			return;
		}
		SinaProfileListener listener1 = new SinaProfileListener(this);
		try {
			// The uid is parsed as a long. A non-numeric uid, or any other exception here, is only
			// printed, and no result reaches the listener.
			new UserInfoRequest(accessToken)
					.getUserInfo(Long.valueOf(this.accessToken.getUid()), listener1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void shareOrAuthorize() {
		if (isWeiboClientReady()) {
			launchShareActivity();
		} else {
			authorize();
		}
	}

	@Override
	public void revokeToken() {
		if (refreshTokenIfNeeded()) {
			SinaRevokeListener revokeListener = new SinaRevokeListener(
					this);
			new LogoutRequest(accessToken).logout(revokeListener);
		}
	}

	private boolean isWeiboClientReady() {
		return (weiboShareApi.isWeiboAppInstalled()) && weiboShareApi.isWeiboAppSupportAPI();
	}

	private void launchShareActivity() {
		Intent intent = new Intent();
		intent.setClass(ShareManager.currentActivity, ShareSinaWBActivity.class);
		intent.putExtra("appkey", appKey);
		intent.putExtra("redirectUrl", redirectUrl);
		intent.putExtra("scope", scope);
		// Starting an activity from a context that isn't an Activity requires
		// FLAG_ACTIVITY_NEW_TASK.
		if(!(ShareManager.currentActivity instanceof Activity)){
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
		}
		ShareManager.currentActivity.startActivity(intent);
	}

	private void authorize() {
		weiboAuth.anthorize(new SinaAuthListener(this));
	}
	
	private void setNeedToken(boolean needToken){
		SharedPreferences sharedPreferences = ShareManager.currentActivity.getSharedPreferences("sinaWB", Activity.MODE_PRIVATE);
		sharedPreferences.edit().putBoolean("isNeedToken", needToken).commit();
	}
	
	private boolean isNeedToken(){
		SharedPreferences sharedPreferences = ShareManager.currentActivity.getSharedPreferences("sinaWB", Activity.MODE_PRIVATE);
		return sharedPreferences.getBoolean("isNeedToken", false);
	}
}
