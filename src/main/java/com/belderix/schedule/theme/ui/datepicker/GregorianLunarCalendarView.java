/*
 * Builds a date picker from three NumberPickerView wheels inflated from a layout. The year wheel
 * is limited to MIN_YEAR..MAX_YEAR. Any wheel change, or a step through addMonths, first resets
 * the day wheel's maximum to the length of the shown month and then reports getCalendarData to the
 * listener. getCalendarData clamps the day to that month, so a reported date is always a real one.
 * The constructor ends by showing today.
 */
package com.belderix.schedule.theme.ui.datepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belderix.schedule.theme.ThemeResources;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A year, a month and a day wheel. The day wheel follows the length of the picked month.
 */
public class GregorianLunarCalendarView extends LinearLayout {

    /**
     * Both bounds are inclusive: 200 years in all, with setCalendar clamping into them and
     * addMonths refusing to leave them.
     */
    static final int MIN_YEAR = 1901;
    static final int MAX_YEAR = 2100;

    public interface OnDateChangedListener {
        void onDateChanged(SelectedDate selectedDate);
    }

    /**
     * The picked date, at the start of that day.
     */
    public static class SelectedDate {
        private final Calendar calendar;

        SelectedDate(Calendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }
    }

    private final NumberPickerView yearPicker;
    private final NumberPickerView monthPicker;
    private final NumberPickerView dayPicker;
    private OnDateChangedListener dateChangedListener;

    public GregorianLunarCalendarView(Context context) {
        this(context, null);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(ThemeResources.LayoutRes.theme_gregorian_lunar_calendar_layout, this, true);
        yearPicker = (NumberPickerView) findViewById(ThemeResources.IdRes.picker_year);
        monthPicker = (NumberPickerView) findViewById(ThemeResources.IdRes.picker_month);
        dayPicker = (NumberPickerView) findViewById(ThemeResources.IdRes.picker_day);
        // One label per year, from MIN_YEAR up to MAX_YEAR.
        String[] years = new String[MAX_YEAR - MIN_YEAR + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = String.valueOf(MIN_YEAR + i);
        }
        yearPicker.setDisplayedValues(years);
        yearPicker.setMinValue(MIN_YEAR);
        yearPicker.setMaxValue(MAX_YEAR);
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = String.valueOf(i + 1);
        }
        monthPicker.setDisplayedValues(months);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        String[] days = new String[31];
        for (int i = 0; i < 31; i++) {
            days[i] = String.valueOf(i + 1);
        }
        dayPicker.setDisplayedValues(days);
        // The day wheel gets no maximum here; updateDays sets it from the shown month, first
        // through initCalendar at the end of the constructor.
        dayPicker.setMinValue(1);
        boolean showHint = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ThemeResources.Styleable.GregorianLunarCalendarView);
            showHint = a.getBoolean(ThemeResources.Styleable.GregorianLunarCalendarView_glcv_HintShow, true);
            a.recycle();
        }
        // The same listener serves all three wheels, because a year or month change can shorten
        // the month (a leap-year February, for example) and must recompute the day range.
        NumberPickerView.OnNumberPickerValueListener listener = new NumberPickerView.OnNumberPickerValueListener() {
            @Override
            public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                updateDays();
                if (dateChangedListener != null) {
                    dateChangedListener.onDateChanged(getCalendarData());
                }
            }
        };
        yearPicker.setOnValueChangedListener(listener);
        monthPicker.setOnValueChangedListener(listener);
        dayPicker.setOnValueChangedListener(listener);
        setShowHint(showHint);
        initCalendar();
    }

    /**
     * Shows today.
     */
    public void initCalendar() {
        setCalendar(Calendar.getInstance());
    }

    public void setCalendar(Calendar calendar) {
        // Only the year is clamped: a date in 1850 shows as 1901 with its own month and day.
        int year = Math.max(MIN_YEAR, Math.min(MAX_YEAR, calendar.get(Calendar.YEAR)));
        yearPicker.setValue(year);
        monthPicker.setValue(calendar.get(Calendar.MONTH) + 1);
        // updateDays runs between setting the month and setting the day, so the day wheel's range
        // already matches the new month when the day is set.
        updateDays();
        dayPicker.setValue(calendar.get(Calendar.DAY_OF_MONTH));
    }

    public SelectedDate getCalendarData() {
        // The Calendar month is 0-based while the wheel shows 1 to 12, hence the -1.
        Calendar calendar = new GregorianCalendar(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        // The day is clamped to the month's real length, so a wheel still on 31 in a 30-day month
        // yields the 30th.
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(dayPicker.getValue(), calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return new SelectedDate(calendar);
    }

    public void setShowHint(boolean showHint) {
        Context context = getContext();
        yearPicker.setHintText(showHint ? context.getString(ThemeResources.StringRes.year) : null);
        monthPicker.setHintText(showHint ? context.getString(ThemeResources.StringRes.month) : null);
        dayPicker.setHintText(showHint ? context.getString(ThemeResources.StringRes.day) : null);
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.dateChangedListener = listener;
    }

    public void scrollToPreviousMonth() {
        addMonths(-1);
    }

    public void scrollToNextMonth() {
        addMonths(1);
    }

    /**
     * Calendar.add clamps the day: from 31 January 2020, one month forward gives 29 February 2020.
     * The view is updated and reported only if the new year stays within the bounds, so stepping
     * past December 2100 does nothing.
     */
    private void addMonths(int months) {
        Calendar calendar = getCalendarData().getCalendar();
        calendar.add(Calendar.MONTH, months);
        int year = calendar.get(Calendar.YEAR);
        if (year < MIN_YEAR || year > MAX_YEAR) {
            return;
        }
        setCalendar(calendar);
        if (dateChangedListener != null) {
            dateChangedListener.onDateChanged(getCalendarData());
        }
    }

    /**
     * Rebuilds the day wheel's maximum from the first day of the shown year and month, then puts
     * back the day that was selected.
     */
    private void updateDays() {
        Calendar calendar = new GregorianCalendar(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        int day = dayPicker.getValue();
        dayPicker.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        dayPicker.setValue(day);
    }
}
