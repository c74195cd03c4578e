/*
 * Handles the confirm button of a dialog opened from UserAboutActivity: a click posts a BareEvent
 * tagged with UserAboutActivity's class on the activity's event bus, then dismisses the dialog.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

import com.belderix.schedule.model.event.notice.BareEvent;
import com.belderix.schedule.theme.ui.dialog.IysCommDialog;

class AboutDialogConfirmClickListener implements View.OnClickListener {
    final UserAboutActivity aboutActivity;
    final IysCommDialog dialog;

    AboutDialogConfirmClickListener(UserAboutActivity activity, IysCommDialog iysCommDialog) {
        this.aboutActivity = activity;
        this.dialog = iysCommDialog;
    }

    public void onClick(View v) {
        this.aboutActivity.mEventBus.post(new BareEvent(UserAboutActivity.class));
        this.dialog.dismiss();
    }
}
