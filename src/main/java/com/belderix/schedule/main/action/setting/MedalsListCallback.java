/*
 * Handles the response to the user's badge-list request and logs both outcomes. A failed request,
 * or a body that is not valid JSON, shows the medal-failure toast. A "code" of "200" has its
 * badges parsed, and a non-empty list is posted as a SUCCESS RecordListEvent. An empty body, or an
 * empty or null list, posts nothing and shows nothing, so subscribers hear nothing in those cases.
 * Other codes go to LoginErrorHandler.
 */
package com.belderix.schedule.main.action.setting;

import android.text.TextUtils;

import com.belderix.schedule.R;
import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.login.util.LoginErrorHandler;
import com.belderix.schedule.model.data.medal.BadgeInfo;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.notice.RecordListEvent;
import com.belderix.schedule.user.d.BadgeJsonParser;

import java.util.List;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class MedalsListCallback extends HttpCallback {

    /**
     * Source of the application context and the event bus; nothing else is read from it.
     */
    final UserMedalsAction medalsAction;

    MedalsListCallback(UserMedalsAction medalsAction) {
        this.medalsAction = medalsAction;
    }

    @Override
    public void onFailure(int statusCode, String content, Throwable error) {
        Logger.info("GKF", "get user meadls failure:" + content);
        ToastUtil.showShort(medalsAction.app,
                medalsAction.app.getString(R.string.str_user_get_medal_fail));

    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        Logger.info("GKF", "get user meadls success:" + content);
        // Unlike the failure path, an empty or null body is dropped silently, with no toast and no
        // event.
        if (!TextUtils.isEmpty(content)) {
            try {
                JSONObject json = new JSONObject(content);
                String code = json.getString("code");
                if ("200".equals(code)) {

                    List<BadgeInfo> badges = BadgeJsonParser.parseBadges(json);

                    // Both null and zero-length results are filtered out, so every posted
                    // RecordListEvent holds at least one badge.
                    if (badges != null && badges.size() > 0) {
                        // getClass() is this callback's own class, not a requesting screen's
                        // class, so subscribers must match on MedalsListCallback.
                        medalsAction.mEventBus.post(new RecordListEvent(getClass(),
                                EventType.SUCCESS, badges));
                    }

                } else {
                    LoginErrorHandler.handle(medalsAction.app, code, true);
                }
            } catch (JSONException e) {
                // A missing "code" or malformed JSON lands here and ends in the same toast as a
                // network failure.
                e.printStackTrace();
                ToastUtil
                        .showShort(medalsAction.app,
                                medalsAction.app
                                        .getString(R.string.str_user_get_medal_fail));
            }
        }

    }
}
