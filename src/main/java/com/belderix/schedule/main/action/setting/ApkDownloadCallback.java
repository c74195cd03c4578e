/*
 * Handles the result of downloading an update package. A failed download shows a short error
 * toast. A finished one wraps the saved file in an ApkInstallRunnable and posts it to the
 * application's main handler, so the install step runs there rather than on the download callback.
 */
package com.belderix.schedule.main.action.setting;

import com.belderix.schedule.R;
import com.belderix.schedule.http.callback.DownloadListener;
import com.belderix.schedule.iystools.ToastUtil;

import java.io.File;

import okhttp3.Headers;

class ApkDownloadCallback extends DownloadListener {

    final UpdateAPPAction action;
    ApkDownloadCallback(UpdateAPPAction action, String url, boolean append, String filePathName) {
        super(url, append, filePathName);
        this.action = action;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable t) {
        ToastUtil.showShort(action.app, action.app.getString(R.string.str_user_update_app_error));
    }

    @Override
    public void onSuccess(int statusCode, Headers response, File file) {
        ApkInstallRunnable taskRun = new ApkInstallRunnable(this, file);
        action.app.getMainHandler().post(taskRun);
    }
}
