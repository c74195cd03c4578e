/*
 * Turns the response to a single-badge request into user feedback. A failed request, an empty body
 * or JSON that cannot be read shows the medal-failure toast. A body whose "code" is "200" is
 * parsed into a BadgeInfo and posted on the owning action's bus as a SUCCESS CountRecordEvent.
 * That event carries the requesting event's class, so it reaches the same subscriber. Any other
 * code is passed to LoginErrorHandler and no event is posted.
 */
package com.belderix.schedule.main.action.setting;

import android.text.TextUtils;

import com.belderix.schedule.R;
import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.login.util.LoginErrorHandler;
import com.belderix.schedule.model.data.medal.BadgeInfo;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.notice.CountRecordEvent;
import com.belderix.schedule.user.d.BadgeJsonParser;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class MedalCallback extends HttpCallback {

    /**
     * The action that issued the request; its app is used for toasts and strings, and its
     * mEventBus for the reply.
     */
    final UserMedalsAction medalsAction;
    /**
     * The request event; only its class is read, to address the reply.
     */
    final CountRecordEvent event;

    MedalCallback(UserMedalsAction medalsAction, CountRecordEvent event) {
        this.medalsAction = medalsAction;
        this.event = event;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        ToastUtil.showShort(medalsAction.app,
                medalsAction.app.getString(R.string.str_user_get_medal_fail));

    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        // TextUtils.isEmpty is true for both null and "", so either one takes the toast path
        // rather than reaching the JSON parser.
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showShort(medalsAction.app,
                    medalsAction.app.getString(R.string.str_user_get_medal_fail));
        } else {
            try {
                JSONObject json = new JSONObject(content);
                // getString throws JSONException when "code" is absent, which falls into the catch
                // below and shows the same failure toast.
                String code = json.getString("code");
                if ("200".equals(code)) {

                    BadgeInfo badgeInfo = BadgeJsonParser.parseBadge(json);
                    medalsAction.mEventBus.post(new CountRecordEvent(event.getCls(),
                            EventType.SUCCESS, badgeInfo));

                } else {
                    // Non-"200" codes get no toast here and no event; the handler decides what the
                    // user sees.
                    LoginErrorHandler.handle(medalsAction.app, code, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil
                        .showShort(medalsAction.app,
                                medalsAction.app
                                        .getString(R.string.str_user_get_medal_fail));
            }
        }

    }
}
