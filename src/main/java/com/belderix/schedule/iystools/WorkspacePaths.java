/*
 * Chooses and remembers the root directory for the app's IYS folder, and builds the cache,
 * download and update paths from it. init must run first: it records the app data directory used
 * by getWebCacheDir and prefers a previously saved writable workspace. Without one, it picks
 * between primary external storage and a removable card by free space and saves the choice in
 * shared preferences. Before init, getWorkspace falls back to the external storage root.
 */
package com.belderix.schedule.iystools;

import android.app.Application;
import android.os.Environment;

import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;

import java.io.File;
import java.io.IOException;

/**
 * 设置工作空间
 */
public class WorkspacePaths {

    private static String workspace;
    private static String tempDir;  // 外置存储卡路径
    private static String appDataDir; // 应用数据目录

    public static void init(Application app) {
        // 获取外部存储路径
        File sdRoot = Environment.getExternalStorageDirectory();
        appDataDir = app.getFilesDir().getParentFile().getAbsolutePath();

        // 已设置过且可写的工作目录优先
        String workspaceSetting = ScheduleSharedPrefs.getString(SPKey.IYD_WORKSPACE, null);
        if (workspaceSetting != null) {
            File f = new File(workspaceSetting);
            // A saved path is reused only while it is still a writable directory. When it is
            // reused, the method returns early and nothing is saved again.
            if (f.isDirectory() && f.canWrite()) {
                workspace = workspaceSetting;
                return;
            }
        }

        long freeSize = 0;
        // A missing or unwritable external root leaves freeSize at 0, which steers the choice
        // toward the card.
        if (sdRoot.isDirectory() && sdRoot.canWrite()) {
            freeSize = StorageUtils.getAvailableSpace(sdRoot);
        }

        // 200 * 1024 * 1024 is 209,715,200 bytes; having more than that free on primary storage
        // settles the choice at once.
        if (freeSize > 200 * 1024 * 1024) {
            // 优先存在外部存储
            workspace = sdRoot.getAbsolutePath();
        } else {
            String extSdPath = StorageUtils.getExternalSdPath(app);
            if (extSdPath != null && new File(extSdPath).exists()) {
                tempDir = extSdPath;

                // 判断写权限
                boolean isWritable = true;
                // Writability is tested by actually creating a file named from the current time;
                // the file is deleted again below when creation succeeds.
                File file = new File(extSdPath, "temp" + System.currentTimeMillis());
                try {
                    isWritable = file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    isWritable = false;
                }
                if (isWritable) {
                    file.delete();
                    long extAvailableSpace = StorageUtils.getPathAvailableSpace(extSdPath);
                    // 外置存储卡空间足够, 或外部存储空间不足时, 使用外置存储卡
                    if (extAvailableSpace > 200 * 1024 * 1024 || freeSize < 10 * 1024 * 1024) {
                        workspace = extSdPath;
                    }
                }
            }
        }
        if (workspace == null) workspace = sdRoot.getAbsolutePath();

        // 保存系统工作目录
        ScheduleSharedPrefs.putString(SPKey.IYD_WORKSPACE, workspace);
    }

    /**
     * 缓存路径
     */
    public static String getCacheDir() {
        return getIysDir() + ".cache" + File.separator;
    }

    /**
     * 取服务器数据缓存的根路径
     */
    public static String getWebCacheDir() {
        // appDataDir is set only by init, so init must run first; the result is the app's data
        // directory plus webCache/.
        return appDataDir + File.separator + "webCache" + File.separator;
    }

    /**
     * 获取系统工作目录总路径
     */
    public static String getWorkspace() {
        if (workspace == null) {
            // 默认使用外部存储根目录
            workspace = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return workspace;
    }

    /**
     * 取应用主工作目录
     */
    public static String getIysDir() {
        // Example: workspace /sdcard yields /sdcard/IYS/, and getUpdateAppDir then yields
        // /sdcard/IYS/download/updateApp/.
        return getWorkspace() + File.separator + "IYS" + File.separator;
    }

    /**
     * 下载路径
     */
    public static String getDownloadDir() {
        return getIysDir() + "download" + File.separator;
    }

    /**
     * 取升级包下载路径
     */
    public static String getUpdateAppDir() {
        return getDownloadDir() + "updateApp" + File.separator;
    }
}
