/*
 * Back button handler for UserAddHonorImgActivity; a click finishes the activity and closes the
 * honor image screen.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class HonorImgBackClickListener implements View.OnClickListener {
    final UserAddHonorImgActivity honorImgActivity;

    HonorImgBackClickListener(UserAddHonorImgActivity activity) {
        this.honorImgActivity = activity;
    }

    public void onClick(View v) {
        this.honorImgActivity.finish();
    }
}
