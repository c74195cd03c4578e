/*
 * Lets the user change their password. It binds the old and new password fields to text watchers,
 * gives each field a visibility toggle button and wires a submit button, each through a small
 * listener class handed this activity. The fields are package-private, so those classes in the
 * same package can reach them. A successful FirstSecondEvent shows a toast and closes the screen.
 */
package com.belderix.schedule.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.model.event.notice.FirstSecondEvent;
import com.belderix.schedule.user.R;

public class UserModifyPasswordActivity extends IysTitleActivity {

    EditText originalPasswordEdit;
    Button toggleOldPasswordBtn;
    /**
     * The two flag pairs start in opposite states: both old-password flags are true and both
     * new-password flags are false.
     */
    boolean oldPasswordShown = true;
    boolean oldPasswordHidden = true;
    EditText newPasswordEdit;
    Button toggleNewPasswordBtn;
    boolean newPasswordShown = false;
    boolean newPasswordHidden = false;
    Button confirmButton;

    @Override
    protected int getTitleResId() {
        return R.string.str_user_modify_password_title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_modify_password_layout;
    }

    @Override
    protected int getLeftImageResId() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new ModifyPasswordBackClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews must run before bindListeners, because the listeners are set on the buttons it
        // looks up; in the other order setOnClickListener would be called on null fields.
        bindViews();

        bindListeners();
    }

    private void bindViews() {
        originalPasswordEdit = (EditText)findViewById(R.id.modify_original_psw);
        originalPasswordEdit.addTextChangedListener(new PasswordOneTextWatcher(this));
        toggleOldPasswordBtn = (Button)findViewById(R.id.is_display_old_password_button);
        newPasswordEdit = (EditText)findViewById(R.id.modify_new_psw);
        newPasswordEdit.addTextChangedListener(new PasswordTwoTextWatcher(this));
        toggleNewPasswordBtn = (Button)findViewById(R.id.is_display_new_password_button);
        confirmButton = (Button)findViewById(R.id.confirm_modify_button);
    }

    private void bindListeners() {
        toggleOldPasswordBtn.setOnClickListener(new PasswordOneVisibilityClickListener(this));
        toggleNewPasswordBtn.setOnClickListener(new PasswordTwoVisibilityClickListener(this));
        confirmButton.setOnClickListener(new ModifyPasswordSubmitClickListener(this));
    }

    /**
     * The event's source class is not checked, so any successful FirstSecondEvent closes this
     * screen; a failed one leaves it open with no message from here.
     */
    public void onEventMainThread(FirstSecondEvent event) {
        if (event.isSuccess()) {
            ToastUtil.showShort(application, "密码修改成功");
            finish();
        }
    }
}
