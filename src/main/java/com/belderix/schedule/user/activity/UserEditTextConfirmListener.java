/*
 * Confirm handler for a text popup on the edit screen: non-empty input that differs from the
 * activity's stored sign is shown in its introduce text and uploaded under "sign"; the popup is
 * dismissed either way.
 */
package com.belderix.schedule.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

class UserEditTextConfirmListener implements View.OnClickListener {

	final UserEditActivity activity;
	final EditText textInput;
	final PopupWindow popupWindow;

	UserEditTextConfirmListener(UserEditActivity activity, EditText textInput, PopupWindow popupWindow) {
		this.activity = activity;
		this.textInput = textInput;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		String text = textInput.getEditableText().toString();
		if (!TextUtils.isEmpty(text) && (!activity.sign.equals(text))) {
			activity.introduceText.setText(text);
			activity.uploadUserInfo("sign", text, null);
		}
		popupWindow.dismiss();
	}
}
