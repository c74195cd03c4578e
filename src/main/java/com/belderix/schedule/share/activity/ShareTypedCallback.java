package com.belderix.schedule.share.activity;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

/**
 * Forwards results with the type given at construction, reading subject and id at callback time.
 */
class ShareTypedCallback implements ShareListener {
	final NewShareActivity activity;
	final int shareType;

	ShareTypedCallback(NewShareActivity newshareactivity, int i) {
		activity = newshareactivity;
		shareType = i;
	}

	public void onShareResult(int i, String s) {
		activity.handleShareResult(i, activity.subject, activity.shareId, shareType);
	}
}
