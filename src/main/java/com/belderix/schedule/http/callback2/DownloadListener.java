/*
 * Abstract callback for one file download. The constructor turns the target path into an absolute
 * path, plus a cache path next to it that ends in ".iydCache". Subclasses must handle success,
 * which gets the response headers and the file, and errors. Start, progress, finish and cancel are
 * empty hooks.
 */
package com.belderix.schedule.http.callback2;

import android.text.TextUtils;

import java.io.File;

import okhttp3.Headers;

/**
 * 下载回调
 */
public abstract class DownloadListener {
    private final String cacheSuffix = ".iydCache";
    private boolean cacheEnabled;
    private String cachePath;
    private String filePath;
    private String cacheKey;

    protected DownloadListener(String filePath, boolean cacheEnabled, String cacheKey) {
        this.cacheEnabled = cacheEnabled;
        this.cacheKey = cacheKey;
        // A null or empty path leaves both filePath and cachePath null.
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file != null) {
                this.filePath = file.getAbsolutePath();
                // For example "/sdcard/a.apk" gives "/sdcard/a.apk.iydCache". A relative path is
                // first resolved against the working directory.
                this.cachePath = buildCachePath(file);
            }
        }
    }

    private String buildCachePath(File file) {
        return file.getAbsolutePath() + cacheSuffix;
    }

    public abstract void onSuccess(int statusCode, Headers response, File file);

    public abstract void onError(int statusCode, String errorInfo, Throwable error);

    public void onProgress(long progress, long total) {
    }

    public void onProgressWithTotal(long progress, long total, long currentTotal) {
        // Drops currentTotal and forwards only the progress and total.
        onProgress(progress, total);
    }

    public void onStart() {
    }

    public void onFinish() {
    }

    public void onCancel() {
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getCachePath() {
        return cachePath;
    }

    public String getCacheKey() {
        return cacheKey;
    }
}
