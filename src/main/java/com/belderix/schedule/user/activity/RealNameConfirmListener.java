/*
 * Handles the confirm button of the name-editing popup. It reads the typed name, and when it is
 * new, shows it and uploads it under the realName key; the popup then closes.
 */
package com.belderix.schedule.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

class RealNameConfirmListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        String inputName = nameEdit.getEditableText().toString();
        // Upload only a non-empty name that differs from the current one
        if(!TextUtils.isEmpty(inputName) && !activity.realName.equals(inputName)){
            // Set before the upload call and not reverted here.
            activity.nameText.setText(inputName);
            activity.uploadUserInfo("realName",inputName,null);
        }
        // Runs for every click, so an empty or unchanged name just closes the popup.
        popupWindow.dismiss();
    }

    RealNameConfirmListener(UserEditActivity activity, EditText nameEdit, PopupWindow popupWindow){
        this.activity = activity;
        this.nameEdit = nameEdit;
        this.popupWindow = popupWindow;
    }

    final UserEditActivity activity;
    final EditText nameEdit;
    final PopupWindow popupWindow;
}
