/*
 * Counts down a resend control. On each tick it disables clicks, shows the seconds left in green
 * and keeps a transparent background. On finish it restores the resend label and makes the control
 * clickable again. The caller starts it with the usual CountDownTimer start(), using the total
 * duration and tick interval given to the constructor.
 */
package com.belderix.schedule.user.d;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.belderix.schedule.user.R;

/**
 * @类名：ResendCountDownTimer
 * @描述：重新发送倒计时
 */
public class ResendCountDownTimer extends CountDownTimer {

	private TextView timerView;
	private Activity activity;

	public ResendCountDownTimer(Activity activity, long millisInFuture, long countDownInterval, TextView timerView) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
		this.timerView = timerView;
	}

	@SuppressLint("NewApi")
	@Override
	public void onTick(long millisUntilFinished) {
		timerView.setClickable(false);
		// Integer division truncates, so 59999 ms left shows 59 seconds.
		timerView.setText(millisUntilFinished / 1000 + "秒后重新获取");
		timerView.setBackground(activity.getResources().getDrawable(R.color.color_00000000));
		// The span covers the whole text that was just set, then replaces it. This colors the full
		// countdown label green.
		Spannable span = new SpannableString(timerView.getText().toString());
		int strLength = timerView.getText().toString().length();
		span.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_3EBA6C)), 0, strLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		timerView.setText(span);
	}

	@SuppressLint("NewApi")
	@Override
	public void onFinish() {
		timerView.setText("重新获取");
		timerView.setClickable(true);
		timerView.setBackground(activity.getResources().getDrawable(R.color.color_00000000));
	}

}
