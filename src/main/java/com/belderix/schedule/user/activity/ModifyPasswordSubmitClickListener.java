/*
 * Submits a password change. With a network connection, and with both the original and the new
 * password at least six characters long, it posts a FirstSecondEvent on the event bus carrying the
 * activity class, the original password and the new password. Otherwise it shows a toast and posts
 * nothing.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.notice.FirstSecondEvent;
import com.belderix.schedule.user.R;

class ModifyPasswordSubmitClickListener implements View.OnClickListener {
    final UserModifyPasswordActivity modifyPasswordActivity;

    ModifyPasswordSubmitClickListener(UserModifyPasswordActivity activity) {
        this.modifyPasswordActivity = activity;
    }

    public void onClick(View v) {
        if (NetworkUtil.isNetworkConnected(this.modifyPasswordActivity.application)) {
            // Either field under six characters blocks the request; for example 'abc12', of length
            // 5, gets a toast asking for a password of at least six characters.
            if (this.modifyPasswordActivity.newPasswordEdit.getText().length() < 6 || this.modifyPasswordActivity.originalPasswordEdit.getText().length() < 6) {
                ToastUtil.showShort(this.modifyPasswordActivity.application, "请输入正确的密码，不少于6位");
            } else {
                this.modifyPasswordActivity.mEventBus.post(new FirstSecondEvent(this.modifyPasswordActivity.getActivityClass(), this.modifyPasswordActivity.originalPasswordEdit.getText().toString(), this.modifyPasswordActivity.newPasswordEdit.getText().toString()));
            }
        } else {
            ToastUtil.showShort(this.modifyPasswordActivity.application, this.modifyPasswordActivity.getString(R.string.str_theme_no_network));
        }
    }
}
