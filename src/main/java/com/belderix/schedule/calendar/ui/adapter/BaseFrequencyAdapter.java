/*
 * Backs an editable list of repeat rules (FrequencySchedule). Each row shows the rule type and
 * interval, start and end time, and, for weekly rules, a grid of weekdays. Each rule keeps its
 * values in a map keyed by Frequency value: WEEKLY, DAILY, THE_DAY and THE_WEEK. bindView picks
 * the row's text from the first rule type that matches. Weekday taps go through
 * DateItemClickListener, which writes straight into the row's FrequencySchedule. Other taps reach
 * the single clickListener, with the row position stored in the view tag.
 */
package com.belderix.schedule.calendar.ui.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.iystools.BaseListAdapter;
import com.belderix.schedule.iystools.CollectionUtils;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

public abstract class BaseFrequencyAdapter extends BaseListAdapter<FrequencySchedule> {
    /**
     * Shared by the time, edit and delete views of every row. Set it before the list binds, or
     * views get a null listener.
     */
    protected View.OnClickListener clickListener;
    protected IysBaseActivity activity;
    /**
     * Loaded once from resources. Each row's delete label is this text followed by the row
     * position.
     */
    private String addTip;

    public BaseFrequencyAdapter(IysBaseActivity act) {
        super(act, R.layout.calendar_schedule_item);
        activity = act;
        addTip = activity.getResources().getString(R.string.str_calendar_add_other_tip);
    }

    /**
     * Builds a weekly rule, every one week on today's weekday. It starts at the current time
     * rounded up to a five-minute mark and ends one hour later.
     */
    protected FrequencySchedule createDefaultFrequency() {
        FrequencySchedule fs = new FrequencySchedule();
        fs.frequencies = new HashMap<>();
        DateTime dt = new DateTime(System.currentTimeMillis());
        int minutes = dt.minuteOfHour().get();
        // Rounds up, capped at 55. For example, 07 becomes 10 and 58 becomes 55. Seconds are kept
        // as they are.
        if (minutes % 5 != 0) { //设置成5的倍数
            minutes = (minutes / 5) * 5 + 5;
            minutes = Math.min(minutes,55);
            dt = dt.withMinuteOfHour(minutes);
        }

        GregorianCalendar gc = dt.toGregorianCalendar();
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday). That is the day numbering
        // stored under THE_DAY.
        int weekDay = gc.get(Calendar.DAY_OF_WEEK);

        fs.frequencies.put(Frequency.WEEKLY.getValue(), new int[]{1});
        fs.frequencies.put(Frequency.THE_DAY.getValue(), new int[]{weekDay});

        // Fields are not zero-padded, so 9:05:03 is stored as "9:5:3".
        fs.startTime = dt.getHourOfDay() + ":" + dt.getMinuteOfHour() + ":" + dt.getSecondOfMinute();
        // A start after 23:00 wraps the end time past midnight. For example, a 23:30 start gives
        // 0:30.
        dt = dt.plusHours(1);
        fs.endTime = dt.getHourOfDay() + ":" + dt.getMinuteOfHour() + ":" + dt.getSecondOfMinute();

        return fs;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        clickListener = onClickListener;
    }

    public void addDefaultFrequency() {
        items.add(createDefaultFrequency());
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position is ignored and not treated as an error.
     */
    public void removeFrequencyAt(int removePosition) {
        if (removePosition > -1 && removePosition < getCount()) {
            items.remove(removePosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public void setData(List<FrequencySchedule> data) {
        super.setData(data);
    }

    @Override
    public void bindView(ViewHolder viewHolder, int position, FrequencySchedule item) {
        TextView scheduleTimeStyle = (TextView) viewHolder.findView(R.id.calendar_schedule_time_style);
        RelativeLayout scheduleEditLayout = (RelativeLayout) viewHolder.findView(R.id.calendar_schedule_edit_layout);
        GridView dayGrid = (GridView) viewHolder.findView(R.id.calendar_schedule_time_grid);
        TextView startTimeText = (TextView) viewHolder.findView(R.id.calendar_schedule_start_time);
        TextView endTimeText = (TextView) viewHolder.findView(R.id.calendar_schedule_end_time);
        TextView dateInfoText = (TextView) viewHolder.findView(R.id.calendar_schedule_date_info);
        RelativeLayout scheduleDelLayout = (RelativeLayout) viewHolder.findView(R.id.calendar_schedule_del_layout);
        TextView scheduleDelNum = (TextView) viewHolder.findView(R.id.calendar_schedule_del_num);

        // Branch order matters: a rule that matches several checks is shown as the first one. Only
        // the weekly branch shows the day grid.
        if (CalendarFrequencyUtil.hasWeekly(item)) {
            dayGrid.setVisibility(View.VISIBLE);

            bindWeekdayGrid(item, dayGrid);
            int weekNum = CalendarFrequencyUtil.getFirstValue(item, Frequency.WEEKLY);
            int[] weekDays = CalendarFrequencyUtil.getValues(item, Frequency.THE_DAY);
            // An interval of 1 prints no number, so the text reads "every week". An interval of 2
            // gives "every 2 weeks".
            String nums = weekNum == 1 ? "" : weekNum + "";
            String days = formatWeekdays(weekDays);
            dateInfoText.setText("每" + nums + "周" );
            scheduleTimeStyle.setText("重复");
            startTimeText.setText(CalendarFrequencyUtil.formatTime(item.startTime));
            endTimeText.setText(CalendarFrequencyUtil.formatTime(item.endTime));
        } else if (CalendarFrequencyUtil.hasDaily(item)) {
            dayGrid.setVisibility(View.GONE);
            int dayNum = CalendarFrequencyUtil.getFirstValue(item, Frequency.DAILY);
            String nums = dayNum == 1 ? "" : dayNum + "";
            scheduleTimeStyle.setText("重复");
            dateInfoText.setText("每" + nums + "天");
            startTimeText.setText(CalendarFrequencyUtil.formatTime(item.startTime));
            endTimeText.setText(CalendarFrequencyUtil.formatTime(item.endTime));
        } else if (CalendarFrequencyUtil.isMonthlyDay(item)) {
            dayGrid.setVisibility(View.GONE);
            int[] monthDays = CalendarFrequencyUtil.getValues(item, Frequency.THE_DAY);
            String days = formatMonthDays(monthDays);
            scheduleTimeStyle.setText("重复");
            dateInfoText.setText("每月 第" + days + "天");
            startTimeText.setText(CalendarFrequencyUtil.formatTime(item.startTime));
            endTimeText.setText(CalendarFrequencyUtil.formatTime(item.endTime));
        } else if (CalendarFrequencyUtil.isMonthlyWeekDay(item)) {
            dayGrid.setVisibility(View.GONE);
            // Only the first THE_WEEK value is shown. That value must exist, or the array access
            // fails.
            int monthWeek = CalendarFrequencyUtil.getValues(item, Frequency.THE_WEEK)[0];
            int[] monthDays = CalendarFrequencyUtil.getValues(item, Frequency.THE_DAY);
            String days = formatWeekdays(monthDays);
            scheduleTimeStyle.setText("重复");
            dateInfoText.setText("每月" + "第" + monthWeek + "个星期"  + days);
            startTimeText.setText(CalendarFrequencyUtil.formatTime(item.startTime));
            endTimeText.setText(CalendarFrequencyUtil.formatTime(item.endTime));
        } else if (CalendarFrequencyUtil.isNever(item)) {
            dayGrid.setVisibility(View.GONE);
            scheduleTimeStyle.setText("永不");
            dateInfoText.setText("永不");
            startTimeText.setText(item.startTime);
            endTimeText.setText(item.endTime);
        }

        // The first row has no delete control, so the list always keeps at least the first rule.
        scheduleDelLayout.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        scheduleDelNum.setText(addTip + position);

        bindClickListeners(position, startTimeText, endTimeText, scheduleEditLayout, scheduleDelLayout);
    }

    /**
     * Each day name is followed by a space, so the result ends with a trailing space.
     */
    public String formatWeekdays(int[] days) {
        StringBuffer sb = new StringBuffer();
        for (int day : days) {
            sb.append(CalendarFrequencyUtil.getWeekName(day) + " ");
        }

        return sb.toString();
    }

    /**
     * Reads days[0] unconditionally, so the array needs at least one element. For example, {1,15}
     * gives "1、15".
     */
    public String formatMonthDays(int[] days) {
        StringBuffer sb = new StringBuffer();
        sb.append(days[0]);
        for (int i = 1; i < days.length; i++) {
            sb.append("、" + days[i]);
        }

        return sb.toString();
    }

    /**
     * Reuses the DateAdapter already on a recycled grid and only refreshes its selection. A new
     * listener is attached each time so taps write into this row's item.
     */
    protected void bindWeekdayGrid(FrequencySchedule item, GridView dayGrid) {
        DateAdapter dateAdapter;
        ListAdapter adapter = dayGrid.getAdapter();
        if (adapter instanceof DateAdapter) {
            dateAdapter = (DateAdapter) adapter;
        } else {
            dateAdapter = new DateAdapter(activity);
            dateAdapter.setFrequency(Frequency.WEEKLY);
        }
        //每周星期
        dateAdapter.setSelectedDays(CollectionUtils.toIntSet(item.frequencies.get(Frequency.THE_DAY.getValue())));
        dayGrid.setAdapter(dateAdapter);
        dayGrid.setOnItemClickListener(new DateItemClickListener(this, dateAdapter, item));
    }

    /**
     * The position tag lets the shared clickListener tell which row was tapped.
     */
    protected void bindClickListeners(int position, View... views) {
        for (View view : views) {
            view.setTag(position);
            view.setOnClickListener(clickListener);
        }
    }

}
