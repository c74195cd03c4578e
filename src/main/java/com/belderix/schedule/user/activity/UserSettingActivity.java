/*
 * Settings screen for account, reminder and app options. onCreate looks up the views, builds three
 * pickers, fills everything from stored preferences in loadSettings and only then binds listeners.
 * Clicks are routed by view id through one onClick, which opens other screens, toggles account
 * bindings, checks for updates, logs out or starts a sync, mostly by posting bus events. Reminder
 * switches write their flags to preferences at once and set the shared settingsChanged flag, which
 * onStop reads to post one RemindSettingsEvent. Replies come back through the onEventMainThread
 * handlers, which reload bind labels, request a user refresh or show the update dialog.
 */
package com.belderix.schedule.user.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.model.event.calendar.UserRefreshEvent;
import com.belderix.schedule.model.event.update.AppUpdateInfo;
import com.belderix.schedule.model.event.calendar.RemindSettingsEvent;
import com.belderix.schedule.model.event.launch.ActivityLaunchEvent;
import com.belderix.schedule.model.event.notice.ChoiceFlagEvent;
import com.belderix.schedule.model.event.notice.MarkerEvent;
import com.belderix.schedule.model.event.notice.NameExtraEvent;
import com.belderix.schedule.model.event.notice.PlainEvent;
import com.belderix.schedule.model.event.schedule.ScheduleBareEvent;
import com.belderix.schedule.theme.ui.datepicker.DiyPickerDialog;
import com.belderix.schedule.theme.ui.datepicker.MemoDiyPickerDialog;
import com.belderix.schedule.theme.ui.dialog.UpdateAppDialog;
import com.belderix.schedule.user.R;

/**
 * The activity is its own click and checked-change listener, so every row, button and switch on
 * the screen is told apart only by its view id.
 */
public class UserSettingActivity extends IysTitleActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

	/**
	 * Set true when a reminder switch flips or a reminder picker is opened while its switch is on;
	 * saveRemindSettings posts only when it is true. Being static, it is one value shared by every
	 * instance of this class.
	 */
	private static boolean settingsChanged = false;
	/**
	 * Choices given to the memo picker in onCreate.
	 */
	static String[] memoDayOptions = new String[]{"前一天", "当天"};
	private LinearLayout notLoginLayout;//已登录布局
	private RelativeLayout userInfoLayout;//个人信息项
	private RelativeLayout modifyPasswordLayout;//修改密码项
	private RelativeLayout changeNumberLayout;//更改手机号项
	private RelativeLayout mailboxLayout;//绑定邮箱项
	private RelativeLayout dataSyncLayout;//数据同步项
	private LinearLayout syncRootLayout;//上次同步根布局
	private Button sinaButton;//新浪微博绑定按钮
	private Button qqButton;//qq绑定按钮
	private Button wechatButton;//微信绑定按钮
	private Switch classBeginCheckbox;//上课提醒按钮
	private RelativeLayout classBeginLayout;//上课提醒点击布局
	private RelativeLayout classOverLayout;//下课提醒点击布局
	private Switch classOverCheckbox;//下课提醒按钮
	private Switch memoCheckbox;//备忘提醒按钮
	private RelativeLayout memoLayout;//备忘提醒点击布局
	private RelativeLayout checkUpdateLayout;//检查更新项
	private TextView appVersionText;//应用版本号文本
	private RelativeLayout aboutLayout;//关于项
	private LinearLayout exitLoginLayout;//退出登录条目布局
	private Button exitLoginButton;//退出登录按钮
	DiyPickerDialog classBeginPicker, classOverPicker;
	MemoDiyPickerDialog memoPicker;
	/**
	 * Tip texts under the three reminder switches plus the last-sync label; loadSettings fills
	 * them and onCheckedChanged shows or hides the three tips.
	 */
	TextView classBeginText, classOverText, memoTipText, lastSyncTimeText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The findViewById calls below rely on the content view already being in place once
		// super.onCreate returns.
		super.onCreate(savedInstanceState);

		notLoginLayout = (LinearLayout) findViewById(R.id.user_not_login_layout);
		userInfoLayout = (RelativeLayout) findViewById(R.id.setting_user_info_layout);
		modifyPasswordLayout = (RelativeLayout) findViewById(R.id.setting_modify_password_layout);
		changeNumberLayout = (RelativeLayout) findViewById(R.id.setting_change_number_layout);
		mailboxLayout = (RelativeLayout) findViewById(R.id.setting_mailbox_layout);
		dataSyncLayout = (RelativeLayout) findViewById(R.id.setting_data_sync_layout);
		syncRootLayout = (LinearLayout) findViewById(R.id.sync_root_layout);
		sinaButton = (Button) findViewById(R.id.setting_sina_btn);
		qqButton = (Button) findViewById(R.id.setting_qq_btn);
		wechatButton = (Button) findViewById(R.id.setting_wechat_btn);
		classBeginCheckbox = (Switch) findViewById(R.id.setting_class_begin_checkbox);
		classBeginLayout = (RelativeLayout) findViewById(R.id.setting_class_begin_layout);
		classOverLayout = (RelativeLayout) findViewById(R.id.setting_class_over_layout);
		classOverCheckbox = (Switch) findViewById(R.id.setting_class_over_checkbox);
		memoCheckbox = (Switch) findViewById(R.id.setting_memo_checkbox);
		memoLayout = (RelativeLayout) findViewById(R.id.user_setting_memo_layout);
		checkUpdateLayout = (RelativeLayout) findViewById(R.id.setting_check_update_layout);
		appVersionText = (TextView) findViewById(R.id.setting_app_version);
		aboutLayout = (RelativeLayout) findViewById(R.id.setting_about_layout);
		exitLoginLayout = (LinearLayout) findViewById(R.id.setting_exit_login_layout);
		exitLoginButton = (Button) findViewById(R.id.setting_exit_login_btn);
		classBeginText = (TextView) findViewById(R.id.class_begin_text);
		classOverText = (TextView) findViewById(R.id.class_over_text);
		memoTipText = (TextView) findViewById(R.id.memo_tip_text);
		lastSyncTimeText = (TextView) findViewById(R.id.last_sync_time);

		// Both class reminder pickers offer the same ten minute values, 15 to 60 in steps of 5.
		classBeginPicker = new DiyPickerDialog(UserSettingActivity.this, new String[]{"15", "20", "25", "30", "35", "40", "45", "50", "55", "60"});
		classOverPicker = new DiyPickerDialog(UserSettingActivity.this, new String[]{"15", "20", "25", "30", "35", "40", "45", "50", "55", "60"});
		memoPicker = new MemoDiyPickerDialog(UserSettingActivity.this, memoDayOptions);

		// loadSettings must run before bindClickListeners: its setChecked calls then reach no
		// listener, so loading neither sets settingsChanged nor writes the same flags back.
		loadSettings();
		bindClickListeners();
	}

	/**
	 * Sends every clickable row and button to onClick and the three switches to onCheckedChanged;
	 * each picker gets its own listener object built with this activity.
	 */
	private void bindClickListeners() {
		userInfoLayout.setOnClickListener(this);
		modifyPasswordLayout.setOnClickListener(this);
		changeNumberLayout.setOnClickListener(this);
		mailboxLayout.setOnClickListener(this);
		dataSyncLayout.setOnClickListener(this);
		sinaButton.setOnClickListener(this);
		qqButton.setOnClickListener(this);
		wechatButton.setOnClickListener(this);
		classBeginLayout.setOnClickListener(this);
		classOverLayout.setOnClickListener(this);
		memoLayout.setOnClickListener(this);
		checkUpdateLayout.setOnClickListener(this);
		aboutLayout.setOnClickListener(this);
		exitLoginButton.setOnClickListener(this);

		classBeginCheckbox.setOnCheckedChangeListener(this);
		classOverCheckbox.setOnCheckedChangeListener(this);
		memoCheckbox.setOnCheckedChangeListener(this);

		classBeginPicker.setOnClickListener(new RemindBeforePickerClickListener(this));
		classOverPicker.setOnClickListener(new RemindAfterPickerClickListener(this));
		memoPicker.setOnClickListener(new RemindMemoPickerClickListener(this));
	}

	/**
	 * Fills the screen from preferences in one pass: version name, reminder tips and switch
	 * states, last sync time, then login rows and bind labels.
	 */
	private void loadSettings() {
		// Shown only if the package lookup below throws; otherwise it is replaced by the installed
		// versionName.
		String versionName = "5.9.12.01";
		try {
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			Log.i("Setting", "get version exception 1:" + e.toString());
		}
		// The class-begin tip is always formatted, even with the default 0, while the class-over
		// tip below is blanked when its value is 0; for example after = 15 formats 15 into the
		// class-over string.
		int before = ScheduleSharedPrefs.getInt(SPKey.SETTING_REMIND_BEFORE, 0);
		classBeginText.setText(String.format(getString(R.string.str_setting_class_begin_tip_text), before));
		int after = ScheduleSharedPrefs.getInt(SPKey.SETTING_REMIND_AFTER, 0);
		if (after == 0) {
			classOverText.setText("");
		} else {
			classOverText.setText(String.format(getString(R.string.str_setting_class_over_tip_text), after));
		}
		// Shows "前一天00:00" until another memo text is stored.
		String memo = ScheduleSharedPrefs.getString(SPKey.SETTING_REMIND_MEMO_TEXT, "前一天00:00");
		memoTipText.setText(memo);
		appVersionText.setText(versionName);
		// Each switch also decides whether its tip is visible, so a reminder that is off keeps its
		// stored value but hides it.
		boolean remindBefore = ScheduleSharedPrefs.getBoolean(SPKey.SETTING_REMIND_BEFORE_BOOLEAN, false);
		if (remindBefore) {
			classBeginCheckbox.setChecked(true);
			classBeginText.setVisibility(View.VISIBLE);
		} else {
			classBeginCheckbox.setChecked(false);
			classBeginText.setVisibility(View.GONE);
		}
		boolean remindAfter = ScheduleSharedPrefs.getBoolean(SPKey.SETTING_REMIND_AFTER_BOOLEAN, false);
		if (remindAfter) {
			classOverCheckbox.setChecked(true);
			classOverText.setVisibility(View.VISIBLE);
		} else {
			classOverCheckbox.setChecked(false);
			classOverText.setVisibility(View.GONE);
		}
		boolean remindMemo = ScheduleSharedPrefs.getBoolean(SPKey.SETTING_REMIND_MEMO_BOOLEAN, false);
		if (remindMemo) {
			memoCheckbox.setChecked(true);
			memoTipText.setVisibility(View.VISIBLE);
		} else {
			memoCheckbox.setChecked(false);
			memoTipText.setVisibility(View.GONE);
		}
		// The empty default leaves the label blank until a sync time is stored.
		String lastSyncTime = UserSharedPrefs.getString(UserSPKey.USER_LAST_SYNC_TIME, "");
		lastSyncTimeText.setText(lastSyncTime);
		refreshLoginState();
		refreshBindState();
	}

	/**
	 * Shows or hides the three login-dependent layouts together from the stored login flag; it
	 * runs again after logout so they follow the new state.
	 */
	private void refreshLoginState() {
		boolean isLogin = UserSharedPrefs.getBoolean(UserSPKey.IS_LOGIN_USER, false);
		if (isLogin) {
			notLoginLayout.setVisibility(View.VISIBLE);
			exitLoginLayout.setVisibility(View.VISIBLE);
			syncRootLayout.setVisibility(View.VISIBLE);
		} else {
			notLoginLayout.setVisibility(View.GONE);
			exitLoginLayout.setVisibility(View.GONE);
			syncRootLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Each of the QQ, WeChat and Sina buttons shows the str_setting_unbound label only when its
	 * stored state is exactly "bind"; the default "notBind" or any other value shows the bind
	 * label. onClick reads the same keys to pick what a press does.
	 */
	private void refreshBindState() {
		String qqState = UserSharedPrefs.getString(UserSPKey.USER_QQ_STATE, "notBind");
		if (qqState.equals("bind")) {
			qqButton.setText(R.string.str_setting_unbound);
		} else {
			qqButton.setText(R.string.str_setting_bind);
		}
		String wechatState = UserSharedPrefs.getString(UserSPKey.USER_WECHAT_STATE, "notBind");
		if (wechatState.equals("bind")) {
			wechatButton.setText(R.string.str_setting_unbound);
		} else {
			wechatButton.setText(R.string.str_setting_bind);
		}
		String sinaState = UserSharedPrefs.getString(UserSPKey.USER_SINA_STATE, "notBind");
		if (sinaState.equals("bind")) {
			sinaButton.setText(R.string.str_setting_unbound);
		} else {
			sinaButton.setText(R.string.str_setting_bind);
		}
	}

	@Override
	protected int getTitleResId() {
		return R.string.str_setting_title;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.user_setting_layout;
	}

	@Override
	protected int getLeftImageResId() {
		return R.drawable.theme_left_back;
	}

	@Override
	protected View.OnClickListener getLeftClickListener() {
		return new SettingBackClickListener(UserSettingActivity.this);
	}

	/**
	 * Dispatch by view id: profile, password, phone, mailbox and about rows start activities,
	 * while the bind buttons, update, logout and sync rows post events.
	 */
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.setting_user_info_layout) {
			startActivity(new Intent(UserSettingActivity.this, UserEditActivity.class));
		} else if (id == R.id.setting_modify_password_layout) {
			startActivity(new Intent(UserSettingActivity.this, UserModifyPasswordActivity.class));
		} else if (id == R.id.setting_change_number_layout) {
			startActivity(new Intent(UserSettingActivity.this, UserReplacePhoneNumberActivity.class));
		} else if (id == R.id.setting_mailbox_layout) {
			startActivity(new Intent(UserSettingActivity.this, UserBindMailboxActivity.class));
		} else if (id == R.id.setting_sina_btn) {
			// A bound account posts NameExtraEvent with the stored user id and a platform tag; an
			// unbound one posts ActivityLaunchEvent naming a login target. The QQ and WeChat
			// branches below follow the same pattern with their own keys and tags.
			String sinaState = UserSharedPrefs.getString(UserSPKey.USER_SINA_STATE, "notBind");
			if (sinaState.equals("bind")) {
				String userId = UserSharedPrefs.getString(UserSPKey.USER_ID, "");
				mEventBus.post(new NameExtraEvent(getActivityClass(), userId, "sina"));
			} else {
				mEventBus.post(new ActivityLaunchEvent(UserSettingActivity.class, "WeiBoLogin"));
			}
		} else if (id == R.id.setting_qq_btn) {
			String qqState = UserSharedPrefs.getString(UserSPKey.USER_QQ_STATE, "notBind");
			if (qqState.equals("bind")) {
				String userId = UserSharedPrefs.getString(UserSPKey.USER_ID, "");
				mEventBus.post(new NameExtraEvent(getActivityClass(), userId, "qq"));
			} else {
				mEventBus.post(new ActivityLaunchEvent(UserSettingActivity.class, "QQLogin"));
			}
		} else if (id == R.id.setting_wechat_btn) {
			String wechatState = UserSharedPrefs.getString(UserSPKey.USER_WECHAT_STATE, "notBind");
			if (wechatState.equals("bind")) {
				String userId = UserSharedPrefs.getString(UserSPKey.USER_ID, "");
				mEventBus.post(new NameExtraEvent(getActivityClass(), userId, "wechat"));
			} else {
				mEventBus.post(new ActivityLaunchEvent(UserSettingActivity.class, "WeiXinLogin"));
			}
		} else if (id == R.id.setting_class_begin_layout) {
			// The picker opens only while its switch is on, and opening it already counts as a
			// change for saveRemindSettings.
			if (classBeginCheckbox.isChecked()) {
				settingsChanged = true;
				classBeginPicker.show();
			}
		} else if (id == R.id.setting_class_over_layout) {
			if (classOverCheckbox.isChecked()) {
				settingsChanged = true;
				classOverPicker.show();
			}
		} else if (id == R.id.user_setting_memo_layout) {
			if (memoCheckbox.isChecked()) {
				settingsChanged = true;
				memoPicker.show();
			}
		} else if (id == R.id.setting_check_update_layout) {
			// Requests update info with this class as sender; the reply arrives in the
			// ChoiceFlagEvent handler, which checks the class before showing a dialog.
			mEventBus.post(new ChoiceFlagEvent(UserSettingActivity.class, true));
		} else if (id == R.id.setting_about_layout) {
			startActivity(new Intent(UserSettingActivity.this, UserAboutActivity.class));
		} else if (id == R.id.setting_exit_login_btn) {
			// After the toast, all user preferences are cleared, the login flag is read again so
			// the login layouts update at once, and MarkerEvent is posted naming this class.
			ToastUtil.showShort(application, "您已退出登录");
			UserSharedPrefs.clear();
			refreshLoginState();
			mEventBus.post(new MarkerEvent(UserSettingActivity.class));
		} else if (id == R.id.setting_data_sync_layout) {
			// With no connection, only a toast is shown and nothing is posted.
			if (!NetworkUtil.isNetworkConnected(this)) {
				ToastUtil.showShort(application, getString(R.string.str_theme_no_network));
				return;
			}
			mEventBus.post(new ScheduleBareEvent(getActivityClass()));
			// DataSyncRunnable is queued on the main handler to run 2000 ms after the sync event
			// is posted.
			application.getMainHandler().postDelayed(new DataSyncRunnable(UserSettingActivity.this), 2000L);
		}
	}

	/**
	 * Each switch writes its flag to preferences at once, shows or hides its tip and sets
	 * settingsChanged; the reminder values themselves are posted only from onStop.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		if (id == R.id.setting_class_begin_checkbox) {
			settingsChanged = true;
			ScheduleSharedPrefs.putBoolean(SPKey.SETTING_REMIND_BEFORE_BOOLEAN, isChecked);
			classBeginText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		} else if (id == R.id.setting_class_over_checkbox) {
			settingsChanged = true;
			ScheduleSharedPrefs.putBoolean(SPKey.SETTING_REMIND_AFTER_BOOLEAN, isChecked);
			classOverText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		} else if (id == R.id.setting_memo_checkbox) {
			settingsChanged = true;
			ScheduleSharedPrefs.putBoolean(SPKey.SETTING_REMIND_MEMO_BOOLEAN, isChecked);
			memoTipText.setVisibility(isChecked ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * A successful PlainEvent reloads the three bind labels from preferences.
	 */
	public void onEventMainThread(PlainEvent event) {
		if (event.isSuccess()) {
			refreshBindState();
		}
	}

	/**
	 * A successful NameExtraEvent leads to a UserRefreshEvent tagged "all".
	 */
	public void onEventMainThread(NameExtraEvent event) {
		if (event.isSuccess()) {
			mEventBus.post(new UserRefreshEvent("all"));
		}
	}

	/**
	 * Only successful events whose class equals getActivityClass() open the dialog; event.choice
	 * carries the update info.
	 */
	public void onEventMainThread(ChoiceFlagEvent event) {
		if (event.isSuccess() && event.getCls() == getActivityClass()) {
			showUpdateDialog(event.choice);
		}
	}

	/**
	 * Returns without a dialog when no update info is given. When NetworkUtil reports mobile data,
	 * a note on network use is added on a new line after the update message. The confirm button
	 * gets a SettingLinkClickListener holding the same info.
	 */
	private void showUpdateDialog(AppUpdateInfo info) {
		if (info == null) {
			return;
		}
		String message;
		if (NetworkUtil.isMobileAvailable(UserSettingActivity.this)) {
			message = info.getUpdateMessage() + "\n" + getString(R.string.str_theme_use_network);
		} else {
			message = info.getUpdateMessage();
		}
		UpdateAppDialog dialog = new UpdateAppDialog(this);
		dialog.setMessage(message);
		dialog.setOnConfirmListener(new SettingLinkClickListener(UserSettingActivity.this, info));
		dialog.show();
	}

	@Override
	protected void onStop() {
		// Runs each time the screen stops, before the base class's own onStop.
		saveRemindSettings();
		super.onStop();
	}

	private void saveRemindSettings() {
		if (settingsChanged) {
			// -1 marks a reminder that is switched off
			int classBeginValue = ScheduleSharedPrefs.getInt(SPKey.SETTING_REMIND_BEFORE, 0);
			// Example: with the switch on and 20 stored the value stays 20; with it off the value
			// is -1 whatever is stored. The event gets the values in the order begin, memo, over.
			classBeginValue = classBeginCheckbox.isChecked() ? classBeginValue : -1;
			// The memo value comes from SETTING_REMIND_MEMO, a different key from the
			// SETTING_REMIND_MEMO_TEXT string that loadSettings shows as the tip.
			int memoValue = ScheduleSharedPrefs.getInt(SPKey.SETTING_REMIND_MEMO, 0);
			memoValue = memoCheckbox.isChecked() ? memoValue : -1;
			int classOverValue = ScheduleSharedPrefs.getInt(SPKey.SETTING_REMIND_AFTER, 0);
			classOverValue = classOverCheckbox.isChecked() ? classOverValue : -1;
			mEventBus.post(new RemindSettingsEvent(classBeginValue, memoValue, classOverValue));
		}
	}
}
