/*
 * Reports a Weibo image-share result to ShareSingleActivity.onShareResult as type 1; the message
 * string is not used.
 */
package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

class ShareSingleFallbackCallback implements ShareListener {
	final ShareSingleActivity activity;

	ShareSingleFallbackCallback(ShareSingleActivity shareSingleActivity) {
		activity = shareSingleActivity;
	}

	public void onShareResult(int resultCode, String msg) {
		activity.onShareResult(resultCode, activity.subject, activity.shareId, 1);
	}
}
