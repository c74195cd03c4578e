/*
 * Click listener whose onClick does nothing, so a view it is attached to takes clicks without any
 * effect.
 */
package com.belderix.schedule.user.fragment;

import android.view.View;

class PictureNoopClickListener implements View.OnClickListener {
    final UserPictureFragment fragment;

    PictureNoopClickListener(UserPictureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
