/*
 * Handles a send-code click on the mailbox-binding activity. After network and format checks, it
 * posts the address as an event and starts the activity's countdown timer.
 */
package com.belderix.schedule.user.activity;

import android.text.TextUtils;
import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.model.event.launch.PathEvent;
import com.belderix.schedule.user.R;

import java.util.regex.Pattern;

class MailboxSendCodeListener implements View.OnClickListener{
    @Override
    public void onClick(View v) {
        if(!NetworkUtil.isNetworkConnected(activity.application)){
            ToastUtil.showShort(activity.application,activity.getString(R.string.str_theme_no_network));
            return;
        }
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_]+([-+.][a-zA-Z0-9_]+)*@[a-zA-Z0-9_]+([-.][a-zA-Z0-9_]+)*\\.[a-zA-Z0-9_]+([-.][a-zA-Z0-9_]+)*$");
        if(TextUtils.isEmpty(activity.mailboxEdit.getText()) || !pattern.matcher(activity.mailboxEdit.getText().toString()).matches()){
            ToastUtil.showShort(activity.application,"请输入正确的邮箱");
            return;
        }
        activity.mEventBus.post(new PathEvent(activity.getActivityClass(),activity.mailboxEdit.getText().toString()));
        // Started only after the event is posted; both early returns leave the timer untouched.
        activity.codeCountDownTimer.start();
    }

    MailboxSendCodeListener(UserBindMailboxActivity activity){
        this.activity = activity;
    }

    final UserBindMailboxActivity activity;


}
