/*
 * Activity that performs Sina Weibo authorization or sharing, driven by the extras in its
 * launching intent. With neither text nor image it runs SSO authorization, whose outcome comes
 * back through onActivityResult to the SsoHandler. Otherwise it sends a share request to the Weibo
 * client, as a multi-message or a single message depending on the supported API level. The Weibo
 * client's reply arrives through onNewIntent and handleWeiboResponse to onResponse, which only
 * prints it.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class ShareSinaWBActivity extends Activity implements IWeiboHandler.Response {

	/**
	 * Set only by ssoAuthorize, so in share mode it stays null and onActivityResult does nothing.
	 */
	private SsoHandler ssoHandler;

	IWeiboShareAPI weiboShareApi;

	WeiboAuth weiboAuth;

	private String appKey;

	private String redirectUrl;

	/**
	 * Passed unchanged to WeiboAuth; it comes from the scope extra and may be null.
	 */
	private String scope;

	private String text;

	private String imagePath;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getIntent().getExtras();
		// Without extras, nothing is created, weiboShareApi stays null and onNewIntent skips
		// handling.
		if (bundle != null) {
			appKey = bundle.getString("appkey");
			redirectUrl = bundle.getString("redirectUrl");
			scope = bundle.getString("scope");
			text = bundle.getString("text");
			imagePath = bundle.getString("image");
			weiboShareApi = WeiboShareSDK.createWeiboAPI(this, appKey);
			weiboAuth = new WeiboAuth(this, appKey, redirectUrl, scope);
			// Either extra alone is enough to take the share path; only when both are null does
			// authorization run.
			if (text == null && imagePath == null) {
				ssoAuthorize();
			} else {
				// At or above the reported API value 10351, text and image can travel together;
				// below it, only one media object fits.
				if (weiboShareApi.getWeiboAppSupportAPI() >= 10351) {
					sendMultiMessage(text, imagePath);
				} else {
					sendSingleMessage(text, imagePath);
				}

			}
		}
	}

	/**
	 * The message has a single media slot, so when both text and image are given the image object
	 * replaces the text object and the text survives only as the image description.
	 */
	private void sendSingleMessage(String text, String imagePath) {

		WeiboMessage weiboMessage = new WeiboMessage();
		if (text != null && !text.equals("")) {
			TextObject textObject = new TextObject();
			textObject.text = text;
			weiboMessage.mediaObject = textObject;
		}
		// An empty path is treated like a missing one, so text-only shares keep the text object.
		if (imagePath != null && !imagePath.equals("")) {
			ImageObject imageObject = new ImageObject();
			imageObject.imagePath = imagePath;
			imageObject.description = text;
			weiboMessage.mediaObject = imageObject;
		}
		// 2. 初始化从第三方到微博的消息请求
		SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.message = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		weiboShareApi.sendRequest(request);

	}

	/**
	 * Text and image fill separate slots here, so both reach Weibo; the image also carries the
	 * text as its description.
	 */
	private void sendMultiMessage(String text, String imagePath) {

		// 1. 初始化微博的分享消息
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		if (text != null && !text.equals("")) {
			TextObject textObject = new TextObject();
			textObject.text = text;
			weiboMessage.textObject = textObject;
		}

		if (imagePath != null && !imagePath.equals("")) {
			ImageObject imageObject = new ImageObject();
			imageObject.imagePath = imagePath;
			imageObject.description = text;
			weiboMessage.imageObject = imageObject;
		}

		// 2. 初始化从第三方到微博的消息请求
		SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
		// 用transaction唯一标识一个请求
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		// 3. 发送请求消息到微博，唤起微博分享界面
		weiboShareApi.sendRequest(request);

	}

	
	/**
	 * An exception from authorize is printed and reported as a failure, and the activity closes.
	 */
	private void ssoAuthorize(){
		System.out.println("ssoAuthorize");
		// Built here rather than in onCreate, so only the authorization path creates it.
		ssoHandler = new SsoHandler(this, weiboAuth);
		SinaAuthActivityListener loginClickListener = new SinaAuthActivityListener(
				this);
		try {
			this.ssoHandler.authorize(loginClickListener);
		} catch (Exception e) {
			e.printStackTrace();
			SinaWeiboShare.notifyResult(1, ShareMessages.getMessage(15));
			finish();
		}
	}
	
	/**
	 * Writes isNeedToken into the sinaWB preferences of ShareManager.currentActivity, not of this
	 * activity, using mode 0 (private), and does nothing if that activity is null. commit writes
	 * synchronously.
	 */
	final void saveNeedTokenFlag(boolean flag) {
		if (ShareManager.currentActivity != null) {
			SharedPreferences prefs = ShareManager.currentActivity.getSharedPreferences("sinaWB", 0);
			prefs.edit().putBoolean("isNeedToken", flag).commit();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Needed because the Weibo client returns by relaunching this activity; the handled flag
		// is only printed.
		if (weiboShareApi != null) {
			boolean handledResult = weiboShareApi.handleWeiboResponse(intent, this);
			System.out.println("onNewIntent:" + handledResult);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		System.out.println("onActivityResult");
		// Passes authorization results to the SsoHandler, which calls the listener given to
		// authorize.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * Only prints the outcome and never calls notifyResult, so share results from this path don't
	 * reach ShareListener; codes other than 0, 1 and 2 print only errMsg.
	 */
	@Override
	public void onResponse(BaseResponse baseResp) {
		switch (baseResp.errCode) {
		case 0:
			System.out.println("ERR_OK");
			break;
		case 1:
			System.out.println("ERR_CANCEL");
			break;
		case 2:
			System.out.println("ERR_FAIL");
			break;
		}
		System.out.println(baseResp.errMsg);
	}

}
