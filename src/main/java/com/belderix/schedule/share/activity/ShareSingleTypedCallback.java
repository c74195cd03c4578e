/*
 * Logs, then forwards a share result to ShareSingleActivity.onShareResult with the dispatcher type
 * chosen in shareData (0, 4, 5 or 6), so code 1 gets no Weibo toast.
 */
package com.belderix.schedule.share.activity;

import android.util.Log;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

class ShareSingleTypedCallback implements ShareListener {
	final ShareSingleActivity activity;
	final int shareType;

	ShareSingleTypedCallback(ShareSingleActivity activity, int shareType) {
		this.activity = activity;
		this.shareType = shareType;
	}

	public void onShareResult(int resultCode, String msg) {
		Log.e("dev001121", "shareResult  innnnn");
		activity.onShareResult(resultCode, activity.subject, activity.shareId, shareType);
	}
}
