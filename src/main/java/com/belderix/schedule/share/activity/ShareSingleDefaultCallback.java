/*
 * Reports a Weibo text-share result to ShareSingleActivity.onShareResult as type 1, which enables
 * that method's Weibo-failure toast for code 1.
 */
package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

class ShareSingleDefaultCallback implements ShareListener {
	final ShareSingleActivity activity;

	ShareSingleDefaultCallback(ShareSingleActivity shareSingleActivity) {
		activity = shareSingleActivity;
	}

	public void onShareResult(int resultCode, String msg) {

		activity.onShareResult(resultCode, activity.subject, activity.shareId, 1);
	}
}
