/*
 * Tests the honour wall under Robolectric, with a content provider serving the phone's picture
 * library. Pictures are written as blank PNG files and listed as MediaStore rows. They are then
 * picked in the picker fragment, previewed, released with a text and a date, and viewed or
 * deleted. The shared Photos.rows list is emptied and the provider is registered again before each
 * test, so the photo() calls in a test decide exactly what the picker shows. Fragments are found
 * by a tag equal to their class's simple name, and stored honours are read back through
 * rows(DataType.HONOR).
 */
package com.belderix.schedule.user;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.model.dao.honor.HonorWall;
import com.belderix.schedule.model.data.DataType;
import com.belderix.schedule.model.event.ActionTag;
import com.belderix.schedule.model.event.honor.HonorAddEvent;
import com.belderix.schedule.theme.ui.datepicker.GregorianLunarCalendarView;
import com.belderix.schedule.user.activity.UserAddHonorImgActivity;
import com.belderix.schedule.user.activity.UserHonorWallNewActivity;
import com.belderix.schedule.user.b.HonorRow;
import com.belderix.schedule.user.fragment.UserHonorImgInfoFragment;
import com.belderix.schedule.user.fragment.UserPicLookFragment;
import com.belderix.schedule.user.fragment.UserPictureFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The honour wall, picking, previewing and releasing photos, viewing and deleting one. */
public class UserHonorWallTest extends AppTest {

    /** The phone's pictures as MediaStore lists them: {id, path, album}, oldest first. */
    public static class Photos extends ContentProvider {
        /**
         * Shared by the provider and photo(); each row is {id, absolute path, album}, with ids
         * counting from 1 in the order the photos were added.
         */
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // MatrixCursor.addRow with an array needs one value per column, so the caller's
            // projection must name exactly three columns, in the rows' order.
            MatrixCursor c = new MatrixCursor(projection);
            // Walking backwards lists the newest first: photos a, b and c added in that order come
            // out as c, b, a.
            for (int i = rows.size() - 1; i >= 0; i--) {
                // Null args means every picture; otherwise args[0] is compared with the album, and
                // the selection text itself is never read.
                if (args == null || args[0].equals(rows.get(i)[2])) {
                    c.addRow(rows.get(i));
                }
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * The provider only answers queries; insert, delete and update change nothing.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void phone() throws Exception {
        // The rows are cleared only after waitQuiet returns, and the provider is then registered
        // under MediaStore's image authority, so the app's picture queries reach Photos.
        waitQuiet();
        Photos.rows.clear();
        Robolectric.setupContentProvider(Photos.class, MediaStore.Images.Media.EXTERNAL_CONTENT_URI.getAuthority());
    }

    @Test
    public void pickedPhotosAreReleasedWithTextAndDateInOneRow() throws Exception {
        // The portrait is added first, so the newest-first picker shows it last, at position 3.
        String portrait = photo("Camera", 200, 300);
        for (int i = 0; i < 3; i++) {
            photo("Camera", 300, 200);
        }
        UserHonorWallNewActivity wall = Robolectric.buildActivity(UserHonorWallNewActivity.class).setup().get();
        ListView list = wall.findViewById(R.id.user_honor_list_view);
        View empty = wall.findViewById(R.id.user_honor_wall_default);
        // The empty wall shows its default view.
        assertTrue(waitFor(() -> empty.getVisibility() == View.VISIBLE));

        // The picker must list all four pictures before any of them is tapped.
        GridView grid = openPicker(wall, 4);
        for (int i = 0; i < 4; i++) {
            grid.getAdapter().getView(i, null, grid).performClick();
        }
        picker(wall).getView().findViewById(R.id.add_pic_send).performClick();
        UserAddHonorImgActivity add = startNext(UserAddHonorImgActivity.class);
        assertEquals(5, ((GridView) add.findViewById(R.id.add_img_gridview)).getAdapter().getCount());   // 4 + the add cell
        ((EditText) add.findViewById(R.id.add_text_btn)).setText("三好学生");
        // The first tap opens the date picker and the second closes it and writes the date; months
        // count from 0, so month 2 is March and the text reads "2024-3-5".
        add.findViewById(R.id.honor_time_layout).performClick();
        ((GregorianLunarCalendarView) add.findViewById(R.id.honor_time_select_view)).setCalendar(new GregorianCalendar(2024, 2, 5));
        add.findViewById(R.id.honor_time_layout).performClick();
        assertEquals("2024-3-5", ((TextView) add.findViewById(R.id.honor_time_text)).getText().toString());
        add.findViewById(R.id.theme_title_activity_right_id).performClick();
        // Releasing finishes the add screen straight away; the wall fills in afterwards.
        assertTrue(add.isFinishing());

        // All four pictures share one group, so they make a single row.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
        assertEquals(View.GONE, empty.getVisibility());
        HonorRow row = (HonorRow) list.getAdapter().getItem(0);
        assertEquals(1, row.getType());   // three landscape pictures and one portrait: the portrait leads
        assertEquals("file://" + portrait, row.getHonors().get(0).getHonorWallLocalUrl());
        List<HonorWall> stored = honors();
        assertEquals(4, stored.size());
        // Every stored honour carries the text, the date in milliseconds and the first honour's
        // group id.
        for (HonorWall h : stored) {
            assertEquals("三好学生", h.getHonorWallText());
            assertEquals(new GregorianCalendar(2024, 2, 5).getTimeInMillis(), h.getHonorDate().longValue());
            assertEquals(stored.get(0).getHonorWallGroupId(), h.getHonorWallGroupId());
        }
    }

    @Test
    public void pickerShowsAlbumsAndTakesAtMostEight() throws Exception {
        // Nine Camera pictures and one 截图 picture make ten in all.
        for (int i = 0; i < 9; i++) {
            photo("Camera", 300, 200);
        }
        photo("截图", 200, 300);
        UserHonorWallNewActivity wall = Robolectric.buildActivity(UserHonorWallNewActivity.class).setup().get();
        GridView grid = openPicker(wall, 10);
        picker(wall).getView().findViewById(R.id.add_fragment_layout).performClick();
        // The album list appears in a popup, which is read as the application's latest popup
        // window.
        ListView albums = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.pop_add_pic_list);
        List<String> names = new ArrayList<>();
        int camera = -1;
        for (int i = 0; i < albums.getAdapter().getCount(); i++) {
            names.add(((TextView) albums.getAdapter().getView(i, null, albums).findViewById(R.id.pop_pic_dir_name)).getText().toString());
            // The Camera entry's index is found by its prefix, since only the first entry's place
            // is asserted.
            camera = names.get(i).startsWith("Camera") ? i : camera;
        }
        // The first entry counts every picture: 9 + 1 = 10.
        assertEquals("最近照片 (10)", names.get(0));
        assertTrue(names.containsAll(Arrays.asList("Camera (9)", "截图 (1)")));
        albums.performItemClick(albums, camera, camera);
        // Choosing Camera narrows the grid to its nine pictures.
        assertEquals(9, grid.getAdapter().getCount());

        for (int i = 0; i < 9; i++) {
            grid.getAdapter().getView(i, null, grid).performClick();
        }
        // The ninth tap is refused with the limit toast, and the send label stays at 8.
        assertEquals("最多只能选择8张照片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(8)", ((TextView) picker(wall).getView().findViewById(R.id.add_pic_send)).getText().toString());
        picker(wall).getView().findViewById(R.id.add_pic_send).performClick();
        UserAddHonorImgActivity add = startNext(UserAddHonorImgActivity.class);
        assertEquals(8, add.imageAdapter.getCount());
        // With eight pictures the adapter holds no add cell, so its count is 8 rather than 9.
        assertFalse(add.imageAdapter.isAddButtonShown());
    }

    @Test
    public void previewSendsTheCheckedPhotosAndTheAddScreenTakesMore() throws Exception {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            paths.add(photo("Camera", 300, 200));
        }
        UserHonorWallNewActivity wall = Robolectric.buildActivity(UserHonorWallNewActivity.class).setup().get();
        GridView grid = openPicker(wall, 3);
        grid.getAdapter().getView(0, null, grid).performClick();   // the newest first: paths 2 and 1
        grid.getAdapter().getView(1, null, grid).performClick();
        // Opens the preview of the two checked pictures.
        picker(wall).getView().findViewById(R.id.add_pic_look).performClick();
        assertTrue(waitFor(() -> fragment(wall, UserPicLookFragment.class) != null));
        View look = fragment(wall, UserPicLookFragment.class).getView();
        // "1/2" means the shown picture, paths 2, is the first of the two checked ones.
        assertEquals("1/2", ((TextView) look.findViewById(R.id.pic_look_num)).getText().toString());
        ((CheckBox) look.findViewById(R.id.pic_look_box)).setChecked(false);
        assertEquals("完成(1)", ((TextView) look.findViewById(R.id.pic_look_send)).getText().toString());
        look.findViewById(R.id.pic_look_send).performClick();
        UserAddHonorImgActivity add = startNext(UserAddHonorImgActivity.class);
        // Sending closes both the preview and the picker; the add screen then holds paths 1
        // followed by its add cell as a drawable URL.
        assertNull(fragment(wall, UserPicLookFragment.class));
        assertNull(picker(wall));
        assertEquals(Arrays.asList("file:///" + paths.get(1), "drawable://" + R.drawable.user_add_honor_img), urls(add));

        // the add cell opens the picker on this screen; what it picks is appended
        GridView images = add.findViewById(R.id.add_img_gridview);
        // Position 1 is the add cell, which follows the single picture.
        images.performItemClick(images, 1, 1);
        GridView more = openPickerGrid(add, 3);
        // In the newest-first grid of three, position 2 is the oldest picture, paths 0.
        more.getAdapter().getView(2, null, more).performClick();
        picker(add).getView().findViewById(R.id.add_pic_send).performClick();
        // The new picture is appended before the add cell, giving paths 1, paths 0 and the add
        // cell.
        assertTrue(waitFor(() -> urls(add).size() == 3));
        assertEquals("file://" + paths.get(0), urls(add).get(1));

        // a picture's preview on this screen replaces the pictures by the checked ones
        images.performItemClick(images, 0, 0);
        assertTrue(waitFor(() -> fragment(add, UserPicLookFragment.class) != null));
        View preview = fragment(add, UserPicLookFragment.class).getView();
        ((CheckBox) preview.findViewById(R.id.pic_look_box)).setChecked(false);
        preview.findViewById(R.id.pic_look_send).performClick();
        // Sending replaces the pictures with the checked one, leaving paths 0 and the add cell.
        assertTrue(waitFor(() -> urls(add).size() == 2));
        assertEquals("file://" + paths.get(0), urls(add).get(0));
    }

    @Test
    public void onePictureIsViewedAndDeleted() throws Exception {
        List<HonorWall> honors = new ArrayList<>();
        // Both honours share group "1" and the date 2023-09-01, since month 8 counts from 0.
        for (String text : new String[]{"竞赛一等奖", "竞赛二等奖"}) {
            HonorWall h = new HonorWall();
            h.setHonorWallLocalUrl("file://" + photo("Camera", 300, 200));
            h.setHonorWallText(text);
            h.setHonorWallGroupId("1");
            h.setHonorDate(new GregorianCalendar(2023, 8, 1).getTimeInMillis());
            honors.add(h);
        }
        // Posted on the event bus as if from the add screen, so these honours are stored without
        // going through the picker.
        app().getEventBus().post(new HonorAddEvent(UserAddHonorImgActivity.class, ActionTag.ADD, honors));
        assertTrue(waitFor(() -> honors().size() == 2));

        UserHonorWallNewActivity wall = Robolectric.buildActivity(UserHonorWallNewActivity.class).setup().get();
        ListView list = wall.findViewById(R.id.user_honor_list_view);
        // The two honours share a group, so the wall shows a single row.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));
        // The row's second image belongs to the second honour.
        list.getAdapter().getView(0, null, list).findViewById(R.id.user_honor_img2).performClick();
        assertTrue(waitFor(() -> fragment(wall, UserHonorImgInfoFragment.class) != null));
        View info = fragment(wall, UserHonorImgInfoFragment.class).getView();
        assertEquals("竞赛二等奖", ((TextView) info.findViewById(R.id.honor_info_text)).getText().toString());
        // Here pic_look_num shows the date, zero-padded.
        assertEquals("2023-09-01", ((TextView) info.findViewById(R.id.pic_look_num)).getText().toString());

        // The more view deletes at once and shows a toast; no dialog is answered here.
        info.findViewById(R.id.honor_info_right_more).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Waits until both the database and the row are down to one honour; the one that remains
        // is the first.
        assertTrue(waitFor(() -> honors().size() == 1 && ((HonorRow) list.getAdapter().getItem(0)).getHonors().size() == 1));
        assertEquals("竞赛一等奖", honors().get(0).getHonorWallText());
        assertNull(fragment(wall, UserHonorImgInfoFragment.class));
    }

    // ------------------------------------------------------------------ helpers

    /** A picture file of the given size, listed by MediaStore in the given album. */
    static String photo(String album, int width, int height) throws Exception {
        // The name uses the row count before the add, so names are new within a test; files from
        // earlier tests with the same name are overwritten.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + Photos.rows.size() + ".png");
        // ImageIO writes a blank RGB PNG of the requested size; a width greater than the height
        // gives a landscape picture.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", f);
        // The id is the new row's position counted from 1.
        Photos.rows.add(new Object[]{Photos.rows.size() + 1, f.getAbsolutePath(), album});
        return f.getAbsolutePath();
    }

    /** Taps the wall's "+" and waits for the picker's grid of all pictures. */
    static GridView openPicker(UserHonorWallNewActivity wall, int count) throws Exception {
        // The title's right image is the wall's "+".
        wall.findViewById(R.id.theme_title_activity_right_image_id).performClick();
        return openPickerGrid(wall, count);
    }

    static GridView openPickerGrid(IysBaseActivity host, int count) throws Exception {
        // Waits for the picker fragment and its view, then for the grid to list exactly count
        // pictures; any other count makes the wait fail.
        assertTrue(waitFor(() -> picker(host) != null && picker(host).getView() != null));
        GridView grid = picker(host).getView().findViewById(R.id.add_pic_gridview);
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == count));
        return grid;
    }

    static UserPictureFragment picker(IysBaseActivity host) {
        return fragment(host, UserPictureFragment.class);
    }

    static <F extends Fragment> F fragment(IysBaseActivity host, Class<F> cls) {
        // The lookup uses a tag equal to the class's simple name; the cast is unchecked, so a
        // fragment of another type under that tag fails only where it is used.
        @SuppressWarnings("unchecked") F f = (F) host.getSupportFragmentManager().findFragmentByTag(cls.getSimpleName());
        return f;
    }

    /**
     * Each item is read as a String, the add cell's drawable URL included, in adapter order.
     */
    static List<String> urls(UserAddHonorImgActivity add) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < add.imageAdapter.getCount(); i++) {
            urls.add((String) add.imageAdapter.getItem(i));
        }
        return urls;
    }

    List<HonorWall> honors() throws Exception {
        // Reads the stored honour rows through the helper rows.
        return rows(DataType.HONOR);
    }
}
