/*
 * Handles the HTTP reply to a registration request. On a "200" code it reads the user id and the
 * token block and stores them in user shared preferences. It then posts a SUCCESS KeyValueEvent
 * followed by a UserRefreshEvent on the action's event bus. Any other code goes to
 * LoginErrorHandler. A transport failure or incomplete token data posts a FAIL KeyValueEvent
 * tagged with the original event's class.
 */
package com.belderix.schedule.main.action.login;

import android.text.TextUtils;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.login.util.LoginErrorHandler;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.calendar.UserRefreshEvent;
import com.belderix.schedule.model.event.launch.KeyValueEvent;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterCallback extends HttpCallback {

    /**
     * action supplies the event bus and the app context, while event supplies only the class tag
     * that is copied onto each reply.
     */
    final UserRegisterAction action;
    final KeyValueEvent event;

    RegisterCallback(UserRegisterAction action, KeyValueEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onFailure(int errorNo, String strMsg, Throwable t) {
        // The failure body is parsed for code and msg, but neither value is used. A non-JSON body
        // only logs the JSONException, and the FAIL post below runs either way.
        try {
            JSONObject jsonObject = new JSONObject(strMsg);
            jsonObject.getString("code");
            jsonObject.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        action.mEventBus.post(new KeyValueEvent(event.getCls(),
                EventType.FAIL));
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String rawJsonResponse) {
        try {
            JSONObject jsonObject = new JSONObject(rawJsonResponse);

            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                long userId = jsonObject.getLong("userId");
                JSONObject tokenInfoObject = jsonObject
                        .getJSONObject("tokenInfo");
                long expire = tokenInfoObject.getLong("expire");
                String accessToken = tokenInfoObject
                        .getString("accessToken");
                String accessTokenEndDate = tokenInfoObject.getString("accessTokenEndDate");
                String refreshToken = tokenInfoObject
                        .getString("refreshToken");

                // A zero id or expiry, or an empty access or refresh token, counts as a failed
                // registration and nothing is written to preferences. accessTokenEndDate is not
                // checked here.
                if (userId == 0
                        || expire == 0
                        || TextUtils.isEmpty(accessToken)
                        || TextUtils.isEmpty(refreshToken)) {
                    action.mEventBus.post(new KeyValueEvent(event.getCls(),
                            EventType.FAIL));
                    return;
                }

                // The user id is stored as a string (for example 1024 becomes "1024"), while
                // expire keeps its long type.
                UserSharedPrefs.putString(UserSPKey.USER_ID, userId + "");
                UserSharedPrefs.putLong(UserSPKey.USER_EXPIRE, expire);
                UserSharedPrefs.putString(UserSPKey.USER_ACCESSTOKEN, accessToken);
                UserSharedPrefs.putString(UserSPKey.USER_ACCESSTOKEN_ENDDATE, accessTokenEndDate);
                UserSharedPrefs.putString(UserSPKey.USER_REFRESHTOKEN, refreshToken);

                // SUCCESS is posted only after all five values are written, so a listener that
                // reads preferences on this event sees the new tokens.
                action.mEventBus.post(new KeyValueEvent(event.getCls(),
                        EventType.SUCCESS));
                action.mEventBus.post(new UserRefreshEvent("all"));
                return;
            }
            // Non-200 codes post no FAIL event from here. A missing field throws JSONException,
            // which is only logged, so no event is posted in that case either.
            LoginErrorHandler.handle(action.app, code, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
