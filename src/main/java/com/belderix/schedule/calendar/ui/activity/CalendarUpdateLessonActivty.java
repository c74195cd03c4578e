/*
 * Lets the user edit or delete one lesson occurrence of a repeating calendar schedule. onCreate
 * reads the schedule, lesson and rule ids and the start and end millis from the Intent. It builds
 * the views and pickers around two shared Calendar objects and posts a QueryLessonEvent.
 * onEventMainThread receives the stored schedule and lesson record, settles the frequency action
 * and fills the form. submitAction compares the form with those loaded values and posts
 * SaveLessonEvent and CalendarSyncEvent messages on the event bus. A time change marks the old
 * occurrence "update_skip" and adds a new record, a text-only change rewrites the record, and
 * delete posts the record with the delete action. The save helpers read schedule, which only the
 * query reply sets.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.iystools.ColorUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.frequency.FrequencyAction;
import com.belderix.schedule.model.dao.frequency.FrequencyParser;
import com.belderix.schedule.model.dao.schedule.IysCalendarScheduleRecord;
import com.belderix.schedule.model.dao.schedule.LessonRecord;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.calendar.CalendarSyncEvent;
import com.belderix.schedule.model.event.lesson.QueryLessonEvent;
import com.belderix.schedule.model.event.lesson.SaveLessonEvent;
import com.belderix.schedule.theme.ui.datepicker.CalendarDatePickerDialog;
import com.belderix.schedule.theme.ui.datepicker.CalendarTimePickerDialog;
import com.belderix.schedule.theme.ui.dialog.IysCommBottomDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class CalendarUpdateLessonActivty extends IysTitleActivity {

    @Override
    protected int getTitleRes() {
        return R.string.str_calender_update_lesson;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calender_update_lesson_layout;
    }

    @Override
    protected int getLeftBackRes() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new UpdateLessonBackClickListener(this);
    }

    /**
     * Both ids default to -1 when the Intent lacks them. startTime and endTime fall back to the
     * current time and are replaced by a stored record's times when the reply brings one.
     */
    private long scheduleId;
    private long lessonId;
    /**
     * Matched against each parsed Frequency's ruleId to find the rule this occurrence belongs to.
     */
    private String ruleId;
    /**
     * The times as loaded. They stay apart from startCalendar and endCalendar, which the pickers
     * are given, so submitAction can tell whether the time changed.
     */
    private long startTime;
    private long endTime;

    TextView lessonEndView;
    TextView lessonStartView;
    TextView classTimeView;

    CalendarDatePickerDialog datePicker;
    CalendarTimePickerDialog startTimePicker;
    CalendarTimePickerDialog endTimePicker;

    SimpleDateFormat dateFormat;
    SimpleDateFormat timeFormat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        scheduleId = intent.getLongExtra("scheduleId", -1);
        lessonId = intent.getLongExtra("lessonId", -1);
        ruleId = intent.getStringExtra("ruleId");
        startTime = intent.getLongExtra("startTime", System.currentTimeMillis());
        endTime = intent.getLongExtra("endTime", System.currentTimeMillis());
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        timeFormat = new SimpleDateFormat("HH:mm");
        // The Calendars must exist before initView, which hands these same instances to the
        // pickers.
        startCalendar = Calendar.getInstance();
        endCalendar = Calendar.getInstance();
        startCalendar.setTimeInMillis(startTime);
        endCalendar.setTimeInMillis(endTime);
        initView();
        bindListeners();
        // The reply arrives in onEventMainThread. Until then schedule is null and the name, text
        // and time views stay empty.
        mEventBus.post(new QueryLessonEvent(getEventTag(), scheduleId, lessonId));
    }

    private EditText nameEdit;
    private EditText organizationEdit;
    private EditText teacherEdit;
    private EditText addressEdit;
    private EditText remarkEdit;

    private RelativeLayout deleteLayout;
    private RelativeLayout saveLayout;

    private LinearLayout startTimeLayout, endTimeLayout;

    private void initView() {
        nameEdit = (EditText) findViewById(R.id.update_lesson_name);
        organizationEdit = (EditText) findViewById(R.id.update_lesson_organization);
        teacherEdit = (EditText) findViewById(R.id.update_lesson_teacher);
        addressEdit = (EditText) findViewById(R.id.update_lesson_address);
        remarkEdit = (EditText) findViewById(R.id.update_lesson_remark);

        startTimeLayout = (LinearLayout) findViewById(R.id.start_time_layout);
        endTimeLayout = (LinearLayout) findViewById(R.id.end_time_layout);
        lessonStartView = (TextView) findViewById(R.id.lesson_start_time);
        lessonEndView = (TextView) findViewById(R.id.lesson_end_time);
        classTimeView = (TextView) findViewById(R.id.update_lesson_class_time);

        deleteLayout = (RelativeLayout) findViewById(R.id.lesson_del_layout);
        saveLayout = (RelativeLayout) findViewById(R.id.update_lesson_save_layout);

        startTimePicker = new CalendarTimePickerDialog(this);
        startTimePicker.setCalendar(startCalendar);
        endTimePicker = new CalendarTimePickerDialog(this);
        endTimePicker.setCalendar(endCalendar);

        datePicker = new CalendarDatePickerDialog(this);
        // The date picker is given the same startCalendar as the start time picker; endCalendar
        // goes only to the end time picker.
        datePicker.setCalendar(startCalendar);
        datePicker.setShowYear(false);

        deleteDialog = new IysCommBottomDialog(this, getResources().getString(R.string.str_theme_delete),
                getResources().getString(R.string.str_calendar_add_lesson_del_tip));
    }

    private void bindListeners() {
        startTimePicker.setCallback(new UpdateLessonStartTimeListener(this));
        endTimePicker.setCallback(new UpdateLessonEndTimeListener(this));
        datePicker.setCallback(new UpdateLessonDateListener(this));
        deleteLayout.setOnClickListener(new UpdateLessonDeleteClickListener(this));
        deleteDialog.setOnPositiveClickListener(new UpdateLessonDeleteConfirmListener(this));
        deleteDialog.setOnNegativeClickListener(new UpdateLessonDeleteCancelListener(this));
        saveLayout.setOnClickListener(new UpdateLessonSaveClickListener(this));
        startTimeLayout.setOnClickListener(new UpdateLessonStartClickListener(this));
        endTimeLayout.setOnClickListener(new UpdateLessonEndClickListener(this));
        classTimeView.setOnClickListener(new UpdateLessonDateClickListener(this));
    }

    IysCommBottomDialog deleteDialog;

    /**
     * These are the only action strings submitAction accepts; any other returns false without
     * posting anything.
     */
    private static final String SUBMIT_ACTION_DELETE = "delete";
    private static final String SUBMIT_ACTION_UPDATE = "update";

    /**
     * Returns true when the input is invalid, after showing a toast; false means the form may be
     * saved. The name is checked first, so only one message shows. Equal times count as invalid: a
     * start of 10:00 and an end of 10:00 give a difference of 0.
     */
    public boolean validateInput() {
        String errorText = null;
        if (TextUtils.isEmpty(nameEdit.getText().toString())) {
            errorText = "请输入课时名称";
        } else {
            if ((endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) <= 0) {
                errorText = "结束时间需要大于开始时间";
            }
        }
        if (!TextUtils.isEmpty(errorText)) {
            ToastUtil.show(mContext, errorText);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns false when nothing was posted, which happens for an unknown action or for an update
     * with no changes. With no stored lesson record, a new LessonRecord is created and the save is
     * posted as an ADD; otherwise it is posted as an UPDATE.
     */
    final boolean submitAction(String action) {
        boolean result = true;
        if (scheduleDao == null) {
            scheduleDao = new LessonRecord();
            actionTag = ActionTag.ADD;
        } else {
            actionTag = ActionTag.UPDATE;
        }
        switch (action) {
            case SUBMIT_ACTION_DELETE:
                //删除事件
                saveSchedule("");
                postDeleteEvent();
                break;
            case SUBMIT_ACTION_UPDATE:
                // A time change is not written in place. The loaded occurrence is saved with
                // status "update_skip", a separate record carries the edited values, and then the
                // schedule is synced. For example, a startTime of 09:00 with the picker at 09:30
                // takes this branch even if no text changed. The text fields are compared with the
                // values loaded in onEventMainThread.
                if (startTime != startCalendar.getTimeInMillis() || endTime != endCalendar.getTimeInMillis()) {
                    saveAsSkippedUpdate();
                    postDeleteEvent();
                } else if (!lessonName.equals(nameEdit.getText().toString())
                        || !organization.equals(organizationEdit.getText().toString())
                        || !teacher.equals(teacherEdit.getText().toString())
                        || !address.equals(addressEdit.getText().toString())
                        || !remark.equals(remarkEdit.getText().toString())
                        ) {//不改变时间，只修改其他内容
                    // The time is unchanged here, so updateSchedule can write the loaded startTime
                    // and endTime.
                    updateSchedule();
                } else {//状态也没改变
                    result = false;
                }
                break;
            default:
                result = false;
                break;
        }
        return result;
    }

    /**
     * Sends the schedule with its parsed frequency list for a calendar sync. It runs after the
     * save event in both the delete path and the time-change path.
     */
    private void postDeleteEvent() {
        mEventBus.post(new CalendarSyncEvent(getEventTag(), schedule, frequencyList));
    }

    /**
     * Writes the loaded values, not the edited form, and always sets the delete action. status is
     * empty for a plain delete and "update_skip" when the occurrence is replaced. A null schedule
     * color falls back to ColorUtil's default.
     */
    private void saveSchedule(String status) {
        scheduleDao.setAction(FrequencyAction.ACTION_DELETE);
        scheduleDao.setScheduleId(scheduleId);
        scheduleDao.setUuid(uuid);
        scheduleDao.setCalendarId(schedule.getCalendarId());
        scheduleDao.setRuleId(ruleId);
        scheduleDao.setName(lessonName);
        scheduleDao.setOrganization(organization);
        scheduleDao.setTeacher(teacher);
        scheduleDao.setAddress(address);
        scheduleDao.setRemark(remark);
        scheduleDao.setStartTime(startTime);
        scheduleDao.setEndTime(endTime);
        Integer rgbInt = schedule.getColor();
        if (rgbInt == null) {
            rgbInt = ColorUtil.getDefaultColor();
        }
        scheduleDao.setColor(rgbInt);
        if (TextUtils.isEmpty(status)) {
            mEventBus.post(new SaveLessonEvent(getEventTag(), actionTag, scheduleDao));
        } else {
            mEventBus.post(new SaveLessonEvent(getEventTag(), status, actionTag, scheduleDao));
        }
    }

    private void saveAsSkippedUpdate() {
        //将当前事件标记为 update_skip
        saveSchedule("update_skip");
        //新建一个事件
        LessonRecord mScheduleDao = new LessonRecord();
        mScheduleDao.setAction(FrequencyAction.ACTION_CREATE);  //创建本次事件
        mScheduleDao.setScheduleId(scheduleId);
        // A fresh UUID keeps the new record apart from the skipped one, which keeps the loaded
        // uuid.
        mScheduleDao.setUuid(UUID.randomUUID().toString());
        mScheduleDao.setCalendarId(schedule.getCalendarId());
        mScheduleDao.setRuleId(ruleId);
        mScheduleDao.setName(nameEdit.getText().toString());
        mScheduleDao.setOrganization(organizationEdit.getText().toString());
        mScheduleDao.setTeacher(teacherEdit.getText().toString());
        mScheduleDao.setAddress(addressEdit.getText().toString());
        mScheduleDao.setRemark(remarkEdit.getText().toString());
        mScheduleDao.setStartTime(startCalendar.getTimeInMillis());
        mScheduleDao.setEndTime(endCalendar.getTimeInMillis());
        Integer rgbInt = schedule.getColor();
        if (rgbInt == null) {
            rgbInt = ColorUtil.getDefaultColor();
        }
        mScheduleDao.setColor(rgbInt);
        // Always posted as ADD, whatever actionTag holds, because this is a new record added
        // beside the skipped one.
        mEventBus.post(new SaveLessonEvent(getEventTag(), ActionTag.ADD, mScheduleDao));
    }

    /**
     * Keeps the action settled in onEventMainThread and creates a UUID only when the loaded record
     * had none.
     */
    private void updateSchedule() {
        scheduleDao.setAction(action);
        scheduleDao.setScheduleId(scheduleId);
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
        }
        scheduleDao.setUuid(uuid);
        scheduleDao.setCalendarId(schedule.getCalendarId());
        scheduleDao.setRuleId(ruleId);
        scheduleDao.setName(nameEdit.getText().toString());
        scheduleDao.setOrganization(organizationEdit.getText().toString());
        scheduleDao.setTeacher(teacherEdit.getText().toString());
        scheduleDao.setAddress(addressEdit.getText().toString());
        scheduleDao.setRemark(remarkEdit.getText().toString());
        scheduleDao.setStartTime(startTime);
        scheduleDao.setEndTime(endTime);
        Integer rgbInt = schedule.getColor();
        if (rgbInt == null) {
            rgbInt = ColorUtil.getDefaultColor();
        }
        scheduleDao.setColor(rgbInt);
        mEventBus.post(new SaveLessonEvent(getEventTag(), actionTag, scheduleDao));
    }

    Calendar startCalendar, endCalendar;

    private IysCalendarScheduleRecord schedule;
    private LessonRecord scheduleDao;
    private List<LessonRecord> scheduleList;
    private Frequency frequency;
    private List<Frequency> frequencyList;

    /**
     * Holds the schedule's repeat rule text, which FrequencyParser splits into frequencyList.
     */
    private String scheduleUid;


    /**
     * Frequency action used by updateSchedule; onEventMainThread sets it.
     */
    private String action;
    private String lessonName;
    private String organization;
    private String teacher;
    private String address;
    private String remark;
    private String uuid;

    /**
     * ADD or UPDATE, set by submitAction according to whether a stored lesson record exists.
     */
    private ActionTag actionTag;

    /**
     * Handles the query reply on the main thread. The reply objects are stored even when the query
     * fails, but the form is filled only when it succeeded and returned a schedule.
     */
    public void onEventMainThread(QueryLessonEvent event) {
        schedule = event.schedule;
        scheduleDao = event.lessonRecord;
        scheduleList = event.lessonRecords;
        if (event.isSuccess() && schedule != null) {
            scheduleUid = schedule.getRepeatRule();
            frequencyList = FrequencyParser.parse(scheduleUid);

            // The first frequency whose ruleId equals the Intent's ruleId is kept, and it sets
            // UPDATE_SINGLE.
            for (int i = 0; i < frequencyList.size(); i++) {
                if (frequencyList.get(i).ruleId.equals(ruleId)) {
                    frequency = frequencyList.get(i);
                    action = FrequencyAction.ACTION_UPDATE_SINGLE;
                    break;
                }
            }

            //设置默认值
            if (scheduleDao != null) {
                // A stored record overrides that action with its own, or with CREATE when its
                // action is empty. Its times replace the Intent times in both the fields and the
                // Calendars.
                lessonName = scheduleDao.getName();
                organization = scheduleDao.getOrganization();
                teacher = scheduleDao.getTeacher();
                address = scheduleDao.getAddress();
                remark = scheduleDao.getRemark();
                uuid = scheduleDao.getUuid();
                action = scheduleDao.getAction();
                if (TextUtils.isEmpty(action)) {
                    action = FrequencyAction.ACTION_CREATE;
                }
                startTime = scheduleDao.getStartTime();
                endTime = scheduleDao.getEndTime();
                startCalendar.setTimeInMillis(startTime);
                endCalendar.setTimeInMillis(endTime);
            } else if (schedule != null) {
                // Without a stored record, the text defaults come from the schedule and the Intent
                // times stay.
                lessonName = schedule.getName();
                organization = schedule.getOrganization();
                teacher = schedule.getTeacher();
                address = schedule.getAddress();
                remark = schedule.getRemark();
            }

            // No matching rule always gives CREATE. A match keeps UPDATE_SINGLE only when there
            // was no stored record. For example, a matched rule without a record gives
            // UPDATE_SINGLE, while a matched rule whose record has an empty action gives CREATE.
            if (frequency == null) {
                action = FrequencyAction.ACTION_CREATE;
            }
            nameEdit.setText(lessonName);
            organizationEdit.setText(organization);
            teacherEdit.setText(teacher);
            addressEdit.setText(address);
            remarkEdit.setText(remark);
            // DateFormat.format accepts the long millis here as a Number.
            lessonStartView.setText(timeFormat.format(startTime));
            lessonEndView.setText(timeFormat.format(endTime));
            classTimeView.setText(dateFormat.format(startTime));
        }
    }
}
