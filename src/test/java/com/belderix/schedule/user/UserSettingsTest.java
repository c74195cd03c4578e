/*
 * Exercises the settings screen. Reminder switches and pickers are kept in ScheduleSharedPrefs and
 * announced as a RemindSettingsEvent on the app's event bus once the screen stops. The update
 * check downloads a published package and starts its install. The tests also cover binding and
 * unbinding QQ and WeChat, and logging out. Tests that change shared state undo it in finally
 * blocks: the event listener is unregistered and the published update is reset, so later tests do
 * not see either.
 */
package com.belderix.schedule.user;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.WorkspacePaths;
import com.belderix.schedule.iystools.app.AppConstants;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.login.thirdlogin.ThirdLoginActivity;
import com.belderix.schedule.model.event.calendar.RemindSettingsEvent;
import com.belderix.schedule.theme.ui.datepicker.NumberPickerView;
import com.belderix.schedule.user.activity.UserMyActivity;
import com.belderix.schedule.user.activity.UserSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The settings screen. */
public class UserSettingsTest extends AppTest {

    /** Receives what the settings screen sends to UpdateRemindsTimeAction. */
    public static class RemindListener {
        /**
         * Holds events in arrival order; the test checks the first.
         */
        final List<RemindSettingsEvent> events = new ArrayList<>();

        public void onEvent(RemindSettingsEvent event) {
            events.add(event);
        }
    }

    /**
     * Turns on the before-class reminder at 30 minutes and the memo reminder at its default. It
     * then checks the prefs, the event sent when the screen stops, and what a new screen shows.
     */
    @Test
    public void remindersAreKeptAndSent() throws Exception {
        RemindListener listener = new RemindListener();
        app().getEventBus().register(listener);
        try {
            ActivityController<UserSettingActivity> controller = Robolectric.buildActivity(UserSettingActivity.class).setup();
            UserSettingActivity settings = controller.get();
            settings.findViewById(R.id.setting_class_begin_checkbox).performClick();
            assertTrue(ScheduleSharedPrefs.getBoolean(SPKey.SETTING_REMIND_BEFORE_BOOLEAN, false));
            settings.findViewById(R.id.setting_class_begin_layout).performClick();
            Dialog picker = ShadowDialog.getLatestDialog();
            ((NumberPickerView) picker.findViewById(R.id.idy_picker_view)).setValue(3);
            picker.findViewById(R.id.idy_picker_button).performClick();
            assertEquals(30, ScheduleSharedPrefs.getInt(SPKey.SETTING_REMIND_BEFORE, 0));
            assertTrue(((TextView) settings.findViewById(R.id.class_begin_text)).getText().toString().contains("30"));

            settings.findViewById(R.id.setting_memo_checkbox).performClick();
            settings.findViewById(R.id.user_setting_memo_layout).performClick();
            // Confirms the memo picker unchanged, so the stored text is whatever the picker starts
            // on, beginning with 前一天.
            ShadowDialog.getLatestDialog().findViewById(R.id.memo_picker_button).performClick();
            String memoText = ScheduleSharedPrefs.getString(SPKey.SETTING_REMIND_MEMO_TEXT, "");
            assertTrue(memoText.startsWith("前一天"));
            assertEquals(memoText, ((TextView) settings.findViewById(R.id.memo_tip_text)).getText().toString());
            int memo = ScheduleSharedPrefs.getInt(SPKey.SETTING_REMIND_MEMO, -1);

            // The test waits for the event only after the screen has paused and stopped.
            controller.pause().stop();
            assertTrue(waitFor(() -> !listener.events.isEmpty()));
            RemindSettingsEvent sent = listener.events.get(0);
            // remindAfter is -1 because the class-over reminder was never switched on, as the new
            // screen's unchecked switch confirms.
            assertArrayEquals(new int[]{30, memo, -1}, new int[]{sent.remindBefore, sent.remindMemo, sent.remindAfter});

            // a new screen shows what was kept
            UserSettingActivity again = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
            assertTrue(((android.widget.Switch) again.findViewById(R.id.setting_class_begin_checkbox)).isChecked());
            assertFalse(((android.widget.Switch) again.findViewById(R.id.setting_class_over_checkbox)).isChecked());
            assertEquals(memoText, ((TextView) again.findViewById(R.id.memo_tip_text)).getText().toString());
        } finally {
            // Runs even when an assertion fails, so the listener does not collect events from
            // later tests.
            app().getEventBus().unregister(listener);
        }
    }

    @Test
    public void checkUpdateDownloadsAndInstalls() throws Exception {
        setOnline(true);
        // Gives the workspace 100000 blocks with 90000 free and available, so the download has
        // room.
        ShadowStatFs.registerStats(WorkspacePaths.getWorkspace(), 100000, 90000, 90000);
        byte[] apk = "new apk".getBytes("UTF-8");
        server.publishUpdate(999, "9.9.9", "更快更好", apk);
        try {
            UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
            settings.findViewById(R.id.setting_check_update_layout).performClick();
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(((TextView) dialog.findViewById(R.id.update_app_msg)).getText().toString().startsWith("更快更好"));
            dialog.findViewById(R.id.update_app_button).performClick();
            Intent install = nextStarted();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            // The install intent's file must hold exactly the published bytes.
            assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
        } finally {
            server.publishUpdate(0, AppConstants.versionName, "", new byte[0]);    // this build is the newest again
        }
    }

    @Test
    public void bindAndUnbindThirdParty() throws Exception {
        setOnline(true);
        loginOnScreen("13980100012");
        call("POST", ApiUrls.qqBindUrl, "open_id", "qq-13980100012");
        // Starting the profile screen fetches the user into the prefs, which turns USER_QQ_STATE
        // to bind.
        UserMyActivity my = Robolectric.buildActivity(UserMyActivity.class).setup().get();
        assertTrue(waitFor(() -> "bind".equals(UserSharedPrefs.getString(UserSPKey.USER_QQ_STATE, ""))));
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        Button qq = settings.findViewById(R.id.setting_qq_btn);
        Button wechat = settings.findViewById(R.id.setting_wechat_btn);
        // A bound account's button shows the unbound label.
        assertEquals(settings.getString(R.string.str_setting_unbound), qq.getText().toString());

        // WeChat is not bound, so its button opens the third-party login with the WeiXinLogin
        // type.
        wechat.performClick();
        Intent bind = nextStarted();
        assertEquals(ThirdLoginActivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("WeiXinLogin", bind.getStringExtra("login_type"));

        // QQ is bound, so its button unbinds it: the label turns to the bind text and the server
        // reports notBind.
        qq.performClick();
        assertTrue(waitFor(() -> settings.getString(R.string.str_setting_bind).equals(qq.getText().toString())));
        assertEquals("notBind", call("GET", ApiUrls.userBaseUrl + UserSharedPrefs.getString(UserSPKey.USER_ID, "")).getString("qqState"));
        waitQuiet();
    }

    /**
     * The profile screen is built before logging out, so it is alive when the logout is announced.
     * After the click, the login flag and user id are cleared, the logout row hides, and the
     * profile shows its login button.
     */
    @Test
    public void logoutClearsPrefsAndTellsProfile() throws Exception {
        loginOnScreen("13980100013");
        UserMyActivity my = Robolectric.buildActivity(UserMyActivity.class).setup().get();
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        settings.findViewById(R.id.setting_exit_login_btn).performClick();
        assertFalse(UserSharedPrefs.getBoolean(UserSPKey.IS_LOGIN_USER, false));
        assertEquals("", UserSharedPrefs.getString(UserSPKey.USER_ID, ""));
        assertEquals(android.view.View.GONE, settings.findViewById(R.id.setting_exit_login_layout).getVisibility());
        assertTrue(waitFor(() -> my.findViewById(R.id.my_immediately_login).getVisibility() == android.view.View.VISIBLE));
    }
}
