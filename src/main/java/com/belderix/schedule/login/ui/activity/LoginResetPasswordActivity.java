/*
 * Password-reset screen for a phone number passed in through the intent. The user types a new
 * password, can toggle its visibility and submits. The listeners and the text watcher receive the
 * activity and use its package-private fields. A successful NameValueEvent tagged with this class
 * posts LoginRefreshEvent and then hands the follow-up to ResetPasswordFinishRunnable on the UI
 * thread.
 */
package com.belderix.schedule.login.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.login.LoginResources;
import com.belderix.schedule.model.event.account.LoginRefreshEvent;
import com.belderix.schedule.model.event.launch.NameValueEvent;

public class LoginResetPasswordActivity extends IysTitleActivity {

    String mobile;

    EditText setPasswordEdit;
    Button displayPasswordButton;
    Button resetPasswordFinishButton;
    boolean passwordHidden = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // Uses the same nesting as the registration screen: extra "bundle", key "mobile". No
        // bundle gives "", and a bundle without the key gives null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mobile = bundle.getString("mobile");
        } else {
            mobile = "";
        }

        bindListeners();
    }

    @Override
    protected int getTitleResId() {
        return LoginResources.StringIds.str_login_find_password;
    }

    @Override
    protected int getLayoutId() {
        return LoginResources.LayoutIds.login_reset_password_layout;
    }

    @Override
    protected int getLeftImageResId() {
        return LoginResources.DrawableIds.theme_left_back;
    }

    @Override
    protected int getRightTextResId() {
        return LoginResources.StringIds.str_login_in;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new ResetPasswordCloseListener(this);
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new ResetPasswordDoneListener(this);
    }

    private void initViews() {
        setPasswordEdit = (EditText) findViewById(LoginResources.ViewIds.edit_set_password_text);
        setPasswordEdit.addTextChangedListener(new ResetPasswordTextWatcher(this));
        displayPasswordButton = (Button) findViewById(LoginResources.ViewIds.is_display_password_button);
        resetPasswordFinishButton = (Button) findViewById(LoginResources.ViewIds.reset_password_finish_button);
    }

    private void bindListeners() {
        displayPasswordButton.setOnClickListener(new ResetPasswordToggleVisibilityListener(this));
        resetPasswordFinishButton.setOnClickListener(new ResetPasswordSubmitListener(this));
    }

    /**
     * This handler is named for background delivery. Posting to the bus is done here directly,
     * while view work goes through runOnUiThread. This class declares no LoginRefreshEvent
     * handler, so the post closes the other screens that handle it, not this one.
     */
    public void onEventBackgroundThread(NameValueEvent event) {
        if (getActivityClass() == event.getCls() && event.isSuccess()) {
            mEventBus.post(new LoginRefreshEvent());
            runOnUiThread(new ResetPasswordFinishRunnable(this));
        }
    }

}
