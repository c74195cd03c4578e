/*
 * Handles the confirm button of the area-editing popup. It reads the typed area, and when it is
 * new, shows it on the edit activity and uploads it under the area key; the popup then closes.
 */
package com.belderix.schedule.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

class AreaConfirmListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        String inputArea = areaEdit.getEditableText().toString();

        // Upload only a non-empty area that differs from the current one
        if(!TextUtils.isEmpty(inputArea) && !activity.area.equals(inputArea)){
            // The label is set before the upload is requested, and nothing here reverts it.
            activity.addressText.setText(inputArea);
            activity.uploadUserInfo("area",inputArea,null);
        }
        // Runs on every click, so an empty or unchanged entry just closes the popup.
        popupWindow.dismiss();
    }

    AreaConfirmListener(UserEditActivity activity, EditText areaEdit, PopupWindow popupWindow){
        this.activity = activity;
        this.areaEdit = areaEdit;
        this.popupWindow = popupWindow;
    }

    final UserEditActivity activity;
    final EditText areaEdit;
    final PopupWindow popupWindow;
}
