/*
 * Click listener that forwards any click on its view to the owning fragment's deleteHonor,
 * ignoring which view was clicked.
 */
package com.belderix.schedule.user.fragment;

import android.view.View;

class HonorImgInfoClickListener implements View.OnClickListener {
    final UserHonorImgInfoFragment fragment;

    HonorImgInfoClickListener(UserHonorImgInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.deleteHonor();
    }
}
