/*
 * Titled screen for the user agreement. It gives the base title fragment a title string, layout,
 * back-arrow drawable and a left-button listener that pops this fragment. After the base view
 * setup it only looks up the agreement text view.
 */
package com.belderix.schedule.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.belderix.schedule.iystools.app.IysTitleFragment;
import com.belderix.schedule.user.R;

public class UserAgreementFragment extends IysTitleFragment {

	private TextView		agreementText;

	@Override
	protected int getTitleResId() {
		return R.string.str_user_adbout_agreement;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_agreement_layout;
	}

	@Override
	protected int getLeftImageResId() {
		return R.drawable.theme_left_back;
	}

	@Override
	protected OnClickListener getLeftClickListener() {
		return new AgreementBackListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		agreementText = (TextView) view.findViewById(R.id.user_agreement_text);
	}

}
