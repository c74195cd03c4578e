/*
 * Opens the gallery from the edit activity when read-storage permission is already granted, and
 * otherwise asks for it; the popup closes either way.
 */
package com.belderix.schedule.user.activity;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.PopupWindow;

class ReadStoragePermissionListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            // The gallery is not opened on this path; the user's answer comes back to the activity
            // with request code 103.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 103);
        } else {
            activity.openGallery();
        }
        popupWindow.dismiss();
    }

    ReadStoragePermissionListener(UserEditActivity activity, PopupWindow popupWindow){
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    final UserEditActivity activity;
    final PopupWindow popupWindow;
}
