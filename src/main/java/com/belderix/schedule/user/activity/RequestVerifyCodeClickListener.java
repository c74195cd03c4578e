/*
 * Requests a verification code for a new phone number. When a network is present and the number
 * has 11 characters, it posts a KeyNoteEvent tagged updatePhoneNumber and starts
 * identifyCodeTimer.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.launch.KeyNoteEvent;
import com.belderix.schedule.user.R;

class RequestVerifyCodeClickListener implements View.OnClickListener {
    final UserReplacePhoneNumberActivity replacePhoneActivity;

    RequestVerifyCodeClickListener(UserReplacePhoneNumberActivity activity) {
        this.replacePhoneActivity = activity;
    }

    public void onClick(View v) {
        if (NetworkUtil.isNetworkConnected(this.replacePhoneActivity.application)) {
            // Any other length returns silently, with no toast and no timer start.
            if (this.replacePhoneActivity.phoneNumberEdit.getText().length() == 11) {
                this.replacePhoneActivity.mEventBus.post(new KeyNoteEvent(this.replacePhoneActivity.getActivityClass(), this.replacePhoneActivity.phoneNumberEdit.getText().toString(), "updatePhoneNumber"));
                // The timer starts right after posting, without waiting for any reply to the
                // event.
                this.replacePhoneActivity.identifyCodeTimer.start();
                return;
            }
            return;
        }
        ToastUtil.showShort(this.replacePhoneActivity.application, this.replacePhoneActivity.getString(R.string.str_theme_no_network));
    }
}
