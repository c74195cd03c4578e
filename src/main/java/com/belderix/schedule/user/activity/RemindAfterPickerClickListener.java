/*
 * Confirm handler for the class-over reminder picker. It reads the displayed value at the picker's
 * selected index and stores it as an int under SETTING_REMIND_AFTER. It then shows the value in
 * the tip text and closes the picker.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.user.R;

class RemindAfterPickerClickListener implements View.OnClickListener {
    final UserSettingActivity settingActivity;

    RemindAfterPickerClickListener(UserSettingActivity activity) {
        this.settingActivity = activity;
    }

    public void onClick(View v) {
        int index = this.settingActivity.classOverPicker.getValue();
        String value = this.settingActivity.classOverPicker.getDisplayedValues()[index];
        // Displayed values must be numeric: if index 1 shows "10", then 10 is stored, while a
        // non-numeric entry throws NumberFormatException.
        ScheduleSharedPrefs.putInt(SPKey.SETTING_REMIND_AFTER, Integer.valueOf(value).intValue());
        this.settingActivity.classOverText.setText(String.format(this.settingActivity.getString(R.string.str_setting_class_over_tip_text), new Object[]{Integer.valueOf(value)}));
        this.settingActivity.classOverPicker.dismiss();
    }
}
