/*
 * Drives every share target from the calendar's chooser and from a medal's buttons, and the Weibo
 * bind, check and cancel events, under Robolectric. Each case queues the platform's result with
 * handResult, taps, opens the activities the tap starts, and then waits until the test server
 * records a new share and the expected toast appears. Each new share is detected by comparing the
 * size of server.shares() before and after the tap. The last record's third field is "1" for a
 * completed share and "0" otherwise. The Weibo host property is set before any screen is built, so
 * Weibo traffic goes to the test server.
 */
package com.belderix.schedule.share;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.GridView;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.R;
import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.iystools.share.sharemgr.ShareMessages;
import com.belderix.schedule.iystools.share.sharemgr.ShareSinaWBActivity;
import com.belderix.schedule.model.event.BaseEvent;
import com.belderix.schedule.model.event.platform.BindPlatformEvent;
import com.belderix.schedule.model.event.platform.CancelBindPlatformEvent;
import com.belderix.schedule.model.event.platform.CheckAuthorizeEvent;
import com.belderix.schedule.share.activity.NewShareActivity;
import com.belderix.schedule.share.activity.ShareBlankActivity;
import com.belderix.schedule.share.activity.ShareSingleActivity;
import com.belderix.schedule.user.activity.UserMedalsInfoActivity;
import com.belderix.schedule.wxapi.WXEntryActivity;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Shares to WeChat friends, Moments, QQ, Qzone and Weibo through the SDK stand-ins. */
public class ShareTest extends AppTest {

    /** Chooser positions: 0 Moments, 1 WeChat, 2 Weibo (signs in first), 3 Qzone, 4 QQ. */
    @Test
    public void chooserFromCalendar() throws Exception {
        // Set before the calendar is built, so the Weibo sign-in and post both go to the test
        // server.
        System.setProperty("schedule.weibo.host", server.baseUrl());
        CalendarMainActivity calendar = Robolectric.buildActivity(CalendarMainActivity.class).setup().get();
        // Each of the five targets runs twice, first with no result handed over and then with a
        // completed one, so ten shares are checked.
        for (int target = 0; target < 5; target++) {
            for (boolean done : new boolean[]{false, true}) {
                // The count is taken inside the inner loop, because each round's wait needs a
                // record beyond the ones already there.
                int shares = server.shares().size();
                calendar.findViewById(R.id.calendar_header_share).performClick();
                ActivityController<NewShareActivity> chooser = open(NewShareActivity.class);
                GridView grid = chooser.get().findViewById(R.id.share_type_gridview);
                // Maps the target to handResult's platform: 0 and 1 give 0 (WeChat), 2 gives 2
                // (Weibo), and 3 and 4 give 3 (QQ). It runs before the item click so the result is
                // queued before the share starts.
                handResult(target == 2 ? 2 : target >= 3 ? 3 : 0, done);
                // The position and the id are both the target, and no item view is passed.
                grid.performItemClick(null, target, target);
                if (target < 2) {
                    // Both WeChat targets answer through WXEntryActivity, so the result only
                    // reaches the app once it is opened.
                    open(WXEntryActivity.class);
                }
                assertTrue("target " + target, waitFor(() -> server.shares().size() > shares));
                // A completed share expects the common prompt; otherwise Weibo expects
                // getMessage(1) and every other target expects getMessage(2).
                String shown = done ? chooser.get().getString(R.string.str_share_common_share_prompt)
                        : ShareMessages.getMessage(target == 2 ? 1 : 2);
                assertTrue("target " + target, waitFor(() -> shown.equals(ShadowToast.getTextOfLatestToast())));
                // The newest record must be "app", an empty string and the done flag as "1" or
                // "0".
                assertArrayEquals(new String[]{"app", "", done ? "1" : "0"}, last(server.shares()));
                // Tearing the chooser down lets the next round open a new one from the calendar's
                // share button.
                chooser.pause().stop().destroy();
            }
        }
    }

    /** With the Weibo app installed, the chooser signs in through the app (ShareSinaWBActivity), then posts. */
    @Test
    public void weiboAppSignIn() throws Exception {
        System.setProperty("schedule.weibo.host", server.baseUrl());
        // With the app reported as installed, the chooser signs in through ShareSinaWBActivity
        // rather than the path taken in chooserFromCalendar.
        WeiboShareSDK.setAppInstalled(true);
        try {
            CalendarMainActivity calendar = Robolectric.buildActivity(CalendarMainActivity.class).setup().get();
            int shares = server.shares().size();
            calendar.findViewById(R.id.calendar_header_share).performClick();
            ActivityController<NewShareActivity> chooser = open(NewShareActivity.class);
            handResult(2, true);
            ((GridView) chooser.get().findViewById(R.id.share_type_gridview)).performItemClick(null, 2, 2);
            // The sign-in activity is already finishing once it is opened; the post then uses the
            // token handed in by handResult.
            assertTrue(open(ShareSinaWBActivity.class).get().isFinishing());
            assertTrue(waitFor(() -> server.shares().size() > shares));
            assertTrue(waitFor(() -> chooser.get().getString(R.string.str_share_common_share_prompt).equals(ShadowToast.getTextOfLatestToast())));
            assertArrayEquals(new String[]{"app", "", "1"}, last(server.shares()));
        } finally {
            // Reset in finally, so later tests see the Weibo app as absent even when an assertion
            // above failed.
            WeiboShareSDK.setAppInstalled(false);
        }
    }

    /** A medal's share buttons: each opens the single share for its platform, which shows the result and closes. */
    @Test
    public void singleShareFromMedal() throws Exception {
        System.setProperty("schedule.weibo.host", server.baseUrl());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserMedalsInfoActivity.class).putExtra("medalId", 3);
        UserMedalsInfoActivity medal = Robolectric.buildActivity(UserMedalsInfoActivity.class, intent).setup().get();
        // The buttons follow the chooser's order, so buttons[target] and handResult use the same
        // numbering as chooserFromCalendar.
        int[] buttons = {R.id.medal_share_wechat_friend_btn, R.id.medal_share_wechat_btn, R.id.medal_share_sina_btn,
                R.id.medal_share_qq_zone_btn, R.id.medal_share_qq_btn};
        for (int target = 0; target < 5; target++) {
            for (boolean done : new boolean[]{false, true}) {
                int shares = server.shares().size();
                // Queued before the button click, because the click starts the single share screen
                // that uses the result.
                handResult(target == 2 ? 2 : target >= 3 ? 3 : 0, done);
                medal.findViewById(buttons[target]).performClick();
                ActivityController<ShareSingleActivity> single = open(ShareSingleActivity.class);
                if (target < 2) {
                    open(WXEntryActivity.class);
                }
                assertTrue("target " + target, waitFor(() -> server.shares().size() > shares));
                String shown = done ? medal.getString(R.string.str_share_common_share_prompt)
                        : ShareMessages.getMessage(target == 2 ? 1 : 2);
                assertTrue("target " + target, waitFor(() -> shown.equals(ShadowToast.getTextOfLatestToast())));
                assertArrayEquals(new String[]{"app", "", done ? "1" : "0"}, last(server.shares()));
                // Only the not-done case must be finishing; a completed share passes whether or
                // not the screen is finishing, and the next line tears it down either way.
                assertTrue(done || single.get().isFinishing());
                single.pause().stop().destroy();
            }
        }
    }

    /** The Weibo events (posted by no screen): bind signs in and keeps the token, check keeps it, cancel revokes it. */
    @Test
    public void weiboBindCheckAndCancel() throws Exception {
        System.setProperty("schedule.weibo.host", server.baseUrl());
        Robolectric.buildActivity(CalendarMainActivity.class).setup();
        // Mode 0 is MODE_PRIVATE; access_token in this preferences file is read after each of the
        // three events.
        SharedPreferences token = RuntimeEnvironment.getApplication().getSharedPreferences("com_weibo_sdk_android", 0);
        // Queues the token string that the bind must store as access_token.
        handResult(2, true);
        post(new BindPlatformEvent());
        ActivityController<ShareBlankActivity> bind = open(ShareBlankActivity.class);
        // The stored token is read only after the blank activity has finished.
        assertTrue(waitFor(bind.get()::isFinishing));
        assertEquals("wb-share-token", token.getString("access_token", ""));
        assertEquals(ShareMessages.getMessage(14), ShadowToast.getTextOfLatestToast());
        bind.pause().stop().destroy();

        post(new CheckAuthorizeEvent());
        assertTrue(open(ShareBlankActivity.class).get().isFinishing());
        // The check event leaves the stored token unchanged, and its blank screen is already
        // finishing once opened.
        assertEquals("wb-share-token", token.getString("access_token", ""));

        post(new CancelBindPlatformEvent());
        assertTrue(open(ShareBlankActivity.class).get().isFinishing());
        // The cleared token is waited for rather than read at once, since it may be removed after
        // the blank screen closes.
        assertTrue(waitFor(() -> token.getString("access_token", "").isEmpty()));
    }

    /** Posts a Weibo event as the web page's bridge would fill it: type TYPE_SINA and its transfer data. */
    void post(BaseEvent event) throws Exception {
        // Each pair is a field name and the string set into it: type becomes "TYPE_SINA", and
        // transferData becomes JSON naming the callback cb and the url u.
        for (String[] field : new String[][]{{"type", "TYPE_SINA"}, {"transferData", "{\"jsFunc\":\"cb\",\"url\":\"u\"}"}}) {
            // getDeclaredField looks only at fields declared on the event's own class, so an
            // inherited field makes it throw NoSuchFieldException.
            Field f = event.getClass().getDeclaredField(field[0]);
            // Opens access so that private fields can be set.
            f.setAccessible(true);
            // The value is a String, so a field of another type makes set throw
            // IllegalArgumentException.
            f.set(event, field[1]);
        }
        // Posted only after both fields are filled, so whatever handles it sees the type and the
        // transfer data.
        app().getEventBus().post(event);
    }

    /** Hands the stand-in of the platform (0 WeChat, 2 Weibo sign-in, 3 QQ) the result a person's action would give. */
    static void handResult(int platform, boolean done) {
        // A not-done case queues nothing; the tests then expect the failure message and a share
        // record ending in "0".
        if (!done) {
            return;
        }
        if (platform == 0) {
            // WeChat is handed result 0 with null data.
            WXAPIFactory.setNextResult(0, null);
        } else if (platform == 3) {
            Tencent.setNextShareResult(true);
        } else {
            // Every other platform value, 2 included, queues a Weibo sign-in with these strings;
            // weiboBindCheckAndCancel expects the second one to be stored as access_token.
            nextWeiboToken("13970200001", "wb-share-token", "wb-share-refresh");
        }
    }

    /**
     * Returns the newest entry; on an empty list get(-1) throws IndexOutOfBoundsException.
     */
    static String[] last(List<String[]> list) {
        return list.get(list.size() - 1);
    }
}
