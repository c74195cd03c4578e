/*
 * Cancel button handler for the bottom dialog: it closes the dialog and then tells the dialog's
 * cancel listener, if any.
 */
package com.belderix.schedule.theme.ui.dialog;

import android.view.View;

class BottomDialogCancelListener implements View.OnClickListener {

    final IysCommBottomDialog dialog;

    BottomDialogCancelListener(IysCommBottomDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the callback runs, so the callback sees it already
        // closing.
        dialog.dismiss();
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onClick(view);
        }
    }
}
