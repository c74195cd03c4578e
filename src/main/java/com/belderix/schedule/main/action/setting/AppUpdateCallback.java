/*
 * Interprets the server's reply to an update check started by SoftwareUpdateAction. An empty body
 * or a failed request ends in an error toast, and a body with flag 0 shows the server's own
 * message. Any other flag is parsed into an AppUpdateInfo and posted as a SUCCESS ChoiceFlagEvent
 * for the requesting class. Every toast goes through the action's showToast, so it appears only
 * when showToastOnError is set.
 */
package com.belderix.schedule.main.action.setting;

import android.text.TextUtils;

import com.belderix.schedule.R;
import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.notice.ChoiceFlagEvent;
import com.belderix.schedule.model.event.update.AppUpdateInfo;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class AppUpdateCallback extends HttpCallback {

    final SoftwareUpdateAction action;
    /**
     * Copied from the triggering event's flag; when it is false, every outcome except the posted
     * update info is silent.
     */
    final boolean showToastOnError;
    final ChoiceFlagEvent event;
    AppUpdateCallback(SoftwareUpdateAction action, boolean showToastOnError, ChoiceFlagEvent event) {
        this.action = action;
        this.showToastOnError = showToastOnError;
        this.event = event;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable t) {
        if(showToastOnError) {
            action.showToast(showToastOnError,
                    action.app.getString(R.string.str_user_update_app_error));
        }
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String content) {
        if(TextUtils.isEmpty(content)) {
            action.showToast(showToastOnError,
                    action.app.getString(R.string.str_theme_no_network));
        } else {
            //记录最后检查时间
            ScheduleSharedPrefs.putLong(SPKey.UPDATE_APP_CHECK_TIME,
                    System.currentTimeMillis());
            // The check time is stored before parsing, so even a reply that fails to parse counts
            // as a check and holds off the next timed check.
            try {
                JSONObject jsonObject = new JSONObject(content);
                if(jsonObject.getInt("flag") == 0) { //flag为0时只提示服务器消息
                    String msg = jsonObject.getString("msg");
                    action.showToast(showToastOnError, msg);
                } else {
                    AppUpdateInfo appUpdateInfo = action.getUpdateAppInfo(jsonObject);
                    action.mEventBus.post(new ChoiceFlagEvent(
                            event.getCls(), EventType.SUCCESS, appUpdateInfo));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                action.showToast(showToastOnError,
                        action.app.getString(R.string.str_user_update_app_error));
            }
        }
    }
}
