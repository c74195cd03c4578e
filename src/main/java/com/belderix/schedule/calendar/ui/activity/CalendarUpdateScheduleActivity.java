/*
 * Screen for editing one schedule, or for adding it when the intent carries joinServerSchedule,
 * which switches the title and right-button texts. onCreate reads the extras, posts a GroupIdEvent
 * with the schedule id, then builds the list with its header and footer, wires the listeners and
 * sets default dates. A successful GroupIdEvent that reaches onEventMainThread stores the
 * schedule, and bindSchedule copies it into the fields. Separate listener classes in this package
 * read the package-visible fields for save, cancel, date pickers and colour. The colour and
 * time-cycle fragments call back through setColor, getFrequency and save.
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
import com.belderix.schedule.calendar.ui.adapter.ScheduleFrequencyAdapter;
import com.belderix.schedule.calendar.ui.fragment.CalendarScheduleColorFragment;
import com.belderix.schedule.calendar.ui.fragment.CalendarScheduleTimeCycleFragment;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.iystools.DateUtil;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.schedule.GroupActionEvent;
import com.belderix.schedule.model.event.schedule.GroupIdEvent;
import com.belderix.schedule.theme.ui.circleimage.CircleImageView;
import com.belderix.schedule.theme.ui.datepicker.CalendarDatePickerDialog;
import com.belderix.schedule.theme.ui.datepicker.CalendarTimePickerDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CalendarUpdateScheduleActivity extends IysTitleActivity implements CalendarScheduleColorFragment.ColorListener, CalendarScheduleTimeCycleFragment.CycleCallback{

    /**
     * The header holds the name and info fields and the footer holds dates, remark and colour, so
     * the adapter rows between them are only the frequency entries.
     */
    ListView scheduleList;

    EditText nameEdit;

    TextView infoText;

    LinearLayout infoLayout;

    EditText orgEdit, teacherEdit, addressEdit;

    private TextView moreText;

    TextView firstTimeText, finalTimeText;

    EditText remarkEdit;

    private RelativeLayout colorLayout;

    private CircleImageView colorImage;

    ScheduleFrequencyAdapter frequencyAdapter;

    CalendarTimePickerDialog startTimePicker, endTimePicker;

    CalendarDatePickerDialog startDatePicker, endDatePicker;

    /**
     * Only dateFormat is used in this class; it renders the date labels as year-month-day.
     */
    SimpleDateFormat dateFormat, dateTimeFormat;

    /**
     * Starts as R.color.color_3EBA6C in initDefaultTimes and is replaced by setColor, either from
     * the loaded schedule or from the colour fragment.
     */
    int color;

    /**
     * Both are set in initDefaultTimes and may be overwritten by bindSchedule; validateInput
     * requires end to be strictly later than start.
     */
    Calendar startCalendar, endCalendar;

    /**
     * Null until a successful GroupIdEvent arrives; bindSchedule finishes the screen if it is
     * still null.
     */
    Schedule schedule;

    /**
     * Taken from the "scheduleId" extra and sent out in the GroupIdEvent that asks for the
     * schedule.
     */
    long scheduleId;

    /**
     * Name as loaded from the schedule, kept separately from the editable nameEdit text.
     */
    String scheduleName;

    boolean joinServerSchedule = false;

    /**
     * Set true together with joinServerSchedule in onCreate; onDestroy posts a delete event only
     * while both are true.
     */
    boolean joinedServerSchedule = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate because getTitleResId and getRightTextResId
        // depend on joinServerSchedule and may be asked for during the base onCreate. A missing
        // scheduleId becomes 0.
        scheduleId = getIntent().getLongExtra("scheduleId", 0);
        joinServerSchedule = getIntent().getBooleanExtra("joinServerSchedule", false);
        if (joinServerSchedule) joinedServerSchedule = true;
        super.onCreate(savedInstanceState);
        // The request goes out before initViews, so the views that bindSchedule fills are created
        // later in this same method.
        mEventBus.post(new GroupIdEvent(getActivityClass(), scheduleId));
        dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // Order matters: initViews creates the pickers, adapter and text views that bindListeners
        // attaches to and that initDefaultTimes writes into.
        initViews();
        bindListeners();
        initDefaultTimes();
    }

    private void initDefaultTimes() {
        // Default range: start is today at 00:00; end is built from a clone of start, moved with
        // DateUtil.addDate and set to 23:59.
        startCalendar = Calendar.getInstance();
        startCalendar = DateUtil.setTimeOfDay(startCalendar, 0, 0);
        // Cloning keeps the two calendars separate objects, so changing the end cannot move the
        // start.
        endCalendar = (Calendar) startCalendar.clone();
        endCalendar = DateUtil.addDate(endCalendar, 1, 0, 0);
        endCalendar = DateUtil.setTimeOfDay(endCalendar, 23, 59);
        // The date pickers open on the same default dates the labels show.
        startDatePicker.setCalendar(startCalendar);
        endDatePicker.setCalendar(endCalendar);
        firstTimeText.setText("开始时间：" + dateFormat.format(startCalendar.getTime()));
        finalTimeText.setText("结束时间：" + dateFormat.format(endCalendar.getTime()));
        color = getResources().getColor(R.color.color_3EBA6C);
    }

    @Override
    protected int getTitleResId() {
        return joinServerSchedule ? R.string.str_calendar_add_schedule : R.string.str_calendar_update_schedule;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_update_schedule_layout;
    }

    @Override
    protected int getLeftTextResId() {
        return R.string.str_theme_cancel;
    }

    @Override
    protected int getRightTextResId() {
        return joinServerSchedule ? R.string.str_theme_add : R.string.str_theme_save;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new UpdateScheduleFinishClickListener(this);
    }

    /**
     * In add mode, leaving the screen posts a DELETE GroupActionEvent for the loaded schedule, and
     * it does so before the base class tears down.
     */
    @Override
    protected void onDestroy() {
        if (joinServerSchedule && joinedServerSchedule) {
            mEventBus.post(new GroupActionEvent(getActivityClass(), ActionTag.DELETE, schedule));
        }
        super.onDestroy();
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new UpdateScheduleSaveClickListener(this);
    }

    // Returns true when the input is invalid; the error has then been shown as a toast.
    public boolean validateInput() {
        // The checks all run and each failure overwrites errMsg, so only the last failing check is
        // shown; with an empty name and no time rows, the toast asks for course times.
        boolean result = false;
        String errMsg = null;

        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            errMsg = "请输入课程名称";
        }

        // Equal start and end give a difference of 0, which also counts as invalid.
        if (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis() <= 0) {
            errMsg = "结束时间需要大于开始时间";
        }

        // At least one frequency row must exist in the adapter.
        if (frequencyAdapter.getData().size() <= 0) {
            errMsg = "请添加课程时间";
        }

        if (!TextUtils.isEmpty(errMsg)) {
            ToastUtil.showShort(application, errMsg);
            result = true;
        }
        return result;

    }

    /**
     * Indexes the adapter's data list directly; a position outside it throws
     * IndexOutOfBoundsException from List.get.
     */
    @Override
    public FrequencySchedule getFrequency(int position) {
        return frequencyAdapter.getData().get(position);
    }

    /**
     * A null result is treated as "no change"; otherwise the row is replaced in place and the list
     * is redrawn.
     */
    @Override
    public void save(int position, FrequencySchedule scheduleTime) {
        if (scheduleTime != null) {
            frequencyAdapter.getData().set(position, scheduleTime);
            frequencyAdapter.notifyDataSetChanged();
        }
    }

    private void initViews() {
        scheduleList = (ListView) findViewById(R.id.calendar_update_schedule_list);
        // Inflating with scheduleList as parent but attachToRoot false gives the header and footer
        // the list's layout params without adding them twice.
        View header = LayoutInflater.from(this).inflate(R.layout.calendar_update_schedule_header_layout, scheduleList, false);
        // Header and footer are added before setAdapter, which older Android versions require.
        scheduleList.addHeaderView(header);
        View footer = LayoutInflater.from(this).inflate(R.layout.calendar_update_schedule_bottom_layout, scheduleList, false);
        scheduleList.addFooterView(footer);
        nameEdit = (EditText) header.findViewById(R.id.calendar_update_schedule_name);
        infoText = (TextView) header.findViewById(R.id.calendar_update_schedule_info);
        infoLayout = (LinearLayout) header.findViewById(R.id.calendar_update_schedule_info_layout);
        orgEdit = (EditText) header.findViewById(R.id.calendar_update_schedule_org);
        teacherEdit = (EditText) header.findViewById(R.id.calendar_update_schedule_teacher);
        addressEdit = (EditText) header.findViewById(R.id.calendar_update_schedule_address);

        moreText = (TextView) footer.findViewById(R.id.calendar_update_schedule_more);

        firstTimeText = (TextView) footer.findViewById(R.id.calendar_update_schedule_first_time);
        finalTimeText = (TextView) footer.findViewById(R.id.calendar_update_schedule_final_time);
        remarkEdit = (EditText) footer.findViewById(R.id.calendar_update_schedule_remark);
        colorLayout = (RelativeLayout) footer.findViewById(R.id.calendar_update_schedule_color_layout);
        colorImage = (CircleImageView) footer.findViewById(R.id.calendar_update_schedule_color_img);

        startTimePicker = new CalendarTimePickerDialog(this);
        endTimePicker = new CalendarTimePickerDialog(this);
        startDatePicker = new CalendarDatePickerDialog(this);
        endDatePicker = new CalendarDatePickerDialog(this);
        frequencyAdapter = new ScheduleFrequencyAdapter(this);
        scheduleList.setAdapter(frequencyAdapter);
    }

    /**
     * Copies the loaded schedule into the form; with no schedule there is nothing to edit, so the
     * screen closes.
     */
    private void bindSchedule() {
        if (schedule == null) {
            finish();
            return;
        }
        scheduleName = schedule.getName();
        // The adapter receives the whole schedule and builds its rows from it.
        frequencyAdapter.setSchedule(schedule);
        nameEdit.setText(schedule.getName());
        // The organisation field shows getRemark, the remark field shows getDayOfWeek and the
        // colour comes from getWeek.
        String org = schedule.getRemark();
        String teacher = schedule.getTeacher();
        String address = schedule.getAddress();
        Long start = schedule.getStartDate();
        Long end = schedule.getEndDate();

        // Null or 0 means no stored date, so the default from initDefaultTimes stays; for example,
        // a start of 0 keeps today at 00:00.
        if (start != null && start != 0) {
            startCalendar.setTimeInMillis(start);
        }
        if (end != null && end != 0) {
            endCalendar.setTimeInMillis(end);
        }
        orgEdit.setText(org);
        teacherEdit.setText(teacher);
        addressEdit.setText(address);

        remarkEdit.setText(schedule.getDayOfWeek());
        if (schedule.getWeek() != null) {
            setColor(schedule.getWeek());
        }

        firstTimeText.setText("开始日期：" + dateFormat.format(startCalendar.getTime()));
        finalTimeText.setText("结束日期：" + dateFormat.format(endCalendar.getTime()));



        // When organisation, teacher and address are all empty, only the collapsed infoText is
        // shown; otherwise the detail layout is shown instead.
        if (TextUtils.isEmpty(org) && TextUtils.isEmpty(teacher) && TextUtils.isEmpty(address)) {
            infoText.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.GONE);
        } else {
            infoText.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        colorImage.setImageDrawable(new ColorDrawable(color));
    }

    private void bindListeners() {
        // Every listener gets this activity and works on its fields directly.
        startTimePicker.setClickListener(new UpdateScheduleStartTimeConfirmClickListener(this));
        endTimePicker.setClickListener(new UpdateScheduleEndTimeConfirmClickListener(this));
        infoText.setOnClickListener(new UpdateScheduleToggleClickListener(this));
        startDatePicker.setClickListener(new UpdateScheduleStartDateConfirmClickListener(this));
        endDatePicker.setClickListener(new UpdateScheduleEndDateConfirmClickListener(this));
        firstTimeText.setOnClickListener(new UpdateScheduleStartDateOpenClickListener(this));
        finalTimeText.setOnClickListener(new UpdateScheduleEndDateOpenClickListener(this));
        colorLayout.setOnClickListener(new UpdateScheduleColorClickListener(this));
        moreText.setOnClickListener(new UpdateScheduleItemsClickListener(this));
        frequencyAdapter.setOnClickListener(new UpdateScheduleItemClickListener(this));
    }

    /**
     * Failed events are ignored, so the form keeps its defaults and schedule stays null.
     */
    public void onEventMainThread(GroupIdEvent event) {
        if (event.isSuccess()) {
            schedule = event.group;
            bindSchedule();
        }
    }

}
