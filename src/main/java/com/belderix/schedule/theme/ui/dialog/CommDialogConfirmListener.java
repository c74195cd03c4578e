/*
 * Confirm button handler for the centered dialog: it calls the confirm listener, if set, and never
 * dismisses.
 */
package com.belderix.schedule.theme.ui.dialog;

import android.view.View;

class CommDialogConfirmListener implements View.OnClickListener {
    final IysCommDialog dialog;

    CommDialogConfirmListener(IysCommDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, so a listener set after creation is used.
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(view);
        }
    }
}
