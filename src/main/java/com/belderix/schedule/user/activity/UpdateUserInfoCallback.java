/*
 * Reports the result of a user info update request for the edit activity. Failure shows a toast
 * and logs the error message; success posts a plain event tagged with the edit activity class and
 * then shows a toast.
 */
package com.belderix.schedule.user.activity;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.notice.PlainEvent;
import com.belderix.schedule.user.R;

import okhttp3.Headers;

class UpdateUserInfoCallback extends HttpCallback{
    @Override
    public void onFailure(int requestCode, String errMsg, Throwable t) {
        // The error message goes only to the log; the user sees a fixed failure text.
        ToastUtil.showShort(activity.application,activity.getString(R.string.str_user_edit_data_fail));
        Logger.info("GKF","update_user_info_failure:" + errMsg);
    }

    @Override
    public void onSuccess(int requestCode, Headers headers, String result) {
        activity.mEventBus.post(new PlainEvent(UserEditActivity.class));
        ToastUtil.showShort(activity.application,activity.getString(R.string.str_user_edit_data_success));
    }

    UpdateUserInfoCallback(UserEditActivity activity){
        this.activity = activity;
    }

    final UserEditActivity activity;
}
