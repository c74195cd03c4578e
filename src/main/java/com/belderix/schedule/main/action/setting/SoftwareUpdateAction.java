/*
 * Decides when to check for an app update and turns the server's version JSON into an
 * AppUpdateInfo. A start ChoiceFlagEvent triggers a request when its flag is set or when the
 * stored last-check time is old enough. AppUpdateCallback then records the new check time and
 * calls back into showToast and getUpdateAppInfo with the reply.
 */
package com.belderix.schedule.main.action.setting;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.sp.SPKey;
import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.notice.ChoiceFlagEvent;
import com.belderix.schedule.model.event.update.AppUpdateInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.json.JSONException;
import org.json.JSONObject;

public class SoftwareUpdateAction extends BaseAction {

    public final int UPDATE_INTERVAL_HOUR = 8;

    public SoftwareUpdateAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(ChoiceFlagEvent event) {
        if(event.isStart()) {
            long lastCheckTime = ScheduleSharedPrefs.getLong(SPKey.UPDATE_APP_CHECK_TIME, 0L);
            // With no stored time, the default 0 falls on a date that differs from today, so the
            // first check runs.
            if(event.flag || checkLastUpdateApp(lastCheckTime)) {
                checkUpdateApp(event);
            }
        }
    }

    private void checkUpdateApp(ChoiceFlagEvent event) {
        // The same flag that forces the check also decides whether errors and server messages are
        // toasted.
        boolean showErrorToast = event.flag;
        app.getNetClient().get(ApiUrls.appUpdateUrl, event.getCls(), "software_update",
                null, new AppUpdateCallback(this, showErrorToast, event));
    }

    final void showToast(boolean isShow, String msg) {
        if(isShow) {
            ToastUtil.showShort(app, msg);
        }
    }

    final AppUpdateInfo getUpdateAppInfo(JSONObject jsonObject) throws JSONException {
        //解析服务器返回的版本信息json
        String msg = jsonObject.optString("msg");
        // Only msg and patchVersion are optional; a missing patch object or any other missing
        // patch field throws JSONException to the caller.
        JSONObject patch = jsonObject.getJSONObject("patch");
        String md5 = patch.getString("md5");
        String url = patch.getString("url");
        String cmd = patch.getString("cmd");
        String desc = patch.getString("desc");
        String size = patch.getString("size");
        int build = patch.getInt("build");
        String patchVersion = patch.optString("patchVersion");
        AppUpdateInfo appUpdateInfo = new AppUpdateInfo(md5, url, cmd, size, desc, build, patchVersion);
        appUpdateInfo.setMsg(msg);
        return appUpdateInfo;
    }

    /**
     * Compares calendar fields, not elapsed milliseconds. A different date always triggers a
     * check; on the same date only the hour-of-day difference counts. Example: last check at 09:00
     * and now 18:00 gives 9, which is above 8, so it checks; now 17:59 gives 8, so it does not.
     */
    private boolean checkLastUpdateApp(long checkTime) {
        Calendar lastTime = new GregorianCalendar();
        lastTime.setTimeInMillis(checkTime);
        Calendar current = Calendar.getInstance();
        //如果年份、月份或日期不同，则需要检查更新
        if(lastTime.get(Calendar.YEAR) != current.get(Calendar.YEAR)
                || lastTime.get(Calendar.MONTH) != current.get(Calendar.MONTH)
                || lastTime.get(Calendar.DAY_OF_MONTH) != current.get(Calendar.DAY_OF_MONTH)) {
            return true;
        }
        //如果时差超过8小时，则需要检查更新
        int lastPassHour = lastTime.get(Calendar.HOUR_OF_DAY);
        int currentHour = current.get(Calendar.HOUR_OF_DAY);
        int passHour = Math.abs(lastPassHour - currentHour);
        if(passHour > UPDATE_INTERVAL_HOUR) {
            return true;
        }
        return false;
    }
}
