/*
 * Finishes the activity when run unless loginHandled is already true; onResume posts it 500 ms
 * after a WeChat return, so a login that brought no result closes the activity.
 */
package com.belderix.schedule.login.thirdlogin;

import android.util.Log;

class FinishIfUnhandledRunnable implements Runnable{
    final ThirdLoginActivity activity ;
    FinishIfUnhandledRunnable(ThirdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Log.e("lff0012","wwwwwwwwww3");
        if(!activity.loginHandled){
            Log.e("lff0012","wwwwwwwwww4");
            activity.finish();
        }
    }
}
