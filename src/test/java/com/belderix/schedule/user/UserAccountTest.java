/*
 * Drives the account screens under Robolectric against the test server. It covers changing the
 * password, replacing the phone, binding a mailbox, the about page's version and cache clearing,
 * the agreement, problems and message board fragments, and input the screens refuse. Most tests
 * log in on screen first, fill fields with type and tap the submit view. They then wait for the
 * screen to finish and read the outcome from the server or from the latest toast. Verification
 * codes come from StubServer.lastCode, which stays null until a code has been sent to that phone
 * or address.
 */
package com.belderix.schedule.user;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.schedule.AppTest;
import com.belderix.schedule.iystools.ApiUrls;
import com.belderix.schedule.iystools.WorkspacePaths;
import com.belderix.schedule.stubserver.StubServer;
import com.belderix.schedule.user.activity.UserAboutActivity;
import com.belderix.schedule.user.activity.UserBindMailboxActivity;
import com.belderix.schedule.user.activity.UserModifyPasswordActivity;
import com.belderix.schedule.user.activity.UserReplacePhoneNumberActivity;
import com.belderix.schedule.user.fragment.UserAboutProblemFragment;
import com.belderix.schedule.user.fragment.UserAgreementFragment;
import com.belderix.schedule.user.fragment.UserMessageBoardFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Password, phone, mailbox, the about pages and the message board. */
public class UserAccountTest extends AppTest {

    @Test
    public void modifyPassword() throws Exception {
        setOnline(true);
        String phone = "13980100021";
        loginOnScreen(phone);
        // The server password is set directly through the API first, so the screen's
        // original-password field has a known value to match.
        call("POST", ApiUrls.setPasswordUrl, "password", "oldpass1");
        UserModifyPasswordActivity screen = Robolectric.buildActivity(UserModifyPasswordActivity.class).setup().get();
        type(screen, R.id.modify_original_psw, "oldpass1");
        type(screen, R.id.modify_new_psw, "newpass1");
        screen.findViewById(R.id.confirm_modify_button).performClick();
        // The toast is read only after the screen has finished.
        assertTrue(waitFor(screen::isFinishing));
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // Logging in with the new password through the API shows that the server took the change.
        assertEquals("200", call("POST", ApiUrls.loginUrl, "loginName", phone, "password", "newpass1").getString("code"));
        waitQuiet();
    }

    @Test
    public void replacePhone() throws Exception {
        setOnline(true);
        loginOnScreen("13980100022");
        String newPhone = "13980100023";
        UserReplacePhoneNumberActivity screen = Robolectric.buildActivity(UserReplacePhoneNumberActivity.class).setup().get();
        type(screen, R.id.edit_phone_number_text, newPhone);
        screen.findViewById(R.id.get_identify_code_button).performClick();
        // The screen requests the code; the test polls until the server holds one for the new
        // phone and then types that same code.
        assertTrue(waitFor(() -> StubServer.lastCode(newPhone) != null));
        type(screen, R.id.edit_identifying_code_text, StubServer.lastCode(newPhone));
        screen.findViewById(R.id.login_submit_button).performClick();
        assertTrue(waitFor(screen::isFinishing));
        // The server's record of the user must now hold the new phone.
        assertEquals(newPhone, serverInfo().getString("phone"));
        waitQuiet();
    }

    @Test
    public void bindMailbox() throws Exception {
        setOnline(true);
        loginOnScreen("13980100024");
        String mail = "user8-24@example.cn";
        UserBindMailboxActivity screen = Robolectric.buildActivity(UserBindMailboxActivity.class).setup().get();
        type(screen, R.id.edit_bind_mailbox_account_text, mail);
        screen.findViewById(R.id.get_identify_code_button).performClick();
        // As with the phone, the code is looked up by the mail address itself.
        assertTrue(waitFor(() -> StubServer.lastCode(mail) != null));
        type(screen, R.id.login_identifying_code_text, StubServer.lastCode(mail));
        screen.findViewById(R.id.submit_button).performClick();
        assertTrue(waitFor(screen::isFinishing));
        assertEquals(mail, serverInfo().getString("email"));
        waitQuiet();
    }

    @Test
    public void aboutShowsVersionAndClearsCache() throws Exception {
        // A 2048-byte file in the app's cache dir makes the shown cache size non-zero before
        // clearing.
        File cached = new File(WorkspacePaths.getCacheDir(), "about-test.bin");
        // Creates the cache dir in case it doesn't exist yet; the result of mkdirs is not checked.
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        UserAboutActivity about = Robolectric.buildActivity(UserAboutActivity.class).setup().get();
        String version = about.getPackageManager().getPackageInfo(about.getPackageName(), 0).versionName;
        // The shown version must equal the versionName from the package manager.
        assertEquals(version, text(about, R.id.about_version_number));
        assertFalse(text(about, R.id.user_cache_size).startsWith("0"));

        about.findViewById(R.id.about_clear_cache_layout).performClick();
        // Clearing asks for confirmation first, so the confirm button is pressed on the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.theme_dialog_confirm).performClick();
        // The size text is updated later, so "0MB" is waited for; after that the written file must
        // be gone.
        assertTrue(waitFor(() -> "0MB".equals(text(about, R.id.user_cache_size))));
        assertFalse(cached.exists());
    }

    @Test
    public void problemsAgreementAndMessageBoard() throws Exception {
        setOnline(true);
        UserAboutActivity about = Robolectric.buildActivity(UserAboutActivity.class).setup().get();
        about.findViewById(R.id.about_agreement_layout).performClick();
        // Each fragment change is waited for and read through top().
        assertTrue(waitFor(() -> top(about) instanceof UserAgreementFragment));
        assertFalse(((TextView) top(about).getView().findViewById(R.id.user_agreement_text)).getText().toString().isEmpty());
        // The title's left image closes the agreement; the wait only needs some other fragment, or
        // none, on top.
        top(about).getView().findViewById(R.id.theme_title_activity_left_image_id).performClick();
        assertTrue(waitFor(() -> !(top(about) instanceof UserAgreementFragment)));

        about.findViewById(R.id.about_problems_layout).performClick();
        assertTrue(waitFor(() -> top(about) instanceof UserAboutProblemFragment));
        top(about).getView().findViewById(R.id.user_adbout_message_btn).performClick();
        assertTrue(waitFor(() -> top(about) instanceof UserMessageBoardFragment));
        View board = top(about).getView();
        ((EditText) board.findViewById(R.id.message_board_edit)).setText("很好用，谢谢");
        // Messages are counted before sending; the new one must land at index before, with its
        // text in element 1.
        int before = server.messages().size();
        board.findViewById(R.id.theme_title_activity_right_id).performClick();
        assertTrue(waitFor(() -> server.messages().size() == before + 1));
        assertEquals("很好用，谢谢", server.messages().get(before)[1]);
        // Sending also closes the board.
        assertTrue(waitFor(() -> !(top(about) instanceof UserMessageBoardFragment)));
    }

    /** Mistakes the screens catch: each shows its message and sends nothing. */
    @Test
    public void inputMistakes() throws Exception {
        setOnline(true);
        loginOnScreen("13980100025");
        UserModifyPasswordActivity password = Robolectric.buildActivity(UserModifyPasswordActivity.class).setup().get();
        // "12345" has five characters, fewer than the six the toast asks for, so the change is
        // refused even though the new password has six.
        type(password, R.id.modify_original_psw, "12345");
        type(password, R.id.modify_new_psw, "abcdef");
        password.findViewById(R.id.confirm_modify_button).performClick();
        assertEquals("请输入正确的密码，不少于6位", ShadowToast.getTextOfLatestToast());

        UserBindMailboxActivity mailbox = Robolectric.buildActivity(UserBindMailboxActivity.class).setup().get();
        // This address is refused with the mailbox message before any code is requested.
        type(mailbox, R.id.edit_bind_mailbox_account_text, "user8-25@example");
        mailbox.findViewById(R.id.get_identify_code_button).performClick();
        assertEquals("请输入正确的邮箱", ShadowToast.getTextOfLatestToast());

        UserAboutActivity about = Robolectric.buildActivity(UserAboutActivity.class).setup().get();
        about.findViewById(R.id.about_problems_layout).performClick();
        assertTrue(waitFor(() -> top(about) instanceof UserAboutProblemFragment));
        top(about).getView().findViewById(R.id.user_adbout_message_btn).performClick();
        assertTrue(waitFor(() -> top(about) instanceof UserMessageBoardFragment));
        int before = server.messages().size();
        ((EditText) top(about).getView().findViewById(R.id.message_board_edit)).setText("好");
        top(about).getView().findViewById(R.id.theme_title_activity_right_id).performClick();
        assertEquals(about.getString(R.string.str_user_message_board_no_msg), ShadowToast.getTextOfLatestToast());

        // The condition never holds, so this call only ends when waitFor stops waiting; that gives
        // any request the screens might have sent time to reach the server before the checks
        // below.
        waitFor(() -> false);
        // None of the three inputs reached the server: the password screen is still open, no code
        // exists for the address, the message count is unchanged, and "abcdef" still fails as a
        // login.
        assertFalse(password.isFinishing());
        assertNull(StubServer.lastCode("user8-25@example"));
        assertEquals(before, server.messages().size());
        assertNotEquals("200", call("POST", ApiUrls.loginUrl, "loginName", "13980100025", "password", "abcdef").getString("code"));
    }

    /**
     * Takes the last fragment in the support manager's list as the one on top, and returns null
     * when the list is empty.
     */
    static Fragment top(android.support.v4.app.FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }
}
