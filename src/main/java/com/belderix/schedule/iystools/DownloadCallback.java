/*
 * Drives a file download for a DownloadListener, writing to a destination file and, on success,
 * renaming it onto the listener's save path. Progress is throttled and offset by startOffset, so a
 * resumed download reports totals for the whole file. An optional notification, keyed by taskId,
 * is started, updated, completed or cancelled along the way. Success reaches the listener through
 * a DownloadSuccessRunnable posted on the event bus, while the other callbacks call the listener
 * directly. The tag is removed from the client on success, cancel and finish.
 */
package com.belderix.schedule.iystools;

import com.belderix.schedule.http.callback.DownloadListener;
import com.belderix.schedule.iystools.app.NetTaskEvent;

import java.io.File;

class DownloadCallback extends com.belderix.schedule.http.callback.FileCallback {
    final IydNetClient client;
    final DownloadListener listener;
    final int taskId;
    final String tag;
    final long startOffset;

    DownloadCallback(IydNetClient client, File dest, boolean append, DownloadListener listener, int taskId, String tag, long startOffset) {
        super(dest, append);
        this.client = client;
        this.listener = listener;
        this.taskId = taskId;
        this.tag = tag;
        this.startOffset = startOffset;
    }

    @Override
    public void onFileError(int code, okhttp3.Headers response, Throwable ex, File dest) {
        if (code < 100) {
            listener.onFailure(code, "网络异常请重试(" + code + ")", ex);
        } else {
            listener.onFailure(code, "下载失败(" + code + ")", ex);
        }
        // HTTP 416 means the requested range cannot be served, so the partial destination file is
        // deleted.
        if (code == 416 && dest != null) {
            try {
                dest.delete();
            } catch (Exception e) {
                e.fillInStackTrace();
            }
        }
        if (listener.isShowNotification()) {
            client.cancelNotification(taskId);
        }
    }

    @Override
    public void onSuccess(int code, okhttp3.Headers response, File dest) {
        client.remove(tag);

        // Any file already at the save path is deleted, and the downloaded file is then renamed
        // onto that path.
        File file = new File(listener.getSavePath());
        if (file.exists()) {
            file.delete();
        }
        dest.renameTo(file);

        if (listener.isShowNotification()) {
            client.notify(taskId, listener.getTitle() + "下载完成", 100, null);
        }

        client.application.getEventBus().post(new NetTaskEvent(new DownloadSuccessRunnable(this, code, response, file)));
    }

    @Override
    public void onStart() {
        super.onStart();
        listener.onStart();
        if (listener.isShowNotification()) {
            client.notify(taskId, listener.getTitle() + "开始下载", 0);
            // Records the id in the client's notificationIds together with the start notification.
            client.notificationIds.add(taskId);
        }
    }

    /**
     * lastTime starts at 0, so the first progress call always passes the 500 ms throttle.
     */
    private long lastTime = 0;
    private long lastBytes = 0;

    @Override
    public void onProgress(long bytesWritten, long totalSize) {
        super.onProgress(bytesWritten, totalSize);
        long now = System.currentTimeMillis();
        long usedTime = now - lastTime;
        // Reports at most about every 500 ms. Speed is the bytes since the last report divided by
        // the elapsed seconds: 400,000 bytes in 800 ms gives 500,000 bytes/s. Resuming at
        // startOffset 1,000,000 with totalSize 3,000,000 and bytesWritten 1,500,000 reports
        // 2,500,000 of 4,000,000, which is 62 percent.
        if (usedTime > 500) {
            long speed = (long) ((bytesWritten - lastBytes) / (usedTime / 1000.0));
            listener.onProgress(startOffset + bytesWritten, startOffset + totalSize, speed);
            lastTime = now;
            lastBytes = bytesWritten;
            if (listener.isShowNotification()) {
                int progress = (int) ((startOffset + bytesWritten) * 100.0 / (startOffset + totalSize));
                client.notify(taskId, listener.getTitle() + "下载中", progress);
            }
        }
    }

    @Override
    public void onCancel() {
        super.onCancel();
        if (listener.isShowNotification()) {
            client.cancelNotification(taskId);
        }
        client.remove(tag);
    }

    @Override
    public void onFinish() {
        super.onFinish();
        listener.onFinish();
        client.remove(tag);
    }
}
