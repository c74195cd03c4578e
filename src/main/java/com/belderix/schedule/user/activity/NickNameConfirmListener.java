/*
 * Confirm handler for the nickname popup: reads the typed text and, when it is non-empty and
 * differs from the activity's stored nickname, shows it and uploads it under "nickName"; the popup
 * is dismissed in every case.
 */
package com.belderix.schedule.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

class NickNameConfirmListener implements View.OnClickListener {

	final UserEditActivity activity;
	final EditText nickNameInput;
	final PopupWindow popupWindow;

	NickNameConfirmListener(UserEditActivity activity, EditText nickNameInput, PopupWindow popupWindow) {
		this.activity = activity;
		this.nickNameInput = nickNameInput;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		String nickName = nickNameInput.getEditableText().toString();
		// Empty input leaves the shown nickname unchanged instead of uploading a blank value.
		if (!TextUtils.isEmpty(nickName) && (!activity.nickname.equals(nickName))) {
			activity.nicknameText.setText(nickName);
			activity.uploadUserInfo("nickName", nickName, null);
		}
		popupWindow.dismiss();
	}
}
