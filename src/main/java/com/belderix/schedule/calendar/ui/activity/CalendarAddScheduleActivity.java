/*
 * Screen for adding a schedule entry to the curriculum whose id is stored in shared preferences. A
 * ListView holds the entry form: the header carries name, info, organisation, teacher and address
 * inputs, DefaultFrequencyAdapter supplies one row per frequency setting, and the footer carries
 * more, start and end time, remark and color. onCreate builds the two date formats, then the
 * views, listeners and default times in that order, since the later steps use pickers, the adapter
 * and the color image created in initViews. The color and time-cycle fragments call back through
 * setColor, getFrequency and save. checkInput validates the name and time range before saving.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.calendar.ui.adapter.DefaultFrequencyAdapter;
import com.belderix.schedule.calendar.ui.fragment.CalendarScheduleColorFragment;
import com.belderix.schedule.calendar.ui.fragment.CalendarScheduleTimeCycleFragment;
import com.belderix.schedule.iystools.ColorUtil;
import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;
import com.belderix.schedule.theme.ui.circleimage.CircleImageView;
import com.belderix.schedule.theme.ui.datepicker.CalendarDatePickerDialog;
import com.belderix.schedule.theme.ui.datepicker.CalendarTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Random;

// 添加课程界面。
public class CalendarAddScheduleActivity extends IysTitleActivity implements CalendarScheduleColorFragment.ColorListener, CalendarScheduleTimeCycleFragment.CycleCallback {

    /**
     * 设置课程时间组。
     */
    TextView infoText;
    LinearLayout infoLayout;
    private TextView moreText;
    TextView firstTimeText;
    TextView finalTimeText;

    /**
     * 课程颜色。
     */
    private RelativeLayout colorLayout;
    private CircleImageView colorImage;

    /**
     * 课程信息。
     */
    EditText nameEdit;
    EditText orgEdit;
    EditText teacherEdit;
    EditText addressEdit;

    /**
     * 课程备注。
     */
    EditText remarkEdit;

    ListView scheduleList;
    /**
     * Backing list for the frequency rows; getFrequency and save read and replace its entries by
     * position.
     */
    DefaultFrequencyAdapter adapter;

    /**
     * Id of the curriculum the new schedule belongs to, read once in onCreate.
     */
    long curriculumId;

    /**
     * 日期选择器（只有日期无时间）。
     */
    CalendarDatePickerDialog startDatePicker;
    CalendarDatePickerDialog endDatePicker;

    /**
     * 时间选择器（只有时间无日期）。
     */
    CalendarTimePickerDialog startTimePicker;
    CalendarTimePickerDialog endTimePicker;

    /**
     * 日期转换器（只有日期无时间）。
     */
    SimpleDateFormat dateFormat;
    /**
     * 日期时间转换器。
     */
    SimpleDateFormat dateTimeFormat;

    /**
     * 日历。
     */
    Calendar startCalendar;
    /**
     * Start and end of the schedule's date range; checkInput compares their millisecond values.
     */
    Calendar endCalendar;

    /**
     * Color chosen for the schedule, set at random at startup and replaced through setColor.
     */
    int color;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 0 when no curriculum id has been stored.
        curriculumId = ScheduleSharedPrefs.getLong(SPKey.CALENDAR_CURRICULUM_ID, 0L);
        // Both formats use the device's default locale; dateTimeFormat adds hours and minutes to
        // the date-only pattern.
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        // initViews must run first: initListeners attaches to the pickers and adapter it creates,
        // and initDefaultTime uses the pickers and colorImage, so a different order fails on null
        // fields.
        initViews();
        initListeners();
        initDefaultTime();
    }

    /**
     * Sets the default range: start is today at 00:00, end is a copy moved by DateUtil.addDate and
     * set to 23:59, and both are handed to the date pickers.
     */
    private void initDefaultTime() {
        startCalendar = Calendar.getInstance();
        // DateUtil returns the calendar, and the result is assigned back so the field holds
        // whatever it returns.
        startCalendar = DateUtil.setTimeOfDay(startCalendar, 0, 0);
        // End is cloned from start so that moving end leaves start unchanged.
        endCalendar = (Calendar) startCalendar.clone();
        endCalendar = DateUtil.addDate(endCalendar, 1, 0, 0);
        endCalendar = DateUtil.setTimeOfDay(endCalendar, 23, 59);
        startDatePicker.setCalendar(startCalendar);
        endDatePicker.setCalendar(endCalendar);

        // nextInt(size) yields 0 to size - 1. presetColors needs at least one entry, because
        // nextInt throws for a bound of zero or less.
        int colorIndex = new Random().nextInt(ColorUtil.presetColors.size());
        // Stores the picked color, and setColor then shows it in the footer's circle image.
        color = ColorUtil.presetColors.get(colorIndex);
        setColor(color);
    }

    /**
     * 标题文字显示。
     * @return
     */
    @Override
    protected int getTitleResId() {
        return R.string.str_calendar_add_schedule;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_add_schedule_layout;
    }

    /**
     * 标题栏左侧按钮文字显示。
     * @return
     */
    @Override
    protected int getLeftTextResId() {
        return R.string.str_theme_cancel;
    }

    /**
     * 标题栏右侧按钮文字显示。
     * @return
     */
    @Override
    protected int getRightTextResId() {
        return R.string.str_theme_add;
    }

    /**
     * 标题栏左侧按钮的监听。
     * @return
     */
    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new AddScheduleFinishClickListener(this);
    }

    /**
     * 标题栏右侧按钮的监听。
     * @return
     */
    @Override
    protected View.OnClickListener getRightClickListener() {
        return new AddScheduleSaveListener(this);
    }

    /**
     * 检查填写是否有误，有误时提示并返回 true。
     * @return
     */
    public boolean checkInput() {
        // Runs both checks and shows one toast. With an empty name and end at or before start, the
        // later time message replaces the name message, so only that one is shown.
        String msg = null;
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            msg = "请输入课程名称";
        }
        // A difference of zero also fails, so start and end at the same millisecond are rejected.
        if (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis() <= 0) {
            msg = "结束时间需要大于开始时间";
        }
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(application, msg);
            // true means the input is invalid, so the caller should not save.
            return true;
        }
        return false;
    }

    /**
     * 返回指定位置的频率设置。
     * @return
     */
    @Override
    public FrequencySchedule getFrequency(int position) {
        // position indexes the adapter's data list, which holds the frequency rows only, not the
        // header or footer.
        return adapter.getData().get(position);
    }

    /**
     * 时间区间编辑完成的回调，替换指定位置的频率设置并刷新列表。
     * @param index
     * @param fequency
     */
    @Override
    public void save(int index, FrequencySchedule fequency) {
        // A null result leaves the list unchanged; otherwise the entry at index is replaced in
        // place and the list redrawn.
        if (fequency != null) {
            adapter.getData().set(index, fequency);
            adapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        scheduleList = (ListView) this.findViewById(R.id.calendar_add_schedule_list);

        // Inflated with the list as parent but not attached, so the list's layout params apply
        // while addHeaderView does the attaching.
        View header = LayoutInflater.from(this).inflate(R.layout.calendar_add_schedule_header_layout, scheduleList, false);
        // Header and footer are added before setAdapter at the end of this method; on older
        // platform versions addHeaderView after setAdapter throws.
        scheduleList.addHeaderView(header);

        View bottom = LayoutInflater.from(this).inflate(R.layout.calendar_add_schedule_bottom_layout, scheduleList, false);
        scheduleList.addFooterView(bottom);

        // Views are looked up on the inflated header and footer objects, because these are not yet
        // in the activity's view tree.
        nameEdit = (EditText) header.findViewById(R.id.calendar_add_schedule_name);
        infoText = (TextView) header.findViewById(R.id.calendar_add_schedule_info);
        infoLayout = (LinearLayout) header.findViewById(R.id.calendar_add_schedule_info_layout);
        orgEdit = (EditText) header.findViewById(R.id.calendar_add_schedule_org);
        teacherEdit = (EditText) header.findViewById(R.id.calendar_add_schedule_teacher);
        addressEdit = (EditText) header.findViewById(R.id.calendar_add_schedule_address);

        moreText = (TextView) bottom.findViewById(R.id.calendar_add_schedule_more);
        firstTimeText = (TextView) bottom.findViewById(R.id.calendar_add_schedule_first_time);
        finalTimeText = (TextView) bottom.findViewById(R.id.calendar_add_schedule_final_time);
        remarkEdit = (EditText) bottom.findViewById(R.id.calendar_add_schedule_remark);
        colorLayout = (RelativeLayout) bottom.findViewById(R.id.calendar_add_schedule_color_layout);
        colorImage = (CircleImageView) bottom.findViewById(R.id.calendar_add_schedule_color_img);

        // Each picker is created once here and reused every time it is shown.
        startDatePicker = new CalendarDatePickerDialog(this);
        endDatePicker = new CalendarDatePickerDialog(this);
        startTimePicker = new CalendarTimePickerDialog(this);
        endTimePicker = new CalendarTimePickerDialog(this);
        adapter = new DefaultFrequencyAdapter(this);
        scheduleList.setAdapter(adapter);
    }

    @Override
    public void setColor(int color) {
        // Stores the color for saving and shows it as a solid fill in the circle image.
        this.color = color;
        colorImage.setImageDrawable(new ColorDrawable(color));
    }

    /**
     * 课程时间选择的监听器。
     */
    private void initListeners() {
        // Confirm listeners for the two time pickers and the two date pickers, plus click
        // listeners that open them, each built with this activity.
        startTimePicker.setClickListener(new StartTimeConfirmListener(this));
        endTimePicker.setClickListener(new EndTimeConfirmListener(this));
        infoText.setOnClickListener(new ToggleRepeatPanelListener(this));

        startDatePicker.setClickListener(new StartDateConfirmListener(this));
        endDatePicker.setClickListener(new EndDateConfirmListener(this));
        firstTimeText.setOnClickListener(new ShowStartPickerListener(this));
        finalTimeText.setOnClickListener(new ShowEndPickerListener(this));
        colorLayout.setOnClickListener(new AddScheduleColorClickListener(this));

        moreText.setOnClickListener(new AddScheduleItemsClickListener(this));
        // Clicks on frequency rows go through the adapter rather than the ListView item listener.
        adapter.setOnClickListener(new AddScheduleItemClickListener(this));
    }
}
