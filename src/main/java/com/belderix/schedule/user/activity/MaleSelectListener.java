/*
 * Male option in the gender popup: marks the male view selected and the female view not, shows "男"
 * in the edit screen's sex text, uploads the gender only when the stored gender differs, then
 * closes the popup.
 */
package com.belderix.schedule.user.activity;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

class MaleSelectListener implements View.OnClickListener {

	final UserEditActivity activity;
	final TextView maleView;
	final TextView femaleView;
	final PopupWindow popupWindow;

	MaleSelectListener(UserEditActivity activity, TextView maleView, TextView femaleView, PopupWindow popupWindow) {
		this.activity = activity;
		this.maleView = maleView;
		this.femaleView = femaleView;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		maleView.setSelected(true);
		femaleView.setSelected(false);
		activity.sexText.setText("男");
		if (!activity.gender.equals("男")) {
			activity.uploadUserInfo("gender", "男", null);
		}
		popupWindow.dismiss();
	}
}
