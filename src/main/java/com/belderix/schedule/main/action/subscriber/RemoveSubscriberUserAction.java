/*
 * Asks the server to remove one subscriber from a timetable by posting the tableId and
 * removeUserId. This happens once the event is valid, the network is up and a user id is stored. A
 * RemoveSubscriberCallback receives the outcome.
 */
package com.belderix.schedule.main.action.subscriber;

import android.text.TextUtils;

import com.belderix.schedule.R;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.PrefUtil;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.subscriber.RemoveSubscriberEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 移除订阅用户
 *
 */

public class RemoveSubscriberUserAction extends BaseAction {

    public RemoveSubscriberUserAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(RemoveSubscriberEvent event) {
        if (!event.isValid())
            return;
        // Only a missing network is reported to the user, with a toast; the other checks return
        // without feedback.
        if (!NetworkUtil.isNetworkAvailable(app)) {
            ToastUtil.show(app, app.getString(R.string.str_theme_no_network));
            return;
        }
        if (TextUtils.isEmpty(PrefUtil.getString(UserSPKey.USER_ID, null)))
            return;

        Map<String, String> param = new HashMap<>();
        param.put("tableId", String.valueOf(event.tableId));
        // removeUserId is put in exactly as the event holds it, and nothing here checks it for
        // null or emptiness.
        param.put("removeUserId", event.removeUserId);
        app.getHttpClient().post(ApiUrls.REMOVE_SUBSCRIBER_URL, event.getTag(), "REMOVE_SUBSCRIBER_USER", param,
                new RemoveSubscriberCallback(this, event));
    }

}
