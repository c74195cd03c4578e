/*
 * Titled message-board screen. The base title fragment gets its title, layout, a back arrow with a
 * pop listener, and a right-hand submit text with MessageBoardSubmitListener. onViewCreated finds
 * the message edit, which is package-visible and so reachable from the listeners in this package.
 * When the view is torn down, the soft keyboard is hidden before the base teardown.
 */
package com.belderix.schedule.user.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.belderix.schedule.iystools.app.IysTitleFragment;
import com.belderix.schedule.user.R;

public class UserMessageBoardFragment extends IysTitleFragment {

	/**
	 * Null until onViewCreated runs; hideKeyboard checks for that case.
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
	 * Asks the input method manager to hide the soft input for the message window.
	 */
	private void hideKeyboard() {
		InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// With no edit there is no window token to pass, so the keyboard call is skipped; the
		// flags value 0 requests no special hide behaviour.
		if (messageEdit != null) {
			inputMethodManager.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
		}
	}

	@Override
	public void onDestroyView() {
		// Before super: the edit is still in the window here, so its token is valid.
		hideKeyboard();
		super.onDestroyView();
	}

}
