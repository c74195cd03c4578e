/*
 * Base application that prepares the preference stores, workspace paths and subclass subsystems,
 * and sets up the image loader only in the main process. Network clients and the event bus are
 * created lazily on first use, with double-checked locking on the application. It also keeps a
 * list of live activity classes reported by IysBaseActivity, and builds a new data store or
 * image-memory loader on each call.
 */
package com.belderix.schedule.iystools.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.belderix.schedule.iystools.IydNetClient;
import com.belderix.schedule.iystools.WorkspacePaths;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.model.dao.schedule.Lesson;
import com.belderix.schedule.model.dao.schedule.Schedule;
import com.belderix.schedule.model.data.schedule.ScheduleDaoProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

public abstract class IysBaseApplication extends Application {

    /**
     * Volatile so the double-checked creation in the getters gives other threads a fully built
     * client.
     */
    private volatile IydNetClient netClient;
    private volatile IydNetClient secondaryNetClient;
    private Handler mainHandler;
    public DisplayImageOptions imageOptions;
    public ImageLoader imageLoader;
    private volatile EventBus mEventBus;
    // one entry per live IysBaseActivity, so a class appears as often as it is open
    private final List<Class<? extends Activity>> liveActivities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Paths must be ready before initImageLoader, because its disk cache is built from
        // WorkspacePaths.getCacheDir().
        ScheduleSharedPrefs.init(this);
        UserSharedPrefs.init(this);
        WorkspacePaths.init(this);
        initSubsystems();
        initImageLoader(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }


    /**
     * Hook for subclasses, run once from onCreate after preferences and paths exist and before the
     * image loader.
     */
    protected abstract void initSubsystems();

    public IydNetClient getNetClient() {
        if (netClient == null) {
            synchronized (this) {
                if (netClient == null) {
                    netClient = new IydNetClient(this);
                }
            }
        }
        return netClient;
    }


    /**
     * Skipped outside the main process, so imageOptions and imageLoader stay null there. The
     * memory cache gets an eighth of the heap limit; for example, a 256 MB maximum gives 32 MB.
     * The disk cache has no size bound. Bitmaps decode as RGB_565, at two bytes per pixel, and are
     * scaled down by a whole-number sample factor.
     */
    private void initImageLoader(IysBaseApplication app) {
        if (isMainProcess()) {
            ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(app)
                    .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(new File(WorkspacePaths.getCacheDir()))).threadPoolSize(5).threadPriority(10)
                    .memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache(((int) (Runtime.getRuntime().maxMemory() / 8))))
                    .build();
            imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT).build();
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(config);
        }

    }

    /**
     * The HTTP and upload getters both return the same client as getNetClient.
     */
    public IydNetClient getHttpClient() {
        return getNetClient();
    }

    public IydNetClient getUploadClient() {
        return getNetClient();
    }

    public IydNetClient getSecondaryNetClient() {
        if (secondaryNetClient == null) {
            synchronized (this) {
                if (secondaryNetClient == null) {
                    // A separate client built with its own constructor arguments and kept apart
                    // from the main one.
                    secondaryNetClient = new IydNetClient(this, 5, 1);
                }
            }
        }
        return secondaryNetClient;
    }

    /**
     * 获取事件
     */
    public EventBus getEventBus() {
        if (mEventBus == null) {
            synchronized (this) {
                if (mEventBus == null) {
                    // Built as a private bus rather than the default one, so only code that gets
                    // the bus from this application shares its events.
                    mEventBus = EventBus.builder().build();
                }
            }
        }
        return mEventBus;
    }

    /**
     * True while an activity of exactly this class is created and not yet destroyed.
     */
    public boolean hasActivity(Class<? extends Activity> cls) {
        // Each access locks the list, so add, remove and contains never interleave.
        synchronized (liveActivities) {
            return liveActivities.contains(cls);
        }
    }

    void onActivityCreated(Class<? extends Activity> cls) {
        synchronized (liveActivities) {
            liveActivities.add(cls);
        }
    }

    void onActivityDestroyed(Class<? extends Activity> cls) {
        synchronized (liveActivities) {
            // Removes one occurrence only, so with two instances of a class open, hasActivity
            // stays true until both are destroyed.
            liveActivities.remove(cls);
        }
    }

    /**
     * The loaders of the blurred and the rounded pictures. Both use the one image loader of the
     * app, so releasing either drops its memory cache.
     */
    public ImageMemoryLoader getVagueLoader() {
        return new ImageMemoryLoader(imageLoader);
    }

    public ImageMemoryLoader getRoundLoader() {
        return new ImageMemoryLoader(imageLoader);
    }

    /**
     * Each call wraps the DAO in a new DataStore object.
     */
    public DataStore<Schedule> getScheduleStore() {
        return new DataStore<Schedule>(ScheduleDaoProvider.getScheduleDao(this));
    }

    public DataStore<Lesson> getLessonStore() {
        return new DataStore<Lesson>(ScheduleDaoProvider.getLessonDao(this));
    }

    public Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(getMainLooper());
        }
        return mainHandler;
    }

    /**
     * Looks for this pid among the running processes and checks that its name equals the package
     * name. An empty list or no match gives false. Any exception gives true, so the image loader
     * is still set up when the check itself fails.
     */
    public boolean isMainProcess() {
        try {
            ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            if (processInfos != null && processInfos.size() > 0) {
                String mainProcessName = getPackageName();
                int myPid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                    if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable e) {
            return true;
        }
    }
}
