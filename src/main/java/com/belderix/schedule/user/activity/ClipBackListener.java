/*
 * Closes the image-clipping activity when its back control is clicked, without saving the clip.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class ClipBackListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    ClipBackListener(UserClipImageActivity activity){
        this.activity = activity;
    }

    final UserClipImageActivity activity;
}
