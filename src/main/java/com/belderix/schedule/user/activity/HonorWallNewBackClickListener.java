/*
 * Back click handler that closes the given UserHonorWallNewActivity by calling finish on it when
 * clicked.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class HonorWallNewBackClickListener implements View.OnClickListener {

	final UserHonorWallNewActivity activity;

	HonorWallNewBackClickListener(UserHonorWallNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
