/*
 * Cancel button handler for the centered dialog: it dismisses first and then calls the dialog's
 * cancel listener, if one is set.
 */
package com.belderix.schedule.theme.ui.dialog;

import android.view.View;

class CommDialogCancelListener implements View.OnClickListener {

    final IysCommDialog dialog;

    CommDialogCancelListener(IysCommDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes even when no cancel listener is set.
        dialog.dismiss();
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onClick(view);
        }
    }
}
