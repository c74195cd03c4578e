package com.belderix.schedule.user.fragment;

import android.view.View;

/**
 * Does nothing on click; the fragment field is never read.
 */
class PictureNoopClickListener implements View.OnClickListener {
    final UserPictureFragment fragment;

    PictureNoopClickListener(UserPictureFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view) {
    }
}
