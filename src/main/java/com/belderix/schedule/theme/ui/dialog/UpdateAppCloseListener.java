/*
 * Close-icon handler for the update dialog: it runs the close listener, if set, and then always
 * dismisses.
 */
package com.belderix.schedule.theme.ui.dialog;

import android.view.View;

class UpdateAppCloseListener implements View.OnClickListener {

    final UpdateAppDialog dialog;

    UpdateAppCloseListener(UpdateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The callback runs while the dialog is still showing, and the dismiss comes after it.
        if (dialog.closeListener != null) {
            dialog.closeListener.onClick(view);
        }
        dialog.dismiss();
    }
}
