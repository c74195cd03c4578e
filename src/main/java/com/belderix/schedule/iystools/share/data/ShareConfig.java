/*
 * Supplies the fixed app keys, IDs and redirect address for the Sina, WeChat and QQ clients;
 * ShareManager's constructor reads them, and QQ and Qzone both use getQqAppId.
 */
package com.belderix.schedule.iystools.share.data;

public class ShareConfig {


    public static String getSinaAppKey() {
        return "YOUR_SINA_APP_KEY";
    }

    public static String getSinaRedirectUrl() {
        return "http://sns.whalecloud.com/sina2/callback";
    }

    public static String getWechatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    public static String getWechatAppSecret() {
        return "YOUR_WECHAT_APP_SECRET";
    }

    public static String getQqAppId() {
        return "YOUR_QQ_APP_ID";
    }
}
