/*
 * Shows a short toast reporting that the phone number was changed, then finishes
 * UserReplacePhoneNumberActivity.
 */
package com.belderix.schedule.user.activity;

import com.belderix.schedule.iystools.ToastUtil;

class PhoneReplaceSuccessRunnable implements Runnable {
    final UserReplacePhoneNumberActivity replacePhoneActivity;

    PhoneReplaceSuccessRunnable(UserReplacePhoneNumberActivity activity) {
        this.replacePhoneActivity = activity;
    }

    public void run() {
        ToastUtil.showShort(this.replacePhoneActivity.application, "更换手机号成功");
        this.replacePhoneActivity.finish();
    }
}
