/*
 * Back button handler for UserReplacePhoneNumberActivity; a click finishes the activity without
 * submitting anything.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class ReplacePhoneBackClickListener implements View.OnClickListener {
    final UserReplacePhoneNumberActivity replacePhoneActivity;

    ReplacePhoneBackClickListener(UserReplacePhoneNumberActivity activity) {
        this.replacePhoneActivity = activity;
    }

    public void onClick(View v) {
        this.replacePhoneActivity.finish();
    }
}
