/*
 * Back button handler for UserSettingActivity; a click finishes the settings screen.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class SettingBackClickListener implements View.OnClickListener {
    final UserSettingActivity settingActivity;

    SettingBackClickListener(UserSettingActivity activity) {
        this.settingActivity = activity;
    }

    public void onClick(View v) {
        this.settingActivity.finish();
    }
}
