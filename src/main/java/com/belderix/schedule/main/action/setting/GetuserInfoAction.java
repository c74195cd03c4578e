/*
 * On a start event, requests the stored user's profile through the secondary network client and
 * lets GetUserInfoCallback store the reply.
 */
package com.belderix.schedule.main.action.setting;

import android.text.TextUtils;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.notice.PlainEvent;

public class GetuserInfoAction extends BaseAction {

    public GetuserInfoAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(PlainEvent event) {
        if(event.isStart()) {
            String userId = UserSharedPrefs.getString(UserSPKey.USER_ID, "");
            // Nothing is sent and no event is posted when no user id is stored or the network is
            // down. The id is appended straight to the base URL and also makes the request tag
            // distinct for each user.
            if(!TextUtils.isEmpty(userId) && NetworkUtil.isNetworkConnected(app)) {
                String url = ApiUrls.userBaseUrl + userId;
                app.getSecondaryNetClient().get(url, event.getCls(), "getUserInfo" + userId,
                        null, new GetUserInfoCallback(this, event));
            }
        }
    }
}
