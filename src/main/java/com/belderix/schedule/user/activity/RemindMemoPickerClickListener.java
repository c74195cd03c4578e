/*
 * Confirm handler for the memo reminder picker. It converts the chosen day option and time into a
 * count of minutes, then stores that count and a display string in shared preferences. It then
 * shows the string in memoTipText and closes the picker.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.SPKey;

import java.text.DecimalFormat;
import java.text.Format;

class RemindMemoPickerClickListener implements View.OnClickListener {
    final UserSettingActivity settingActivity;

    RemindMemoPickerClickListener(UserSettingActivity activity) {
        this.settingActivity = activity;
    }

    public void onClick(View v) {
        // Stays 0 when the selected day text matches neither of the first two memoDayOptions.
        int memoBegin = 0;
        Format format = new DecimalFormat("00");
        int tempSelectedIndex = this.settingActivity.memoPicker.getSelectedIndex();
        String memoBeginText = this.settingActivity.memoPicker.getDisplayedValues()[tempSelectedIndex];
        int tempHour = this.settingActivity.memoPicker.getHourTime();
        int tempMinute = this.settingActivity.memoPicker.getMinuteTime();
        if (memoBeginText.equals(UserSettingActivity.memoDayOptions[0])) {
            // The first option counts minutes from midnight: 08:05 gives 8 * 60 + 5 = 485.
            memoBegin = (tempHour * 60) + tempMinute;
        } else if (memoBeginText.equals(UserSettingActivity.memoDayOptions[1])) {
            // the second option lies one day (1440 minutes) later
            memoBegin = ((tempHour * 60) + 1440) + tempMinute;
        }
        // DecimalFormat "00" pads each part to two digits, so hour 8 and minute 5 read as the day
        // text followed by 08:05.
        String settingMemoText = memoBeginText + format.format(Integer.valueOf(tempHour)) + ":" + format.format(Integer.valueOf(tempMinute));
        ScheduleSharedPrefs.putInt(SPKey.SETTING_REMIND_MEMO, memoBegin);
        ScheduleSharedPrefs.putString(SPKey.SETTING_REMIND_MEMO_TEXT, settingMemoText);
        this.settingActivity.memoTipText.setText(settingMemoText);
        this.settingActivity.memoPicker.dismiss();
    }
}
