/*
 * Tests sign-in and binding with QQ, WeChat and Weibo, always reaching ThirdLoginActivity from the
 * login screen or from settings. Static setters on Tencent, UserInfo and WXAPIFactory, and
 * nextWeiboToken, decide what the next sign-in receives; without them a sign-in fails. System
 * properties send the WeChat and Weibo token calls to the test server. The outcome is read from
 * the bind states in UserSharedPrefs. openLogin stores the "my" screen in the field `my`, and
 * weiboBindFromSettings uses that field later, so openLogin must run first.
 */
package com.belderix.schedule.login.thirdlogin;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.R;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.login.ui.activity.LoginInMainActivity;
import com.belderix.schedule.stubserver.StubServer;
import com.belderix.schedule.user.activity.UserMyActivity;
import com.belderix.schedule.user.activity.UserSettingActivity;
import com.belderix.schedule.wxapi.WXEntryActivity;
import com.tencent.connect.UserInfo;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign-in and binding with QQ, WeChat and Weibo through the SDK stand-ins. */
public class ThirdLoginTest extends AppTest {

    /** The login screen's QQ icon: a cancelled sign-in is reported, a given one logs in with the QQ account bound. */
    @Test
    public void qqFromLoginScreen() throws Exception {
        LoginInMainActivity login = openLogin();
        // The Weibo icon is checked only for the login type it puts in the started intent.
        login.findViewById(R.id.weibo_image).performClick();
        assertEquals("WeiBoLogin", shadowOf(login).getNextStartedActivity().getStringExtra("login_type"));

        login.findViewById(R.id.qq_image).performClick();
        // No QQ result is queued, so this sign-in fails. The screen finishes with a failure toast
        // and no user id is stored.
        ActivityController<ThirdLoginActivity> cancelled = open(ThirdLoginActivity.class);
        assertTrue(waitFor(cancelled.get()::isFinishing));
        assertEquals("失败!", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserSharedPrefs.getString(UserSPKey.USER_ID, ""));
        // The finished screen is taken through pause, stop and destroy before the next attempt.
        cancelled.pause().stop().destroy();

        Tencent.setNextLoginResult(new JSONObject().put("access_token", "qq-token").put("openid", "qq-13970100001").put("expires_in", "7776000"));
        UserInfo.setNextUserInfo(new JSONObject().put("nickname", "qq-user").put("gender", "男"));
        login.findViewById(R.id.qq_image).performClick();
        ActivityController<ThirdLoginActivity> bound = open(ThirdLoginActivity.class);
        // The QQ state becomes "bind" while WeChat stays "notBind", and the login screen beneath
        // closes.
        assertTrue(waitFor(() -> "bind".equals(UserSharedPrefs.getString(UserSPKey.USER_QQ_STATE, ""))));
        assertFalse(UserSharedPrefs.getString(UserSPKey.USER_ACCESSTOKEN, "").isEmpty());
        assertEquals("notBind", UserSharedPrefs.getString(UserSPKey.USER_WECHAT_STATE, ""));
        assertTrue(login.isFinishing());
        bound.pause().stop().destroy();

        // another QQ account for the same user: the server's refusal is shown
        Tencent.setNextLoginResult(new JSONObject().put("access_token", "qq-token2").put("openid", "qq-13970100009").put("expires_in", "7776000"));
        UserInfo.setNextUserInfo(new JSONObject().put("nickname", "qq-user2"));
        Intent intent = new Intent(app(), ThirdLoginActivity.class).putExtra("login_type", "QQLogin");
        // Started directly with its intent rather than from the icon, since the user is already
        // logged in.
        ThirdLoginActivity second = Robolectric.buildActivity(ThirdLoginActivity.class, intent).setup().get();
        assertTrue(waitFor(second::isFinishing));
        assertEquals("已绑定其他qq账号", ShadowToast.getTextOfLatestToast());
    }

    /** The WeChat icon: WeChat answers through wxapi.WXEntryActivity; the code is exchanged at WeChat's (stand-in) API. */
    @Test
    public void wechatFromLoginScreen() throws Exception {
        // The WeChat code exchange goes to the test server.
        System.setProperty("schedule.weixin.host", server.baseUrl());
        LoginInMainActivity login = openLogin();
        // With WeChat reported as missing, the sign-in ends with the install prompt. The finally
        // block restores the installed state for the rest of the test.
        WXAPIFactory.setAppInstalled(false);
        try {
            login.findViewById(R.id.weixin_image).performClick();
            ActivityController<ThirdLoginActivity> none = open(ThirdLoginActivity.class);
            assertTrue(waitFor(none.get()::isFinishing));
            assertEquals("请安装微信客户端", ShadowToast.getTextOfLatestToast());
            none.pause().stop().destroy();
        } finally {
            WXAPIFactory.setAppInstalled(true);
        }

        login.findViewById(R.id.weixin_image).performClick();
        ActivityController<ThirdLoginActivity> cancelled = open(ThirdLoginActivity.class);
        // Opening WXEntryActivity with no result set delivers a failure to the waiting sign-in
        // screen.
        open(WXEntryActivity.class);
        assertTrue(waitFor(cancelled.get()::isFinishing));
        assertEquals("失败!", ShadowToast.getTextOfLatestToast());
        cancelled.pause().stop().destroy();

        // A result of 0 with a code is what leads to the WeChat bind below.
        WXAPIFactory.setNextResult(0, "code-13970100002");
        login.findViewById(R.id.weixin_image).performClick();
        startNext(ThirdLoginActivity.class);
        open(WXEntryActivity.class);
        assertTrue(waitFor(() -> "bind".equals(UserSharedPrefs.getString(UserSPKey.USER_WECHAT_STATE, ""))));
        assertEquals("notBind", UserSharedPrefs.getString(UserSPKey.USER_QQ_STATE, ""));
        assertTrue(login.isFinishing());
    }

    /** Settings' Weibo entry binds Weibo to the logged-in account, and the entry then offers to unbind. */
    @Test
    public void weiboBindFromSettings() throws Exception {
        System.setProperty("schedule.weibo.host", server.baseUrl());
        String phone = "13970100003";
        LoginInMainActivity login = openLogin();
        ((EditText) login.findViewById(R.id.edit_phone_number_text)).setText(phone);
        login.findViewById(R.id.get_identify_code_button).performClick();
        assertTrue(waitFor(() -> StubServer.lastCode(phone) != null));
        ((EditText) login.findViewById(R.id.edit_phone_identify_code_text)).setText(StubServer.lastCode(phone));
        login.findViewById(R.id.login_in_button).performClick();
        // The login is complete once the Weibo state is stored, at first as "notBind".
        assertTrue(waitFor(() -> UserSharedPrefs.getString(UserSPKey.USER_SINA_STATE, "").equals("notBind")));
        String userId = UserSharedPrefs.getString(UserSPKey.USER_ID, "");
        // Each call removes one recorded start from the queue. The loop empties it, so startNext
        // below gets the settings screen.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // screens the login asked for (a new account is offered to set a password): not this job
        }

        // The title's right image on the "my" screen opens settings.
        my.findViewById(R.id.theme_title_activity_right_image_id).performClick();
        UserSettingActivity settings = startNext(UserSettingActivity.class);
        Button sina = settings.findViewById(R.id.setting_sina_btn);
        // Before binding, the Weibo button shows the bind label.
        assertEquals(settings.getString(R.string.str_setting_bind), sina.getText().toString());
        sina.performClick();
        ActivityController<ThirdLoginActivity> cancelled = open(ThirdLoginActivity.class);
        // With no Weibo token queued, the sign-in screen is already finished without waiting.
        assertTrue(cancelled.get().isFinishing());
        assertEquals("失败!", ShadowToast.getTextOfLatestToast());
        cancelled.pause().stop().destroy();

        // Queues the token that the next Weibo sign-in receives.
        nextWeiboToken("13970100003", "wb-token", "wb-refresh");
        sina.performClick();
        open(ThirdLoginActivity.class);
        // After binding the button's label turns to unbind, and the user id is unchanged, so Weibo
        // was added to the logged-in account.
        assertTrue(waitFor(() -> settings.getString(R.string.str_setting_unbound).equals(sina.getText().toString())));
        assertEquals("bind", UserSharedPrefs.getString(UserSPKey.USER_SINA_STATE, ""));
        assertEquals(userId, UserSharedPrefs.getString(UserSPKey.USER_ID, ""));
    }

    /**
     * Set by openLogin. weiboBindFromSettings still uses it after the login screen has closed.
     */
    private UserMyActivity my;

    /** The "my" screen's login button opens the login screen; the "my" screen stays beneath it. */
    private LoginInMainActivity openLogin() throws Exception {
        my = Robolectric.buildActivity(UserMyActivity.class).setup().get();
        my.findViewById(R.id.my_immediately_login).performClick();
        return open(LoginInMainActivity.class).get();
    }
}
