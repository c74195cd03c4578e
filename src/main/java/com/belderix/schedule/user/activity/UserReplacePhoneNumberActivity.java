/*
 * Lets the user replace their phone number after confirming with a code. bindViews adds text
 * watchers to the phone and code fields and ties a 60-second countdown timer to the code button,
 * and bindListeners wires the code request and the submit button. KeyNoteEvent and
 * CodeMessageEvent replies arrive on a background thread and are passed to the UI thread through
 * Runnable classes.
 */
package com.belderix.schedule.user.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.model.event.launch.CodeMessageEvent;
import com.belderix.schedule.model.event.launch.KeyNoteEvent;
import com.belderix.schedule.user.R;
import com.belderix.schedule.user.d.ResendCountDownTimer;

public class UserReplacePhoneNumberActivity extends IysTitleActivity {

    EditText phoneNumberEdit;
    EditText identifyCodeEdit;
    TextView identifyCodeButton;
    ResendCountDownTimer identifyCodeTimer;
    Button submitButton;
    /**
     * Both flags start false; they are package-private, like the views, so the watcher and
     * listener classes in this package can reach them.
     */
    boolean phoneNumberValid = false;
    boolean identifyCodeValid = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // bindViews must come first, because bindListeners sets listeners on views it finds.
        bindViews();
        bindListeners();
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown before teardown so it stops updating the button once the screen is
        // gone; it relies on bindViews having created the timer in onCreate.
        identifyCodeTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected int getTitleResId() {
        return R.string.str_user_replace_phone_num;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_replace_phone_number;
    }

    @Override
    protected int getLeftImageResId() {
        return R.drawable.theme_left_back;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new ReplacePhoneBackClickListener(this);
    }

    private void bindViews() {
        phoneNumberEdit = (EditText)findViewById(R.id.edit_phone_number_text);
        phoneNumberEdit.addTextChangedListener(new PhoneNumberTextWatcher(this));
        identifyCodeEdit = (EditText)findViewById(R.id.edit_identifying_code_text);
        identifyCodeEdit.addTextChangedListener(new VerifyCodeTextWatcher(this));
        identifyCodeButton = (TextView)findViewById(R.id.get_identify_code_button);
        // 60 * 1000L ms in total with a tick every 1000L ms gives a 60-second countdown updated
        // once per second; the L suffix keeps the arithmetic in long.
        identifyCodeTimer = new ResendCountDownTimer(this, 60 * 1000L, 1000L, identifyCodeButton);
        submitButton = (Button)findViewById(R.id.login_submit_button);
    }

    private void bindListeners() {
        identifyCodeButton.setOnClickListener(new RequestVerifyCodeClickListener(this));
        submitButton.setOnClickListener(new ReplacePhoneSubmitClickListener(this));
    }

    /**
     * Runs off the main thread, so the view work goes through runOnUiThread. Classes are compared
     * by their toString text rather than by reference, and events for other screens or failed
     * events are ignored.
     */
    public void onEventBackgroundThread(KeyNoteEvent keyNoteEvent) {
        if (getActivityClass().toString().equals(keyNoteEvent.getCls().toString())) {
            if (keyNoteEvent.isSuccess()) {
                runOnUiThread(new CodeSentToastRunnable(UserReplacePhoneNumberActivity.this));
            }
        }
    }

    /**
     * Same filtering as the KeyNoteEvent handler; only a successful event for this screen
     * schedules PhoneReplaceSuccessRunnable on the UI thread.
     */
    public void onEventBackgroundThread(CodeMessageEvent codeMessageEvent) {
        if (getActivityClass().toString().equals(codeMessageEvent.getCls().toString())) {
            if (codeMessageEvent.isSuccess()) {
                runOnUiThread(new PhoneReplaceSuccessRunnable(UserReplacePhoneNumberActivity.this));
            }
        }
    }
}
