/*
 * On click, asks UserHonorWallActivity to show UserPictureFragment, tagged with its simple class
 * name, passing a Bundle whose FROM_WHICH entry holds UserHonorWallActivity's simple class name as
 * the caller.
 */
package com.belderix.schedule.user.activity;

import android.os.Bundle;
import android.view.View;

import com.belderix.schedule.user.fragment.UserPictureFragment;

class HonorWallPictureClickListener implements View.OnClickListener {

	final UserHonorWallActivity activity;

	HonorWallPictureClickListener(UserHonorWallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("FROM_WHICH", UserHonorWallActivity.class.getSimpleName());
		activity.showFragment(UserPictureFragment.class, UserPictureFragment.class.getSimpleName(), bundle);
	}
}
