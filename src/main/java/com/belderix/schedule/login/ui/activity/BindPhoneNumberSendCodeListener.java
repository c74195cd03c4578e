/*
 * Click handler for the get-code button. With no network it shows the network-error toast and
 * stops; with an 11-character number it posts a KeyNoteEvent carrying the number and the tag
 * "findPassword", then starts the activity's countdown timer.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.launch.KeyNoteEvent;

/**
 * Requests a verification code for the entered phone number and starts the timer.
 */
class BindPhoneNumberSendCodeListener implements View.OnClickListener {

    final LoginBindPhoneNumberActivity activity;

    BindPhoneNumberSendCodeListener(LoginBindPhoneNumberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkConnected(activity.application)) {
            ToastUtil.showShort(activity.application, activity.getString(com.belderix.schedule.login.LoginResources.StringIds.str_login_net_error));
            return;
        }
        // Any other length does nothing and shows no message. The timer starts right after the
        // post, without waiting for any reply.
        if (activity.phoneNumberEdit.getText().length() == 11) {
            activity.mEventBus.post(new KeyNoteEvent(LoginBindPhoneNumberActivity.class, activity.phoneNumberEdit.getText().toString(), "findPassword"));
            activity.identifyCodeTimer.start();
        }
    }
}
