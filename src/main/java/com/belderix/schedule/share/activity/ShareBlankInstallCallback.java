/*
 * Handles a share result for ShareBlankActivity by toasting the message text and then starting a
 * Sina login whose ShareBlankJsonCallback finishes that activity, whatever the login returns.
 */
package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.share.sharemgr.ShareListener;
import com.belderix.schedule.iystools.share.sharemgr.ShareManager;

class ShareBlankInstallCallback implements ShareListener {
	final ShareBlankActivity blankActivity;
	final ShareManager shareManager;

	ShareBlankInstallCallback(ShareBlankActivity blankActivity,
			ShareManager shareManager) {
		this.blankActivity = blankActivity;
		this.shareManager = shareManager;
	}

	public void onShareResult(int resultCode, String msg) {
		ToastUtil.showShort(blankActivity.getApplication(), msg);
		// The login starts for every result code, not only for success.
		shareManager.loginSina(blankActivity, 1, new ShareBlankJsonCallback(
				this));
	}
}
