/*
 * Runnable that shows a short toast, on the replace-phone activity's application context, saying
 * the verification code was obtained.
 */
package com.belderix.schedule.user.activity;

import com.belderix.schedule.iystools.ToastUtil;

class CodeSentToastRunnable implements Runnable {
    final UserReplacePhoneNumberActivity replacePhoneActivity;

    CodeSentToastRunnable(UserReplacePhoneNumberActivity activity) {
        this.replacePhoneActivity = activity;
    }

    public void run() {
        ToastUtil.showShort(this.replacePhoneActivity.application, "获取验证码成功");
    }
}
