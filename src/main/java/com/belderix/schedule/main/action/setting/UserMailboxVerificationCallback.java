/*
 * Reads the reply to a verification-code request by the same rules as the bind step. Code "200"
 * posts a SUCCESS PathEvent, another code is passed to LoginErrorHandler, and a failed request or
 * any exception while parsing posts FAIL.
 */
package com.belderix.schedule.main.action.setting;

import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.login.util.LoginErrorHandler;
import com.belderix.schedule.model.event.EventType;
import com.belderix.schedule.model.event.launch.PathEvent;

import okhttp3.Headers;

import org.json.JSONObject;

class UserMailboxVerificationCallback extends HttpCallback {

    final UserGetMailboxVerificationAction action;
    final PathEvent event;
    UserMailboxVerificationCallback(UserGetMailboxVerificationAction action, PathEvent event) {
        this.action = action;
        this.event = event;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error) {
        // Network failures carry no status or message onward; the event holds only the class and
        // FAIL.
        action.mEventBus.post(new PathEvent(event.getCls(), EventType.FAIL));
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String jsonStr) {
        //解析获取邮箱验证码结果
        try {
            JSONObject completeJson = new JSONObject(jsonStr);
            String codeStr = completeJson.getString("code");
            // Only the code field is read, and any other content in the reply is ignored; a
            // non-200 code posts no event at all.
            if(codeStr.equals("200")){
                //设置成功
                action.mEventBus.post(new PathEvent(event.getCls(), EventType.SUCCESS));
            }else{
                //设置失败
                LoginErrorHandler.handle(action.app, codeStr, true);
            }
        } catch (Exception e) {
            action.mEventBus.post(new PathEvent(event.getCls(), EventType.FAIL));
            e.printStackTrace();
        }
    }
}
