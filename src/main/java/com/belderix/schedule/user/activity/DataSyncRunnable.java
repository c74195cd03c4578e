/*
 * Finishes a data sync on the settings screen: posts a MarkerEvent on the activity's event bus,
 * writes the current time into the last-sync label, then shows a short success toast.
 */
package com.belderix.schedule.user.activity;

import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.launch2.MarkerEvent;
import com.belderix.schedule.user.R;

class DataSyncRunnable implements Runnable {
    final UserSettingActivity settingActivity;

    DataSyncRunnable(UserSettingActivity activity) {
        this.settingActivity = activity;
    }

    public void run() {
        this.settingActivity.mEventBus.post(new MarkerEvent());
        // The time is taken when this runnable runs.
        String currentTime = DateUtil.formatTime(System.currentTimeMillis());
        this.settingActivity.lastSyncTimeText.setText(currentTime);
        ToastUtil.showShort(this.settingActivity.application, this.settingActivity.getString(R.string.str_user_data_sync_success));
    }
}
