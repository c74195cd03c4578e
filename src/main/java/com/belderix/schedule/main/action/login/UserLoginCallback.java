/*
 * Finishes a login by saving the user id and tokens from a successful reply into UserSharedPrefs
 * and announcing the result. A "200" reply with usable values posts SUCCESS and then
 * UserRefreshEvent("all"); a "200" reply with a zero id, zero expiry or empty token posts FAIL;
 * other codes report the error and post FAIL with the server message. The type field, taken from
 * the login type, decides how a non-200 error is shown.
 */
package com.belderix.schedule.main.action.login;

import android.text.TextUtils;

import com.belderix.schedule.R;
import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.login.util.LoginErrorHandler;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.calendar.UserRefreshEvent;
import com.belderix.schedule.model.event.launch.TripleValueEvent;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class UserLoginCallback extends HttpCallback {

    final UserLoginAction action;
    final TripleValueEvent event;
    final String type;

    UserLoginCallback(UserLoginAction action, TripleValueEvent event, String type) {
        this.action = action;
        this.event = event;
        this.type = type;
    }

    @Override
    public void onSuccess(int statusCode, Headers response, String responseString) {
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String code = jsonObject.getString("code");
            if ("200".equals(code)) {
                // getLong and getString throw JSONException when a key is missing, which skips
                // every save and post; the catch below only logs it.
                long userId = jsonObject.getLong("userId");
                JSONObject tokenInfo = jsonObject.getJSONObject("tokenInfo");
                long expire = tokenInfo.getLong("expire");
                String accessToken = tokenInfo.getString("accessToken");
                String accessTokenEndDate = tokenInfo.getString("accessTokenEndDate");
                String refreshToken = tokenInfo.getString("refreshToken");

                // The checks require a non-zero id and expiry and non-empty access and refresh
                // tokens; the end date is stored as given. Saving happens before any event is
                // posted, so listeners reading the preferences see the new tokens.
                if ((userId != 0) && (expire != 0) && !TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(refreshToken)) {
                    //用户ID
                    UserSharedPrefs.putString(UserSPKey.USER_ID, userId + "");
                    //令牌有效期
                    UserSharedPrefs.putLong(UserSPKey.USER_EXPIRE, expire);
                    //接口调用令牌
                    UserSharedPrefs.putString(UserSPKey.USER_ACCESSTOKEN, accessToken);
                    //接口调用令牌有效时间
                    UserSharedPrefs.putString(UserSPKey.USER_ACCESSTOKEN_ENDDATE, accessTokenEndDate);
                    //刷新接口调用令牌
                    UserSharedPrefs.putString(UserSPKey.USER_REFRESHTOKEN, refreshToken);

                    // SUCCESS is sent before UserRefreshEvent("all"), which RefreshUserAction
                    // and UserUpdateInfoAction also handle.
                    TripleValueEvent nextEvent = new TripleValueEvent(event.getCls(), EventType.SUCCESS);
                    action.mEventBus.post(nextEvent);

                    action.mEventBus.post(new UserRefreshEvent("all"));
                } else {
                    TripleValueEvent nextEvent = new TripleValueEvent(event.getCls(), EventType.FAIL);
                    action.mEventBus.post(nextEvent);
                }
            } else {
                // Code logins route the server code through LoginErrorHandler, while password
                // logins show the same mobile-error toast whatever the code.
                if (type.equals("mobileLogin")) {
                    LoginErrorHandler.handle(action.app, code, true);
                } else {
                    ToastUtil.showShort(action.app, action.app.getResources().getString(R.string.str_login_error_mobile_error));
                }
                // getString throws if "msg" is absent, in which case the FAIL event is never
                // posted.
                String msg = jsonObject.getString("msg");
                TripleValueEvent nextEvent = new TripleValueEvent(event.getCls(), EventType.FAIL);
                nextEvent.setMessage(msg);
                action.mEventBus.post(nextEvent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, String errorResponse, Throwable throwable) {
        try {
            JSONObject jsonObject = new JSONObject(errorResponse);
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Whatever the error body holds, a transport failure posts a FAIL event without a message.
        TripleValueEvent nextEvent = new TripleValueEvent(event.getCls(), EventType.FAIL);
        action.mEventBus.post(nextEvent);
    }
}
