/*
 * Registers the device for push messages. A stored token is used unless the event forces a refresh
 * or none is saved; in that case a token is first requested from the server, with XGTokenCallback
 * holding this action to handle the reply.
 */
package com.belderix.schedule.main.action.xinge;

import android.text.TextUtils;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.AppConstants;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.xinge.XGRegisterEvent;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;

import java.util.HashMap;
import java.util.Map;

public class XGRegisterAction extends BaseAction {

    public XGRegisterAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventBackgroundThread(XGRegisterEvent event) {
        // Both conditions must hold to reuse the saved token, so a forced refresh always goes to
        // the server, even when a token is stored.
        if (!event.forceRefresh && !TextUtils.isEmpty(ScheduleSharedPrefs.getString(SPKey.XG_REGISTER_TOKEN, null))) {
            registerXG(ScheduleSharedPrefs.getString(SPKey.XG_REGISTER_TOKEN, null));
        } else {
            getRemoteXGRegisterAccount();
        }
    }

    /**
     * Turns off push debug output, sets the install channel only when a channel tag is set, and
     * registers with the given token; XGRegisterCallback receives the result.
     */
    final void registerXG(String token) {
        XGPushConfig.enableDebug(app, false);
        if (!TextUtils.isEmpty(AppConstants.channelTag))
            XGPushConfig.setInstallChannel(app, AppConstants.channelTag);
        XGPushManager.registerPush(app, token, new XGRegisterCallback(this));
    }

    private void getRemoteXGRegisterAccount() {
        Map<String, String> maps = new HashMap<>();
        maps.put("pushChannel", "xinge_android");
        // The request tag is this class rather than the event's request class, and the push
        // channel sent to the server is fixed.
        app.getNetClient().request(ApiUrls.PUSH_TOKEN_URL, XGRegisterAction.class, "getPushToken", maps, new XGTokenCallback(this));
    }
}
