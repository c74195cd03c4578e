/*
 * Exercises the profile screen and the profile editor against the server. Tests log in through the
 * login screen, then build UserMyActivity or UserEditActivity. They check what the screen shows,
 * what the server holds (read through serverInfo and call) and what UserSharedPrefs keeps, since
 * the screens show the prefs and refresh them from the server. Popup rows are driven through popup
 * and editText. Started screens are checked with assertStarted or nextStarted, which take intents
 * off the application's queue in order.
 */
package com.belderix.schedule.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.sp.UserSPKey;
import com.belderix.schedule.iystools.sp.UserSharedPrefs;
import com.belderix.schedule.login.ui.activity.LoginInMainActivity;
import com.belderix.schedule.user.activity.UserClipImageActivity;
import com.belderix.schedule.user.activity.UserEditActivity;
import com.belderix.schedule.user.activity.UserHonorWallNewActivity;
import com.belderix.schedule.user.activity.UserMedalsActivity;
import com.belderix.schedule.user.activity.UserMyActivity;
import com.belderix.schedule.user.activity.UserSettingActivity;
import com.belderix.schedule.user.view.PolygonChart;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile screen and editing the profile. */
public class UserProfileTest extends AppTest {

    /**
     * With no nickname set, the profile shows the phone number with only its first 3 and last 4
     * digits: 13980100001 becomes 139****0001.
     */
    @Test
    public void profileShowsRefreshesAndNavigates() throws Exception {
        String phone = "13980100001";
        loginOnScreen(phone);
        CalendarMainActivity main = Robolectric.buildActivity(CalendarMainActivity.class).setup().get();
        main.findViewById(com.belderix.schedule.calendar.R.id.calendar_header_img).performClick();
        UserMyActivity my = open(UserMyActivity.class).get();
        TextView nick = my.findViewById(R.id.my_nick_name_text);
        assertTrue(waitFor(() -> "139****0001".equals(nick.getText().toString())));
        assertEquals(View.GONE, my.findViewById(R.id.my_immediately_login).getVisibility());
        // a new user without courses: the server's five ability axes are drawn
        assertTrue(waitFor(() -> UserSharedPrefs.getString(UserSPKey.USER_CAPACITY_INFO, "").contains("语言文学")));
        // A new screen is built once the prefs hold the five axes, so its chart is made from them.
        UserMyActivity fresh = Robolectric.buildActivity(UserMyActivity.class).setup().get();
        PolygonChart chart = fresh.findViewById(R.id.user_info_view);
        assertEquals(5, chart.getSideNum());
        // Drawing onto a 300 by 300 bitmap checks only that the chart draws without throwing.
        chart.draw(new android.graphics.Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));

        // another phone changes the profile: a new start of the screen fetches user/{id} into the prefs
        call("POST", ApiUrls.updateUserInfoUrl, "nickName", "小白", "sign", "好好学习");
        UserMyActivity again = Robolectric.buildActivity(UserMyActivity.class).setup().get();
        assertTrue(waitFor(() -> "小白".equals(((TextView) again.findViewById(R.id.my_nick_name_text)).getText().toString())));
        assertEquals("好好学习", ((TextView) again.findViewById(R.id.my_introduce_text)).getText().toString());
        // The refresh writes the prefs as well as the views.
        assertEquals("好好学习", UserSharedPrefs.getString(UserSPKey.USER_SIGN, ""));

        // assertStarted takes the next started intent off the queue, so each click is checked
        // before the next one.
        again.findViewById(R.id.user_logo_img).performClick();
        assertStarted(UserEditActivity.class);
        again.findViewById(R.id.my_honor_wall_layout).performClick();
        assertStarted(UserHonorWallNewActivity.class);
        again.findViewById(R.id.my_medal_layout).performClick();
        assertStarted(UserMedalsActivity.class);
        again.findViewById(R.id.theme_title_activity_right_image_id).performClick();
        assertStarted(UserSettingActivity.class);
    }

    /**
     * With the prefs cleared, the screen shows the login button instead of a nickname, and both
     * that button and the avatar open the login screen.
     */
    @Test
    public void loggedOutProfileLeadsToLogin() throws Exception {
        UserSharedPrefs.clear();
        UserMyActivity my = Robolectric.buildActivity(UserMyActivity.class).setup().get();
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_immediately_login).getVisibility());
        assertEquals(View.GONE, my.findViewById(R.id.my_nick_name_text).getVisibility());
        my.findViewById(R.id.my_immediately_login).performClick();
        assertEquals(LoginInMainActivity.class.getName(), nextStarted().getComponent().getClassName());
        my.findViewById(R.id.user_logo_img).performClick();
        assertEquals(LoginInMainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Each edit waits until the server holds its value before the next edit starts.
     */
    @Test
    public void editFieldsAreSavedOnServerAndShown() throws Exception {
        loginOnScreen("13980100002");
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        editText(edit, R.id.edit_nickname_layout, R.id.user_edit_nickname, "小红", R.id.edit_nickname_confirm);
        assertTrue(waitFor(() -> "小红".equals(serverInfo().getString("nickName"))));
        // The real-name popup uses the same edit and confirm ids as the nickname popup.
        editText(edit, R.id.edit_name_layout, R.id.user_edit_nickname, "王小红", R.id.edit_nickname_confirm);
        assertTrue(waitFor(() -> "王小红".equals(serverInfo().getString("realName"))));
        editText(edit, R.id.edit_address_layout, R.id.user_edit_address, "上海", R.id.edit_address_confirm);
        assertTrue(waitFor(() -> "上海".equals(serverInfo().getString("area"))));
        editText(edit, R.id.edit_introduce_layout, R.id.user_edit_introduce, "天天向上", R.id.edit_introduce_confirm);
        assertTrue(waitFor(() -> "天天向上".equals(serverInfo().getString("sign"))));
        edit.findViewById(R.id.edit_sex_layout).performClick();
        popup().findViewById(R.id.user_female).performClick();
        assertTrue(waitFor(() -> "女".equals(serverInfo().getString("gender"))));
        edit.findViewById(R.id.edit_birthday_layout).performClick();
        // Confirms the picker unchanged, so the test reads back whatever date it started on rather
        // than fixing one.
        popup().findViewById(R.id.edit_birthday_confirm).performClick();
        String birthday = ((TextView) edit.findViewById(R.id.user_birthday_text)).getText().toString();
        // The shown birthday must be in yyyy-MM-dd form, such as 2000-01-31.
        assertTrue(birthday.matches("\\d{4}-\\d\\d-\\d\\d"));
        assertTrue(waitFor(() -> birthday.equals(serverInfo().getString("birthday"))));

        // each success refreshes the prefs from the server; a new edit screen shows them all
        assertTrue(waitFor(() -> birthday.equals(UserSharedPrefs.getString(UserSPKey.USER_BIRTHDAY, ""))));
        // the refresh writes the birthday first and the other fields just after
        waitQuiet();
        // A screen built now starts after the refresh has finished writing.
        UserEditActivity shown = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        assertEquals("小红", text(shown, R.id.user_nickname));
        assertEquals("王小红", text(shown, R.id.user_name));
        assertEquals("上海", text(shown, R.id.user_address_text));
        assertEquals("天天向上", text(shown, R.id.user_introduce_text));
        assertEquals("女", text(shown, R.id.user_sex_text));
        assertEquals(birthday, text(shown, R.id.user_birthday_text));
    }

    /**
     * Both sources end at the crop screen, but only the gallery path is carried through cropping
     * and upload.
     */
    @Test
    public void avatarFromCameraOrGalleryIsCroppedUploadedAndShown() throws Exception {
        loginOnScreen("13980100003");
        // Both storage permissions are granted and external storage is mounted before the editor
        // chooses where the camera writes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        UserEditActivity edit = Robolectric.buildActivity(UserEditActivity.class).setup().get();
        edit.findViewById(R.id.edit_logo_layout).performClick();
        popup().findViewById(R.id.change_logo_picture).performClick();
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Acts as the camera: a 300 by 200 JPEG is written to the Uri the editor put in
        // EXTRA_OUTPUT.
        try (OutputStream shot = app().getContentResolver().openOutputStream(camera.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT))) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, shot);
        }
        // The result carries no data, so the editor has to take the shot from the Uri it chose;
        // the crop intent then points at a non-empty file.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        Intent cropShot = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(UserClipImageActivity.class.getName(), cropShot.getComponent().getClassName());
        assertTrue(new File(cropShot.getData().getPath()).length() > 0);

        File photo = new File(app().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        edit.findViewById(R.id.edit_logo_layout).performClick();
        popup().findViewById(R.id.change_logo_albums).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, pick.getAction());
        // The gallery answers with a file Uri to the PNG written into the cache directory above.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        assertEquals(UserClipImageActivity.class.getName(), crop.getComponent().getClassName());
        // The crop screen is built from the editor's own intent. Its confirm finishes it with a
        // result whose data goes back to the editor under the same result code.
        UserClipImageActivity clip = Robolectric.buildActivity(UserClipImageActivity.class, crop).setup().get();
        clip.findViewById(R.id.bt_ok).performClick();
        assertTrue(clip.isFinishing());
        Intent cropped = shadowOf(clip).getResultIntent();
        assertNotNull(cropped.getData());
        shadowOf(edit).receiveResult(crop, shadowOf(clip).getResultCode(), cropped);

        // The upload is asynchronous: the server's logo field is set first, and then the prefs
        // take the same URL.
        assertTrue(waitFor(() -> !serverInfo().getString("logo").isEmpty()));
        String logo = serverInfo().getString("logo");
        assertTrue(waitFor(() -> logo.equals(UserSharedPrefs.getString(UserSPKey.USER_LOGO_URL, ""))));
        HttpURLConnection c = (HttpURLConnection) new URL(logo).openConnection();
        // The uploaded image is served as JPEG even though the picked file was a PNG.
        assertEquals("image/jpeg", c.getContentType());
    }

    /**
     * Returns the content of the most recently shown popup and fails if that popup is not showing,
     * so callers open the popup just before.
     */
    static View popup() {
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop.getContentView();
    }

    /** Opens a row's text popup, types the value and confirms. */
    static void editText(Activity activity, int row, int edit, String value, int confirm) {
        activity.findViewById(row).performClick();
        View pop = popup();
        ((EditText) pop.findViewById(edit)).setText(value);
        pop.findViewById(confirm).performClick();
    }

    /**
     * Takes the next started intent off the application's queue, fails with "nothing started" when
     * the queue is empty, and otherwise compares the component class name.
     */
    static void assertStarted(Class<? extends Activity> cls) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }
}
