/*
 * Female option in the gender popup: marks the female view selected and the male view not, shows
 * "女" in the edit screen's sex text, uploads the gender only when the stored gender differs, then
 * closes the popup.
 */
package com.belderix.schedule.user.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class FemaleSelectListener implements View.OnClickListener {

	final UserEditActivity activity;
	final TextView maleView;
	final TextView femaleView;
	final PopupWindow popupWindow;

	FemaleSelectListener(UserEditActivity activity, TextView maleView, TextView femaleView, PopupWindow popupWindow) {
		this.activity = activity;
		this.maleView = maleView;
		this.femaleView = femaleView;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		maleView.setSelected(false);
		femaleView.setSelected(true);
		activity.sexText.setText("女");
		if (!activity.gender.equals("女")) {
			activity.uploadUserInfo("gender", "女", null);
		}
		popupWindow.dismiss();
	}
}
