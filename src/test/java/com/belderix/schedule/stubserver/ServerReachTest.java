/*
 * Checks that a captcha login made through the app's own event flow stores a numeric user id and
 * an access token in UserSharedPrefs. It then checks that the app's HTTP client can reach the
 * user's record. login drives the captcha events and reads back the stored id. codeOf sends one
 * POST through the client and waits until its callback has produced a code string.
 */
package com.belderix.schedule.stubserver;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Headers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The app's HTTP client reaches the stand-in server through schedule.api.host. */
public class ServerReachTest extends AppTest {

    /** Captcha, then captcha login, each sent by the app's action through IydNetClient and read by its callback. */
    private String login(String phone) throws Exception {
        // The stored id is read only after loginByCaptchaEvents returns; it is an empty string if
        // nothing was stored.
        loginByCaptchaEvents(phone);
        return UserSharedPrefs.getString(UserSPKey.USER_ID, "");
    }

    /** Posts through the app's client with the given headers (null: the app's own) and gives the reply's code. */
    private String codeOf(String url, Map<String, String> headers) throws Exception {
        // The callback may run on another thread, so its code comes back through an
        // AtomicReference, which waitFor polls until it is non-null.
        AtomicReference<String> code = new AtomicReference<>();
        // Appending System.nanoTime gives each call its own tag; the parameter map is empty.
        app().getNetClient().post(url, ServerReachTest.class, "reach" + System.nanoTime(), new HashMap<String, String>(), true,
                headers, new HttpCallback() {
                    @Override
                    public void onSuccess(int status, Headers h, String body) {
                        try {
                            // optString gives "" when the reply has no code field, so such a reply
                            // yields an empty code rather than null.
                            code.set(new JSONObject(body).optString("code"));
                        } catch (org.json.JSONException e) {
                            // A body that isn't JSON is kept whole, so a failed comparison shows
                            // what actually came back.
                            code.set(body);
                        }
                    }

                    @Override
                    public void onFailure(int status, String message, Throwable error) {
                        // Failures become "HTTP " plus the status, which never equals "200", so a
                        // failed request fails the comparison.
                        code.set("HTTP " + status);
                    }
                });
        // Without a reply the test fails with "no reply" instead of returning null.
        assertTrue("no reply", waitFor(() -> code.get() != null));
        return code.get();
    }

    @Test
    public void captchaLoginThroughTheClientStoresTheUserAndTokens() throws Exception {
        String userId = login("13940100001");
        // The id must be made up of digits only; the id itself serves as the assertion message.
        assertTrue(userId, userId.matches("\\d+"));
        assertFalse(UserSharedPrefs.getString(UserSPKey.USER_ACCESSTOKEN, "").isEmpty());
        // With null headers the client sends its own, and the request for the user's own record
        // must come back with code "200".
        assertEquals("200", codeOf(ApiUrls.userUrl + "/" + userId, null));
    }
}
