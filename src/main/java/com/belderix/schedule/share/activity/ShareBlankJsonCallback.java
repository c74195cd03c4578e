package com.belderix.schedule.share.activity;

import org.json.JSONException;
import org.json.JSONObject;

import com.belderix.schedule.iystools.share.sharemgr.ShareListener;

class ShareBlankJsonCallback implements ShareListener {
	final ShareBlankInstallCallback parentCallback;

	ShareBlankJsonCallback(
			ShareBlankInstallCallback shareblankinstallcallback) {
		parentCallback = shareblankinstallcallback;
	}

	public void onShareResult(int i, String s) {
		try {
			if (s != null)
				new JSONObject(s);
		} catch (JSONException jsonexception) {
			jsonexception.printStackTrace();
		} finally {
			// The finally block closes the activity for every result, including a null payload or
			// invalid JSON.
			parentCallback.blankActivity.finish();
		}
	}
}
