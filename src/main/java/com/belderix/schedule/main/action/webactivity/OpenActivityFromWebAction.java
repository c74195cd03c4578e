/*
 * Turns a request that came from a web page into app navigation. It reads the "action" string from
 * the event's params bundle: "add_schedule" posts an event to open the add-schedule screen, and
 * "invite_subscriber" posts an invite event for logged-in users or a login event otherwise.
 * "open_software" and unknown actions do nothing here.
 */
package com.belderix.schedule.main.action.webactivity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.schedule.calendar.ui.activity.CalendarAddScheduleActivity;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.account.OpenLoginEvent;
import com.belderix.schedule.model.event.subscribe.InviteSubscriberEvent;
import com.belderix.schedule.model.event.web.OpenActivityFromWebEvent;

public class OpenActivityFromWebAction extends BaseAction {

    public OpenActivityFromWebAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventMainThread(OpenActivityFromWebEvent event) {
        Bundle paramsBundle = event.params;
        // A null bundle or an empty action string means nothing is posted.
        if (paramsBundle != null) {
            String action = paramsBundle.getString("action");
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case "add_schedule":
                        Intent intent = new Intent();
                        intent.setClass(app, CalendarAddScheduleActivity.class);
                        mEventBus.post(
                                new OpenActivityEvent(event.cls, intent));
                        break;

                    case "invite_subscriber":
                        // The login flag defaults to false, so a missing preference is treated as
                        // logged out and leads to the login event instead.
                        boolean isLoginUser = UserSharedPrefs.getBoolean(UserSPKey.IS_LOGIN_USER, false);
                        if (isLoginUser) {
                            long tableId = -1;
                            try {
                                // A missing or non-numeric "tableId" (for example null or "12a")
                                // throws, is caught, and leaves tableId at -1, so the guard below
                                // posts nothing.
                                tableId = Integer.valueOf(paramsBundle.getString("tableId"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String crateUserId = paramsBundle.getString("create_user_id");
                            // Both a parsed id of zero or more and a non-empty "create_user_id"
                            // are needed before the invite event is posted.
                            if (tableId > -1 && !TextUtils.isEmpty(crateUserId)) {
                                mEventBus.post(
                                        new InviteSubscriberEvent(event.cls, tableId, crateUserId));
                            }
                        } else {
                            mEventBus.post(new OpenLoginEvent(event.cls, "source_subscrober"));
                        }

                        break;

                    case "open_software":
                        // No navigation is needed for this action.
                        break;
                }
            }
        }
    }
}
