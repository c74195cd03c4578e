/*
 * Last registration step: the user types a password, may toggle its visibility and submits. The
 * phone number comes from the starting intent and is stored in mobile for the listeners that
 * receive this activity. A successful KeyValueEvent for this class posts LoginRefreshEvent, which
 * closes every screen here that handles it, this one included.
 */
package com.belderix.schedule.login.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.login.LoginResources;
import com.belderix.schedule.model.event.account.LoginRefreshEvent;
import com.belderix.schedule.model.event.launch.KeyValueEvent;

public class LoginRegisterSetPasswordFinishActivity extends IysTitleActivity {

    String mobile;

    EditText setPasswordEdit;
    Button displayPasswordButton;
    Button finishRegisterButton;
    /**
     * Starts true, so the password begins hidden. The flag is shared with the toggle listener,
     * which gets this activity.
     */
    boolean passwordHidden = true;
    private boolean submitting = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // The number arrives nested: the extra "bundle" holds a Bundle whose "mobile" key
        // VerifyCodeSuccessRunnable fills. Without that extra, mobile becomes "". With the extra
        // but without the key, Bundle.getString returns null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mobile = bundle.getString("mobile");
        } else {
            mobile = "";
        }

        // Listeners are bound only after mobile has been set.
        bindListeners();
    }

    @Override
    protected int getTitleResId() {
        return LoginResources.StringIds.str_login_register;
    }

    @Override
    protected int getLayoutId() {
        return LoginResources.LayoutIds.login_register_set_password_finish_layout;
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
        return new SetPasswordFinishCloseListener(this);
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new SetPasswordFinishDoneListener(this);
    }

    private void initViews() {
        setPasswordEdit = (EditText) findViewById(LoginResources.ViewIds.edit_set_password_text);
        setPasswordEdit.addTextChangedListener(new SetPasswordFinishTextWatcher(this));
        displayPasswordButton = (Button) findViewById(LoginResources.ViewIds.is_display_password_button);
        finishRegisterButton = (Button) findViewById(LoginResources.ViewIds.finish_register_button);
    }

    private void bindListeners() {
        displayPasswordButton.setOnClickListener(new SetPasswordFinishToggleVisibilityListener(this));
        finishRegisterButton.setOnClickListener(new SetPasswordFinishSubmitListener(this));
    }

    public void onEventMainThread(KeyValueEvent event) {
        if (getActivityClass() == event.getCls() && event.isSuccess()) {
            // There is no finish() here; the screen closes through its own LoginRefreshEvent
            // handler, which this post reaches.
            mEventBus.post(new LoginRefreshEvent());
            ToastUtil.showShort(application, "注册成功！");
        }
    }

    public void onEventMainThread(LoginRefreshEvent event) {
        finish();
    }

}
