/*
 * Titled help screen. The base title fragment gets its title string, layout, back-arrow drawable
 * and a left-button listener that pops this fragment. After the base view setup, onViewCreated
 * finds the problem text and the message button, and wires the button to open the message board.
 */
package com.belderix.schedule.user.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.belderix.schedule.iystools.app.IysTitleFragment;
import com.belderix.schedule.user.R;

public class UserAboutProblemFragment extends IysTitleFragment {

	private TextView		problemText;
	private Button			messageButton;

	@Override
	protected int getTitleResId() {
		return R.string.str_user_adbout_problems;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_about_problem_layout;
	}

	@Override
	protected int getLeftImageResId() {
		return R.drawable.theme_left_back;
	}

	@Override
	protected OnClickListener getLeftClickListener() {
		// A new listener is built on each call, and it holds a reference to this fragment.
		return new AboutProblemBackListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		problemText = (TextView) view.findViewById(R.id.user_adbout_problem_text);
		messageButton = (Button) view.findViewById(R.id.user_adbout_message_btn);

		// Runs after super.onViewCreated, so the layout from getLayoutId is already inflated when
		// these lookups happen.
		messageButton.setOnClickListener(new AboutProblemMessageListener(this));
	}

}
