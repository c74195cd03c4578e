package com.belderix.schedule.user.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens UserSettingActivity on top of this screen.
 */
class MyActivitySettingClickListener implements View.OnClickListener {
    final UserMyActivity myActivity;

    MyActivitySettingClickListener(UserMyActivity activity) {
        this.myActivity = activity;
    }

    public void onClick(View v) {
        this.myActivity.startActivity(new Intent(this.myActivity, UserSettingActivity.class));
    }
}
