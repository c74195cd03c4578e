/*
 * Checks the app's start path in three ways. The first reads the action registry's source and
 * compares each action it constructs against the EventBus subscription map. The second drives the
 * launcher into the main calendar. The third logs in, launches again and expects the stored token
 * pair to be replaced. Each test relies on AppTest's helpers (startNext, waitFor,
 * loginByCaptchaEvents) and on the preferences the app writes during a launcher run.
 */
package com.belderix.schedule;

import android.widget.TextView;

import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.logo.LogoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: the Application and its actions, the launcher, and the token refresh of a second start. */
public class StartTest extends AppTest {

    /** Each action that ActionRegistry names is on the app's bus for every event its onEvent* methods take. */
    @Test
    public void applicationRegistersEveryAction() throws Exception {
        // The registry is read as source text, so the test follows whatever actions it constructs
        // with the application argument. The relative path resolves only when the working
        // directory is the module root.
        String registry = new String(Files.readAllBytes(Paths.get(
                "src/main/java/com/belderix/schedule/main/registry/ActionRegistry.java")), StandardCharsets.UTF_8);
        // typesBySubscriber is private in the greenrobot bus, so it is read by reflection. Each
        // entry maps a registered subscriber object to the event classes it registered.
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        Map<Class<?>, List<Class<?>>> subscribed = new HashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) field.get(app().getEventBus())).entrySet()) {
            // Entries are keyed by the subscriber's class, so two instances of one action class
            // collapse into one entry.
            subscribed.put(e.getKey().getClass(), (List<Class<?>>) e.getValue());
        }
        // Group 1 is the class name exactly as written in the source; Class.forName below needs it
        // fully qualified.
        Matcher named = Pattern.compile("new ([\\w.]+)\\(application\\);").matcher(registry);
        int actions = 0;
        while (named.find()) {
            Class<?> action = Class.forName(named.group(1));
            List<Class<?>> types = subscribed.get(action);
            assertNotNull(action.getSimpleName() + " is not on the bus", types);
            for (Method m : action.getMethods()) {
                if (m.getName().startsWith("onEvent")) {
                    // A greenrobot onEvent method takes its event as its single parameter, so the
                    // first parameter type is the event class that must be registered.
                    assertTrue(action.getSimpleName() + " misses " + m, types.contains(m.getParameterTypes()[0]));
                }
            }
            actions++;
        }
        // Equal counts mean the bus holds no subscriber that the registry does not name.
        assertEquals(subscribed.size(), actions);
    }

    /** The launcher opens the main calendar, which shows the current time table. */
    @Test
    public void logoLeadsToCalendarMain() throws Exception {
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        // The launcher finishes itself during setup, so the next started activity is the main
        // calendar.
        assertTrue(logo.isFinishing());
        CalendarMainActivity main = startNext(CalendarMainActivity.class);
        TextView title = main.findViewById(R.id.calendar_header_title);
        // The title text is set after loading, so it is polled rather than read once.
        assertTrue(waitFor(() -> "我的课表".equals(title.getText().toString())));
    }

    /** A logged-in user's next start trades the refresh token at the server for a new pair. */
    @Test
    public void secondStartRefreshesToken() throws Exception {
        String phone = "13911010001";
        Robolectric.buildActivity(LogoActivity.class).setup();
        loginByCaptchaEvents(phone);
        // The tokens after login are the baseline that the second start must change.
        String access = UserSharedPrefs.getString(UserSPKey.USER_ACCESSTOKEN, "");
        String refresh = UserSharedPrefs.getString(UserSPKey.USER_REFRESHTOKEN, "");

        // A second launcher setup is the new start. The exchange with the server runs
        // asynchronously, so the wait is on the refresh token before the access token is compared.
        Robolectric.buildActivity(LogoActivity.class).setup();
        assertTrue(waitFor(() -> !refresh.equals(UserSharedPrefs.getString(UserSPKey.USER_REFRESHTOKEN, ""))));
        assertNotEquals(access, UserSharedPrefs.getString(UserSPKey.USER_ACCESSTOKEN, ""));
    }
}
