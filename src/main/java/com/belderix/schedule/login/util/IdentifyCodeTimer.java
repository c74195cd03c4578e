package com.belderix.schedule.login.util;

import android.app.Activity;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.belderix.schedule.login.LoginResources;

/**
 * Countdown on the get-code button: while it runs the button shows the seconds left and takes no
 * clicks; at the end it reads "get code" again and is enabled.
 */
public class IdentifyCodeTimer extends CountDownTimer {

    private final Activity activity;
    private final TextView codeButton;

    public IdentifyCodeTimer(Activity activity, long millisInFuture, long countDownInterval, TextView codeButton) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.codeButton = codeButton;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        codeButton.setEnabled(false);
        codeButton.setText(activity.getString(LoginResources.StringIds.str_login_time, millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        codeButton.setEnabled(true);
        codeButton.setText(activity.getString(LoginResources.StringIds.str_login_get_identify_code));
    }
}
