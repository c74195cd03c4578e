/*
 * Click listener that pops the back stack of its UserHonorImgInfoFragment; that fragment binds it
 * to the camera icon in its layout.
 */
package com.belderix.schedule.user.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class HonorInfoBackListener implements OnClickListener {

	final UserHonorImgInfoFragment fragment;

	HonorInfoBackListener(UserHonorImgInfoFragment userHonorImgInfoFragmen) {
		this.fragment = userHonorImgInfoFragmen;
	}

	@Override
	public void onClick(View v) {
		fragment.popBackStackSafely();
	}

}
