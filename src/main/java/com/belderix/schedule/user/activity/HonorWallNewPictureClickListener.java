/*
 * On click, asks UserHonorWallNewActivity to show UserPictureFragment, tagged with its simple
 * class name, passing a Bundle whose FROM_WHICH entry holds UserHonorWallNewActivity's simple
 * class name as the caller.
 */
package com.belderix.schedule.user.activity;

import android.os.Bundle;
import android.view.View;

import com.belderix.schedule.user.fragment.UserPictureFragment;

class HonorWallNewPictureClickListener implements View.OnClickListener {

	final UserHonorWallNewActivity activity;

	HonorWallNewPictureClickListener(UserHonorWallNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("FROM_WHICH", UserHonorWallNewActivity.class.getSimpleName());
		activity.showFragment(UserPictureFragment.class, UserPictureFragment.class.getSimpleName(), bundle);
	}
}
