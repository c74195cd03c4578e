/*
 * Finishes the user edit activity when its back control is clicked.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class EditBackListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    EditBackListener(UserEditActivity activity){
        this.activity = activity;
    }

    final UserEditActivity activity;
}
