/*
 * Click listener that pops the back stack of its UserAgreementFragment; that fragment returns it
 * as its left title-bar handler.
 */
package com.belderix.schedule.user.fragment;

import android.view.View;
import android.view.View.OnClickListener;

class AgreementBackListener implements OnClickListener {

	final UserAgreementFragment fragment;

	AgreementBackListener(UserAgreementFragment userAgreementFragment) {
		this.fragment = userAgreementFragment;
	}

	@Override
	public void onClick(View v) {
		fragment.popBackStackSafely();
	}

}
