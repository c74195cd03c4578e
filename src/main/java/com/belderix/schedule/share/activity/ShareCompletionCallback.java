/*
 * Passes a share result code to NewShareActivity.handleShareResult, using the type fixed when the
 * callback was built; the message text is dropped.
 */
package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

class ShareCompletionCallback implements ShareListener {
	final NewShareActivity activity;
	final int shareType;

	ShareCompletionCallback(NewShareActivity activity, int shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}

	public void onShareResult(int resultCode, String msg) {
		// subject and shareId are read when the result arrives, not when the callback was built.
		activity.handleShareResult(resultCode, activity.subject, activity.shareId, shareType);
	}
}
