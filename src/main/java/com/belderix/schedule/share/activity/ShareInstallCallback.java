package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

/**
 * Continues a text share after a token refresh: reports the refresh, then logs in with type 1 and
 * retries via ShareInstallJsonCallback.
 */
class ShareInstallCallback implements ShareListener {
	final ShareDispatcher shareHelper;
	final IysBaseActivity baseActivity;
	final ShareListener callback;
	final int shareType;
	final String title;
	final String text;

	ShareInstallCallback(ShareDispatcher sharedispatcher,
			IysBaseActivity baseactivity, ShareListener sharelistener, int i,
			String s, String s1) {
		shareHelper = sharedispatcher;
		baseActivity = baseactivity;
		callback = sharelistener;
		shareType = i;
		title = s;
		text = s1;
	}

	public void onShareResult(int i, String s) {
		ToastUtil.showShort(baseActivity.getApplication(), s);
		// Only a non-zero refresh result reaches the listener; login starts whatever the result.
		if (i != 0 && callback != null)
			callback.onShareResult(i, s);
		shareHelper.shareManager.loginSina(baseActivity, 1,
				new ShareInstallJsonCallback(this));
	}
}
