/*
 * Sends a login request for either a password login or a code login, chosen by the event's extra
 * value, and hands the reply to UserLoginCallback. The request is tagged with LoginInMainActivity
 * rather than the event's class, while result events go back to the event's class.
 */
package com.belderix.schedule.main.action.login;

import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.login.ui.activity.LoginInMainActivity;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.launch.TripleValueEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户登录
 */
public class UserLoginAction extends BaseAction {

    public UserLoginAction(IysBaseApplication application) {
        super(application);
    }

    public void onEventBackgroundThread(final TripleValueEvent event) {
        if (event.isStart()) {
            String userName = event.first;  //参数1统一为登录名(自动识别账号,手机号)
            String loginType = event.extra;   //参数2为登录类型（accountLogin ， mobileLogin）账号密码登录或者手机登录,
            String verfity = event.second;  //参数3为用户输入的密码或者验证码

            String url = null;

            Map<String, String> params = new HashMap<>();
            params.put("loginName", userName);

            // mobileLogin sends the code with type "2" to the captcha login endpoint; accountLogin
            // sends the password to the plain login endpoint; both send loginName.
            if (loginType.equals("mobileLogin")) {
                params.put("code", verfity);
                params.put("type", "2");
                url = ApiUrls.captchaLoginUrl;
            } else if (loginType.equals("accountLogin")) {
                params.put("password", verfity);
                url = ApiUrls.loginUrl;
            }
            app.getNetClient().post(url, LoginInMainActivity.class, loginType, params, new UserLoginCallback(this,event,loginType));
        }
    }
}
