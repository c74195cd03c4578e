/*
 * Submits a mailbox binding by posting the typed address and code as one event from the
 * mailbox-binding activity.
 */
package com.belderix.schedule.user.activity;

import android.text.TextUtils;
import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.launch.PathCodeEvent;
import com.belderix.schedule.user.R;

class MailboxBindListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        // Checked first, so with no network only the toast appears and the fields are not read.
        if(!NetworkUtil.isNetworkConnected(activity.application)){
            ToastUtil.showShort(activity.application,activity.getString(R.string.str_theme_no_network));
            return;
        }
        // If either field is empty, the click does nothing and no message is shown.
        if(!TextUtils.isEmpty(activity.mailboxEdit.getText()) && !TextUtils.isEmpty(activity.codeEdit.getText())){
            activity.mEventBus.post(new PathCodeEvent(activity.getActivityClass(),activity.mailboxEdit.getText().toString(),activity.codeEdit.getText().toString()));
        }
    }

    MailboxBindListener(UserBindMailboxActivity activity){
        this.activity = activity;
    }

    final UserBindMailboxActivity activity;

}
