package com.belderix.schedule;

import android.app.Activity;
import android.os.Looper;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.model.data.honor.HonorDaoProvider;
import com.belderix.schedule.model.data.schedule.ScheduleDaoProvider;
import com.belderix.schedule.model.data.sync.SyncDaoProvider;
import com.belderix.schedule.stubserver.StubServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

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
        for (int i = 0; i < 150; i++) {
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

    @After
    public void closeStores() throws Exception {
        ShadowLooper.idleMainLooper();
        for (Class<?> provider : new Class<?>[]{ScheduleDaoProvider.class, SyncDaoProvider.class, HonorDaoProvider.class}) {
            Field f = provider.getDeclaredField("daoSession");
            f.setAccessible(true);
            f.set(null, null);
        }
    }
}
