/*
 * Asks the server for new tokens when a start-phase EmptyLaunchEvent arrives, sending the user id
 * and refresh token saved in UserSharedPrefs. RefreshTokenCallback stores the returned tokens and
 * posts no event back; the request is tagged with this class rather than the event's class.
 */
package com.belderix.schedule.main.action.login;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.launch.EmptyLaunchEvent;

import java.util.HashMap;
import java.util.Map;

public class LoginRefreshTokenAction extends BaseAction {

    public LoginRefreshTokenAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(final EmptyLaunchEvent event) {
        if (event.isStart()) {
            String url = ApiUrls.refreshTokenUrl;

            Map<String, String> params = new HashMap<>();
            // Missing preferences are sent as empty strings rather than left out.
            params.put("userId", UserSharedPrefs.getString(UserSPKey.USER_ID, ""));
            params.put("refreshToken", UserSharedPrefs.getString(UserSPKey.USER_REFRESHTOKEN, ""));

            app.getNetClient().post(url, LoginRefreshTokenAction.class, "RefreshToken", params, new RefreshTokenCallback(this));
        }
    }
}
