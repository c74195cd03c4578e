/*
 * Logs the raw result code, then forwards it to NewShareActivity.handleShareResult with the stored
 * type and the activity's current subject and shareId.
 */
package com.belderix.schedule.share.activity;

import android.util.Log;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

class ShareLoggingCallback implements ShareListener {
	final NewShareActivity activity;
	final int shareType;

	ShareLoggingCallback(NewShareActivity activity, int shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}

	public void onShareResult(int resultCode, String msg) {
		Log.i("xxxxx", (new StringBuilder("arg0==")).append(resultCode).toString());
		activity.handleShareResult(resultCode, activity.subject, activity.shareId, shareType);
	}
}
