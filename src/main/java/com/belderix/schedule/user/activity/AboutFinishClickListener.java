/*
 * Click handler that closes the given UserAboutActivity by calling finish on it whenever the bound
 * view is clicked.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class AboutFinishClickListener implements View.OnClickListener {

	final UserAboutActivity activity;

	AboutFinishClickListener(UserAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
