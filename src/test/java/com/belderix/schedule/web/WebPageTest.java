/*
 * Drives the app's in-app web screens under Robolectric. It opens IysWebViewActivity by posting an
 * OpenWebViewActivityEvent on the app's event bus, then feeds the shadow WebView's chrome and view
 * clients progress, finish and error callbacks and checks the progress bar and fail layout.
 * Connectivity is switched through the shadow ConnectivityManager to check the cache mode and the
 * reload guard. The "iydbridge" JavaScript interface is called off the main thread, and VIEW links
 * into MainWebUseActivity are followed screen by screen. Started activities are read from the
 * shadow application in the order they were started, so each assertion depends on that order.
 */
package com.belderix.schedule.web;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.R;
import com.belderix.schedule.calendar.ui.activity.CalendarAddScheduleActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarMainWebActivity;
import com.belderix.schedule.iystools.RequestParamsUtil;
import com.belderix.schedule.login.ui.activity.LoginInMainActivity;
import com.belderix.schedule.logo.LogoActivity;
import com.belderix.schedule.main.ui.activity.MainWebUseActivity;
import com.belderix.schedule.model.event.activity.OpenWebViewActivityEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The in-app web pages: IysWebViewActivity, the calendar's "+" page with its JS bridge, and the VIEW link. */
public class WebPageTest extends AppTest {

    /**
     * Path under the test server's base URL; the loaded URLs are compared against base URL plus
     * this path, and the "+" page must load it too (plusPageAddsSchedule checks the prefix).
     */
    private static final String INDEX = "curriculum/ps/v1/c/index";

    /**
     * Opens the page the way the app does, with CalendarMainActivity set up first and named as the
     * event's origin class. The event carries the URL, the title, the hasParams flag and one extra
     * query pair, from=calendar; the returned activity is the IysWebViewActivity started in
     * response.
     */
    private IysWebViewActivity openPage(boolean hasParams) {
        Robolectric.buildActivity(CalendarMainActivity.class).setup();
        // hasParams decides whether the common request params are added. With true, the first test
        // finds visitorId in the query; with false, the second test gets exactly base + INDEX +
        // "?from=calendar".
        app().getEventBus().post(new OpenWebViewActivityEvent(CalendarMainActivity.class, server.baseUrl() + INDEX, "课程",
                hasParams, Collections.singletonMap("from", "calendar")));
        return startNext(IysWebViewActivity.class);
    }

    /** The page loads its URL with the common params and the caller's, and shows progress until it is done. */
    @Test
    public void pageLoadsWithParamsAndProgress() throws Exception {
        IysWebViewActivity page = openPage(true);
        IysWebView web = page.findViewById(R.id.iys_web_view);
        Uri loaded = Uri.parse(shadowOf(web).getLastLoadedUrl());
        // Clearing the query compares only scheme, host and path, so the order in which parameters
        // were appended does not matter.
        assertEquals(server.baseUrl() + INDEX, loaded.buildUpon().clearQuery().build().toString());
        assertEquals("calendar", loaded.getQueryParameter("from"));
        assertEquals(RequestParamsUtil.getVisitorId(app()), loaded.getQueryParameter("visitorId"));
        assertEquals("课程", ((TextView) page.findViewById(R.id.theme_title_activity_id)).getText().toString());

        ProgressBar progress = page.findViewById(R.id.iys_web_progress);
        assertEquals(View.VISIBLE, progress.getVisibility());
        // Progress 60 moves the bar to 60. Visibility is checked only after both the 100 callback
        // and onPageFinished, so the test does not pin which of the two hides the bar.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertEquals(60, progress.getProgress());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        shadowOf(web).getWebViewClient().onPageFinished(web, loaded.toString());
        assertEquals(View.GONE, progress.getVisibility());

        // a later failure's tap to reload starts the bar again from the bottom
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", loaded.toString());
        // The default network is online here, so the tap on the fail layout reloads at once (one
        // reload invocation).
        page.findViewById(R.id.iys_web_fail_layout).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // After the reload the bar is shown again and follows new progress (30) instead of keeping
        // its earlier 100.
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 30);
        assertEquals(30, progress.getProgress());
    }

    /** Offline the page falls back to the cache; a failed load shows the fail layout, whose tap reloads once online. */
    @Test
    public void offlineShowsFailLayoutAndTapReloads() throws Exception {
        // The current network info is kept so it can be restored before the second tap.
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // A disconnected Wi-Fi network makes the page choose LOAD_CACHE_ELSE_NETWORK, checked
        // below.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        IysWebViewActivity page = openPage(false);
        IysWebView web = page.findViewById(R.id.iys_web_view);
        assertEquals(server.baseUrl() + INDEX + "?from=calendar", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, web.getSettings().getCacheMode());
        // A load error shows the fail layout and hides the progress bar.
        shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", server.baseUrl() + INDEX);
        View fail = page.findViewById(R.id.iys_web_fail_layout);
        assertEquals(View.VISIBLE, fail.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.iys_web_progress).getVisibility());

        // While offline the tap only shows the no-network toast; the reload count stays 0.
        fail.performClick();
        assertEquals("网络不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());
        assertEquals(0, shadowOf(web).getReloadInvocations());
        shadowOf(cm).setActiveNetworkInfo(online);
        fail.performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        // The fail layout is expected gone only after 500 ms of main-looper time, so the test does
        // not require it to hide in the same step as the reload.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, fail.getVisibility());
    }

    /** The calendar's "+" opens the server's index page; its "add" and the page's bridge call open the add screen. */
    @Test
    public void plusPageAddsSchedule() throws Exception {
        CalendarMainActivity main = Robolectric.buildActivity(CalendarMainActivity.class).setup().get();
        // The calendar's "+" button starts CalendarMainWebActivity rather than the add screen
        // directly.
        main.findViewById(R.id.calendar_main_add_schedule).performClick();
        CalendarMainWebActivity plus = startNext(CalendarMainWebActivity.class);
        IysWebView web = plus.findViewById(R.id.iys_web_view);
        // A "?" right after the index path means the "+" page loads its URL with query parameters.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(server.baseUrl() + INDEX + "?"));
        // The page's own "add" button starts CalendarAddScheduleActivity from that activity.
        plus.findViewById(R.id.calendar_main_web_add).performClick();
        assertEquals(CalendarAddScheduleActivity.class.getName(), shadowOf(plus).getNextStartedActivity().getComponent().getClassName());

        // The bridge is looked up under the name the page's JavaScript uses, "iydbridge".
        IysWebView.JsInterface bridge = (IysWebView.JsInterface) shadowOf(web).getJavascriptInterface("iydbridge");
        // WebView calls JavaScript interface methods off the main thread, so the calls run in the
        // background here. Of the three, an unlisted action, a non-JSON string and add_schedule,
        // the test expects exactly one start: the add screen, followed by none.
        bg(() -> {
            bridge.getjscall("{\"action\":\"open_software\"}");
            bridge.getjscall("not json");
            bridge.getjscall("{\"action\":\"add_schedule\"}");
            return null;
        });
        ShadowApplication shadowApp = shadowOf(app());
        assertEquals(CalendarAddScheduleActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertNull(shadowApp.getNextStartedActivity());
    }

    /** A VIEW link starts the app through the launcher and does its action; with the app running, the main screen does it. */
    @Test
    public void viewLinkStartsAppAndDoesAction() throws Exception {
        ShadowApplication shadowApp = shadowOf(app());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("belderixschedule://open?action=add_schedule"));
        // With no calendar screen created yet, MainWebUseActivity finishes at once and hands the
        // link to LogoActivity.
        assertTrue(Robolectric.buildActivity(MainWebUseActivity.class, link).setup().get().isFinishing());
        Intent toLogo = shadowApp.getNextStartedActivity();
        assertEquals(LogoActivity.class.getName(), toLogo.getComponent().getClassName());
        // Launched with the forwarded intent, LogoActivity first starts the add screen for
        // action=add_schedule, then CalendarMainActivity.
        Robolectric.buildActivity(LogoActivity.class, toLogo).setup();
        assertEquals(CalendarAddScheduleActivity.class.getName(), shadowApp.getNextStartedActivity().getComponent().getClassName());
        ActivityController<CalendarMainActivity> main = Robolectric.buildActivity(CalendarMainActivity.class, shadowApp.getNextStartedActivity()).setup();

        // Once a CalendarMainActivity exists, the same link is routed to it instead of the
        // launcher.
        Robolectric.buildActivity(MainWebUseActivity.class, link).setup();
        Intent toMain = shadowApp.getNextStartedActivity();
        assertEquals(CalendarMainActivity.class.getName(), toMain.getComponent().getClassName());
        // The existing main screen takes the link through onNewIntent and starts the add screen
        // itself.
        main.newIntent(toMain);
        assertEquals(CalendarAddScheduleActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** A logged-out user's invite link leads to the login screen. */
    @Test
    public void inviteLinkLoggedOutOpensLogin() throws Exception {
        // The main screen is created first, so the link is routed to it, as in the previous test.
        ActivityController<CalendarMainActivity> main = Robolectric.buildActivity(CalendarMainActivity.class).setup();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("belderixschedule://open?action=invite_subscriber&tableId=3&create_user_id=7"));
        Robolectric.buildActivity(MainWebUseActivity.class, link).setup();
        Intent toMain = shadowOf(app()).getNextStartedActivity();
        assertEquals(CalendarMainActivity.class.getName(), toMain.getComponent().getClassName());
        main.newIntent(toMain);
        // Logged out, the invite action with tableId 3 and create_user_id 7 leads to the login
        // screen instead.
        assertEquals(LoginInMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
