/*
 * Serves three medal requests: claiming a medal by number, listing all badges, and fetching one
 * badge's details. Each handler first checks connectivity. If the network is down, it shows a long
 * toast and posts nothing; otherwise it issues a GET whose reply goes to a separate callback.
 */
package com.belderix.schedule.main.action.setting;

import com.belderix.schedule.R;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.notice.CountEvent;
import com.belderix.schedule.model.event.notice.CountRecordEvent;
import com.belderix.schedule.model.event.notice.RecordListEvent;
import com.belderix.schedule.user.activity.UserMedalsActivity;

public class UserMedalsAction extends BaseAction {

    public UserMedalsAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(CountEvent event) {
        if(event.isStart()) {
            if(!NetworkUtil.isNetworkConnected(app)) { //网络不可用
                ToastUtil.showLong(app, app.getResources().getString(R.string.str_theme_no_network));
            } else {
                // The event's count is formatted into the URL template. As in the other two
                // handlers, the request is tagged with UserMedalsActivity.class instead of the
                // event's class.
                String url = String.format(ApiUrls.badgeGainUrl, event.count);
                app.getNetClient().get(url, UserMedalsActivity.class, "GainUserMedal", null,
                        new UserMedalsCallback(this, event));
            }
        }
    }

    public void onEventBackgroundThread(RecordListEvent event) {
        if(event.isStart()) {
            if(!NetworkUtil.isNetworkConnected(app)) { //网络不可用
                // This handler shows a literal message where the other two use the no-network
                // string resource.
                ToastUtil.showLong(app, "网络未连接，建议检查网络设置后重新连接");
            } else {
                app.getNetClient().get(ApiUrls.allBadgesUrl, UserMedalsActivity.class, "getUserMeadls",
                    null, new MedalsListCallback(this));
            }
        }
    }

    public void onEventBackgroundThread(CountRecordEvent event) {
        if(event.isStart()) {
            if(!NetworkUtil.isNetworkConnected(app)) { //网络不可用
                ToastUtil.showLong(app, app.getResources().getString(R.string.str_theme_no_network));
            } else {
                // Here count selects the badge whose details are fetched.
                String url = String.format(ApiUrls.badgeDetailUrl, event.count);
                app.getNetClient().get(url, UserMedalsActivity.class, "GetMedalInfo", null,
                        new MedalCallback(this, event));
            }
        }
    }
}
