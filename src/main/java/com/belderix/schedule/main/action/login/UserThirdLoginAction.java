/*
 * Opens ThirdLoginActivity for a start-phase ActivityLaunchEvent by posting an OpenActivityEvent,
 * and shows a short toast for success or failure events of the same type. The login type from the
 * event's extra travels to the new screen as the "login_type" bundle entry.
 */
package com.belderix.schedule.main.action.login;

import android.content.Intent;
import android.os.Bundle;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.login.thirdlogin.ThirdLoginActivity;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.launch.ActivityLaunchEvent;

public class UserThirdLoginAction extends BaseAction {

    public UserThirdLoginAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(ActivityLaunchEvent event) {
        if (event.isStart()) {
            Intent intent = new Intent(app, ThirdLoginActivity.class);

            Bundle bundle = new Bundle();

            //类型区分 type
            bundle.putString("login_type", event.extra);

            intent.putExtras(bundle);
            // The intent is only posted, together with the event's activityClass, for the
            // OpenActivityEvent handler to start.
            mEventBus.post(new OpenActivityEvent(event.activityClass, intent));
        } else if (event.isSuccess()) {
            ToastUtil.showShort(app, "成功");


        } else if (event.isFail()) {
            ToastUtil.showShort(app, "失败");
        }

    }
}
