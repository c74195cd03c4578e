/*
 * Runnable that ResetPasswordFinishRunnable posts on the activity's main handler with a 200 ms
 * delay; it finishes the activity that runnable holds.
 */
package com.belderix.schedule.login.ui.activity;

/**
 * Finishes the reset password activity.
 */
class ResetPasswordDelayedFinishRunnable implements Runnable {

    final ResetPasswordFinishRunnable resetRunnable;

    ResetPasswordDelayedFinishRunnable(ResetPasswordFinishRunnable resetRunnable) {
        this.resetRunnable = resetRunnable;
    }

    @Override
    public void run() {
        resetRunnable.activity.finish();
    }
}
