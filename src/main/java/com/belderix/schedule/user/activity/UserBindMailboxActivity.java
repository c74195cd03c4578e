/*
 * Binds a mailbox using a verification code: watchers follow the mailbox and code inputs,
 * send-code and bind listeners receive this activity, and a 60-second countdown timer is given the
 * send-code label. A successful PathEvent only shows a toast, while a successful PathCodeEvent
 * shows a toast and closes the screen. The isCodeSent and isSubmitting flags are package-visible
 * and are not changed in this class.
 */
package com.belderix.schedule.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.schedule.iystools.ToastUtil;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.model.event.launch.PathCodeEvent;
import com.belderix.schedule.model.event.launch.PathEvent;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.d.ResendCountDownTimer;

public class UserBindMailboxActivity extends IysTitleActivity {

    EditText mailboxEdit;
    EditText codeEdit;
    TextView sendCodeButton;
    Button submitButton;

    ResendCountDownTimer codeCountDownTimer;
    boolean isCodeSent = false;
    boolean isSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must run first, because bindListeners uses the buttons it assigns.
        initViews();
        bindListeners();
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_user_bind_mailbox;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_bind_mailbox_layout;
    }

    @Override
    protected int getLeftImageResId() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new MailboxBackListener(this);
    }

    @Override
    protected void onDestroy() {
        // The timer is canceled before the screen goes away; this relies on initViews having run
        // in onCreate, the only place the field is set.
        codeCountDownTimer.cancel();
        super.onDestroy();
    }

    private void initViews() {
        mailboxEdit = (EditText) findViewById(R.id.edit_bind_mailbox_account_text);
        mailboxEdit.addTextChangedListener(new MailboxEmailWatcher(this));

        codeEdit = (EditText) findViewById(R.id.login_identifying_code_text);
        codeEdit.addTextChangedListener(new MailboxCodeWatcher(this));

        sendCodeButton = (TextView) findViewById(R.id.get_identify_code_button);
        // 60 * 1000 ms total with 1000 ms steps, so 60 ticks.
        codeCountDownTimer = new ResendCountDownTimer(this, 60 * 1000l, 1000l, sendCodeButton);

        submitButton = (Button) findViewById(R.id.submit_button);
    }

    private void bindListeners() {
        sendCodeButton.setOnClickListener(new MailboxSendCodeListener(this));
        submitButton.setOnClickListener(new MailboxBindListener(this));
    }

    public void onEventMainThread(PathEvent event) {
        if (event.isSuccess()) {
            ToastUtil.showShort(application, "获取验证码成功");
        }
    }

    public void onEventMainThread(PathCodeEvent event) {
        if (event.isSuccess()) {
            ToastUtil.showShort(application, "绑定邮箱成功");
            finish();
        }
    }

}
