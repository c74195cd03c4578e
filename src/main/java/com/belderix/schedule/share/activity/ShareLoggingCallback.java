package com.belderix.schedule.share.activity;

import android.util.Log;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

/**
 * Like ShareCompletionCallback, but logs the result code before forwarding it.
 */
class ShareLoggingCallback implements ShareListener {
	final NewShareActivity activity;
	final int shareType;

	ShareLoggingCallback(NewShareActivity newshareactivity, int i) {
		activity = newshareactivity;
		shareType = i;
	}

	public void onShareResult(int i, String s) {
		Log.i("xxxxx", (new StringBuilder("arg0==")).append(i).toString());
		activity.handleShareResult(i, activity.subject, activity.shareId, shareType);
	}
}
