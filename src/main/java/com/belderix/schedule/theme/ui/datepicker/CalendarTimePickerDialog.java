/*
 * Shows a dialog with only an hour/minute picker and a confirm button. setTime writes the hour and
 * minute into a calendar that starts at the current time, and forwards them to the picker only if
 * onCreate has already created it. onCreate then seeds the picker from that calendar. getHourTime
 * and getMinuteTime read the live picker, so they are valid only after the dialog has been
 * created. The window takes 90% of the screen width, capped at 480 dp, and is centred.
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

import java.util.Calendar;

public class CalendarTimePickerDialog extends Dialog
{
    private Activity activity = null;

    private TimeCalendarView timeCalendarView;

    // 确定按钮
    private TextView getDataButton;

    private Calendar calendar;

    private int tag;

    public CalendarTimePickerDialog(Activity activity)
    {
        super(activity, ThemeResources.StyleRes.DatePickerDialogStyle);
        this.activity = activity;
        this.calendar = Calendar.getInstance();
    }

    /**
     * Calendar.getInstance is lenient, so out-of-range input rolls over. For example, hour 25
     * moves the date on one day, and reading HOUR_OF_DAY back gives 1, which is what the picker
     * receives.
     */
    public void setTime(int hour, int minute)
    {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        if (timeCalendarView != null)
            this.timeCalendarView.setTime(
                    calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
    }

    public int getTag()
    {
        return tag;
    }

    public void setTag(int tag)
    {
        this.tag = tag;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(ThemeResources.LayoutRes.theme_timepicker_dialog_layout);
        initWindow();

        timeCalendarView = (TimeCalendarView) findViewById(ThemeResources.IdRes.time_calendar_view);
        // Seeds the picker from the calendar, so a setTime call made before show takes effect
        // here.
        timeCalendarView.setTime(calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));

        getDataButton = (TextView) findViewById(ThemeResources.IdRes.button_get_data);

        getDataButton.setOnClickListener(new CalendarTimeClickListener(this));
    }

    /**
     * Reads the picker directly, and timeCalendarView is null until onCreate has run.
     */
    public int getHourTime()
    {
        return timeCalendarView.getHourTime();
    }

    public int getMinuteTime()
    {
        return timeCalendarView.getMinuteTime();
    }

    public void setClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    View.OnClickListener clickListener;

    private void initWindow()
    {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 90% of the screen, capped at 480 dp. For example, a 2560 px screen at density 2
        // is cut from 2304 px to 960 px.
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
        // Adding 0.5 rounds positive values to the nearest pixel before the int cast.
        return (int) (dipValue * scale + 0.5f);
    }
}
