package com.belderix.schedule.user.activity;

import android.view.View;

import com.belderix.schedule.model.event.account.RequestMyInfoEvent;

/**
 * Requests the user's info by posting RequestMyInfoEvent tagged with this activity's class.
 */
class MyActivityEventClickListener implements View.OnClickListener {
    final UserMyActivity myActivity;

    MyActivityEventClickListener(UserMyActivity activity) {
        this.myActivity = activity;
    }

    public void onClick(View v) {
        this.myActivity.mEventBus.post(new RequestMyInfoEvent(this.myActivity.getActivityClass()));
    }
}
