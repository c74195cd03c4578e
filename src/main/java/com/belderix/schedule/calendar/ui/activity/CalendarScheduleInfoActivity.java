/*
 * Shows one schedule's details in fixed text views. onCreate reads the id from the intent, looks
 * up the views, attaches listeners and then posts a GroupTaskIdEvent. The reply arrives in
 * onEventMainThread, which writes the schedule's fields into those views. The title bar's left and
 * right actions and each text view get their own listener object, and each listener receives this
 * activity.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.event.schedule.GroupTaskIdEvent;

import java.text.SimpleDateFormat;

/**
 * 日历课表信息详情
 */
public class CalendarScheduleInfoActivity extends IysTitleActivity {

    private TextView nameText;
    private TextView organizationText;
    private TextView teacherText;
    private TextView addressText;
    private TextView timeText;
    private TextView dateText;
    private TextView cycleText;
    private TextView remarkText;
    private TextView deleteText;
    private TextView orderText;
    private TextView shareText;

    /**
     * Boxed so it can be handed to GroupTaskIdEvent. It holds 0 when the intent carries no
     * "scheduleId" extra, and that 0 is still sent as the lookup id.
     */
    Long scheduleId;

    @Override
    protected int getRightTextResId() {
        return R.string.str_calendar_schedule_info_edit;
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_calendar_schedule_info_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_schedule_info_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scheduleId = getIntent().getLongExtra("scheduleId", 0L);

        initViews();

        // Must follow initViews because it sets listeners on the fields that initViews assigns. In
        // the reverse order each setOnClickListener call would hit a null field.
        bindClickListeners();

        // The request is posted only after the views exist, so the reply handler below can write
        // into them.
        mEventBus.post(new GroupTaskIdEvent(getActivityClass(), scheduleId));
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new InfoFinishClickListener(this);
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new InfoEditClickListener(this);
    }

    private void initViews() {
        nameText = (TextView) findViewById(R.id.schedule_info_name);
        organizationText = (TextView) findViewById(R.id.schedule_info_organization);
        teacherText = (TextView) findViewById(R.id.schedule_info_teacher);
        addressText = (TextView) findViewById(R.id.schedule_info_address);
        timeText = (TextView) findViewById(R.id.schedule_info_time);
        dateText = (TextView) findViewById(R.id.schedule_info_date);
        cycleText = (TextView) findViewById(R.id.schedule_info_cycle);
        remarkText = (TextView) findViewById(R.id.schedule_info_remark);
        deleteText = (TextView) findViewById(R.id.schedule_info_del);
        orderText = (TextView) findViewById(R.id.schedule_info_order);
        shareText = (TextView) findViewById(R.id.schedule_info_share);
    }

    private void bindClickListeners() {
        nameText.setOnClickListener(new InfoNameNoOpClickListener(this));
        organizationText.setOnClickListener(new InfoOrganizationNoOpClickListener(this));
        teacherText.setOnClickListener(new InfoTeacherNoOpClickListener(this));
        addressText.setOnClickListener(new InfoAddressNoOpClickListener(this));
        timeText.setOnClickListener(new InfoTimeNoOpClickListener(this));
        dateText.setOnClickListener(new InfoDateNoOpClickListener(this));
        cycleText.setOnClickListener(new InfoCycleNoOpClickListener(this));
        remarkText.setOnClickListener(new InfoRemarkNoOpClickListener(this));
        deleteText.setOnClickListener(new InfoDeleteClickListener(this));
        orderText.setOnClickListener(new InfoOrderNoOpClickListener(this));
        shareText.setOnClickListener(new InfoShareNoOpClickListener(this));
    }

    /**
     * Receives the reply to the request posted in onCreate. Nothing is shown unless isSuccess() is
     * true and the event carries a schedule, so a failed or empty lookup leaves the views as the
     * layout defines them.
     */
    public void onEventMainThread(GroupTaskIdEvent event) {

        if (event.isSuccess()) {
            // The pattern gives a four-digit year, then a two-digit month and day, each followed
            // by its Chinese unit character, then a 24-hour time. A new formatter is made for each
            // event.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

            Schedule schedule = event.group;

            if (schedule != null) {
                schedule.getEndTime();
                schedule.getSource();

                nameText.setText(schedule.getName());
                organizationText.setText(schedule.getRemark());
                teacherText.setText(schedule.getTeacher());
                addressText.setText(schedule.getAddress());
                remarkText.setText("备注:" + schedule.getDayOfWeek());
                // Start and end are each formatted with the pattern above and joined with " - "
                // into a single line.
                dateText.setText(format.format(schedule.getStartDate()) + " - " +
                        format.format(schedule.getEndDate()));
            }
        }
    }
}
