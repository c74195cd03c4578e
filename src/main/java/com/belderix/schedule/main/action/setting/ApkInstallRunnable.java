/*
 * Runs the install step for a downloaded package: it asks the owning update action for an intent
 * for the file, raises a notification carrying that intent, then starts the same intent at once.
 */
package com.belderix.schedule.main.action.setting;

import android.content.Intent;

import java.io.File;

class ApkInstallRunnable implements Runnable {

    final ApkDownloadCallback callback;
    final File apkFile;
    ApkInstallRunnable(ApkDownloadCallback callback, File apkFile) {
        this.callback = callback;
        this.apkFile = apkFile;
    }

    @Override
    public void run() {
        Intent intent = callback.action.getApkIntent(apkFile);
        // 先发出安装通知，再直接弹出安装界面
        String updateStr = "新版已经准备好，马上安装有惊喜！";
        // The notification id is the hash of a fixed string, so every call uses the same id.
        callback.action.app.getNetClient().notify("update_apk".hashCode(), updateStr,
                100, intent);
        callback.action.app.startActivity(intent);
    }
}
