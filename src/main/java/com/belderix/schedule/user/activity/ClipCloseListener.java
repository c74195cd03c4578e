/*
 * Closes the image-clipping activity on click; like the back listener, it only calls finish and
 * saves nothing.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class ClipCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    ClipCloseListener(UserClipImageActivity activity){
        this.activity = activity;
    }

    final UserClipImageActivity activity;
}
