/*
 * Back button handler for UserModifyPasswordActivity; a click finishes the activity without
 * submitting any password change.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class ModifyPasswordBackClickListener implements View.OnClickListener {
    final UserModifyPasswordActivity modifyPasswordActivity;

    ModifyPasswordBackClickListener(UserModifyPasswordActivity activity) {
        this.modifyPasswordActivity = activity;
    }

    public void onClick(View v) {
        this.modifyPasswordActivity.finish();
    }
}
