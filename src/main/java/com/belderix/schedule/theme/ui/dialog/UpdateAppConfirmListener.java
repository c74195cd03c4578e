/*
 * Confirm handler for the update dialog: it calls the confirm listener, if set, and then always
 * dismisses.
 */
package com.belderix.schedule.theme.ui.dialog;

import android.view.View;

class UpdateAppConfirmListener implements View.OnClickListener {

    final UpdateAppDialog dialog;

    UpdateAppConfirmListener(UpdateAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Notifying first means the callback runs before the dialog starts closing.
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(view);
        }
        dialog.dismiss();
    }
}
