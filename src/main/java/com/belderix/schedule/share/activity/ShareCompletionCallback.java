package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

/**
 * Forwards each result with the type fixed at construction; subject and id are read when the
 * result arrives.
 */
class ShareCompletionCallback implements ShareListener {
	final NewShareActivity activity;
	final int shareType;

	ShareCompletionCallback(NewShareActivity newshareactivity, int i) {
		activity = newshareactivity;
		shareType = i;
	}

	public void onShareResult(int i, String s) {
		activity.handleShareResult(i, activity.subject, activity.shareId, shareType);
	}
}
