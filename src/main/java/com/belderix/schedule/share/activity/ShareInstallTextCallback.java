package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

/**
 * Same as ShareInstallCallback but for image shares: after login, ShareInstallTextJsonCallback
 * retries with the stored image URL.
 */
class ShareInstallTextCallback implements ShareListener {
	final ShareDispatcher shareHelper;
	final IysBaseActivity baseActivity;
	final ShareListener callback;
	final int shareType;
	final String title;
	final String text;
	final String url;

	ShareInstallTextCallback(ShareDispatcher sharedispatcher,
			IysBaseActivity baseactivity, ShareListener sharelistener, int i,
			String s, String s1, String s2) {
		shareHelper = sharedispatcher;
		baseActivity = baseactivity;
		callback = sharelistener;
		shareType = i;
		title = s;
		text = s1;
		url = s2;
	}

	public void onShareResult(int i, String s) {
		ToastUtil.showShort(baseActivity.getApplication(), s);
		// Non-zero refresh results reach the listener; login starts regardless.
		if (i != 0 && callback != null)
			callback.onShareResult(i, s);
		shareHelper.shareManager.loginSina(baseActivity, 1,
				new ShareInstallTextJsonCallback(this));
	}
}
