/*
 * Click handler for LoginSetPasswordActivity. With no network it shows a toast and returns.
 * Otherwise a password of six or more characters is posted as a TextEvent addressed by
 * getActivityClass(), and a shorter one gets a toast; unlike the reset and register variants, no
 * mobile number goes with it.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.launch.TextEvent;

/**
 * Submits the password when the network is available and it has at least six characters.
 */
class SetPasswordSubmitListener implements View.OnClickListener {

    final LoginSetPasswordActivity activity;

    SetPasswordSubmitListener(LoginSetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkConnected(activity.application)) {
            ToastUtil.showShort(activity.application, activity.getString(com.belderix.schedule.login.LoginResources.StringIds.str_login_net_error));
            return;
        }
        // The six-character minimum is inclusive and matches SetPasswordTextWatcher's above-five
        // rule.
        if (activity.setPasswordEdit.getText().length() >= 6) {
            activity.mEventBus.post(new TextEvent(activity.getActivityClass(), activity.setPasswordEdit.getText().toString()));
        } else {
            ToastUtil.showShort(activity.application, "请输入正确的密码，最少6位");
        }
    }
}
