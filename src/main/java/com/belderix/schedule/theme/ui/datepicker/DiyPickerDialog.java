/*
 * Lets the user pick one entry from a string array with a NumberPickerView, where the selected
 * value is the entry's index. The items and the index are kept in fields so they can be set before
 * the dialog exists, and onCreate configures the picker from them only when the array is not
 * empty. After creation, getValue reads the live picker, and setItems reconfigures it through
 * configurePicker. configurePicker orders its updates so the range never outgrows the labels. The
 * window is sized like the other picker dialogs: 90% of screen width, capped at 480 dp, centred.
 */
package com.belderix.schedule.theme.ui.datepicker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belderix.schedule.theme.ThemeResources;

/**
 * 自定义的通用选择框
 */
public class DiyPickerDialog extends Dialog
{
    private NumberPickerView numberPickerView;

    private TextView confirmButton;

    /**
     * Index into displayedValues, starting at 0. It is returned by getValue only while the picker
     * does not exist yet.
     */
    private int value;

    /**
     * items must not be null by the time onCreate runs, because its length is read there.
     */
    public DiyPickerDialog(Activity activity, String[] items)
    {
        super(activity, ThemeResources.StyleRes.DatePickerDialogStyle);
        this.displayedValues = items;
    }

    public int getValue()
    {
        if (numberPickerView == null)
            return value;
        return this.numberPickerView.getValue();
    }

    public String[] getDisplayedValues()
    {
        return displayedValues;
    }

    /**
     * An out-of-range index falls back to 0. With three items, 5 or -1 both become 0. With an
     * empty array the fields change but a created picker keeps its old items.
     */
    public void setItems(String[] items, int value)
    {
        this.displayedValues = items;
        if (value < 0 || value >= items.length)
            this.value = 0;
        else
            this.value = value;
        if (numberPickerView != null)
        {
            if (items.length > 0)
                configurePicker(numberPickerView, this.value, 0, items.length - 1, items);
        }
    }

    private String[] displayedValues;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(ThemeResources.LayoutRes.theme_diy_picker_dialog_layout);

        initWindow();

        numberPickerView = (NumberPickerView) findViewById(ThemeResources.IdRes.idy_picker_view);
        confirmButton = (TextView) findViewById(ThemeResources.IdRes.idy_picker_button);

        // With an empty array the picker is left unconfigured and no value listener is attached,
        // though the confirm button still works.
        if (displayedValues.length > 0)
        {
            numberPickerView.setDisplayedValues(displayedValues);
            numberPickerView.setMinValue(0);
            numberPickerView.setMaxValue(displayedValues.length - 1);
            // Set after the min and max so that the index falls inside the range.
            numberPickerView.setValue(value);
            numberPickerView.setOnValueChangedListener(new DiyPickerValueListener(this));
        }

        confirmButton.setOnClickListener(new DiyPickerClickListener(this));
    }

    NumberPickerView.OnNumberPickerValueListener valueChangedListener;

    View.OnClickListener clickListener;

    public void setOnClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    private void initWindow()
    {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (getScreenWidth(getContext()) * 0.9);
        if (lp.width > dipToPx(getContext(), 480))
            lp.width = dipToPx(getContext(), 480);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    private int getScreenWidth(Context context)
    {
        int width = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        width = windowManager.getDefaultDisplay().getWidth();
        return width;
    }

    private int dipToPx(Context context, float dipValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Throws IllegalArgumentException when the labels are null, empty or fewer than the range, and
     * otherwise swaps the range and labels without the range ever exceeding the labels held.
     */
    private void configurePicker(NumberPickerView picker, int currentValue,
            int newMinValue, int newMaxValue, String[] newDisplayedVales)
    {
        if (newDisplayedVales == null)
        {
            throw new IllegalArgumentException("newDisplayedVales should not be null.");
        }
        if (newDisplayedVales.length == 0)
        {
            throw new IllegalArgumentException("newDisplayedVales's length should not be 0.");
        }
        // Number of values in the range. For example, min 0 and max 4 give 5, so at least five
        // labels are needed.
        int newSpan = newMaxValue - newMinValue + 1;
        if (newDisplayedVales.length < newSpan)
        {
            throw new IllegalArgumentException(
                    "newDisplayedVales's length should not be less than newSpan.");
        }

        int oldMinValue = picker.getMinValue();
        int oldMaxValue = picker.getMaxValue();
        int oldSpan = oldMaxValue - oldMinValue + 1;

        picker.setMinValue(newMinValue);

        // When growing from 3 to 5 items, the 5 labels go in while max is still 2. When shrinking
        // from 5 to 3, max drops to 2 while the 5 labels are still held. In both cases the range
        // never exceeds the labels.
        if (newSpan > oldSpan)
        {
            // 先设值String数组，再设置最大值
            picker.setDisplayedValues(newDisplayedVales);
            picker.setMaxValue(newMaxValue);
        }
        else
        {
            // 先设置最大值，再设值String数组
            picker.setMaxValue(newMaxValue);
            picker.setDisplayedValues(newDisplayedVales);
        }
        // Applied last, once the final range is in place. setItems has already clamped it to that
        // range.
        picker.setValue(currentValue);
    }
}
