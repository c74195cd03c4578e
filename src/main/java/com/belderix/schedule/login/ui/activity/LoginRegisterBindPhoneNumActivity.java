/*
 * First registration step: the user enters a phone number, asks for a code and submits both.
 * SendCodeClickListener posts a KeyNoteEvent and starts the timer, and NextStepClickListener posts
 * a StartMessageEvent. Both events are tagged with this class so the replies can be matched here.
 * A successful verification reply leads to VerifyCodeSuccessRunnable, which opens the set-password
 * screen with the number. A failed code request carrying either of two listed notes brings up a
 * bottom dialog. The screen stays open until a LoginRefreshEvent arrives.
 */
package com.belderix.schedule.login.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.login.LoginResources;
import com.belderix.schedule.login.util.IdentifyCodeTimer;
import com.belderix.schedule.model.event.account.LoginRefreshEvent;
import com.belderix.schedule.model.event.launch.KeyNoteEvent;
import com.belderix.schedule.model.event.launch.StartMessageEvent;
import com.belderix.schedule.theme.ui.dialog.IysCommBottomDialog;

public class LoginRegisterBindPhoneNumActivity extends IysTitleActivity {

    IdentifyCodeTimer identifyCodeTimer;
    EditText phoneNumberEdit;
    EditText identifyCodeEdit;
    TextView getIdentifyCodeButton;
    Button nextStepButton;
    boolean phoneNumberValid = false;
    boolean codeValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindListeners relies on the views that initViews found.
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancels any countdown started by SendCodeClickListener before the activity is destroyed.
        identifyCodeTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getTitleResId() {
        return LoginResources.StringIds.str_login_register;
    }

    @Override
    protected int getLayoutId() {
        return LoginResources.LayoutIds.login_register_bind_phone_num_layout;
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
        return new FinishActivityClickListener(this);
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new ReturnToLoginClickListener(this);
    }

    private void initViews() {
        phoneNumberEdit = (EditText) findViewById(LoginResources.ViewIds.edit_phone_number_text);
        phoneNumberEdit.addTextChangedListener(new RegisterPhoneTextWatcher(this));
        // This screen's code field uses the edit_identifying_code_text id, not the
        // edit_phone_identify_code_text id used by the login and find-password screens.
        identifyCodeEdit = (EditText) findViewById(LoginResources.ViewIds.edit_identifying_code_text);
        identifyCodeEdit.addTextChangedListener(new RegisterCodeTextWatcher(this));
        getIdentifyCodeButton = (TextView) findViewById(LoginResources.ViewIds.get_identify_code_button);
        identifyCodeTimer = new IdentifyCodeTimer(this, 60 * 1000L, 1000L, getIdentifyCodeButton);
        nextStepButton = (Button) findViewById(LoginResources.ViewIds.next_step_button);
    }

    private void bindListeners() {
        getIdentifyCodeButton.setOnClickListener(new SendCodeClickListener(this));
        nextStepButton.setOnClickListener(new NextStepClickListener(this));
    }

    public void onEventBackgroundThread(StartMessageEvent event) {
        // This handler is named for background delivery, so the navigation and toast are passed to
        // the UI thread via runOnUiThread.
        if (getActivityClass() == event.getCls() && event.isSuccess()) {
            runOnUiThread(new VerifyCodeSuccessRunnable(this));
        }
    }

    public void onEventMainThread(KeyNoteEvent event) {
        if (getActivityClass() == event.getCls()) {
            if (event.isSuccess()) {
                ToastUtil.showShort(application, "获取验证码成功");
            } else if (event.isFail()) {
                // Putting the constant first in equals keeps a null note from throwing. Only these
                // two notes open the dialog; any other failure is silent.
                if ("20001".equals(event.note) || "20030".equals(event.note)) {
                    showBindPhoneDialog();
                }
            }
        }
    }

    public void onEventMainThread(LoginRefreshEvent event) {
        finish();
    }

    private void showBindPhoneDialog() {
        final IysCommBottomDialog dialog = new IysCommBottomDialog(LoginRegisterBindPhoneNumActivity.this);
        dialog.setMessage(getString(LoginResources.StringIds.str_login_is_to_phone));
        dialog.setConfirmText(getString(LoginResources.StringIds.str_login_quick_to_login));
        // The confirm listener is given both the activity and the dialog it belongs to.
        dialog.setOnConfirmListener(new RegisterBindPhoneConfirmListener(this, dialog));
        dialog.show();
    }

}
