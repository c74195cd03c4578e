/*
 * Dismisses its popup window on click and does nothing else, so nothing typed in the popup is
 * uploaded by this listener.
 */
package com.belderix.schedule.user.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

    PopupDismissListener(UserEditActivity activity, PopupWindow popupWindow){
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    final UserEditActivity activity;
    final PopupWindow popupWindow;
}
