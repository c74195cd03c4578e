/*
 * Closes the share activity on any touch of the view it is attached to, and consumes the touch by
 * returning true.
 */
package com.belderix.schedule.share.activity;

import android.view.MotionEvent;
import android.view.View;

class FinishOnTouchListener implements android.view.View.OnTouchListener {
	final NewShareActivity activity;

	public boolean onTouch(View view, MotionEvent event) {
		activity.finish();
		return true;
	}

	FinishOnTouchListener(NewShareActivity activity) {
		this.activity = activity;
	}
}
