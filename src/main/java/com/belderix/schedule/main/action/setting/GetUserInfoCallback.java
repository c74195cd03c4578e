/*
 * Parses the user profile returned for GetuserInfoAction's request, stores it field by field in
 * the user preferences, then posts a SUCCESS PlainEvent for the requesting class. Profile fields
 * come from the nested userInfo object. Account states, the two counters and the capacity array
 * are read from the top level of the reply. A failed request or an empty body is only logged or
 * ignored, so no event is posted in those cases.
 */
package com.belderix.schedule.main.action.setting;

import android.text.TextUtils;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.notice.PlainEvent;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GetUserInfoCallback extends HttpCallback {

    final GetuserInfoAction action;
    final PlainEvent event;
    GetUserInfoCallback(GetuserInfoAction action, PlainEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error) {
        // Failure is only logged; the requester gets no FAIL event and keeps whatever profile was
        // stored before.
        Logger.info("ABC","get user info fail:"+message+"  statusCode:"+statusCode);
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String jsonStr) {
        Logger.info("ABC","get user info success："+ jsonStr);
        // An empty body skips both storing and the SUCCESS event.
        if(!TextUtils.isEmpty(jsonStr)){
            //解析json
            try {
                JSONObject userInfoJson = new JSONObject(jsonStr);
                //人员信息
                JSONObject userInfo = userInfoJson.getJSONObject("userInfo");

                // Every value is read before any is written, so a missing or mistyped key throws
                // JSONException before the preferences are touched, and the stored profile stays
                // wholly old rather than half updated.
                String birthday = userInfo.getString("birthday");
                String area = userInfo.getString("area");
                String realName = userInfo.getString("realName");
                String cdate = userInfo.getString("cdate");
                String gender = userInfo.getString("gender");
                String phone = userInfo.getString("phone");
                String nickName = userInfo.getString("nickName");
                String sign = userInfo.getString("sign");
                String logo_url = userInfo.getString("logo");
                String email = userInfo.getString("email");
                String emailState = userInfoJson.getString("emailState");
                int courseTimes = userInfoJson.getInt("courseTimes");
                String weChatState = userInfoJson.getString("weChatState");
                String qqState = userInfoJson.getString("qqState");
                int lessonTime = userInfoJson.getInt("lessonTime");
                String sinaState = userInfoJson.getString("sinaState");
                // The capacity array is saved as its JSON text rather than as separate values, so
                // readers of USER_CAPACITY_INFO must parse it back into an array.
                JSONArray capacity = userInfoJson.getJSONArray("capacity");
                UserSharedPrefs.putString(UserSPKey.USER_BIRTHDAY, birthday);
                UserSharedPrefs.putString(UserSPKey.USER_AREA, area);
                UserSharedPrefs.putString(UserSPKey.USER_REALNAME, realName);
                UserSharedPrefs.putString(UserSPKey.USER_CDATE, cdate);
                UserSharedPrefs.putString(UserSPKey.USER_GENDER, gender);
                UserSharedPrefs.putString(UserSPKey.USER_PHONE, phone);
                UserSharedPrefs.putString(UserSPKey.USER_NICKNAME,nickName);
                UserSharedPrefs.putString(UserSPKey.USER_SIGN, sign);
                UserSharedPrefs.putString(UserSPKey.USER_LOGO_URL, logo_url);
                UserSharedPrefs.putString(UserSPKey.USER_EMAIL, email);
                UserSharedPrefs.putString(UserSPKey.USER_EMAIL_STATE, emailState);
                UserSharedPrefs.putInt(UserSPKey.USER_COURSET_IMES, courseTimes);
                UserSharedPrefs.putString(UserSPKey.USER_WECHAT_STATE, weChatState);
                UserSharedPrefs.putString(UserSPKey.USER_QQ_STATE, qqState);
                UserSharedPrefs.putInt(UserSPKey.USER_LESSON_TIME, lessonTime);
                UserSharedPrefs.putString(UserSPKey.USER_SINA_STATE, sinaState);
                UserSharedPrefs.putString(UserSPKey.USER_CAPACITY_INFO, capacity.toString());

            } catch (JSONException e) {//解析失败
                e.printStackTrace();
                // Returning here skips the SUCCESS post, so the requester learns of a parse
                // failure only by never getting a reply.
                return;
            }
            // Posted only after all seventeen values have been written.
            action.mEventBus.post(new PlainEvent(event.getCls(), EventType.SUCCESS));
        }
    }
}
