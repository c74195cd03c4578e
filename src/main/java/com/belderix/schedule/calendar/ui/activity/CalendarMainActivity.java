/*
 * Main calendar screen: a header with avatar, curriculum title, month label and buttons, with a
 * CalendarMainUIManager showing the schedules. Data moves over the event bus: the screen posts a
 * ScheduleIdEvent carrying its class and the selected date, and handlers accept replies only when
 * the event's class matches, filling the title and the manager on success or showing an
 * add-curriculum title on failure. A schedule list reply opens a curriculum drop-down, a matching
 * choice event opens the update dialog, and two other events reload or reset the avatar. The back
 * key must be pressed twice within two seconds to exit, and onDestroy releases image loaders and
 * posts a reload task.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belderix.schedule.calendar.R;
import com.belderix.schedule.calendar.ui.manager.CalendarMainUIManager;
import com.belderix.schedule.calendar.ui.pop.CalendarCurriculumPop;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.AppConstants;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.app.NetTaskEvent;
import com.belderix.schedule.iystools.share.data.QqShareData;
import com.belderix.schedule.iystools.share.data.QzoneShareData;
import com.belderix.schedule.iystools.share.data.WeChatFriendsShareData;
import com.belderix.schedule.iystools.share.data.WeChatShareData;
import com.belderix.schedule.iystools.share.data.ShareVideo;
import com.belderix.schedule.iystools.share.sharemgr.ShareMessages;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.model.data.share.ShareData;
import com.belderix.schedule.model.dao.schedule.Curriculum;
import com.belderix.schedule.model.event.update.AppUpdateInfo;
import com.belderix.schedule.model.event.notice.ChoiceFlagEvent;
import com.belderix.schedule.model.event.notice.MarkerEvent;
import com.belderix.schedule.model.event.notice.PlainEvent;
import com.belderix.schedule.model.event.platform.StartActivityEvent;
import com.belderix.schedule.model.event.schedule.EmptyScheduleEvent;
import com.belderix.schedule.model.event.schedule.ScheduleIdEvent;
import com.belderix.schedule.model.event.schedule.ScheduleListEvent;
import com.belderix.schedule.theme.ui.circleimage.CircleImageView;
import com.belderix.schedule.theme.ui.dialog.UpdateAppDialog;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * 日历的主界面。
 */
public class CalendarMainActivity extends IysBaseActivity {

    TextView titleText;
    private ImageView titleIcon;
    private ImageView styleButton;
    private ImageView shareButton;
    private CircleImageView headerImage;
    private TextView timeText;
    private ImageView addScheduleButton;
    /**
     * Created in initViews; postCurriculumEvent and the event handlers read the selected date from
     * it and hand it schedules.
     */
    CalendarMainUIManager uiManager;

    /**
     * Time of the last back press; starting at 0, the first press always falls outside the
     * two-second window.
     */
    private long lastBackTime;
    /**
     * Curriculum shown in the title, or null after a failed lookup.
     */
    Curriculum curriculum;

    /**
     * 课程选择框。
     */
    CalendarCurriculumPop curriculumPop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initGuide and initViews look up their views.
        this.setContentView(R.layout.calendar_main_layout);
        initGuide();
        initViews();
        initListeners();
        // Needs uiManager, so it follows initViews.
        postCurriculumEvent();
        GregorianCalendar calendar = new GregorianCalendar();
        // Calendar.MONTH is zero-based, so January arrives as 0 and is shown as month 1.
        setDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);

        postDelayedTask();
    }

    private void postDelayedTask() {
        // Runs a RefreshEventsTask on the main thread 2000 ms after creation.
        new Handler(Looper.getMainLooper()).postDelayed(new RefreshEventsTask(this), 2000);
    }

    private void initGuide() {
        // Defaults to true, so the guide is shown whenever no flag is stored.
        boolean isFirst = ScheduleSharedPrefs.getBoolean(SPKey.CALENDAR_GUIDE, true);
        if (isFirst) {
            RelativeLayout layout = (RelativeLayout) findViewById(R.id.calendar_guide_layout);
            ImageView bottom = (ImageView) findViewById(R.id.calendar_bottom_guide);
            ImageView header = (ImageView) findViewById(R.id.calendar_header_guide);
            layout.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);
            // The header guide is shown first with the bottom one hidden; the dismiss listener
            // receives all three views.
            bottom.setVisibility(View.GONE);
            layout.setOnClickListener(new GuideDismissListener(this, header, bottom, layout));
        }
    }

    private void postCurriculumEvent() {
        // The class lets handlers pick out replies meant for this screen; the selected date is
        // sent as epoch milliseconds.
        mEventBus.post(new ScheduleIdEvent(getActivityClass(), uiManager.getSelectedCalendar().getTimeInMillis()));
    }

    private void initViews() {
        headerImage = (CircleImageView) this.findViewById(R.id.calendar_header_img);
        titleText = (TextView) this.findViewById(R.id.calendar_header_title);
        styleButton = (ImageView) this.findViewById(R.id.calendar_header_style);
        shareButton = (ImageView) this.findViewById(R.id.calendar_header_share);
        timeText = (TextView) this.findViewById(R.id.calendar_header_time);
        addScheduleButton = (ImageView) this.findViewById(R.id.calendar_main_add_schedule);
        titleIcon = (ImageView) this.findViewById(R.id.calendar_header_title_icon);
        String headUrl = UserSharedPrefs.getString(UserSPKey.USER_LOGO_URL, "");
        // With no stored avatar URL nothing is loaded and the layout's image stays.
        if (!TextUtils.isEmpty(headUrl)) {
            application.imageLoader.displayImage(headUrl, headerImage, application.imageOptions);
        }
        uiManager = new CalendarMainUIManager(this);
    }

    private void initListeners() {
        headerImage.setOnClickListener(new OpenMyActivityClickListener(this));
        titleText.setOnClickListener(new ShowScheduleListListener(this));
        titleIcon.setOnClickListener(new ShowScheduleCalendarListener(this));
        styleButton.setOnClickListener(new TabActionListener(this));
        shareButton.setOnClickListener(new MainActionListener(this));
        addScheduleButton.setOnClickListener(new MainWebClickListener(this));
    }

    public void setDate(int year, int month) {
        // Pads single-digit months: 3 becomes "03", while 11 stays "11".
        String monthString = month < 10 ? "0" : "";
        monthString += month;
        timeText.setText(year + "年" + monthString + "月");
    }

    /**
     * Builds share content for each target, sharing the same image, text and app page URL, and
     * posts it as a StartActivityEvent tagged with this class.
     */
    final void shareCurriculum() {
        ShareData shareData = new ShareData();
        String url = ApiUrls.appSharePageUrl;
        QzoneShareData qzoneShareData = new QzoneShareData(
                "http://static.example/share/1.png",
                "用油菜课表，做有才牛孩。",
                url,
                "油菜课表");
        QqShareData qqShareData = new QqShareData(
                "http://static.example/share/1.png",
                "用油菜课表，做有才牛孩。",
                url,
                "油菜课表");
        WeChatFriendsShareData weChatFriendsShareData = new WeChatFriendsShareData(
                "http://static.example/share/1.png",
                "",
                url,
                "用油菜课表，做有才牛孩。");
        WeChatShareData weChatShareData = new WeChatShareData(
                "http://static.example/share/1.png",
                "用油菜课表，做有才牛孩。",
                url,
                "油菜课表");
        ShareMessages.format("用油菜课表，做有才牛孩。","油菜课表");
        ShareVideo shareVideo = new ShareVideo(
                "http://static.example/share/1.png",
                "用油菜课表，做有才牛孩。",
                url,
                "油菜课表",
                "油菜课表");

        // Added in the order QQ, Qzone, WeChat, WeChat friends, then Weibo.
        shareData.setQqShareData(qqShareData);
        shareData.setQzoneShareData(qzoneShareData);
        shareData.setWeChatShareData(weChatShareData);
        shareData.setWeChatFriendsShareData(weChatFriendsShareData);
        shareData.setWeiBoShareData(shareVideo);
        shareData.setSubject("app");
        shareData.setSource(AppConstants.appName);


        StartActivityEvent startActivityEvent = new StartActivityEvent(getActivityClass(), shareData);
        mEventBus.post(startActivityEvent);
    }

    private void showCurriculumPop(List<Curriculum> curriculumList) {
        // Listeners are set only when the popup is first built; later calls just swap in the new
        // list.
        if (curriculumPop == null) {
            curriculumPop = new CalendarCurriculumPop(this, curriculumList);
            curriculumPop.setItemClickListener(new CurriculumItemClickListener(this));
            curriculumPop.setAddClickListener(new OpenAddCurriculumListener(this));
        } else {
            curriculumPop.setItems(curriculumList);
        }
        // Shown below the title text on every call.
        curriculumPop.showAsDropDown(titleText);
    }

    public void onEventMainThread(ScheduleListEvent event) {
        // Replies requested by other screens are ignored.
        if (getActivityClass() != event.getCls()) return;
        if (event.isSuccess()) {
            showCurriculumPop(event.scheduleList);
        }
    }

    /**
     * 收到该事件后重新请求当前课表。
     * @param event
     */
    public void onEventMainThread(EmptyScheduleEvent event) {
        // No class check here: any empty-schedule event causes a new lookup for the selected date.
        mEventBus.post(new ScheduleIdEvent(getActivityClass(), uiManager.getSelectedCalendar().getTimeInMillis()));
    }

    public void onEventMainThread(ScheduleIdEvent event) {
        if (getActivityClass() != event.getCls()) return;
        if (event.isSuccess()) {
            curriculum = event.schedule;
            titleText.setText(curriculum.getName());
            uiManager.setSchedules(curriculum, event.scheduleMaps);
        } else if (event.isFail()) {//获取失败时显示添加课表。
            curriculum = null;
            titleText.setText(getResources().getString(R.string.str_calendar_add_curriculum));
            // Clears the manager's schedules so the calendar shows none.
            uiManager.setSchedules(null, null);
        }
    }

    /**
     * A push (fromXG) or a web link (fromWeb) that finds this screen running arrives here; it is
     * handed on once the screen is active again, as LogoActivity does on a cold start.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Posting defers handling until the current callback has returned.
        mainHandler.post(new NewIntentTask(this, intent));
    }

    @Override
    protected void onDestroy() {
        // Loaders are released and the reload task posted before the base class tears down.
        releaseResources();
        super.onDestroy();
    }

    /**
     * 释放图片加载器，并提交数据重新加载的网络任务。
     */
    private void releaseResources() {
        application.getVagueLoader().release();
        application.getRoundLoader().release();
        mEventBus.post(new NetTaskEvent(new ReloadDataTask(this)));
    }

    /**
     * 返回键需在两秒内连按两次才退出。
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at time T shows the toast and records T; a second press at T+1500
            // ms finishes, while one at T+2500 ms shows the toast again and records the new time.
            if (System.currentTimeMillis() - lastBackTime > 2000) {
                lastBackTime = System.currentTimeMillis();
                ToastUtil.showShort(application , "再次点击返回退出");
            } else
                finish();
        } else {
            // Only the back key is handled here; other keys go to the base class.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    /**
     * 头像刷新处理。
     * @param event
     */
    public void onEventMainThread(final PlainEvent event) {
        // Unlike the other handlers this one has no class check, so any successful PlainEvent
        // reloads the avatar.
        if (event.isSuccess()) {
            String headUrl = UserSharedPrefs.getString(UserSPKey.USER_LOGO_URL, "");
            if (!TextUtils.isEmpty(headUrl)) {
                application.imageLoader.displayImage(headUrl, headerImage, application.imageOptions);
            }
        }
    }

    /**
     * 重新显示默认头像。
     * @param event
     */
    public void onEventMainThread(MarkerEvent event) {
        if (event.isStart()) {
            application.imageLoader.displayImage("drawable://" + R.drawable.theme_default_head_img, headerImage, application.imageOptions);
        }
    }

    /**
     * 显示更新对话框。
     * @param event
     */
    public void onEventMainThread(ChoiceFlagEvent event) {
        // Requires both success and a matching class before showing the dialog.
        if (event.isSuccess() && event.getCls() == getActivityClass()) {
            showUpdateDialog(event.choice);
        }
    }

    /**
     * 显示App更新对话框。
     * @param info
     */
    private void showUpdateDialog(AppUpdateInfo info) {
        // A null update info shows nothing.
        if (info != null) {
            boolean mobile = NetworkUtil.isMobileAvailable(this);
            String content = info.getContent();
            // When a mobile network is available, an extra notice from resources is appended on a
            // new line.
            if (mobile) content += ("\n" + getString(R.string.str_theme_use_network));
            UpdateAppDialog dialog = new UpdateAppDialog(this);
            dialog.setMessage(content);
            dialog.setOnConfirmListener(new OpenEventUrlListener(this, info));
            dialog.show();
        }
    }
}
