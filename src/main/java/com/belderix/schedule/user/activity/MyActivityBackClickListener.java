package com.belderix.schedule.user.activity;

import android.view.View;

/**
 * Closes this screen when the back control is tapped.
 */
class MyActivityBackClickListener implements View.OnClickListener {
    final UserMyActivity myActivity;

    MyActivityBackClickListener(UserMyActivity activity) {
        this.myActivity = activity;
    }

    public void onClick(View v) {
        this.myActivity.finish();
    }
}
