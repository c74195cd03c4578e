/*
 * Ends the Sina login step that ShareBlankInstallCallback starts, by closing its activity.
 */
package com.belderix.schedule.share.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

class ShareBlankJsonCallback implements ShareListener {
	final ShareBlankInstallCallback parentCallback;

	ShareBlankJsonCallback(
			ShareBlankInstallCallback parentCallback) {
		this.parentCallback = parentCallback;
	}

	public void onShareResult(int resultCode, String msg) {
		try {
			if (msg != null)
				new JSONObject(msg);
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			// This is in finally, so the activity closes whether msg is null, valid JSON or fails
			// to parse.
			parentCallback.blankActivity.finish();
		}
	}
}
