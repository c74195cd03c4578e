/*
 * Checks the app's screen-free rules inside the Robolectric app that AppTest provides. rule()
 * builds FrequencySchedule objects for a JSON round trip through FrequencyScheduleJson. Values
 * written to UserSharedPrefs decide which headers and common parameters RequestParamsUtil
 * produces. post() sends a form through the app's net client with a Recorder attached and waits
 * for its callbacks. sorted() lets callback lists be compared without depending on the order in
 * which threads report. The client test leaves the network disconnected, so its offline case has
 * to run last.
 */
package com.belderix.schedule.iystools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.http.callback.HttpCallback;
import com.belderix.schedule.http.request.GetWithQueryRequest;
import com.belderix.schedule.iystools.app.AppConstants;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.model.dao.frequency.Frequency;
import com.belderix.schedule.model.dao.frequency.FrequencySchedule;
import com.belderix.schedule.model.dao.frequency.FrequencyScheduleJson;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The foundation's rules that need no screen: repeat-rule JSON, DateUtil, request identity, the client's codes and threads, GET URLs. */
public class FoundationRulesTest extends AppTest {

    /**
     * Builds one rule from alternating Frequency and int[] arguments, e.g. (WEEKLY, {2}, THE_DAY,
     * {1,3,5}) gives two keys. An odd argument count throws at kindsAndValues[i + 1], and a
     * repeated kind overwrites the earlier one in the HashMap.
     */
    private static FrequencySchedule rule(String start, Object... kindsAndValues) {
        FrequencySchedule fs = new FrequencySchedule();
        fs.startTime = start;
        // The end time is the start moved one hour, e.g. "2026-03-04 08:00" becomes "2026-03-04
        // 09:00". This only works for starts that contain " 08:".
        fs.endTime = start.replace(" 08:", " 09:");
        fs.frequencies = new HashMap<>();
        for (int i = 0; i < kindsAndValues.length; i += 2) {
            // Keys are the kind's getValue() string, which is the name the JSON carries, such as
            // "weekly".
            fs.frequencies.put(((Frequency) kindsAndValues[i]).getValue(), (int[]) kindsAndValues[i + 1]);
        }
        return fs;
    }

    @Test
    public void repeatRulesSurviveTheirJson() throws Exception {
        // One rule per shape: a one-off, a daily rule, weekly on given days, monthly on a week and
        // day, and every twelve months in given months on a given day.
        List<FrequencySchedule> rules = Arrays.asList(
                rule("2026-03-02 08:00", Frequency.NEVER, new int[]{1}),
                rule("2026-03-03 08:00", Frequency.DAILY, new int[]{3}),
                rule("2026-03-04 08:00", Frequency.WEEKLY, new int[]{2}, Frequency.THE_DAY, new int[]{1, 3, 5}),
                rule("2026-03-05 08:00", Frequency.MONTHLY, new int[]{1}, Frequency.THE_WEEK, new int[]{2}, Frequency.THE_DAY, new int[]{4}),
                rule("2026-03-06 08:00", Frequency.MONTHLY, new int[]{12}, Frequency.THE_MONTH, new int[]{3, 9}, Frequency.THE_DAY, new int[]{15}));
        String json = FrequencyScheduleJson.toJson(rules);

        // Index 2 is the weekly rule, the only one with exactly two kinds.
        JSONObject weekly = new JSONObject(json).getJSONArray("schedule").getJSONObject(2);
        assertEquals("2026-03-04 08:00", weekly.getString("startTime"));
        assertEquals("2026-03-04 09:00", weekly.getString("endTime"));
        JSONArray kinds = weekly.getJSONArray("frequencys");
        assertEquals(2, kinds.length());
        for (int i = 0; i < kinds.length(); i++) {
            JSONObject kind = kinds.getJSONObject(i);
            // Kind order in the array follows the HashMap and is not fixed, so each entry is
            // matched by its name. "weekly" must carry [2], and the other kind must carry [1,3,5].
            assertEquals(kind.getString("frequency").equals("weekly") ? "[2]" : "[1,3,5]", kind.getJSONArray("frequencyValue").toString());
        }

        List<FrequencySchedule> back = FrequencyScheduleJson.fromJson(json);
        assertEquals(rules.size(), back.size());
        for (int i = 0; i < rules.size(); i++) {
            assertEquals(rules.get(i).startTime, back.get(i).startTime);
            assertEquals(rules.get(i).endTime, back.get(i).endTime);
            assertEquals(rules.get(i).frequencies.keySet(), back.get(i).frequencies.keySet());
            for (String kind : rules.get(i).frequencies.keySet()) {
                // For "never" only the key's presence is checked; its values are not compared.
                if (!kind.equals("never")) {
                    assertArrayEquals(kind, rules.get(i).frequencies.get(kind), back.get(i).frequencies.get(kind));
                }
            }
        }

        // Entries without times or without any valid kind are dropped; text that is no JSON gives no rules.
        String broken = "{\"schedule\":[{\"startTime\":\"2026-03-02 08:00\",\"endTime\":\"2026-03-02 09:00\","
                + "\"frequencys\":[{\"frequency\":\"daily\",\"frequencyValue\":[]},{\"frequency\":\"\",\"frequencyValue\":[1]}]},"
                + "{\"endTime\":\"2026-03-02 09:00\",\"frequencys\":[{\"frequency\":\"daily\",\"frequencyValue\":[1]}]}]}";
        // The first entry's only named kind has an empty value array, and its other kind has an
        // empty name, so it keeps no valid kind. The second entry has no startTime. Both are
        // dropped, which leaves an empty list.
        assertTrue(FrequencyScheduleJson.fromJson(broken).isEmpty());
        assertTrue(FrequencyScheduleJson.fromJson("not json").isEmpty());
    }

    @Test
    public void dateUtilReadsAndWritesTheServerFormat() {
        // Month is 1-based here: 3 becomes Calendar.MARCH. Seconds start at zero, as the formatted
        // "07:08:00" shows.
        Calendar march = DateUtil.createDateTime(2026, 3, 5, 7, 8);
        assertEquals(Calendar.MARCH, march.get(Calendar.MONTH));
        assertEquals("2026-03-05 07:08:00", DateUtil.formatTime(march.getTimeInMillis()));
        // Parsing keeps seconds, so ":09" lands exactly 9000 ms after the 07:08:00 instant.
        assertEquals(march.getTimeInMillis() + 9000, DateUtil.parseTime("2026-03-05 07:08:09"));

        // Nothing readable gives the current time.
        for (String bad : new String[]{null, "", "5 March"}) {
            // The fallback is the current time, so the result is checked against a window taken
            // before and after the call.
            long before = System.currentTimeMillis();
            long parsed = DateUtil.parseTime(bad);
            assertTrue(bad, parsed >= before && parsed <= System.currentTimeMillis());
        }

        // Adds 2 months and 45 minutes. 2026-12-15 23:30 goes to 2027-02-15 23:30, and the extra
        // 45 minutes cross midnight to 2027-02-16 00:15. The month, day and year all roll over.
        Calendar next = DateUtil.addDateTime(DateUtil.createDateTime(2026, 12, 15, 23, 30), 0, 2, 0, 0, 45);
        assertEquals("2027-02-16 00:15:00", DateUtil.formatTime(next.getTimeInMillis()));
        Calendar noon = DateUtil.setTimeOfDay(Calendar.getInstance(), 12, 0);
        // setTimeOfDay clears seconds and milliseconds, so their sum is 0.
        assertEquals(0, noon.get(Calendar.SECOND) + noon.get(Calendar.MILLISECOND));
        // Moving the same day to 23:59 must still count as the same date.
        assertTrue(DateUtil.isSameDate(noon, DateUtil.setTimeOfDay((Calendar) noon.clone(), 23, 59)));
    }

    @Test
    public void requestIdentityFollowsTheLogin() {
        // A token alone yields no headers, and neither does a user id of "0". Both a real id and a
        // token are needed.
        UserSharedPrefs.putString(UserSPKey.USER_ACCESSTOKEN, "tok");
        assertTrue(RequestParamsUtil.getAuthHeaders().isEmpty());
        UserSharedPrefs.putString(UserSPKey.USER_ID, "0");
        assertTrue(RequestParamsUtil.getAuthHeaders().isEmpty());

        String token = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";
        UserSharedPrefs.putString(UserSPKey.USER_ID, "10042");
        UserSharedPrefs.putString(UserSPKey.USER_ACCESSTOKEN, token);
        // The header is "Basic " followed by the Base64 of "userId:token".
        assertEquals("Basic " + java.util.Base64.getEncoder().encodeToString(("10042:" + token).getBytes()),
                RequestParamsUtil.getAuthHeaders().get("Authorization"));

        Map<String, String> common = RequestParamsUtil.buildCommonParams(app());
        // Exactly these fourteen keys, no more and no fewer.
        assertEquals(new HashSet<>(Arrays.asList("brand", "model", "os", "apn", "clientVersion", "screenW", "screenH",
                "userId", "visitorId", "appId", "channelId", "merchantId", "imsi", "imei")), common.keySet());
        assertEquals("android", common.get("os"));
        assertEquals("10042", common.get("userId"));
        assertEquals(AppConstants.versionName, common.get("clientVersion"));
        assertEquals(AppConstants.productId, common.get("appId"));
        assertEquals("" + app().getResources().getDisplayMetrics().widthPixels, common.get("screenW"));
        // The visitor id is 32 lowercase hex characters. It must match a separate getVisitorId
        // call, so it stays the same across calls.
        assertTrue(common.get("visitorId").matches("[0-9a-f]{32}"));
        assertEquals(common.get("visitorId"), RequestParamsUtil.getVisitorId(app()));

        // The current property is saved so the finally block can restore it, or clear it if it was
        // unset.
        String agent = System.getProperty("http.agent");
        System.setProperty("http.agent", "Dalvik/2.1 (Linux; 华为)\t");
        try {
            // The non-ASCII characters and the trailing tab are removed from the platform agent. "
            // Belderix(productId)/versionName" is then appended.
            assertEquals("Dalvik/2.1 (Linux; ) Belderix(" + AppConstants.productId + ")/" + AppConstants.versionName,
                    RequestParamsUtil.getUserAgent());
        } finally {
            if (agent == null) System.clearProperty("http.agent"); else System.setProperty("http.agent", agent);
        }
    }

    /** Notes each call with where it came: on the main thread, through the bus's NetTaskAction off it, or elsewhere. */
    static class Recorder extends HttpCallback {
        /**
         * Callbacks arrive on the main thread and on worker threads, hence the synchronized list.
         */
        final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
        /**
         * -1 means no code has been reported yet. A failure can report 0, so 0 cannot serve as the
         * empty value.
         */
        volatile int code = -1;
        volatile String body;

        private void note(String what) {
            // The thread is found by Looper first, then by searching the current stack for a
            // NetTaskAction frame.
            calls.add(what + (Looper.getMainLooper().isCurrentThread() ? "@main"
                    : Arrays.toString(Thread.currentThread().getStackTrace()).contains("NetTaskAction") ? "@netTask" : "@other"));
        }

        @Override
        public void onStart() {
            note("start");
        }

        @Override
        public void onSuccess(int statusCode, Headers headers, String content) {
            code = statusCode;
            body = content;
            note("success");
        }

        @Override
        public void onFailure(int statusCode, String message, Throwable error) {
            code = statusCode;
            note("failure");
        }

        @Override
        public void onFinish() {
            note("finish");
        }
    }

    /**
     * A request that reaches the network reports start, a result and finish, so the wait is for 3
     * calls. One rejected before sending reports only a failure, so the wait is for 1.
     */
    private Recorder post(String url, String tag, boolean reachesNetwork) throws Exception {
        Recorder r = new Recorder();
        Map<String, String> params = new HashMap<>();
        params.put("mobile", "13920100001");
        app().getNetClient().post(url, FoundationRulesTest.class, tag, params, r);
        // On timeout the message shows the URL and the calls seen so far.
        assertTrue(url + " " + r.calls, waitFor(() -> r.calls.size() >= (reachesNetwork ? 3 : 1)));
        return r;
    }

    @Test
    public void clientReportsItsCodesOnTheMainThreadAndSuccessOffIt() throws Exception {
        Recorder ok = post(ApiUrls.captchaGetType2Url, "rulesOk", true);
        assertEquals(200, ok.code);
        assertEquals("200", new JSONObject(ok.body).getString("code"));
        // start and finish are reported on the main thread and success on the net-task thread.
        // They are sorted because their order across threads is not fixed.
        assertEquals(Arrays.asList("finish@main", "start@main", "success@netTask"), sorted(ok.calls));

        // An HTTP 404 comes back as a failure carrying that status, and success is never called.
        Recorder status = post(ApiUrls.HOST + "no/such/page", "rulesStatus", true);
        assertEquals(404, status.code);
        assertEquals(Arrays.asList("failure@main", "finish@main", "start@main"), sorted(status.calls));

        int closedPort;
        // Port 0 makes the system pick a free port. The socket is closed before the request, so
        // nothing listens on that port.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        Recorder refused = post("http://127.0.0.1:" + closedPort + "/x", "rulesRefused", true);
        // A refused connection has no HTTP status and reports code 0.
        assertEquals(0, refused.code);
        assertTrue(refused.calls.toString(), refused.calls.contains("failure@main"));

        Recorder noTag = post(ApiUrls.captchaGetType2Url, null, false);
        // A null tag is rejected with 601 before start, so failure is the only call.
        assertEquals(601, noTag.code);
        assertEquals(Collections.singletonList("failure@main"), noTag.calls);

        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks the active network as disconnected. Nothing resets it within this test, so the
        // offline case comes last.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        Recorder offline = post(ApiUrls.captchaGetType2Url, "rulesOffline", false);
        // With no network the client fails with 600 before sending anything.
        assertEquals(600, offline.code);
        assertEquals(Collections.singletonList("failure@main"), offline.calls);
    }

    @Test
    public void getKeepsTheEscapesInItsUrl() {
        GetWithQueryRequest request = new GetWithQueryRequest();
        request.setUrl("http://127.0.0.1/s?q=a%2Bb%26c&w=x+y");
        Map<String, String> params = new HashMap<>();
        params.put("p", "1");
        request.addParams(params);
        // The escaped %2B, %26 and the literal + in the existing query stay unchanged, and p=1 is
        // appended after an &.
        assertEquals("http://127.0.0.1/s?q=a%2Bb%26c&w=x+y&p=1", request.buildRequest().url().toString());
    }

    private static List<String> sorted(List<String> calls) {
        // Sorts a copy so the Recorder's own list keeps its arrival order.
        List<String> copy = new ArrayList<>(calls);
        Collections.sort(copy);
        return copy;
    }
}
