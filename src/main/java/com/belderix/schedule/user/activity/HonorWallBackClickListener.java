/*
 * Back click handler that closes the given UserHonorWallActivity by calling finish on it when
 * clicked.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class HonorWallBackClickListener implements View.OnClickListener {

	final UserHonorWallActivity activity;

	HonorWallBackClickListener(UserHonorWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
