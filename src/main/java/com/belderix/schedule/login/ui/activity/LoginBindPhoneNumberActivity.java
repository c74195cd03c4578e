/*
 * Screen with a phone field, a code field, a send-code view and a next-step button, shown under
 * the find-password title. The text watchers and click listeners are given this activity and read
 * or write its package-private fields, including the two validity flags. Requesting and checking
 * the code both go through the event bus. The replies return to the handlers below, which act only
 * on events tagged with this screen's class. Any LoginRefreshEvent closes the screen.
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

public class LoginBindPhoneNumberActivity extends IysTitleActivity {

    TextView getIdentifyCodeButton;
    IdentifyCodeTimer identifyCodeTimer;
    EditText phoneNumberEdit;
    EditText identifyCodeEdit;
    Button nextStepButton;
    boolean phoneNumberValid = false;
    boolean codeValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run before bindListeners, because the listeners are attached to views
        // that initViews looks up.
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // The timer is built in initViews, so it exists once onCreate has run. Cancelling it ends
        // any countdown this screen started before the activity goes away.
        identifyCodeTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getTitleResId() {
        return LoginResources.StringIds.str_login_find_password;
    }

    @Override
    protected int getLayoutId() {
        return LoginResources.LayoutIds.login_bind_phone_number_layout;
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
        return new FinishClickListener(this);
    }

    @Override
    protected View.OnClickListener getRightClickListener() {
        return new BindPhoneNumberDoneListener(this);
    }

    private void initViews() {
        getIdentifyCodeButton = (TextView) findViewById(LoginResources.ViewIds.get_identify_code_button);
        // 60 * 1000L evaluates to 60000 and 1000L is the step; the long suffix keeps the product
        // in long arithmetic. The timer is handed the send-code view.
        identifyCodeTimer = new IdentifyCodeTimer(this, 60 * 1000L, 1000L, getIdentifyCodeButton);
        phoneNumberEdit = (EditText) findViewById(LoginResources.ViewIds.edit_phone_number_text);
        phoneNumberEdit.addTextChangedListener(new BindPhoneNumberInputWatcher(this));
        identifyCodeEdit = (EditText) findViewById(LoginResources.ViewIds.edit_phone_identify_code_text);
        identifyCodeEdit.addTextChangedListener(new BindPhoneNumberCodeWatcher(this));
        nextStepButton = (Button) findViewById(LoginResources.ViewIds.next_step_button);
    }

    private void bindListeners() {
        getIdentifyCodeButton.setOnClickListener(new BindPhoneNumberSendCodeListener(this));
        nextStepButton.setOnClickListener(new BindPhoneSubmitClickListener(this));
    }

    public void onEventBackgroundThread(StartMessageEvent event) {
        // This handler is named for background delivery, so a matching success reply is passed to
        // the UI thread through runOnUiThread before any view work is done.
        if (getActivityClass() == event.getCls() && event.isSuccess()) {
            runOnUiThread(new ResetPasswordNavigateRunnable(this));
        }
    }

    public void onEventMainThread(KeyNoteEvent event) {
        if (getActivityClass() == event.getCls() && event.isSuccess()) {
            ToastUtil.showShort(application, "获取验证码成功");
        }
    }

    /**
     * Finishes on any LoginRefreshEvent, without checking which class it carries.
     */
    public void onEventMainThread(LoginRefreshEvent event) {
        finish();
    }

}
