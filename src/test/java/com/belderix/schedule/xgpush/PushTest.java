/*
 * Checks push handling under Robolectric. LogoActivity's start either fetches a token or reuses
 * the one kept under SPKey.XG_REGISTER_TOKEN and registers it with XG; the test detects this
 * through the register feedback broadcasts recorded by the shadow application. Text pushes go in
 * as broadcasts whose JSON gives the notification's title and text in aps.alert and, in the
 * content list, the payload that decides what a tap opens. Payload routing is also checked by
 * posting OpenActivityFromXGEvent on the app's event bus. Started activities are read back in the
 * order they were started.
 */
package com.belderix.schedule.xgpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.R;
import com.belderix.schedule.calendar.address.RemindsPushActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.iystools.RequestParamsUtil;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.logo.LogoActivity;
import com.belderix.schedule.model.event.xinge.OpenActivityFromXGEvent;
import com.belderix.schedule.user.activity.UserEditActivity;
import com.belderix.schedule.web.IysWebViewActivity;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push: registration at the start, a text push's notification, and what tapping a push opens. */
public class PushTest extends AppTest {

    /** Whether XG was registered with this token (the stand-in answers with a register feedback broadcast). */
    private boolean registered(String token) {
        // Scans every broadcast recorded so far. A match needs both the register feedback type (a
        // missing type reads as 0) and exactly this token, so a register with another token does
        // not count.
        for (Intent i : shadowOf(app()).getBroadcastIntents()) {
            if (i.getIntExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, 0) == XGPushBaseReceiver.FEEDBACK_REGISTER
                    && token.equals(i.getStringExtra(XGPushBaseReceiver.EXTRA_TOKEN))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a text push with flag 1 and one list entry. The payload is pasted raw into the
     * content array, so it must be a JSON object literal. aps.alert's action_loc_key becomes the
     * notification title and loc_key its text, as the notification test checks.
     */
    private static Intent textPush(String payload) {
        return new Intent(XGPushBaseReceiver.ACTION_TEXT_MESSAGE).putExtra(XGPushBaseReceiver.EXTRA_CONTENT,
                "{\"flag\":1,\"list\":[{\"content\":[" + payload + "],\"aps\":{\"alert\":{\"action_loc_key\":\"课表提醒\",\"loc_key\":\"看看你的勋章\"}}}]}");
    }

    /** The start fetches a token from the server's push/token (a visitor's is the visitor id), keeps it and registers. */
    @Test
    public void startRegistersPush() throws Exception {
        // The id is read before the start because a visitor's token is expected to equal it.
        String visitor = RequestParamsUtil.getVisitorId(app());
        Robolectric.buildActivity(LogoActivity.class).setup();
        // Fetching and registering finish asynchronously, hence the wait.
        assertTrue(waitFor(() -> registered(visitor)));
        // The fetched token is also stored under XG_REGISTER_TOKEN for later starts.
        assertEquals(visitor, ScheduleSharedPrefs.getString(SPKey.XG_REGISTER_TOKEN, null));
    }

    /** A kept token is registered again without asking the server. */
    @Test
    public void keptTokenIsReused() throws Exception {
        waitQuiet();
        // Only registration with exactly this stored token is checked afterwards.
        ScheduleSharedPrefs.putString(SPKey.XG_REGISTER_TOKEN, "kept-token-10");
        Robolectric.buildActivity(LogoActivity.class).setup();
        assertTrue(waitFor(() -> registered("kept-token-10")));
    }

    /** A text push shows a notification; tapping it in the running app opens the screen its payload names. */
    @Test
    public void textPushNotifiesAndTapOpensScreen() throws Exception {
        // The main screen is created first, so the tap is handled by the running app.
        ActivityController<CalendarMainActivity> main = Robolectric.buildActivity(CalendarMainActivity.class).setup();
        // Type 14 with screen "usercenter" names the user edit screen.
        app().sendBroadcast(textPush("{\"type\":14,\"screen\":\"usercenter\"}"));
        NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(waitFor(() -> shadowOf(nm).getAllNotifications().size() == 1));
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("课表提醒", shadowOf(n).getContentTitle().toString());
        assertEquals("看看你的勋章", shadowOf(n).getContentText().toString());

        ShadowApplication shadowApp = shadowOf(app());
        // Earlier starts are cleared so that the next start read is the one caused by the tap.
        shadowApp.clearNextStartedActivities();
        // The tap goes to CalendarMainActivity first; only that screen, through onNewIntent, opens
        // UserEditActivity.
        n.contentIntent.send();
        Intent toMain = nextStarted();
        assertEquals(CalendarMainActivity.class.getName(), toMain.getComponent().getClassName());
        main.newIntent(toMain);
        assertEquals(UserEditActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** XG's own notification tapped while the app isn't running: the app starts through the launcher, then opens the page. */
    @Test
    public void tapStartsAppThenOpensPage() throws Exception {
        ShadowApplication shadowApp = shadowOf(app());
        // A click feedback with action type 0 and custom content of type 101 with open
        // "self_webview" asks for the in-app web view. No main screen exists, so the launcher is
        // started first.
        app().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, XGPushBaseReceiver.FEEDBACK_CLICK)
                .putExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 0L).putExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT,
                        "{\"type\":101,\"url\":\"" + server.baseUrl() + "curriculum/ps/v1/c/index\",\"open\":\"self_webview\"}"));
        Intent toLogo = nextStarted();
        assertEquals(LogoActivity.class.getName(), toLogo.getComponent().getClassName());
        Robolectric.buildActivity(LogoActivity.class, toLogo).setup();
        // LogoActivity starts the web page, with its URL in the "tag_web_url" extra, before
        // CalendarMainActivity, and the test reads the two in that order.
        Intent web = shadowApp.getNextStartedActivity();
        assertEquals(IysWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(server.baseUrl() + "curriculum/ps/v1/c/index", web.getStringExtra("tag_web_url"));
        assertEquals(CalendarMainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
    }

    /** The payload's rules: other screens, a URL for the browser, a reminder's lesson, and bad content. */
    @Test
    public void payloadRules() throws Exception {
        ShadowApplication shadowApp = shadowOf(app());
        Robolectric.buildActivity(CalendarMainActivity.class).setup();
        shadowApp.clearNextStartedActivities();
        // The five payloads are an unknown screen, a type 101 URL without "open", a smartRemind
        // whose params is a JSON string nested inside the payload, a payload with no type, and
        // non-JSON text.
        String[] payloads = {"{\"type\":14,\"screen\":\"nosuch\"}", "{\"type\":101,\"url\":\"http://example.org/a\"}",
                "{\"type\":14,\"screen\":\"smartRemind\",\"params\":\"{\\\"name\\\":\\\"高数\\\",\\\"address\\\":\\\"教学楼201\\\","
                        + "\\\"lessonStartTime\\\":\\\"2030-01-01 08:00:00\\\",\\\"lessonEndTime\\\":\\\"2030-01-01 09:45:00\\\",\\\"trafficWay\\\":\\\"3\\\"}\"}",
                "{\"screen\":\"usercenter\"}", "not json"};
        for (String payload : payloads) {
            app().getEventBus().post(new OpenActivityFromXGEvent(CalendarMainActivity.class, payload));
        }
        // Together they cause exactly three starts, read in this order: the reminder screen, a
        // browser VIEW for the URL (without "self_webview", unlike the tap test), and
        // CalendarMainActivity. The final null shows that nothing else was started.
        Intent reminder = shadowApp.getNextStartedActivity();
        Intent browser = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(Uri.parse("http://example.org/a"), browser.getData());
        assertEquals(CalendarMainActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowApp.getNextStartedActivity());
        // The reminder intent carries the lesson into RemindsPushActivity: the title shows the
        // name, and the times are cut to HH:mm and joined, 08:00:00 and 09:45:00 giving "08:00 -
        // 09:45".
        RemindsPushActivity remind = Robolectric.buildActivity(RemindsPushActivity.class, reminder).setup().get();
        assertEquals("高数", ((TextView) remind.findViewById(R.id.theme_title_activity_id)).getText().toString());
        assertEquals("08:00 - 09:45", ((TextView) remind.findViewById(R.id.calendar_remind_push_lesson_time)).getText().toString());
        assertEquals("教学楼201", ((TextView) remind.findViewById(R.id.calendar_remind_push_lesson_address)).getText().toString());
        // The travel line ends with the label the screen gives trafficWay "3".
        assertTrue(((TextView) remind.findViewById(R.id.calendar_remind_push_lesson_travel_way)).getText().toString().endsWith("步行"));
    }
}
