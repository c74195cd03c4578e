/*
 * Finishes the given ThirdLoginActivity when run; doLogin schedules it 200 ms after a stored
 * login.
 */
package com.belderix.schedule.login.thirdlogin;

class FinishActivityRunnable implements Runnable{
    final ThirdLoginActivity activity;
    FinishActivityRunnable(ThirdLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
