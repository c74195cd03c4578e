/*
 * Click handler on UserSettingActivity tied to one AppUpdateInfo, which is fixed at construction.
 * Each click posts a SubtitleEvent on the event bus with the activity class and that info's URL
 * and title.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

import com.belderix.schedule.model.event.notice.SubtitleEvent;
import com.belderix.schedule.model.event.update.AppUpdateInfo;

class SettingLinkClickListener implements View.OnClickListener {
    final UserSettingActivity settingActivity;
    final AppUpdateInfo linkInfo;

    SettingLinkClickListener(UserSettingActivity activity, AppUpdateInfo appUpdateInfo) {
        this.settingActivity = activity;
        this.linkInfo = appUpdateInfo;
    }

    public void onClick(View v) {
        this.settingActivity.mEventBus.post(new SubtitleEvent(this.settingActivity.getActivityClass(), this.linkInfo.getUrl(), this.linkInfo.getTitle()));
    }
}
