/*
 * Back-button click listener that calls popBackStackSafely on the picture viewer fragment it was
 * built with.
 */
package com.belderix.schedule.user.fragment;

import android.view.View;

class PicLookBackListener implements View.OnClickListener {
    final UserPicLookFragment fragment;

    PicLookBackListener(UserPicLookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popBackStackSafely();
    }
}
