/*
 * Shows one schedule's details with its repeat rules listed between a header and a footer.
 * onCreate posts a GroupTaskIdEvent with the id from the intent, and the reply fills the header
 * texts, the footer remark and one list row per repeat rule. The rules are parsed from the
 * schedule's start-time string as frequency JSON and turned into two-string rows for
 * CycleTimeAdapter. An EmptyScheduleEvent sends the same request again, so all views reload. A
 * separate method builds share data and starts the share screen through the event bus.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.calendar.reminder.CalendarFrequencyUtil;
import com.belderix.schedule.calendar.ui.adapter.CycleTimeAdapter;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.AppConstants;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.iystools.share.data.QqShareData;
import com.belderix.schedule.iystools.share.data.QzoneShareData;
import com.belderix.schedule.iystools.share.data.WeChatFriendsShareData;
import com.belderix.schedule.iystools.share.data.WeChatShareData;
import com.belderix.schedule.iystools.share.data.ShareVideo;
import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;
import com.belderix.schedule.model.dao.frequency.FrequencyScheduleJson;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.data.share.ShareData;
import com.belderix.schedule.model.event.platform.StartActivityEvent;
import com.belderix.schedule.model.event.schedule.EmptyScheduleEvent;
import com.belderix.schedule.model.event.schedule.GroupTaskIdEvent;
import com.belderix.schedule.theme.ui.dialog.IysCommBottomDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 新版日历课表信息详情
 */
public class CalendarScheduleInfoNewActivity extends IysTitleActivity {

    private TextView nameText;
    private TextView organizationText;
    private TextView teacherText;
    private TextView addressText;

    private TextView remarkText;

    private TextView addressAddText;
    private TextView startTimeText;
    private TextView endTimeText;

    private RelativeLayout editLayout;
    private RelativeLayout deleteLayout;

    private ListView cycleListView;

    private CycleTimeAdapter cycleAdapter;

    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    /**
     * Built once in initViews, and bindClickListeners sets its confirm listener, so it must exist
     * before that call.
     */
    IysCommBottomDialog deleteDialog;

    /**
     * Holds 0 when the intent has no "scheduleId" extra. The EmptyScheduleEvent handler reuses it
     * to request the same schedule again.
     */
    Long scheduleId;

    @Override
    protected int getRightImageResId() {
        return R.drawable.theme_comm_share_select;
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_calendar_schedule_info_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_schedule_info_new_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        scheduleId = getIntent().getLongExtra("scheduleId", 0L);

        initViews();
        bindClickListeners();

        // Posted after the views and listeners exist, so the reply handler can fill them.
        mEventBus.post(new GroupTaskIdEvent(getActivityClass(), scheduleId));
    }

    @Override
    protected int getLeftImageResId() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new InfoNewFinishClickListener(this);
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new InfoNewConfirmClickListener(this);
    }

    private void initViews() {

        // These layouts are inflated with no parent, so they are not in the activity's view tree
        // until the list adds them. Their child views must therefore be looked up through
        // headerLayout and footerLayout rather than through the activity.
        headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.calendar_schedule_info_header_layout, null);
        footerLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.calendar_schedule_info_footer_layout, null);

        nameText = (TextView) headerLayout.findViewById(R.id.schedule_info_name);
        organizationText = (TextView) headerLayout.findViewById(R.id.schedule_info_organization);
        teacherText = (TextView) headerLayout.findViewById(R.id.schedule_info_teacher);
        addressText = (TextView) headerLayout.findViewById(R.id.schedule_info_address);
        addressAddText = (TextView) headerLayout.findViewById(R.id.schedule_info_address_add);
        startTimeText = (TextView) headerLayout.findViewById(R.id.shcedule_start_time);
        endTimeText = (TextView) headerLayout.findViewById(R.id.schedule_end_time);
        remarkText = (TextView) footerLayout.findViewById(R.id.schedule_info_remark);
        // These three views live in the activity's own layout, so the activity's findViewById
        // finds them.
        cycleListView = (ListView) findViewById(R.id.schedule_cycle_time_listview);
        editLayout = (RelativeLayout) findViewById(R.id.schedule_info_edit_layout);
        deleteLayout = (RelativeLayout) findViewById(R.id.schedule_info_del_layout);

        cycleAdapter = new CycleTimeAdapter(this);

        // Header and footer are added before setAdapter, which older platform versions require for
        // ListView. They scroll together with the repeat-rule rows that sit between them.
        cycleListView.addHeaderView(headerLayout);
        cycleListView.addFooterView(footerLayout);
        cycleListView.setAdapter(cycleAdapter);

        deleteDialog = new IysCommBottomDialog(this,
                getResources().getString(R.string.str_theme_delete),
                getResources().getString(R.string.str_calendar_add_schedule_del_tip));
    }

    /**
     * Uses addressAddText and deleteDialog, which initViews assigns, so swapping the two calls in
     * onCreate would hit null fields.
     */
    private void bindClickListeners() {
        editLayout.setOnClickListener(new InfoNewEditClickListener(this));
        deleteLayout.setOnClickListener(new InfoNewShowDialogClickListener(this));
        deleteDialog.setOnConfirmListener(new InfoNewDeleteClickListener(this));
        addressAddText.setOnClickListener(new InfoNewOpenEditClickListener(this));
    }

    /**
     * Reply to the GroupTaskIdEvent request. Only a successful event carrying a non-null schedule
     * changes anything; in every other case the current contents stay.
     */
    public void onEventMainThread(GroupTaskIdEvent event) {

        if (event.isSuccess()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");

            Schedule schedule = event.group;

            if (schedule != null) {
                nameText.setText(schedule.getName());
                organizationText.setText(schedule.getRemark());
                teacherText.setText(schedule.getTeacher());

                String address = schedule.getAddress();
                // An empty or null address shows a placeholder and reveals the add-address text. A
                // filled address hides that text with GONE, so it takes no space.
                if (TextUtils.isEmpty(address)) {
                    addressText.setText("暂无信息");
                    addressAddText.setVisibility(View.VISIBLE);
                } else {
                    addressText.setText(address);
                    addressAddText.setVisibility(View.GONE);
                }

                remarkText.setText("备注:" + schedule.getDayOfWeek());
                startTimeText.setText("开始:" + format.format(schedule.getStartDate()));
                // Start and end use the yyyy/MM/dd pattern, which has no time of day.
                endTimeText.setText(" 结束:" + format.format(schedule.getEndDate()));

                // Runs last, after the header and footer texts are set.
                showCycleItems(schedule);
            }
        }
    }

    /**
     * Treats this event as a signal to reload. It posts the same request with the stored id, and
     * the reply handler above then refreshes every view.
     */
    public void onEventMainThread(EmptyScheduleEvent event) {
        mEventBus.post(new GroupTaskIdEvent(getActivityClass(), scheduleId));
    }

    /**
     * Parses the schedule's start-time string as a JSON list of frequency rules and maps each rule
     * to a row of {time range, repeat text}. The first matching branch decides the wording, tested
     * in the order weekly, daily, monthly by day, monthly by weekday, never.
     */
    private void showCycleItems(Schedule schedule) {

        List<FrequencySchedule> frequencyList = FrequencyScheduleJson.fromJson(
                schedule.getStartTime());

        // each item: {date range, repeat description}
        List<String[]> items = new ArrayList<>();
        for (int i = 0; i < frequencyList.size(); i++) {
            FrequencySchedule item = frequencyList.get(i);
            String mType;
            String dayText;

            if (CalendarFrequencyUtil.hasWeekly(item)) {
                int interval = CalendarFrequencyUtil.getFirstValue(item, Frequency.WEEKLY);

                // An interval of 1 is dropped, so the text reads 每周 rather than 每1周. An interval
                // of 2 gives 每2周.
                String intervalStr = interval == 1 ? "" : "" + interval;
                // formatWeekDays sorts this array in place, so its order changes.
                int[] week = CalendarFrequencyUtil.getValues(item, Frequency.THE_DAY);

                dayText = CalendarFrequencyUtil.formatTime(item.startTime) + "-" + CalendarFrequencyUtil.formatTime(item.endTime);
                // With interval 2 and days {3, 1} this builds 每2周的, then the week names for 1 and
                // 3 in ascending order.
                mType = "每" + intervalStr + "周的" + formatWeekDays(week);

            } else if (CalendarFrequencyUtil.hasDaily(item)) {

                int interval = CalendarFrequencyUtil.getFirstValue(item, Frequency.DAILY);

                String intervalStr = interval == 1 ? "" : "" + interval;
                dayText = CalendarFrequencyUtil.formatTime(item.startTime) + "-" + CalendarFrequencyUtil.formatTime(item.endTime);
                mType = "每" + intervalStr + "天";

            } else if (CalendarFrequencyUtil.isMonthlyDay(item)) {
                // 获取---每月的第几天上课
                int[] day = CalendarFrequencyUtil.getValues(item, Frequency.THE_DAY);

                dayText = CalendarFrequencyUtil.formatTime(item.startTime) + "-" + CalendarFrequencyUtil.formatTime(item.endTime);
                // With days {15, 1} the text becomes 每月的第1、15天.
                mType = "每月的第" + formatMonthDays(day) + "天";

            } else if (CalendarFrequencyUtil.isMonthlyWeekDay(item)) {
                // 获取---每月的第几周第几天上课
                int weekIndex = CalendarFrequencyUtil.getValues(item, Frequency.THE_WEEK)[0];
                int[] day = CalendarFrequencyUtil.getValues(item, Frequency.THE_DAY);

                dayText = CalendarFrequencyUtil.formatTime(item.startTime) + "-" + CalendarFrequencyUtil.formatTime(item.endTime);
                mType = "每月第" + weekIndex + "个星期" + formatWeekDays(day);

            } else if (CalendarFrequencyUtil.isNever(item)) {

                // A one-off rule shows the raw startTime string without formatTime, and no repeat
                // text.
                dayText = item.startTime;
                mType = "";

            } else {
                // A rule that matches none of the branches still adds a row, with both strings
                // empty.
                mType = "";
                dayText = "";
            }

            items.add(new String[]{dayText, mType});
        }

        // An empty rule list leaves the adapter untouched, so rows from an earlier load remain.
        if (items.size() > 0) {
            cycleAdapter.setItems(items);
        }
    }

    /**
     * Sorts the caller's array in place, then joins 周 plus each weekday name with 、. The array
     * must hold at least one value because days[0] is read unconditionally. For example {5, 2}
     * becomes 周 plus the name for 2, then 、周 plus the name for 5.
     */
    public String formatWeekDays(int[] days) {
        Arrays.sort(days);
        StringBuffer buffer = new StringBuffer();
        buffer.append("周" + CalendarFrequencyUtil.getWeekName(days[0]));
        for (int i = 1; i < days.length; i++) {
            buffer.append("、周" + CalendarFrequencyUtil.getWeekName(days[i]));
        }

        return buffer.toString();
    }

    /**
     * The same join for month days, without the 周 prefix. For example {15, 1, 8} sorts to 1, 8, 15
     * and yields 1、8、15; an empty array throws on days[0].
     */
    public String formatMonthDays(int[] days) {
        Arrays.sort(days);
        StringBuffer buffer = new StringBuffer();
        buffer.append(days[0]);
        for (int i = 1; i < days.length; i++) {
            buffer.append("、" + days[i]);
        }

        return buffer.toString();
    }

    /**
     * Builds five share variants with the same image, slogan and page URL. The WeChat friends one
     * leaves its second argument empty. They are added in the order QQ, Qzone, WeChat, WeChat
     * friends, Weibo, which differs from the order they are built in. The share screen is then
     * started through the event bus.
     */
    final void shareCurriculum() {
        ShareData shareData = new ShareData();
        String shareUrl = ApiUrls.appSharePageUrl;
        QzoneShareData qzoneShareData = new QzoneShareData(
                "http://static.example/share/1.png",
                "用油菜课表，做有才牛孩。", shareUrl, "油菜课表");
        QqShareData qqShareData = new QqShareData(
                "http://static.example/share/1.png",
                "用油菜课表，做有才牛孩。", shareUrl,
                "油菜课表");
        WeChatFriendsShareData weChatFriendsShareData
                = new WeChatFriendsShareData(
                "http://static.example/share/1.png",
                "",
                shareUrl, "用油菜课表，做有才牛孩。");

        WeChatShareData weChatShareData = new WeChatShareData("http://static.example/share/1.png",
                "用油菜课表，做有才牛孩。", shareUrl,
                "油菜课表");
        ShareVideo video = new ShareVideo("http://static.example/share/1.png",
                "用油菜课表，做有才牛孩。", shareUrl,
                "", "油菜课表");
        shareData.setQqShareData(qqShareData);
        shareData.setQzoneShareData(qzoneShareData);
        shareData.setWeChatShareData(weChatShareData);
        shareData.setWeChatFriendsShareData(weChatFriendsShareData);
        shareData.setWeiBoShareData(video);
        shareData.setSubject("app");
        shareData.setSource(AppConstants.appName);
        // Like the other events posted here, this one is tagged with this activity's class.
        StartActivityEvent event = new StartActivityEvent(getActivityClass(), shareData);

        mEventBus.post(event);
    }
}
