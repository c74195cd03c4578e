/*
 * Click listener that pops the back stack of the UserAboutProblemFragment it holds; that fragment
 * uses it for its left title-bar button.
 */
package com.belderix.schedule.user.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class AboutProblemBackListener implements OnClickListener {

	final UserAboutProblemFragment fragment;

	AboutProblemBackListener(UserAboutProblemFragment userAboutProblemFragment) {
		this.fragment = userAboutProblemFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popBackStackSafely();
	}

}
