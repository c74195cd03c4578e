/*
 * Holds a pending text share for ShareDispatcher while the Weibo token is refreshed. It toasts the
 * refresh message and passes failure codes on, then starts a Sina login whose
 * ShareInstallJsonCallback replays the share with the stored title, text and type.
 */
package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

class ShareInstallCallback implements ShareListener {
	final ShareDispatcher shareHelper;
	final IysBaseActivity baseActivity;
	final ShareListener callback;
	final int shareType;
	final String title;
	final String text;

	ShareInstallCallback(ShareDispatcher shareHelper,
			IysBaseActivity baseActivity, ShareListener callback, int shareType,
			String title, String text) {
		this.shareHelper = shareHelper;
		this.baseActivity = baseActivity;
		this.callback = callback;
		this.shareType = shareType;
		this.title = title;
		this.text = text;
	}

	public void onShareResult(int resultCode, String msg) {
		ToastUtil.showShort(baseActivity.getApplication(), msg);
		// A code of 0 is not forwarded, so the caller learns of success only from the replayed
		// share.
		if (resultCode != 0 && callback != null)
			callback.onShareResult(resultCode, msg);
		// The login is attempted whatever the refresh result was.
		shareHelper.shareManager.loginSina(baseActivity, 1,
				new ShareInstallJsonCallback(this));
	}
}
