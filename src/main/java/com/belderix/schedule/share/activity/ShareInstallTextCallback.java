/*
 * Plays the role of ShareInstallCallback for image shares. It keeps the title, text and image url
 * while the Weibo token is refreshed, toasts the refresh message and forwards failure codes. It
 * then starts a Sina login that ShareInstallTextJsonCallback handles.
 */
package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

class ShareInstallTextCallback implements ShareListener {
	final ShareDispatcher shareHelper;
	final IysBaseActivity baseActivity;
	final ShareListener callback;
	final int shareType;
	final String title;
	final String text;
	/**
	 * Image web address or local path, handed unchanged to shareImage when the share is replayed.
	 */
	final String url;

	ShareInstallTextCallback(ShareDispatcher shareHelper,
			IysBaseActivity baseActivity, ShareListener callback, int shareType,
			String title, String text, String url) {
		this.shareHelper = shareHelper;
		this.baseActivity = baseActivity;
		this.callback = callback;
		this.shareType = shareType;
		this.title = title;
		this.text = text;
		this.url = url;
	}

	public void onShareResult(int resultCode, String msg) {
		ToastUtil.showShort(baseActivity.getApplication(), msg);
		if (resultCode != 0 && callback != null)
			callback.onShareResult(resultCode, msg);
		shareHelper.shareManager.loginSina(baseActivity, 1,
				new ShareInstallTextJsonCallback(this));
	}
}
