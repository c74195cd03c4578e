/*
 * Finishes the mailbox-binding activity when its back control is clicked, leaving any typed input
 * unsubmitted.
 */
package com.belderix.schedule.user.activity;

import android.view.View;

class MailboxBackListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.finish();
    }

    MailboxBackListener(UserBindMailboxActivity activity){
        this.activity = activity;
    }

    final UserBindMailboxActivity activity;
}
