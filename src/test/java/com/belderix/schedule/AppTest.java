package com.belderix.schedule;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.login.ui.activity.LoginInMainActivity;
import com.belderix.schedule.model.data.DataManager;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.data.IysBaseData;
import com.belderix.schedule.model.data.honor.HonorDaoProvider;
import com.belderix.schedule.model.data.schedule.ScheduleDaoProvider;
import com.belderix.schedule.model.data.sync.SyncDaoProvider;
import com.belderix.schedule.model.event.launch.KeyNoteEvent;
import com.belderix.schedule.model.event.launch.TripleValueEvent;
import com.belderix.schedule.stubserver.StubServer;
import com.sina.weibo.sdk.auth.WeiboAuth;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the app runs under Robolectric (the manifest's Application first) against the stand-in
 * server, started once on a free loopback port, to which {@code schedule.api.host} points.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final StubServer server = startServer();

    private static StubServer startServer() {
        try {
            StubServer s = StubServer.start(0);
            System.setProperty("schedule.api.host", s.baseUrl());
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    protected IysBaseApplication app() {
        return (IysBaseApplication) RuntimeEnvironment.getApplication();
    }

    /** Idles the main looper until the condition holds, giving the bus's and the network's threads time. */
    protected static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(40);
        }
        return false;
    }

    /** Runs a call off the main thread, as the app's data layer requires. */
    protected static <T> T bg(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        return task.get();
    }

    /**
     * Waits until no bus background thread (the executor is shared by every test's bus) has run for a while and
     * no request of this app is pending, so a test neither meets nor leaves work of another test's threads.
     */
    protected void waitQuiet() throws Exception {
        java.lang.reflect.Field f = de.greenrobot.event.EventBus.class.getDeclaredField("executorService");
        f.setAccessible(true);
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) f.get(app().getEventBus());
        for (int i = 0, quiet = 0; i < 300 && quiet < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean idle = pool.getActiveCount() == 0 && app().getNetClient().getCount() == 0
                    && app().getSecondaryNetClient().getCount() == 0;
            quiet = idle ? quiet + 1 : 0;
            Thread.sleep(50);
        }
    }

    /** Switches the phone's network on or off, as NetworkUtil sees it. */
    protected void setOnline(boolean online) {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) app().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                online ? android.net.NetworkInfo.DetailedState.CONNECTED : android.net.NetworkInfo.DetailedState.DISCONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, online));
    }

    /** The activity the app asked to start last, built and resumed as Android would. */
    protected static <A extends Activity> A startNext(Class<A> cls) {
        android.content.Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertNotNull("no activity started", next);
        org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
        return org.robolectric.Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Waits until the app asks to start an activity and takes that intent. */
    protected static android.content.Intent nextStarted() throws Exception {
        assertTrue("no activity started", waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits until the app asks to start an activity, checks it is cls and starts it (the controller, to destroy it). */
    protected static <A extends Activity> ActivityController<A> open(Class<A> cls) throws Exception {
        android.content.Intent next = nextStarted();
        org.junit.Assert.assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup();
    }

    /** Types the text into the activity's EditText of that id. */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the activity's TextView of that id. */
    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts of all TextViews under the view, depth first. */
    protected static List<String> textsIn(android.view.View view) {
        List<String> texts = new java.util.ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts.addAll(textsIn(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Posts the event on the app's bus, as a screen does. */
    protected void post(Object event) {
        app().getEventBus().post(event);
    }

    /** All rows of a local store type, read off the main thread through DataManager. */
    @SuppressWarnings("unchecked")
    protected static <T> List<T> rows(DataType type) throws Exception {
        return bg(() -> ((IysBaseData<T>) DataManager.create(RuntimeEnvironment.getApplication(), type)).queryData());
    }

    /** A request to the stand-in as another phone would make it: GET params in the query, others as a form; asUser adds the prefs' user as Basic auth. */
    protected static JSONObject request(String method, String url, boolean asUser, String... params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < params.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
        }
        boolean get = method.equals("GET");
        HttpURLConnection c = (HttpURLConnection) new URL(get && form.length() > 0 ? url + "?" + form : url).openConnection();
        c.setRequestMethod(method);
        if (asUser) {
            String auth = UserSharedPrefs.getString(UserSPKey.USER_ID, "") + ":" + UserSharedPrefs.getString(UserSPKey.USER_ACCESSTOKEN, "");
            c.setRequestProperty("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString(auth.getBytes("UTF-8")));
        }
        if (!get) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.toString().getBytes("UTF-8"));
            }
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
            return new JSONObject(s.next());
        }
    }

    /** A request of the prefs' logged-in user to the stand-in, as another phone of the same account would make it. */
    protected static JSONObject call(String method, String url, String... params) throws Exception {
        return request(method, url, true, params);
    }

    /** The logged-in user's info as the stand-in keeps it (user/{id}). */
    protected static JSONObject serverInfo() throws Exception {
        return call("GET", ApiUrls.userBaseUrl + UserSharedPrefs.getString(UserSPKey.USER_ID, "")).getJSONObject("userInfo");
    }

    /** An account made on the stand-in directly, as another phone would: code, verify, register (its reply). */
    protected static JSONObject registerOnServer(String phone, String password) throws Exception {
        request("POST", ApiUrls.captchaGetType1Url, false, "mobile", phone);
        request("POST", ApiUrls.captchaVerifyType1Url, false, "mobile", phone, "code", StubServer.lastCode(phone));
        return request("POST", ApiUrls.userUrl, false, "mobile", phone, "password", password);
    }

    /** Registers the number on the stand-in, logs in by password as the login screen's event does, waits for the stored login; gives the userId. */
    protected long loginByPassword(String phone, String password) throws Exception {
        long userId = registerOnServer(phone, password).getLong("userId");
        app().getEventBus().post(new TripleValueEvent(LoginInMainActivity.class, phone, password, "accountLogin"));
        assertTrue(waitFor(() -> ("" + userId).equals(UserSharedPrefs.getString(UserSPKey.USER_ID, ""))
                && UserSharedPrefs.getBoolean(UserSPKey.IS_LOGIN_USER, false)));
        waitQuiet();
        return userId;
    }

    /** Logs the number in by captcha through the events the login screen posts, and waits until the login and tokens are stored. */
    protected void loginByCaptchaEvents(String phone) throws Exception {
        app().getEventBus().post(new KeyNoteEvent(LoginInMainActivity.class, phone, "mobileLogin"));
        assertTrue("no captcha issued", waitFor(() -> StubServer.lastCode(phone) != null));
        app().getEventBus().post(new TripleValueEvent(LoginInMainActivity.class, phone, StubServer.lastCode(phone), "mobileLogin"));
        assertTrue("login not stored", waitFor(() -> UserSharedPrefs.getBoolean(UserSPKey.IS_LOGIN_USER, false)
                && !UserSharedPrefs.getString(UserSPKey.USER_REFRESHTOKEN, "").isEmpty()));
    }

    /** Logs the number in on the login screen with a captcha code, then forgets the screens the login started. */
    protected static void loginOnScreen(String phone) throws Exception {
        LoginInMainActivity login = Robolectric.buildActivity(LoginInMainActivity.class).setup().get();
        type(login, R.id.edit_phone_number_text, phone);
        login.findViewById(R.id.get_identify_code_button).performClick();
        assertTrue(waitFor(() -> StubServer.lastCode(phone) != null));
        type(login, R.id.edit_phone_identify_code_text, StubServer.lastCode(phone));
        login.findViewById(R.id.login_in_button).performClick();
        assertTrue(waitFor(() -> login.isFinishing() && UserSharedPrefs.getBoolean(UserSPKey.IS_LOGIN_USER, false)));
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    /** Hands the Weibo sign-in stand-in the token a person's sign-in would give next (valid for an hour). */
    protected static void nextWeiboToken(String uid, String accessToken, String refreshToken) {
        android.os.Bundle token = new android.os.Bundle();
        token.putString("uid", uid);
        token.putString("access_token", accessToken);
        token.putString("refresh_token", refreshToken);
        token.putString("expires_in", "3600");
        WeiboAuth.setNextResult(token);
    }

    @After
    public void closeStores() throws Exception {
        // a test's bus and network threads finish before its stores close and the next test starts
        waitQuiet();
        ShadowLooper.idleMainLooper();
        for (Class<?> provider : new Class<?>[]{ScheduleDaoProvider.class, SyncDaoProvider.class, HonorDaoProvider.class}) {
            Field f = provider.getDeclaredField("daoSession");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
