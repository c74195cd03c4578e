/*
 * Forwards a share result code and the stored type to NewShareActivity.handleShareResult, with
 * subject and shareId read from the activity at that moment.
 */
package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

class ShareTypedCallback implements ShareListener {
	final NewShareActivity activity;
	final int shareType;

	ShareTypedCallback(NewShareActivity activity, int shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}

	public void onShareResult(int resultCode, String msg) {
		activity.handleShareResult(resultCode, activity.subject, activity.shareId, shareType);
	}
}
