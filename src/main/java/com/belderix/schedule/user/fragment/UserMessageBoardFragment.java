package com.belderix.schedule.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belderix.schedule.iystools.app.IysTitleFragment;
import com.belderix.schedule.user.R;

/**
 * Message input page. The left and right title buttons are wired to the back and submit listeners.
 */
public class UserMessageBoardFragment extends IysTitleFragment {

	/**
	 * Package-private, so the listeners in this package can reach it.
	 */
	EditText	messageEdit;

	@Override
	protected int getTitleResId() {
		return R.string.str_user_adbout_message_title;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_message_board_layout;
	}

	@Override
	protected int getLeftImageResId() {
		return R.drawable.theme_left_back;
	}

	@Override
	protected OnClickListener getLeftClickListener() {
		return new MessageBoardBackListener(this);
	}

	@Override
	protected int getRightTextResId() {
		return R.string.str_theme_submit;
	}

	@Override
	protected OnClickListener getRightClickListener() {
		return new MessageBoardSubmitListener(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		messageEdit = (EditText) view.findViewById(R.id.message_board_edit);
	}

	/**
	 * Asks to hide only when the input method manager reports an active input.
	 */
	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager.isActive()) {
			inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		hideKeyboard();
	}

}
