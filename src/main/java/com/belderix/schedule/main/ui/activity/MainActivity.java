/*
 * Main screen. It shows the Gregorian/lunar calendar and an indicator that pages it month by
 * month. It also offers a date-picker dialog and a button that posts a ScheduleActionEvent on the
 * event bus. The two listener classes get this activity so that indicator changes can call its
 * scroll methods.
 */
package com.belderix.schedule.main.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.belderix.schedule.R;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.model.event.schedule.ScheduleActionEvent;
import com.belderix.schedule.theme.ui.datepicker.CalendarDatePickerDialog;
import com.belderix.schedule.theme.ui.datepicker.GregorianLunarCalendarView;
import com.belderix.schedule.theme.ui.datepicker.IndicatorView;

import java.util.ArrayList;
import java.util.List;

/**
 * views are filled in onCreate after setContentView; the dialog stays null until first toggled.
 */
public class MainActivity extends IysBaseActivity {
    private GregorianLunarCalendarView calendarView;
    private IndicatorView indicatorView;
    private CalendarDatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // calendar view
        calendarView = (GregorianLunarCalendarView) findViewById(R.id.calendar_view);
        calendarView.initCalendar();
        // The listener holds this activity; the indicator listener below uses the same pattern to
        // call back into scrollToPreviousMonth and scrollToNextMonth.
        calendarView.setOnDateChangedListener(new DateChangedListener(this));

        // indicator view
        indicatorView = (IndicatorView) findViewById(R.id.indicator_view);
        indicatorView.setOnIndicatorChangedListener(new IndicatorChangedListener(this));
    }

    /**
     * Has the public void (View) signature that a layout's android:onClick attribute needs; it
     * opens or closes the date picker.
     */
    public void OnReg(View view) {
        toggleDatePicker();
    }

    public void OnTheme(View view) {
        List<Long> list = new ArrayList<>();
        list.add(6L);
        // The event carries this activity's class and a one-element id list, and it goes out on
        // the mEventBus inherited from the base activity.
        ScheduleActionEvent event = new ScheduleActionEvent(getActivityClass(), list);
        mEventBus.post(event);
    }

    /**
     * Package-private so IndicatorChangedListener can call it, forwarding to the calendar view.
     */
    final void scrollToPreviousMonth() {
        calendarView.scrollToPreviousMonth();
    }

    final void scrollToNextMonth() {
        calendarView.scrollToNextMonth();
    }

    /**
     * The dialog is created once and reused. A click while it is showing dismisses it; otherwise
     * the cancel flags are set again and it is shown.
     */
    private void toggleDatePicker() {
        if (datePickerDialog == null) {
            datePickerDialog = new CalendarDatePickerDialog(this);
        }
        if (datePickerDialog.isShowing())
            datePickerDialog.dismiss();
        else {
            datePickerDialog.setCancelable(true);
            datePickerDialog.setCanceledOnTouchOutside(true);
            datePickerDialog.show();
        }
    }

}
