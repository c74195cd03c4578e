/*
 * Click handler for the reset-password submit button. It first checks connectivity and shows a
 * network-error toast on failure. Otherwise a password of six or more characters is posted as a
 * NameValueEvent together with the activity's mobile field, and a shorter one gets a toast asking
 * for at least six characters.
 */
package com.belderix.schedule.login.ui.activity;

import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.launch.NameValueEvent;

/**
 * Submits the new password when the network is available and it has at least six characters.
 */
class ResetPasswordSubmitListener implements View.OnClickListener {

    final LoginResetPasswordActivity activity;

    ResetPasswordSubmitListener(LoginResetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!NetworkUtil.isNetworkConnected(activity.application)) {
            ToastUtil.showShort(activity.application, activity.getString(com.belderix.schedule.login.LoginResources.StringIds.str_login_net_error));
            return;
        }
        // Six is an inclusive minimum, which matches ResetPasswordTextWatcher, since that watcher
        // enables the button only above five characters.
        if (activity.setPasswordEdit.getText().length() >= 6) {
            activity.mEventBus.post(new NameValueEvent(LoginResetPasswordActivity.class, activity.mobile, activity.setPasswordEdit.getText().toString()));
        } else {
            ToastUtil.showShort(activity.application, "请输入正确的密码，最少6位");
        }
    }
}
