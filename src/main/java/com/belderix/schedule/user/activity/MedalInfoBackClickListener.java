/*
 * Back button handler for UserMedalsInfoActivity; a click finishes the activity and closes the
 * medal detail screen.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class MedalInfoBackClickListener implements View.OnClickListener {
    final UserMedalsInfoActivity medalInfoActivity;

    MedalInfoBackClickListener(UserMedalsInfoActivity activity) {
        this.medalInfoActivity = activity;
    }

    public void onClick(View v) {
        this.medalInfoActivity.finish();
    }
}
