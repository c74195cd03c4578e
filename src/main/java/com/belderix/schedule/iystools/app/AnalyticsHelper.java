/*
 * Sets up the analytics SDK and logs named events through it. initAnalytics configures a
 * normal-scenario session that takes its channel from AppConstants.channelTag, and recordEvent
 * forwards an event key tied to an activity.
 */
package com.belderix.schedule.iystools.app;

import android.app.Activity;

import com.umeng.analytics.MobclickAgent;

public class AnalyticsHelper {

    /**
     * Event key for an install, meant to be passed to recordEvent.
     */
    public static String installEventKey = "install_app";

    public static void initAnalytics(Activity act) {
        String APP_Channel = AppConstants.channelTag;
        String USER_Channel = AppConstants.channelTag;
        MobclickAgent.ag(USER_Channel);
        MobclickAgent.af(false);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(act, "YOUR_UMENG_APP_KEY", APP_Channel, MobclickAgent.EScenarioType.E_UM_NORMAL));
        MobclickAgent.setScenarioType(act, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    public static void recordEvent(Activity act, String eventKey) {
        MobclickAgent.onEvent(act, eventKey);
    }
}
