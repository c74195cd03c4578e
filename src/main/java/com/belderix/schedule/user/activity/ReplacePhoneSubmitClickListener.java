/*
 * Submits the phone number change. With no network, it shows the no-network toast. If the phone
 * number is empty or not exactly 11 characters, or the code is empty, it shows a toast naming the
 * bad field. Otherwise it posts a CodeMessageEvent with the activity class, the phone number and
 * the code.
 */
package com.belderix.schedule.user.activity;

import android.text.TextUtils;
import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.launch.CodeMessageEvent;
import com.belderix.schedule.user.R;

class ReplacePhoneSubmitClickListener implements View.OnClickListener {
    final UserReplacePhoneNumberActivity replacePhoneActivity;

    ReplacePhoneSubmitClickListener(UserReplacePhoneNumberActivity activity) {
        this.replacePhoneActivity = activity;
    }

    public void onClick(View v) {
        if (!NetworkUtil.isNetworkConnected(this.replacePhoneActivity.application)) {
            ToastUtil.showShort(this.replacePhoneActivity.application, this.replacePhoneActivity.getString(R.string.str_theme_no_network));
        } else if (TextUtils.isEmpty(this.replacePhoneActivity.phoneNumberEdit.getText()) || TextUtils.isEmpty(this.replacePhoneActivity.identifyCodeEdit.getText()) || this.replacePhoneActivity.phoneNumberEdit.getText().length() != 11) {
            // Phone problems are reported first; the code toast appears only when the phone number
            // has exactly 11 characters and the code is empty.
            if (TextUtils.isEmpty(this.replacePhoneActivity.phoneNumberEdit.getText()) || this.replacePhoneActivity.phoneNumberEdit.getText().length() != 11) {
                ToastUtil.showShort(this.replacePhoneActivity.application, "请输入正确的手机号");
            } else if (TextUtils.isEmpty(this.replacePhoneActivity.identifyCodeEdit.getText())) {
                ToastUtil.showShort(this.replacePhoneActivity.application, "请输入正确的验证码");
            }
        } else {
            // Both values are sent as strings, read from the edit fields at the moment of the
            // click.
            this.replacePhoneActivity.mEventBus.post(new CodeMessageEvent(this.replacePhoneActivity.getActivityClass(), this.replacePhoneActivity.phoneNumberEdit.getText().toString(), this.replacePhoneActivity.identifyCodeEdit.getText().toString()));
        }
    }
}
