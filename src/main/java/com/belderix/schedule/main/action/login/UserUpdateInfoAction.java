/*
 * Keeps the IS_LOGIN_USER flag in UserSharedPrefs in step with login: UserLoginCallback posts
 * UserRefreshEvent("all") after saving tokens, and this handler then records the flag; nothing
 * here ever clears it.
 */
package com.belderix.schedule.main.action.login;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.calendar.UserRefreshEvent;

public class UserUpdateInfoAction extends BaseAction {
    public UserUpdateInfoAction(IysBaseApplication application) {
        super(application);
    }

    /**
     * Any UserRefreshEvent, whatever its type, sets IS_LOGIN_USER to true.
     */
    public void onEventBackgroundThread(final UserRefreshEvent event) {
        UserSharedPrefs.putBoolean(UserSPKey.IS_LOGIN_USER, true);
    }

}
