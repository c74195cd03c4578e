/*
 * Screen for binding a phone number: the user enters a number, requests a code, types it and
 * submits. This works through listeners and watchers that are given this activity. A successful
 * KeyNoteEvent for this class only shows a toast, while a successful CodeMessageEvent shows a
 * toast and finishes the screen. Unlike the other flows here, it neither posts nor handles
 * LoginRefreshEvent, so it stays open when other screens refresh.
 */
package com.belderix.schedule.login.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.login.LoginResources;
import com.belderix.schedule.login.util.IdentifyCodeTimer;
import com.belderix.schedule.model.event.launch.CodeMessageEvent;
import com.belderix.schedule.model.event.launch.KeyNoteEvent;

public class LoginSetPhoneNumberActivity extends IysTitleActivity {

    IdentifyCodeTimer identifyCodeTimer;
    TextView getIdentifyCodeButton;
    EditText phoneNumberEdit;
    EditText identifyCodeEdit;
    Button loginSubmitButton;
    boolean phoneNumberValid = false;
    boolean codeValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Ends any countdown the send-code listener started before the activity is destroyed.
        identifyCodeTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getTitleResId() {
        return LoginResources.StringIds.str_login_set_phone_number;
    }

    @Override
    protected int getLayoutId() {
        return LoginResources.LayoutIds.login_set_phone_number;
    }

    private void initViews() {
        phoneNumberEdit = (EditText) findViewById(LoginResources.ViewIds.edit_phone_number_text);
        phoneNumberEdit.addTextChangedListener(new SetPhoneNumberInputWatcher(this));
        // Uses the edit_identifying_code_text id, like the registration screen.
        identifyCodeEdit = (EditText) findViewById(LoginResources.ViewIds.edit_identifying_code_text);
        identifyCodeEdit.addTextChangedListener(new SetPhoneNumberCodeWatcher(this));
        getIdentifyCodeButton = (TextView) findViewById(LoginResources.ViewIds.get_identify_code_button);
        // Uses the same 60 * 1000L = 60000 and 1000L timer arguments as the other code screens.
        identifyCodeTimer = new IdentifyCodeTimer(this, 60 * 1000L, 1000L, getIdentifyCodeButton);
        loginSubmitButton = (Button) findViewById(LoginResources.ViewIds.login_submit_button);
    }

    private void bindListeners() {
        getIdentifyCodeButton.setOnClickListener(new SetPhoneNumberSendCodeListener(this));
        loginSubmitButton.setOnClickListener(new SetPhoneNumberSubmitListener(this));
    }

    public void onEventMainThread(KeyNoteEvent event) {
        if (getActivityClass() == event.getCls() && event.isSuccess()) {
            ToastUtil.showShort(application, "获取验证码成功");
        }
    }

    public void onEventMainThread(CodeMessageEvent event) {
        // Failures are ignored; only a success tagged with this class closes the screen.
        if (getActivityClass() == event.getCls() && event.isSuccess()) {
            ToastUtil.showShort(application, "绑定手机号成功");
            finish();
        }
    }

}
