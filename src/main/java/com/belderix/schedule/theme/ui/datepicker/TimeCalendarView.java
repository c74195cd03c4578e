/*
 * Builds a horizontal pair of wheels from an inflated layout, fills the hour wheel with labels 00
 * to 23 and the minute wheel with 00 to 59, and reads and writes the time through their values.
 * Each wheel shows a unit hint unless the tcv_HintShow attribute is false.
 */
package com.belderix.schedule.theme.ui.datepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.belderix.schedule.theme.ThemeResources;

/**
 * An hour wheel (00-23) and a minute wheel (00-59) side by side.
 */
public class TimeCalendarView extends LinearLayout {

    private final NumberPickerView hourPicker;
    private final NumberPickerView minutePicker;

    public TimeCalendarView(Context context) {
        this(context, null);
    }

    public TimeCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // Attached to this layout, so the two pickers can be found below as its children.
        LayoutInflater.from(context).inflate(ThemeResources.LayoutRes.theme_time_calendar_layout, this, true);
        hourPicker = (NumberPickerView) findViewById(ThemeResources.IdRes.picker_hour);
        minutePicker = (NumberPickerView) findViewById(ThemeResources.IdRes.picker_minute);
        // Min is set before max, and each setter re-clamps the picked row, which ends at 0.
        hourPicker.setDisplayedValues(numbers(24));
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setDisplayedValues(numbers(60));
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        boolean showHint = true;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ThemeResources.Styleable.TimeCalendarView);
            showHint = a.getBoolean(ThemeResources.Styleable.TimeCalendarView_tcv_HintShow, true);
            a.recycle();
        }
        if (showHint) {
            hourPicker.setHintText(context.getString(ThemeResources.StringRes.hour));
            minutePicker.setHintText(context.getString(ThemeResources.StringRes.minute));
        }
    }

    /**
     * Zero-pads single digits, e.g. 7 becomes "07" and 12 stays "12"; a count of 0 gives an empty
     * array.
     */
    static String[] numbers(int count) {
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = i < 10 ? "0" + i : String.valueOf(i);
        }
        return values;
    }

    /**
     * Each value is clamped by its wheel, e.g. hour 25 picks 23, and no listener is called.
     */
    public void setTime(int hour, int minute) {
        hourPicker.setValue(hour);
        minutePicker.setValue(minute);
    }

    public int getHourTime() {
        return hourPicker.getValue();
    }

    public int getMinuteTime() {
        return minutePicker.getValue();
    }
}
