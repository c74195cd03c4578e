/*
 * Closes the popup window it was built with when its cancel control is clicked, with no other
 * effect on the edit activity.
 */
package com.belderix.schedule.user.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

    PopupCancelListener(UserEditActivity activity,PopupWindow popupWindow){
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    final UserEditActivity activity;
    final PopupWindow popupWindow;
}
