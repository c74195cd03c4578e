/*
 * Click listener for the about-problem message button: asks the fragment's activity to show a
 * UserMessageBoardFragment, tagged by its simple class name, with no arguments.
 */
package com.belderix.schedule.user.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class AboutProblemMessageListener implements OnClickListener{

	final UserAboutProblemFragment fragment;

	AboutProblemMessageListener(UserAboutProblemFragment userAboutProblemFragment) {
		this.fragment = userAboutProblemFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.activity.showFragment(UserMessageBoardFragment.class, UserMessageBoardFragment.class.getSimpleName(), null);
	}

}
