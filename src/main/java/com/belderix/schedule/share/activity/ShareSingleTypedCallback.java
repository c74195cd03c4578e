package com.belderix.schedule.share.activity;

import android.util.Log;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

/**
 * Used for web page shares; passes the dispatcher type (0, 4, 5 or 6), so code 1 never shows the
 * Weibo toast.
 */
class ShareSingleTypedCallback implements ShareListener {
	final ShareSingleActivity activity;
	final int shareType;

	ShareSingleTypedCallback(ShareSingleActivity newshareactivity, int i) {
		activity = newshareactivity;
		shareType = i;
	}

	public void onShareResult(int i, String s) {
		Log.e("dev001121", "shareResult  innnnn");
		activity.onShareResult(i, activity.subject, activity.shareId, shareType);
	}
}
