/*
 * Confirms a clip by asking the image-clipping activity to save the clipped image; it does not
 * finish the activity itself.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class ClipConfirmListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        activity.saveClippedImage();
    }

    ClipConfirmListener(UserClipImageActivity activity){
        this.activity = activity;
    }

    final UserClipImageActivity activity;


}
