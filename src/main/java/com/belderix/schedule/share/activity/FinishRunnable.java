/*
 * Finishes the given activity when run; ShareSingleActivity posts it to its main handler 200 ms
 * after a successful share.
 */
package com.belderix.schedule.share.activity;

import android.app.Activity;

class FinishRunnable implements Runnable {
	final Activity activity;

	public void run() {
		activity.finish();
	}

	FinishRunnable(Activity activity) {
		this.activity = activity;
	}
}
