/*
 * Cancels the user's subscription to a timetable by posting its tableId to the server. This
 * happens once the event is valid, the network is up and a user id is stored. A
 * CancelSubscriberCallback holding this action and the event handles the outcome.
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
import com.belderix.schedule.model.event.subscriber.CancelSubscriberEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消订阅课表
 */

public class CancelSubScriberAction extends BaseAction {

    public CancelSubScriberAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(CancelSubscriberEvent event) {
        if (!event.isValid())
            return;
        // Only the network failure shows a toast; an invalid event or a missing user id returns
        // without feedback.
        if (!NetworkUtil.isNetworkAvailable(app)) {
            ToastUtil.show(app, app.getString(R.string.str_theme_no_network));
            return;
        }
        if (TextUtils.isEmpty(PrefUtil.getString(UserSPKey.USER_ID, null)))
            return;
        Map<String, String> param = new HashMap<>();
        param.put("tableId", String.valueOf(event.tableId));
        // The request carries the event's tag plus the name CANCEL_SUBSCRIBER, and the single
        // tableId parameter as text.
        app.getHttpClient().post(ApiUrls.CANCEL_SUBSCRIBER_URL, event.getTag(), "CANCEL_SUBSCRIBER", param,
                new CancelSubscriberCallback(this, event));
    }

}
