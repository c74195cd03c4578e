package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

/**
 * Share type is always 1, whatever platform produced the result.
 */
class ShareDefaultTypeCallback implements ShareListener {
	final NewShareActivity activity;

	ShareDefaultTypeCallback(NewShareActivity newshareactivity) {
		activity = newshareactivity;
	}

	public void onShareResult(int i, String s) {
		activity.handleShareResult(i, activity.subject, activity.shareId, 1);
	}
}
