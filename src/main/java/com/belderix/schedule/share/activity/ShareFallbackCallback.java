/*
 * Forwards a share result code to NewShareActivity.handleShareResult as type 1. It reads subject
 * and shareId at call time and ignores the message.
 */
package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

class ShareFallbackCallback implements ShareListener {
	final NewShareActivity activity;

	ShareFallbackCallback(NewShareActivity activity) {
		this.activity = activity;
	}

	public void onShareResult(int resultCode, String msg) {
		activity.handleShareResult(resultCode, activity.subject, activity.shareId, 1);
	}
}
