/*
 * Uploads a user's social-login profile to the server: it picks an endpoint by platform, lets
 * ShareUserInfoData turn the platform and the raw profile map into request parameters, and hands
 * the reply to ShareUserInfoCallback along with the platform.
 */
package com.belderix.schedule.main.action.umengshare;

import com.belderix.schedule.IysUmengShare.utils.ShareUserInfoData;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.main.action.BaseAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ShareUserInfoAction extends BaseAction {

    /**
     * One builder instance is kept per action and reused for every event.
     */
    ShareUserInfoData shareUserInfoData = new ShareUserInfoData();

    public ShareUserInfoAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventBackgroundThread(com.belderix.schedule.model.event.share.ShareUserInfoEvent event) {
        if (event.isRequest()) {
            String url;
            SHARE_MEDIA platform = event.media;
            // Only QQ and WEIXIN have their own endpoints; any other platform, including null,
            // goes to the shared "other" URL.
            if (platform == SHARE_MEDIA.QQ) {
                url = ApiUrls.QQ_USER_INFO_URL;
            } else if (platform == SHARE_MEDIA.WEIXIN) {
                url = ApiUrls.WEIXIN_USER_INFO_URL;
            } else {
                url = ApiUrls.OTHER_USER_INFO_URL;
            }

            Map<String, String> userInfo = event.userInfo;
            Map<String, String> maps = shareUserInfoData.buildParams(platform, userInfo);

            // Unlike the other share actions, the tag is fixed and does not depend on the
            // platform.
            app.getHttpClient().request(url, event.getRequestClass(), "GET_SHARE_USERINFO", maps, new ShareUserInfoCallback(this, event, platform));
        }
    }
}
