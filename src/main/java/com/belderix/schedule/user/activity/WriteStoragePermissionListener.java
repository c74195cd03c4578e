/*
 * Opens the camera from the edit activity when write-storage permission is already granted, and
 * otherwise asks for it; the popup closes either way.
 */
package com.belderix.schedule.user.activity;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.PopupWindow;

class WriteStoragePermissionListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        if(ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
            // The camera is not opened on this path; the answer returns to the activity with
            // request code 104.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"},104);
        }else{
            activity.openCamera();
        }
        popupWindow.dismiss();
    }

    WriteStoragePermissionListener(UserEditActivity activity, PopupWindow popupWindow){
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
    final UserEditActivity activity;
    final PopupWindow popupWindow;
}
