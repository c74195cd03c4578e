/*
 * Confirm handler for the birthday date popup: reads the picked date from the calendar view, shows
 * it on the edit screen as year-month-day, uploads it only when it differs from the activity's
 * stored birthday, then closes the popup.
 */
package com.belderix.schedule.user.activity;

import android.view.View;
import android.widget.PopupWindow;

import com.belderix.schedule.theme.ui.datepicker.GregorianLunarCalendarView;

import java.text.DecimalFormat;
import java.text.Format;
import java.util.Calendar;

class BirthdayConfirmListener implements View.OnClickListener {

	final UserEditActivity activity;
	final GregorianLunarCalendarView calendarView;
	final PopupWindow popupWindow;

	BirthdayConfirmListener(UserEditActivity activity, GregorianLunarCalendarView calendarView, PopupWindow popupWindow) {
		this.activity = activity;
		this.calendarView = calendarView;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onClick(View v) {
		Calendar calendar = calendarView.getCalendarData().getCalendar();
		Format mat = new DecimalFormat("00");
		// Calendar months count from 0, so one is added before formatting, and the "00" pattern
		// pads to two digits; for example year 2001, month index 2, day 5 gives "2001-03-05".
		String day = calendar.get(Calendar.YEAR) + "-" + mat.format(calendar.get(Calendar.MONTH) + 1) + "-" + mat.format(calendar.get(Calendar.DATE));
		activity.birthdayText.setText(day);
		if (!activity.birthday.equals(day)) {
			activity.uploadUserInfo("birthday", day, null);
		}
		popupWindow.dismiss();
	}
}
