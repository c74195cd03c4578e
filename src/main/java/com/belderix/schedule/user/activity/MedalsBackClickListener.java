/*
 * Back button handler for UserMedalsActivity; a click finishes the medal list screen.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class MedalsBackClickListener implements View.OnClickListener {
    final UserMedalsActivity medalsActivity;

    MedalsBackClickListener(UserMedalsActivity activity) {
        this.medalsActivity = activity;
    }

    public void onClick(View v) {
        this.medalsActivity.finish();
    }
}
