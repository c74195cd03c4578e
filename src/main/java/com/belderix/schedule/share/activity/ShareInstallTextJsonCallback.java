/*
 * After a successful Sina login, reports code 14 to the caller's listener and replays shareImage
 * with the title, text, url and type stored in ShareInstallTextCallback.
 */
package com.belderix.schedule.share.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;
import com.belderix.schedule.iystools.share.sharemgr.ShareMessages;

class ShareInstallTextJsonCallback implements ShareListener {
	final ShareInstallTextCallback parentCallback;

	ShareInstallTextJsonCallback(
			ShareInstallTextCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	public void onShareResult(int resultCode, String msg) {
		if (resultCode == 0 && msg != null)
			try {
				if (parentCallback.callback != null)
					parentCallback.callback.onShareResult(
							14,
							ShareMessages
									.getMessage(14));
				// The caller's own listener is handed to shareImage, so the final result reaches
				// the caller directly.
				parentCallback.shareHelper.shareManager.shareImage(
						parentCallback.baseActivity, parentCallback.shareType,
						parentCallback.title, parentCallback.text,
						parentCallback.url, parentCallback.callback);
				// msg is parsed after the replay, so a parse failure only prints a stack trace.
				new JSONObject(msg);
			} catch (JSONException e) {
				e.printStackTrace();
			}
	}
}
