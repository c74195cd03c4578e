/*
 * Applies a provider's ThirdLoginResult on the UI thread: a successful result goes on to
 * handleUserInfo for the server bind, and a failed one shows a toast and finishes the activity.
 */
package com.belderix.schedule.login.thirdlogin;

import android.util.Log;

import com.belderix.schedule.iystools.ToastUtil;

class LoginResultRunnable implements Runnable{
    final ThirdLoginActivity activity;
    final ThirdLoginResult result;

    LoginResultRunnable(ThirdLoginActivity activity,ThirdLoginResult result){
        this.activity = activity;
        this.result = result;
    }


    @Override
    public void run() {
        Log.e("weiboLogin", "handleData 2222222");
        Log.i("lff0012", "handleData innnnn");
        // Marking the login handled first stops a pending FinishIfUnhandledRunnable from closing
        // the activity during the bind.
        activity.loginHandled = true ;
        Log.e("weiboLogin", "handleData data="+result);
        if (result.success) {
            Log.i("lff0012", "handleData data：");
            activity.handleUserInfo(result);
        } else {
            Log.i("lff0012", "handleData 失败!! data.result: " + result.success + " data: " + result.toString());
            ToastUtil.showShort(activity.application, "失败!");
            activity.finish();
        }
    }
}
