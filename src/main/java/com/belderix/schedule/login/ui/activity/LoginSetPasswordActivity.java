/*
 * Screen for setting a password, with a show/hide toggle and a finish button whose listeners
 * receive this activity. It overrides only the title and layout of its base title screen and reads
 * no intent data. On a successful TextEvent for this class it posts LoginRefreshEvent, shows a
 * toast and finishes itself.
 */
package com.belderix.schedule.login.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.login.LoginResources;
import com.belderix.schedule.model.event.account.LoginRefreshEvent;
import com.belderix.schedule.model.event.launch.TextEvent;

public class LoginSetPasswordActivity extends IysTitleActivity {

    EditText setPasswordEdit;
    Button displayPasswordButton;
    Button setPasswordFinishButton;
    /**
     * Starts true, so the password begins hidden.
     */
    boolean passwordHidden = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    @Override
    protected int getTitleResId() {
        return LoginResources.StringIds.str_login_set_password_title;
    }

    @Override
    protected int getLayoutId() {
        return LoginResources.LayoutIds.login_set_password_layout;
    }

    private void initViews() {
        setPasswordEdit = (EditText) findViewById(LoginResources.ViewIds.edit_set_password_text);
        setPasswordEdit.addTextChangedListener(new SetPasswordTextWatcher(this));
        displayPasswordButton = (Button) findViewById(LoginResources.ViewIds.is_display_password_button);
        setPasswordFinishButton = (Button) findViewById(LoginResources.ViewIds.set_password_finish_button);
    }

    private void bindListeners() {
        displayPasswordButton.setOnClickListener(new SetPasswordToggleVisibilityListener(this));
        setPasswordFinishButton.setOnClickListener(new SetPasswordSubmitListener(this));
    }

    public void onEventMainThread(TextEvent event) {
        if (getActivityClass() == event.getCls() && event.isSuccess()) {
            // The post closes the screens that handle LoginRefreshEvent. This class has no such
            // handler, so it calls finish() explicitly after the toast.
            mEventBus.post(new LoginRefreshEvent());
            ToastUtil.showShort(application, "设置密码成功");
            finish();
        }
    }

}
