/*
 * Click handler for a bottom dialog over LoginRegisterBindPhoneNumActivity. It starts
 * LoginInMainActivity, posts a LoginRefreshEvent, dismisses the dialog and finishes the activity,
 * in that order.
 */
package com.belderix.schedule.login.ui.activity;

import android.content.Intent;
import android.view.View;

import com.belderix.schedule.model.event.account.LoginRefreshEvent;
import com.belderix.schedule.theme.ui.dialog.IysCommBottomDialog;

/**
 * Dialog button: opens the login screen, dismisses the dialog and finishes the activity.
 */
class RegisterBindPhoneConfirmListener implements View.OnClickListener {

    final LoginRegisterBindPhoneNumActivity activity;
    final IysCommBottomDialog dialog;

    RegisterBindPhoneConfirmListener(LoginRegisterBindPhoneNumActivity activity, IysCommBottomDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, LoginInMainActivity.class));
        activity.mEventBus.post(new LoginRefreshEvent());
        // The dialog is dismissed before finish, so it closes while its host activity is still
        // running.
        dialog.dismiss();
        activity.finish();
    }
}
