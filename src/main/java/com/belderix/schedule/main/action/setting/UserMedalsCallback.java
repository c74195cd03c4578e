/*
 * Reads the reply to a medal claim. A code of "200" posts a SUCCESS CountEvent that repeats the
 * claimed count, so the requester knows which medal succeeded. Other codes go to
 * LoginErrorHandler, while a failed request, an empty body or unparsable JSON all show the same
 * short failure toast.
 */
package com.belderix.schedule.main.action.setting;

import android.text.TextUtils;

import com.belderix.schedule.R;
import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.login.util.LoginErrorHandler;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.notice.CountEvent;

import okhttp3.Headers;

import org.json.JSONException;
import org.json.JSONObject;

class UserMedalsCallback extends HttpCallback {

    final UserMedalsAction action;
    final CountEvent event;
    UserMedalsCallback(UserMedalsAction action, CountEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error) {
        ToastUtil.showShort(action.app, action.app.getString(R.string.str_user_get_medal_fail));
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String jsonStr) {
        if(TextUtils.isEmpty(jsonStr)){
            ToastUtil.showShort(action.app, action.app.getString(R.string.str_user_get_medal_fail));
        } else{
            //解析领取奖章结果
            try {
                JSONObject completeJson = new JSONObject(jsonStr);
                String codeStr = completeJson.getString("code");
                // None of these paths posts a FAIL event; a non-200 code relies on
                // LoginErrorHandler for any message the user sees.
                if("200".equals(codeStr)) {
                    action.mEventBus.post(new CountEvent(event.getCls(), EventType.SUCCESS, event.count));
                } else {
                    LoginErrorHandler.handle(action.app, codeStr, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtil.showShort(action.app, action.app.getString(R.string.str_user_get_medal_fail));
            }
        }
    }
}
