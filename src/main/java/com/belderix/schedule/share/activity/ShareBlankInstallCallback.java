package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.share.sharemgr.ShareListener;
import com.belderix.schedule.iystools.share.sharemgr.ShareManager;

class ShareBlankInstallCallback implements ShareListener {
	final ShareBlankActivity blankActivity;
	final ShareManager shareManager;

	ShareBlankInstallCallback(ShareBlankActivity shareblankactivity,
			ShareManager sharemanager) {
		blankActivity = shareblankactivity;
		shareManager = sharemanager;
	}

	/**
	 * Shows the refresh message, then always starts a type 1 login; no result is passed on, and
	 * ShareBlankJsonCallback closes the activity.
	 */
	public void onShareResult(int i, String s) {
		ToastUtil.showShort(blankActivity.getApplication(), s);
		shareManager.loginSina(blankActivity, 1, new ShareBlankJsonCallback(
				this));
	}
}
