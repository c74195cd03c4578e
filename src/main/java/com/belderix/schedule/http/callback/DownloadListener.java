/*
 * Base class for download callbacks: it holds the title, cache flag and both file paths a
 * downloader reads, plus the hooks it calls for start, progress, success, failure and finish.
 */
package com.belderix.schedule.http.callback;

import java.io.File;

import okhttp3.Headers;

/**
 * 下载回调。数据先写入 getFilePath()（保存路径加 ".iydCache"），成功后改名为 getSavePath()。
 * 失败码：600 网络未连接，601 参数为空，602 路径为空，604 存储空间不足，605 文件创建失败，
 * 0 IO 异常，其余为 HTTP 状态码。
 */
public abstract class DownloadListener {

    /**
     * This suffix names the temporary file; for example, /sdcard/a.apk is written first as
     * /sdcard/a.apk.iydCache.
     */
    private final String cacheSuffix = ".iydCache";
    private String title;
    private boolean useCache;
    private String savePath;
    private String filePath;

    /**
     * @param title    通知中显示的标题
     * @param savePath 下载完成后的文件路径
     */
    protected DownloadListener(String title, boolean useCache, String savePath) {
        this.title = title;
        this.useCache = useCache;
        // A null or empty savePath leaves both getSavePath and getFilePath returning null.
        if (savePath != null && savePath.length() > 0) {
            File file = new File(savePath);
            // A relative path such as "a.apk" is resolved against the process working directory
            // before the suffix is added.
            this.savePath = file.getAbsolutePath();
            this.filePath = this.savePath + cacheSuffix;
        }
    }

    /**
     * Receives the finished file at the save path, after the temporary file has been renamed.
     */
    public abstract void onSuccess(int statusCode, Headers headers, File file);

    public abstract void onFailure(int statusCode, String message, Throwable error);

    /**
     * @param bytesPerSecond 最近一段时间的下载速度
     */
    public void onProgress(long bytesWritten, long totalSize, long bytesPerSecond) {
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    /**
     * 同一个 tag 正在下载时回调，不会再发起第二个下载。
     */
    public void onDownloading() {
    }

    public String getTitle() {
        return title;
    }

    public boolean isUseCache() {
        return useCache;
    }

    /**
     * 默认在通知栏显示下载进度；不需要时子类返回 false。
     */
    public boolean isShowNotification() {
        return true;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getSavePath() {
        return savePath;
    }
}
