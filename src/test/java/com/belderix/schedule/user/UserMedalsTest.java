/*
 * Drives the medal screens against the server at server.baseUrl(): the medal grid, gaining a badge
 * from it, a badge's level detail with its progress bars, and sharing from the detail. Each test
 * logs in its own phone number through login, which stores userId. api then sends requests as that
 * user to create time tables and gain badges. The grid and detail screens are built after that, so
 * they load the prepared state. Helpers bind grid cells and level rows by hand and read their
 * pictures and bars, so the assertions check what the adapters actually produce.
 */
package com.belderix.schedule.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.model.data.medal.BadgeInfo;
import com.belderix.schedule.share.activity.ShareSingleActivity;
import com.belderix.schedule.user.activity.UserMedalsActivity;
import com.belderix.schedule.user.activity.UserMedalsInfoActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The medal list, gaining a medal, a medal's detail and sharing it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UserMedalsTest extends AppTest {
    /**
     * Badge ids count from 1, so the server's badge array and the grid hold this badge at position
     * PLANNER - 1.
     */
    static final int PLANNER = 4;   // the stand-in's badge counting time tables: levels need 1, 3, 5 tables

    /**
     * Set by login and sent as the first parameter pair of every api request.
     */
    long userId;

    /**
     * Every test starts after waitQuiet and with the app online, so requests made during setup
     * reach the server.
     */
    @Before
    public void quiet() throws Exception {
        waitQuiet();
        setOnline(true);
    }

    @After
    public void settle() throws Exception {
        waitQuiet();
    }

    /**
     * One time table meets the planner's first need of 1, so its cell offers the gain button while
     * badge 1 does not. Neither badge is obtained yet, so both pictures are grey.
     */
    @Test
    public void listGreysMedalsNotObtainedAndCollectGainsOne() throws Exception {
        login("13990100001");
        api("POST", "timeTable", "timeTableName", "我的课表");

        UserMedalsActivity medals = Robolectric.buildActivity(UserMedalsActivity.class).setup().get();
        GridView grid = medals.findViewById(R.id.user_medals_grid);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 4));
        // These cells are bound once here and keep the state they were bound with; after the gain
        // a new cell is fetched.
        View planner = item(grid, PLANNER);
        View other = item(grid, 1);
        assertEquals(View.VISIBLE, planner.findViewById(R.id.user_get_medals_btn).getVisibility());
        assertEquals(View.INVISIBLE, other.findViewById(R.id.user_get_medals_btn).getVisibility());
        // Pictures load from the server, so the colour check waits until they arrive.
        assertTrue(waitFor(() -> isGrey(planner) && isGrey(other)));

        planner.findViewById(R.id.user_get_medals_btn).performClick();
        // The click gains the badge. The adapter's BadgeInfo for id 4 turns light, the success
        // toast shows, and the server's own list agrees.
        assertTrue(waitFor(() -> badge(grid, PLANNER).isLight()));
        assertEquals(medals.getString(R.string.str_user_medal_gain_success), ShadowToast.getTextOfLatestToast());
        assertTrue(api("GET", "badge/all").getJSONArray("badges").getJSONObject(PLANNER - 1).getBoolean("isLight"));
        // A newly bound cell reflects the light badge: no gain button and a coloured picture.
        View gained = item(grid, PLANNER);
        assertEquals(View.INVISIBLE, gained.findViewById(R.id.user_get_medals_btn).getVisibility());
        assertTrue(waitFor(() -> loaded(gained) && !isGrey(gained)));
    }

    @Test
    public void detailShowsLevelsWithProgressAndSharesOnePlatform() throws Exception {
        login("13990100002");
        UserMedalsInfoActivity info = openPlannerDetail(4);
        assertEquals("我已有4张课表，获得了「银·课表规划师」徽章！", ((TextView) info.findViewById(R.id.medal_assess_text)).getText().toString());

        // 4 tables at level 2 (3..5): level 1 is full, level 2 half way, level 3 not begun
        List<View> rows = levelRows(info);
        assertEquals(3, rows.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("LV:" + (i + 1), ((TextView) rows.get(i).findViewById(R.id.childr_medals_level)).getText().toString());
            assertEquals(new String[]{"铜", "银", "金"}[i] + "·课表规划师", ((TextView) rows.get(i).findViewById(R.id.childr_medals_name)).getText().toString());
        }
        // Level 2 runs from 3 to 5 tables, so 4 tables give (4 - 3) / (5 - 3) = 50 percent.
        assertEquals("[100, 50, 0]", progressOf(rows));

        info.findViewById(R.id.medal_share_qq_btn).performClick();
        // peekNextStartedActivity looks at the intent without taking it off the queue, so
        // startNext can still launch it below.
        assertTrue(waitFor(() -> org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity() != null));
        Intent share = org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity();
        assertEquals(ShareSingleActivity.class.getName(), share.getComponent().getClassName());
        // Index carries the badge id, 4.
        assertEquals(4, share.getIntExtra("Index", -1));
        assertTrue(share.getStringExtra("QQ").contains("用油菜课表，做有才牛孩。"));
        startNext(ShareSingleActivity.class);
    }

    /** A value just reaching a level's need shows that level's bar empty, the level below it full. */
    @Test
    public void detailShowsEmptyBarAtLevelThreshold() throws Exception {
        // Three tables exactly meet level 2's need: (3 - 3) / (5 - 3) = 0, so the 银 bar is empty
        // and 铜 is full.
        login("13990100003");
        assertEquals("[100, 0, 0]", progressOf(levelRows(openPlannerDetail(3))));
    }

    // ------------------------------------------------------------------ helpers

    /** The logged-in user makes this many time tables, gains the planner badge and opens its detail at 银. */
    UserMedalsInfoActivity openPlannerDetail(int tables) throws Exception {
        // The wait below expects 银, which with needs of 1, 3 and 5 holds only for 3 or 4 tables;
        // any other count makes this helper fail.
        for (int i = 0; i < tables; i++) {
            api("POST", "timeTable", "timeTableName", "课表" + i);
        }
        // The badge is gained through the server before the grid opens, so the grid loads it
        // already obtained.
        api("GET", "badge/" + PLANNER + "/gain");

        UserMedalsActivity medals = Robolectric.buildActivity(UserMedalsActivity.class).setup().get();
        GridView grid = medals.findViewById(R.id.user_medals_grid);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 4));
        // Position and id are both PLANNER - 1, the planner's place in the grid.
        grid.performItemClick(grid, PLANNER - 1, PLANNER - 1);
        UserMedalsInfoActivity info = startNext(UserMedalsInfoActivity.class);
        TextView rank = info.findViewById(R.id.medal_rank_text);
        // The detail fills after it starts, so waiting for the rank makes sure the level rows hold
        // data before the caller reads them.
        assertTrue(waitFor(() -> "银·课表规划师".equals(rank.getText().toString())));
        return info;
    }

    /** The detail's level rows, each bound as the list binds it. */
    static List<View> levelRows(UserMedalsInfoActivity info) {
        RecyclerView levels = info.findViewById(R.id.medal_grade_recyclerview);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < levels.getAdapter().getItemCount(); i++) {
            // Each position gets its own new holder of view type 0, so every row keeps its own
            // bound view. Reusing one holder would leave only the last row's values.
            RecyclerView.ViewHolder holder = levels.getAdapter().createViewHolder(levels, 0);
            levels.getAdapter().bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /**
     * Formats the bars as, for example, [100, 50, 0], so a whole set of rows compares in one
     * assertEquals.
     */
    static String progressOf(List<View> rows) {
        int[] progress = new int[rows.size()];
        for (int i = 0; i < progress.length; i++) {
            progress[i] = ((ProgressBar) rows.get(i).findViewById(R.id.item_medals_grade_progress)).getProgress();
        }
        return java.util.Arrays.toString(progress);
    }

    /**
     * Finds the BadgeInfo by id rather than by position and returns null when no id matches.
     */
    static BadgeInfo badge(GridView grid, int id) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            BadgeInfo b = (BadgeInfo) grid.getAdapter().getItem(i);
            if (b.getId() == id) {
                return b;
            }
        }
        return null;
    }

    /** The grid cell of a medal, bound as the grid binds it (its picture loads from the server). */
    static View item(GridView grid, int id) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (((BadgeInfo) grid.getAdapter().getItem(i)).getId() == id) {
                // Passing null as the reused view makes the adapter bind a new cell on each call.
                return grid.getAdapter().getView(i, null, grid);
            }
        }
        return null;
    }

    /**
     * Gives null while the image holds no BitmapDrawable.
     */
    static Bitmap picture(View cell) {
        ImageView image = cell.findViewById(R.id.user_medals_grid_item);
        return image.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
    }

    /**
     * A picture counts as loaded only once a bitmap 96 pixels wide is in place.
     */
    static boolean loaded(View cell) {
        Bitmap b = picture(cell);
        return b != null && b.getWidth() == 96;
    }

    /** The stand-in draws each medal as a coloured disc; a medal not obtained shows it without colour. */
    static boolean isGrey(View cell) {
        if (!loaded(cell)) {
            return false;
        }
        // Samples the pixel at (48, 48), midway across the 96-pixel width; equal red, green and
        // blue means grey.
        int c = picture(cell).getPixel(48, 48);
        return Color.red(c) == Color.green(c) && Color.green(c) == Color.blue(c);
    }

    /** Registers the number on the stand-in and logs in as the login screen does, by password. */
    void login(String phone) throws Exception {
        // Each test uses its own number, so tests do not share badges or tables.
        userId = loginByPassword(phone, "medal123");
    }

    /** A request of this user to the stand-in, as another phone of the same account would make it. */
    JSONObject api(String method, String path, String... params) throws Exception {
        // Params alternate names and values, and the userId pair goes first. For example,
        // api("POST", "timeTable", "timeTableName", "x") sends userId first, then timeTableName.
        String[] all = java.util.stream.Stream.concat(java.util.stream.Stream.of("userId", "" + userId), java.util.Arrays.stream(params)).toArray(String[]::new);
        JSONObject o = request(method, server.baseUrl() + "curriculum/api/v1/" + path, false, all);
        // A response without a code counts as 200, so only an explicit other code fails, with the
        // whole response as the message.
        assertEquals(o.toString(), "200", o.optString("code", "200"));
        return o;
    }
}
