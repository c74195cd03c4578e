package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

/**
 * Same as ShareDefaultTypeCallback: every result is reported with type 1.
 */
class ShareFallbackCallback implements ShareListener {
	final NewShareActivity activity;

	ShareFallbackCallback(NewShareActivity newshareactivity) {
		activity = newshareactivity;
	}

	public void onShareResult(int i, String s) {
		activity.handleShareResult(i, activity.subject, activity.shareId, 1);
	}
}
