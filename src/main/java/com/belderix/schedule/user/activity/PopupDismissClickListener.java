/*
 * Click handler that only dismisses the popup window it was built with and changes nothing else on
 * the UserEditActivity.
 */
package com.belderix.schedule.user.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissClickListener implements View.OnClickListener {

	final UserEditActivity activity;
	final PopupWindow popupWindow;

	PopupDismissClickListener(UserEditActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
