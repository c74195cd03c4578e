/*
 * Back-button click listener that calls popBackStackSafely on the picture grid fragment it was
 * built with.
 */
package com.belderix.schedule.user.fragment;

import android.view.View;

class PictureBackListener implements View.OnClickListener {
    final UserPictureFragment fragment;

    PictureBackListener(UserPictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popBackStackSafely();
    }
}
