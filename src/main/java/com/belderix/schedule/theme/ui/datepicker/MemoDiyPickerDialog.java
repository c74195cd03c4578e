/*
 * Shows a centred dialog with a day wheel filled from the caller's options and an hour and minute
 * wheel pair, and reads the chosen option and time back through getters. The views exist only
 * after onCreate runs on first show, so each getter returns 0 before that. The dialog passes
 * itself to the day wheel's value listener and to the confirm button's click listener, and keeps a
 * caller-set click listener in a package field.
 */
package com.belderix.schedule.theme.ui.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belderix.schedule.theme.ThemeResources;

/**
 * Picks one of the given day options and a time of day, e.g. "前一天" 20:00.
 */
public class MemoDiyPickerDialog extends Dialog {

    private final String[] displayedValues;

    private NumberPickerView dayPickerView;

    private TimeCalendarView timePickerView;

    NumberPickerView.OnNumberPickerValueListener valueChangedListener;

    /**
     * Set by setOnClickListener and null until a caller sets it.
     */
    View.OnClickListener clickListener;

    /**
     * The items array is kept as given, not copied; an empty array leaves the day wheel
     * unconfigured in onCreate.
     */
    public MemoDiyPickerDialog(Activity activity, String[] items) {
        super(activity, ThemeResources.StyleRes.DatePickerDialogStyle);
        this.displayedValues = items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ThemeResources.LayoutRes.theme_memo_picker_dialog_layout);

        Window dialogWindow = getWindow();
        // Zero decor padding and 90% of the screen width, e.g. a 1080 px wide screen gives a 972
        // px dialog, centred, with its height following the content.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);

        dayPickerView = (NumberPickerView) findViewById(ThemeResources.IdRes.memo_picker_day_view);
        timePickerView = (TimeCalendarView) findViewById(ThemeResources.IdRes.memo_picker_time_view);
        TextView confirmButton = (TextView) findViewById(ThemeResources.IdRes.memo_picker_button);
        // With no options the wheel keeps whatever range its layout attributes gave it and gets no
        // value listener.
        if (displayedValues.length > 0) {
            dayPickerView.setDisplayedValues(displayedValues);
            // Min is set before max, and each setter re-clamps the picked row, so the index ends
            // in 0..length-1, e.g. 3 options give 0..2.
            dayPickerView.setMinValue(0);
            dayPickerView.setMaxValue(displayedValues.length - 1);
            dayPickerView.setOnValueChangedListener(new MemoDiyPickerValueListener(this));
        }
        confirmButton.setOnClickListener(new MemoDiyPickerClickListener(this));
    }

    public void setOnClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the array passed to the constructor itself.
     */
    public String[] getDisplayedValues() {
        return displayedValues;
    }

    /**
     * The picked day option; 0 before the dialog was first shown.
     */
    public int getSelectedIndex() {
        return dayPickerView == null ? 0 : dayPickerView.getValue();
    }

    /**
     * Uses the same zero fallback as the day index; the values come from the 0..23 and 0..59
     * wheels.
     */
    public int getHourTime() {
        return timePickerView == null ? 0 : timePickerView.getHourTime();
    }

    public int getMinuteTime() {
        return timePickerView == null ? 0 : timePickerView.getMinuteTime();
    }
}
