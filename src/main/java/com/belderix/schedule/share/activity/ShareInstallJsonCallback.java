/*
 * Completes the Weibo relogin path for text shares. After a successful login it tells the caller
 * with code 14 and calls shareTitleAndText again with the values ShareInstallCallback kept.
 */
package com.belderix.schedule.share.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;
import com.belderix.schedule.iystools.share.sharemgr.ShareMessages;

class ShareInstallJsonCallback implements ShareListener {
	final ShareInstallCallback parentCallback;

	ShareInstallJsonCallback(ShareInstallCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	public void onShareResult(int resultCode, String msg) {
		// A non-zero code or a null msg ends the chain with no further call; the caller has
		// already had code 17 from ShareDispatcher.
		if (resultCode == 0 && msg != null)
			try {
				if (parentCallback.callback != null)
					parentCallback.callback.onShareResult(
							14,
							ShareMessages
									.getMessage(14));
				parentCallback.shareHelper.shareManager.shareTitleAndText(
						parentCallback.baseActivity, parentCallback.shareType,
						parentCallback.title, parentCallback.text,
						parentCallback.callback);
				// msg is parsed only after the replay, so malformed JSON prints a stack trace but
				// does not stop the share.
				new JSONObject(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
}
