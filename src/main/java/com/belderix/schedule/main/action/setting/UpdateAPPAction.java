/*
 * Starts the download of an update APK when a SubtitleEvent begins with a non-empty subtitle,
 * which is used as the URL. ApkDownloadCallback receives the target path, and getApkIntent builds
 * the install intent for a downloaded file.
 */
package com.belderix.schedule.main.action.setting;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.belderix.schedule.iystools.WorkspacePaths;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.notice.SubtitleEvent;

import java.io.File;

/**
 * Downloads the new version once the user confirmed the update dialog (SubtitleEvent: url, title)
 * and opens its installer (ApkDownloadCallback).
 */
public class UpdateAPPAction extends BaseAction {

    public UpdateAPPAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(SubtitleEvent event) {
        if (event.isStart() && !TextUtils.isEmpty(event.subtitle)) {
            String url = event.subtitle;
            // The file name comes from the URL's String.hashCode, so the same URL always gives the
            // same file; a negative hash gives names such as schedule_-42.apk.
            String path = WorkspacePaths.getUpdateAppDir() + "schedule_" + url.hashCode() + ".apk";
            app.getNetClient().download(url, event.getCls(), "update_apk",
                    new ApkDownloadCallback(this, url, false, path));
        }
    }

    final Intent getApkIntent(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK is required when such an intent is started from a non-Activity
        // Context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
