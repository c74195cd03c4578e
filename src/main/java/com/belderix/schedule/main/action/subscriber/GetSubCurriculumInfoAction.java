/*
 * Fetches a subscribed timetable's details with a GET whose URL is filled in with the event's
 * tableId. The response goes to a GetSubCurriculumInfoCallback built with this action and the
 * event.
 */
package com.belderix.schedule.main.action.subscriber;

import android.text.TextUtils;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.PrefUtil;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.subscriber.GetSubCurriculumInfoEvent;

/**
 * 获取订阅课表信息
 */

public class GetSubCurriculumInfoAction extends BaseAction {

    public GetSubCurriculumInfoAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(GetSubCurriculumInfoEvent event) {
        // An invalid event, no network or no stored user id each end the call silently. The user
        // id is only checked here, not sent.
        if (!event.isValid())
            return;
        if (!NetworkUtil.isNetworkAvailable(app)) {
            return;
        }
        if (TextUtils.isEmpty(PrefUtil.getString(UserSPKey.USER_ID, null)))
            return;
        String url = String.format(ApiUrls.SUB_CURRICULUM_INFO_URL, event.tableId);
        app.getHttpClient().get(url, event.getTag(), "GET_SUB_CURRICULUM_INFO", null,
                new GetSubCurriculumInfoCallback(this, event));
    }

}
