/*
 * Drives the login, registration, password and phone-binding screens with Robolectric against
 * StubServer. StubServer.lastCode reads the captcha a number was last sent, which lets each test
 * type the real code. Many checks end with a direct request(...) to the server, which confirms a
 * password or binding was stored server-side rather than only on screen. requestCode and
 * captchaLogin are shared steps: the second builds on the first. Each test uses its own phone
 * number.
 */
package com.belderix.schedule.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.R;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.login.thirdlogin.ThirdLoginActivity;
import com.belderix.schedule.login.ui.activity.LoginBindPhoneNumberActivity;
import com.belderix.schedule.login.ui.activity.LoginInMainActivity;
import com.belderix.schedule.login.ui.activity.LoginRegisterBindPhoneNumActivity;
import com.belderix.schedule.login.ui.activity.LoginRegisterSetPasswordFinishActivity;
import com.belderix.schedule.login.ui.activity.LoginResetPasswordActivity;
import com.belderix.schedule.login.ui.activity.LoginSetPasswordActivity;
import com.belderix.schedule.login.ui.activity.LoginSetPhoneNumberActivity;
import com.belderix.schedule.logo.LogoActivity;
import com.belderix.schedule.stubserver.StubServer;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login, registration, passwords and phone binding, on the app's own screens. */
public class LoginTest extends AppTest {

    @Test
    public void captchaLogin() throws Exception {
        String phone = "13960100001";
        // Visiting the screen through setup() runs it up to resumed, so its views can be clicked.
        LoginInMainActivity login = Robolectric.buildActivity(LoginInMainActivity.class).setup().get();
        TextView codeButton = login.findViewById(R.id.get_identify_code_button);
        requestCode(login, phone);
        // After a code is sent the button locks and shows a 60-second countdown.
        assertFalse(codeButton.isEnabled());
        assertEquals("60秒后重新获取", codeButton.getText().toString());

        type(login, R.id.edit_phone_identify_code_text, StubServer.lastCode(phone));
        login.findViewById(R.id.login_in_button).performClick();
        assertTrue(waitFor(login::isFinishing));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSharedPrefs.getString(UserSPKey.USER_ID, "").isEmpty());
        assertFalse(UserSharedPrefs.getString(UserSPKey.USER_ACCESSTOKEN, "").isEmpty());
        assertFalse(UserSharedPrefs.getString(UserSPKey.USER_REFRESHTOKEN, "").isEmpty());
        // The logged-in flag is awaited separately, because it can be stored after the screen has
        // already finished.
        assertTrue(waitFor(() -> UserSharedPrefs.getBoolean(UserSPKey.IS_LOGIN_USER, false)));

        // Advances the main looper's clock 61 seconds, one past the countdown, so the button is
        // enabled again with its original text.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());
    }

    @Test
    public void accountLogin() throws Exception {
        String phone = "13960100002";
        // The account is created on the server first, so only the account-and-password path of the
        // screen is tested.
        JSONObject account = registerOnServer(phone, "secret2");
        LoginInMainActivity login = Robolectric.buildActivity(LoginInMainActivity.class).setup().get();
        // Switches the screen from captcha mode to account mode.
        login.findViewById(R.id.account_text).performClick();
        type(login, R.id.edit_account_text, phone);
        type(login, R.id.edit_password_text, "wrong22");
        login.findViewById(R.id.login_in_button).performClick();
        assertTrue(waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast())));
        // A wrong password leaves the login screen open for another try.
        assertFalse(login.isFinishing());

        type(login, R.id.edit_password_text, "secret2");
        login.findViewById(R.id.login_in_button).performClick();
        assertTrue(waitFor(login::isFinishing));
        assertEquals(account.getString("userId"), UserSharedPrefs.getString(UserSPKey.USER_ID, ""));
    }

    @Test
    public void register() throws Exception {
        String phone = "13960100003";
        LoginRegisterBindPhoneNumActivity bind = Robolectric.buildActivity(LoginRegisterBindPhoneNumActivity.class).setup().get();
        requestCode(bind, phone);
        type(bind, R.id.edit_identifying_code_text, StubServer.lastCode(phone));
        bind.findViewById(R.id.next_step_button).performClick();
        assertTrue(waitFor(() -> "验证码校验成功".equals(ShadowToast.getTextOfLatestToast())));
        // Code verification on the bind screen starts the set-password screen, which is taken up
        // next.
        LoginRegisterSetPasswordFinishActivity finish = startNext(LoginRegisterSetPasswordFinishActivity.class);
        type(finish, R.id.edit_set_password_text, "secret3");
        finish.findViewById(R.id.finish_register_button).performClick();
        // Finishing registration closes both the set-password screen and the bind screen.
        assertTrue(waitFor(() -> finish.isFinishing() && bind.isFinishing()));
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSharedPrefs.getString(UserSPKey.USER_ID, "").isEmpty());
        // A plain login with the new password proves the server stored it.
        assertEquals("200", request("POST", ApiUrls.loginUrl, false, "loginName", phone, "password", "secret3").getString("code"));

        // the same number again: the dialog that leads to the login screen
        LoginRegisterBindPhoneNumActivity again = Robolectric.buildActivity(LoginRegisterBindPhoneNumActivity.class).setup().get();
        type(again, R.id.edit_phone_number_text, phone);
        // Asking for a code for an already registered number shows a dialog instead.
        again.findViewById(R.id.get_identify_code_button).performClick();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        // Confirming the dialog closes this screen and starts the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.theme_dialog_confirm).performClick();
        assertTrue(again.isFinishing());
        assertEquals(LoginInMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void findPassword() throws Exception {
        String phone = "13960100004";
        // The account must exist on the server before its password can be reset.
        registerOnServer(phone, "secret4");
        LoginBindPhoneNumberActivity bind = Robolectric.buildActivity(LoginBindPhoneNumberActivity.class).setup().get();
        requestCode(bind, phone);
        type(bind, R.id.edit_phone_identify_code_text, StubServer.lastCode(phone));
        bind.findViewById(R.id.next_step_button).performClick();
        assertTrue(waitFor(() -> "验证码校验成功".equals(ShadowToast.getTextOfLatestToast())));
        LoginResetPasswordActivity reset = startNext(LoginResetPasswordActivity.class);
        type(reset, R.id.edit_set_password_text, "newpass4");
        reset.findViewById(R.id.reset_password_finish_button).performClick();
        assertTrue(waitFor(bind::isFinishing));
        // The reset screen is checked only after another 200 ms on the main looper. Only then is
        // it asserted finished, with the login screen started.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(reset.isFinishing());
        assertEquals(LoginInMainActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        // The new password now works at the server.
        assertEquals("200", request("POST", ApiUrls.loginUrl, false, "loginName", phone, "password", "newpass4").getString("code"));
    }

    /** A number's first captcha login makes an account without password: the server's 20033 opens the set-password screen. */
    @Test
    public void setPasswordAfterFirstCaptchaLogin() throws Exception {
        String phone = "13960100005";
        captchaLogin(phone);
        // The first captcha login leaves the account without a password, and the set-password
        // screen is taken up next.
        LoginSetPasswordActivity set = open(LoginSetPasswordActivity.class).get();
        type(set, R.id.edit_set_password_text, "secret5");
        set.findViewById(R.id.set_password_finish_button).performClick();
        assertTrue(waitFor(set::isFinishing));
        assertEquals("设置密码成功", ShadowToast.getTextOfLatestToast());
        assertEquals("200", request("POST", ApiUrls.loginUrl, false, "loginName", phone, "password", "secret5").getString("code"));
    }

    /** A QQ login makes an account without phone: the server's 20032 opens the phone-binding screen. */
    @Test
    public void bindPhoneAfterThirdPartyLogin() throws Exception {
        String phone = "13960100006";
        // Queues the QQ login result and user profile that the next QQ sign-in receives.
        Tencent.setNextLoginResult(new JSONObject().put("access_token", "qq-token").put("openid", "qq-1396010006").put("expires_in", "7776000"));
        UserInfo.setNextUserInfo(new JSONObject().put("nickname", "qq-user").put("gender", "男"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThirdLoginActivity.class).putExtra("login_type", "QQLogin");
        Robolectric.buildActivity(ThirdLoginActivity.class, intent).setup();
        // Once the QQ login stores a user id, the phone-binding screen is expected next.
        assertTrue(waitFor(() -> !UserSharedPrefs.getString(UserSPKey.USER_ID, "").isEmpty()));
        LoginSetPhoneNumberActivity set = open(LoginSetPhoneNumberActivity.class).get();
        requestCode(set, phone);
        assertTrue(waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast())));
        type(set, R.id.edit_identifying_code_text, StubServer.lastCode(phone));
        set.findViewById(R.id.login_submit_button).performClick();
        assertTrue(waitFor(set::isFinishing));
        assertEquals("绑定手机号成功", ShadowToast.getTextOfLatestToast());
        // A type-1 captcha request for the bound number is answered with 20001, read directly from
        // the server.
        assertEquals("20001", request("POST", ApiUrls.captchaGetType1Url, false, "mobile", phone).getString("code"));
    }

    /** At the start of the app a logged-in user's refresh token is exchanged for new tokens. */
    @Test
    public void tokenRefreshAtStart() throws Exception {
        captchaLogin("13960100007");
        String userId = UserSharedPrefs.getString(UserSPKey.USER_ID, "");
        String oldRefresh = UserSharedPrefs.getString(UserSPKey.USER_REFRESHTOKEN, "");
        String oldAccess = UserSharedPrefs.getString(UserSPKey.USER_ACCESSTOKEN, "");
        // Starting LogoActivity triggers the refresh. The wait ends when the stored refresh token
        // differs from the old one.
        Robolectric.buildActivity(LogoActivity.class).setup();
        assertTrue(waitFor(() -> !oldRefresh.equals(UserSharedPrefs.getString(UserSPKey.USER_REFRESHTOKEN, ""))));
        assertNotEquals(oldAccess, UserSharedPrefs.getString(UserSPKey.USER_ACCESSTOKEN, ""));
        String newRefresh = UserSharedPrefs.getString(UserSPKey.USER_REFRESHTOKEN, "");
        // The new refresh token is accepted by the server, so the exchange was recorded there and
        // not only locally.
        assertEquals("200", request("POST", ApiUrls.refreshTokenUrl, false, "userId", userId, "refreshToken", newRefresh).getString("code"));
        waitQuiet();
    }

    /** An expired access token: the server's 401xx reply to the next call opens the login screen. */
    @Test
    public void unauthorizedReplyOpensLogin() throws Exception {
        long lifetime = StubServer.tokenSeconds;
        // Tokens live one second only for this login. The finally block restores the lifetime so
        // later logins are not affected.
        StubServer.tokenSeconds = 1;
        try {
            captchaLogin("13960100008");
        } finally {
            StubServer.tokenSeconds = lifetime;
        }
        LoginSetPasswordActivity set = open(LoginSetPasswordActivity.class).get();
        // Waits past the one-second lifetime so the access token is expired when the next call is
        // made.
        Thread.sleep(1100);
        type(set, R.id.edit_set_password_text, "secret8");
        set.findViewById(R.id.set_password_finish_button).performClick();
        // The expired-token reply must have started the login screen, while the set-password
        // screen stays open.
        open(LoginInMainActivity.class).get();
        assertFalse(set.isFinishing());
    }

    /** Mistakes the screens catch: each shows its message and nothing is sent. */
    @Test
    public void inputMistakes() throws Exception {
        String phone = "13960100009";
        LoginInMainActivity login = Robolectric.buildActivity(LoginInMainActivity.class).setup().get();
        // With nothing typed, the phone number is checked first; once a number is given, the
        // missing code is reported.
        login.findViewById(R.id.login_in_button).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_phone_number_text, phone);
        login.findViewById(R.id.login_in_button).performClick();
        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());

        // Clears earlier toasts so the wait below sees only the message from this click.
        ShadowToast.reset();
        type(login, R.id.edit_phone_number_text, "23960100009");
        login.findViewById(R.id.get_identify_code_button).performClick();
        assertTrue(waitFor(() -> "请输入正确的手机号".equals(ShadowToast.getTextOfLatestToast())));
        // A number starting with 2 is refused and no code is issued for it.
        assertNull(StubServer.lastCode("23960100009"));

        login.findViewById(R.id.account_text).performClick();
        type(login, R.id.edit_account_text, phone);
        type(login, R.id.edit_password_text, "12345");
        login.findViewById(R.id.login_in_button).performClick();
        // A five-character password is refused on the screen in account mode.
        assertEquals("账号或密码错误，请重新输入", ShadowToast.getTextOfLatestToast());

        LoginRegisterSetPasswordFinishActivity finish = Robolectric.buildActivity(LoginRegisterSetPasswordFinishActivity.class).setup().get();
        type(finish, R.id.edit_set_password_text, "12345");
        finish.findViewById(R.id.finish_register_button).performClick();
        // The register screen needs at least six characters, so five are rejected before anything
        // is sent.
        assertEquals("请输入正确的密码，最少6位", ShadowToast.getTextOfLatestToast());
        waitQuiet();
        // None of the mistakes logged anyone in.
        assertEquals("", UserSharedPrefs.getString(UserSPKey.USER_ID, ""));
        assertFalse(login.isFinishing());
    }

    /** Types the number, taps the code button and waits for the server to issue a code. */
    static void requestCode(Activity activity, String phone) throws Exception {
        // The code sent before this call is recorded, so the wait below ends only when a new code
        // has been issued.
        String before = StubServer.lastCode(phone);
        type(activity, R.id.edit_phone_number_text, phone);
        activity.findViewById(R.id.get_identify_code_button).performClick();
        assertTrue(waitFor(() -> StubServer.lastCode(phone) != null && !StubServer.lastCode(phone).equals(before)));
    }

    /** Logs the number in on the login screen with a captcha code. */
    static void captchaLogin(String phone) throws Exception {
        // A fresh login screen is built on each call, so callers need no screen of their own.
        LoginInMainActivity login = Robolectric.buildActivity(LoginInMainActivity.class).setup().get();
        requestCode(login, phone);
        type(login, R.id.edit_phone_identify_code_text, StubServer.lastCode(phone));
        login.findViewById(R.id.login_in_button).performClick();
        assertTrue(waitFor(login::isFinishing));
    }
}
