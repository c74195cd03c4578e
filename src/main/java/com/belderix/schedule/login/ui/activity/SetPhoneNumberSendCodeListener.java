/*
 * Click handler for the get-code button of LoginSetPhoneNumberActivity. Offline it shows the
 * network-error toast and returns. With exactly 11 characters it posts a KeyNoteEvent carrying the
 * number and the tag "updatePhoneNumber", addressed by getActivityClass(), and starts the
 * countdown timer; any other length gets a toast asking for a valid number.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.launch.KeyNoteEvent;

/**
 * Requests a verification code for the entered phone number and starts the timer.
 */
class SetPhoneNumberSendCodeListener implements View.OnClickListener {

    final LoginSetPhoneNumberActivity activity;

    SetPhoneNumberSendCodeListener(LoginSetPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkConnected(activity.application)) {
            ToastUtil.showShort(activity.application, activity.getString(com.belderix.schedule.login.LoginResources.StringIds.str_login_net_error));
            return;
        }

        if (activity.phoneNumberEdit.getText().length() == 11) {
            activity.mEventBus.post(new KeyNoteEvent(activity.getActivityClass(), activity.phoneNumberEdit.getText().toString(), "updatePhoneNumber"));
            // The timer starts as soon as the event is posted, without waiting for the request's
            // result.
            activity.identifyCodeTimer.start();
        } else {
            ToastUtil.showShort(activity.application, "请输入正确的手机号");
        }
    }
}
