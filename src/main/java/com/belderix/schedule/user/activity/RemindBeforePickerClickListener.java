/*
 * Confirm handler for the class-begin reminder picker. It takes the label at the selected index,
 * parses it to an int and saves it under SETTING_REMIND_BEFORE. It then formats it into
 * classBeginText and dismisses the picker.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.user.R;

class RemindBeforePickerClickListener implements View.OnClickListener {
    final UserSettingActivity settingActivity;

    RemindBeforePickerClickListener(UserSettingActivity activity) {
        this.settingActivity = activity;
    }

    public void onClick(View v) {
        int index = this.settingActivity.classBeginPicker.getValue();
        String value = this.settingActivity.classBeginPicker.getDisplayedValues()[index];
        // The label must parse as an integer: a label of "5" saves 5, while text such as "five"
        // throws NumberFormatException before anything is saved.
        ScheduleSharedPrefs.putInt(SPKey.SETTING_REMIND_BEFORE, Integer.valueOf(value).intValue());
        this.settingActivity.classBeginText.setText(String.format(this.settingActivity.getString(R.string.str_setting_class_begin_tip_text), new Object[]{Integer.valueOf(value)}));
        this.settingActivity.classBeginPicker.dismiss();
    }
}
