/*
 * Shows a dialog with a scrolling date calendar, an optional hour/minute picker, a month indicator
 * and a confirm button. Callers may set the calendar, the hide-time flag, the tag and a click
 * listener before or after the dialog is shown. Each setter stores its value and also pushes it
 * into the views only once onCreate has inflated them, and onCreate then reads the stored values.
 * getSelectedCalendar combines the date from the calendar view with the hour and minute from the
 * time view, so it needs onCreate to have run first.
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

/**
 * 日历选择和时间选择在同一个界面的Dialog
 */
public class CalendarDatePickerDialog extends Dialog implements IndicatorView.OnIndicatorChangedListener
{
    private Activity activity = null;

    private GregorianLunarCalendarView gregorianCalendarView;

    private TimeCalendarView timeCalendarView;

    private IndicatorView indicatorView;

    // 确定按钮
    private TextView getDataButton;

    private Calendar calendar;

    /**
     * Defaults to true, so the time picker is hidden and the calendar hint is off unless
     * setHideTime(false) is called.
     */
    private boolean hideTime = true;

    private int tag;

    public CalendarDatePickerDialog(Activity activity)
    {
        super(activity, ThemeResources.StyleRes.DatePickerDialogStyle);
        this.activity = activity;
        this.calendar = Calendar.getInstance();
    }

    /**
     * Before the dialog is created only the field changes, and onCreate later hands it to both
     * views; after creation the views are updated at once.
     */
    public void setCalendar(Calendar calendar)
    {
        this.calendar = calendar;
        if (gregorianCalendarView != null)
            this.gregorianCalendarView.setCalendar(calendar);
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

        setContentView(ThemeResources.LayoutRes.theme_datepicker_dialog_layout);
        initWindow();

        gregorianCalendarView = (GregorianLunarCalendarView) findViewById(ThemeResources.IdRes.gregorian_calendar_view);
        gregorianCalendarView.setCalendar(calendar);
        // The hint is shown only when the time picker is visible, which is the same as !hideTime.
        gregorianCalendarView.setShowHint(hideTime ? false : true);

        timeCalendarView = (TimeCalendarView) findViewById(ThemeResources.IdRes.time_calendar_view);
        timeCalendarView.setTime(calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE));
        indicatorView = (IndicatorView) findViewById(ThemeResources.IdRes.indicator_view);
        indicatorView.setOnIndicatorChangedListener(this);
        getDataButton = (TextView) findViewById(ThemeResources.IdRes.button_get_data);

        // Visibility is applied after setTime, so a hidden picker still holds the calendar's hour
        // and minute.
        timeCalendarView.setVisibility(hideTime ? View.GONE : View.VISIBLE);
        getDataButton.setOnClickListener(new CalendarDateClickListener(this));
    }

    /**
     * Must be called after onCreate, because both view fields are null until then. The hour and
     * minute always come from the time picker, even when it is hidden; in that case they are the
     * values copied from the calendar.
     */
    public Calendar getSelectedCalendar()
    {
        Calendar cal = gregorianCalendarView.getCalendarData().getCalendar();
        cal.set(Calendar.HOUR_OF_DAY, timeCalendarView.getHourTime());
        cal.set(Calendar.MINUTE, timeCalendarView.getMinuteTime());
        return cal;
    }

    public void setHideTime(boolean hideTime)
    {
        this.hideTime = hideTime;
        if (gregorianCalendarView != null)
            gregorianCalendarView.setShowHint(!this.hideTime);
        if (timeCalendarView != null)
            this.timeCalendarView.setVisibility(hideTime ? View.GONE : View.VISIBLE);
    }

    View.OnClickListener clickListener;

    public void setClickListener(View.OnClickListener clickListener)
    {
        this.clickListener = clickListener;
    }

    /**
     * Index 0 scrolls back one month and index 1 scrolls forward one month. Any other index does
     * nothing, and the tag argument does not affect the choice.
     */
    @Override
    public void onIndicatorChanged(int tag, int currentIndex)
    {
        if (currentIndex == 0)
        {
            previousMonth();
        }
        else if (currentIndex == 1)
        {
            nextMonth();
        }
    }

    private void previousMonth()
    {
        gregorianCalendarView.scrollToPreviousMonth();
    }

    private void nextMonth()
    {
        gregorianCalendarView.scrollToNextMonth();
    }

    private void initWindow()
    {
        Window dialogWindow = getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 宽度占屏幕
        lp.width = (int) (getScreenWidth(getContext()) * 0.9);
        // On wide screens the cap applies. For example, a 2560 px screen at density 2 gives 2304
        // px, which is cut to 960 px.
        if (lp.width > dipToPx(getContext(), 480))
            lp.width = dipToPx(getContext(), 480);
        // 高度自适应
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // 位置居中
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
    }

    private int getScreenWidth(Context context)
    {
        int width = 0;
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        // Width of the default display in pixels, which is the unit the window layout width
        // expects.
        width = windowManager.getDefaultDisplay().getWidth();
        return width;
    }

    private int dipToPx(Context context, float dipValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds positive values to the nearest pixel, for example
        // 480 dp at density 1.5 gives 720.5, which becomes 720.
        return (int) (dipValue * scale + 0.5f);
    }
}
