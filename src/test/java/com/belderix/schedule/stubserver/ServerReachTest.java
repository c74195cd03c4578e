package com.belderix.schedule.stubserver;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.RequestParamsUtil;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.login.ui.activity.LoginInMainActivity;
import com.belderix.schedule.model.event.launch.EmptyLaunchEvent;
import com.belderix.schedule.model.event.launch.KeyNoteEvent;
import com.belderix.schedule.model.event.launch.TripleValueEvent;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Headers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The app's HTTP client reaches the stand-in server through schedule.api.host, and the server's auth rules. */
public class ServerReachTest extends AppTest {

    /** Captcha, then captcha login, each sent by the app's action through IydNetClient and read by its callback. */
    private String login(String phone) throws Exception {
        app().getEventBus().post(new KeyNoteEvent(LoginInMainActivity.class, phone, "mobileLogin"));
        assertTrue("no captcha issued", waitFor(() -> StubServer.lastCode(phone) != null));
        app().getEventBus().post(new TripleValueEvent(LoginInMainActivity.class, phone, StubServer.lastCode(phone), "mobileLogin"));
        assertTrue("login not stored", waitFor(() -> !UserSharedPrefs.getString(UserSPKey.USER_REFRESHTOKEN, "").isEmpty()));
        return UserSharedPrefs.getString(UserSPKey.USER_ID, "");
    }

    /** Posts through the app's client with the given headers (null: the app's own) and gives the reply's code. */
    private String codeOf(String url, Map<String, String> headers) throws Exception {
        AtomicReference<String> code = new AtomicReference<>();
        app().getNetClient().post(url, ServerReachTest.class, "reach" + System.nanoTime(), new HashMap<String, String>(), true,
                headers, new HttpCallback() {
                    @Override
                    public void onSuccess(int status, Headers h, String body) {
                        try {
                            code.set(new JSONObject(body).optString("code"));
                        } catch (org.json.JSONException e) {
                            code.set(body);
                        }
                    }

                    @Override
                    public void onFailure(int status, String message, Throwable error) {
                        code.set("HTTP " + status);
                    }
                });
        assertTrue("no reply", waitFor(() -> code.get() != null));
        return code.get();
    }

    @Test
    public void captchaLoginThroughTheClientStoresTheUserAndTokens() throws Exception {
        String userId = login("13940100001");
        assertTrue(userId, userId.matches("\\d+"));
        assertFalse(UserSharedPrefs.getString(UserSPKey.USER_ACCESSTOKEN, "").isEmpty());
        assertEquals("200", codeOf(ApiUrls.userUrl + "/" + userId, null));
    }

    @Test
    public void refreshedTokenLeavesTheOldAccessTokenValid() throws Exception {
        String userId = login("13940100002");
        String oldToken = UserSharedPrefs.getString(UserSPKey.USER_ACCESSTOKEN, "");
        Map<String, String> oldHeaders = RequestParamsUtil.getAuthHeaders();

        app().getEventBus().post(new EmptyLaunchEvent());
        assertTrue("token not refreshed", waitFor(() -> !oldToken.equals(UserSharedPrefs.getString(UserSPKey.USER_ACCESSTOKEN, ""))));

        assertEquals("200", codeOf(ApiUrls.userUrl + "/" + userId, oldHeaders));
        assertEquals("200", codeOf(ApiUrls.userUrl + "/" + userId, null));
        Map<String, String> wrong = new HashMap<>();
        wrong.put("Authorization", "Basic " + java.util.Base64.getEncoder().encodeToString((userId + ":nope").getBytes()));
        assertTrue(codeOf(ApiUrls.userUrl + "/" + userId, wrong).startsWith("401"));
    }

    @Test
    public void requestWithoutAuthHeaderGetsNoLoginCode() throws Exception {
        String userId = login("13940100003");
        UserSharedPrefs.putString(UserSPKey.USER_ACCESSTOKEN, "");
        assertTrue(RequestParamsUtil.getAuthHeaders().isEmpty());
        assertEquals("200", codeOf(ApiUrls.userUrl + "/" + userId, null));

        UserSharedPrefs.putString(UserSPKey.USER_ID, "");
        String code = codeOf(ApiUrls.setPasswordUrl, null);
        assertNotEquals("200", code);
        assertFalse(code, code.startsWith("401"));
    }
}
