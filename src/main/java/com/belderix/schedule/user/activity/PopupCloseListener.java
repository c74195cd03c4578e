/*
 * Dismisses the popup window passed at construction when clicked; unlike the name and area confirm
 * listeners, it reads and uploads nothing.
 */
package com.belderix.schedule.user.activity;

import android.view.View;
import android.widget.PopupWindow;

class PopupCloseListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        popupWindow.dismiss();
    }

    PopupCloseListener(UserEditActivity activity,PopupWindow popupWindow){
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    final UserEditActivity activity;
    final PopupWindow popupWindow;
}
