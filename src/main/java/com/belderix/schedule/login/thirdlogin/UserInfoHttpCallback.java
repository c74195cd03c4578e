package com.belderix.schedule.login.thirdlogin;

import com.belderix.schedule.http.callback.HttpCallback;

import okhttp3.Headers;

/**
 * Any HTTP failure closes the activity with no message. The success body goes to doLogin on the UI
 * thread.
 */
class UserInfoHttpCallback extends HttpCallback {
    final ThirdLoginActivity activity ;
    UserInfoHttpCallback(ThirdLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(int i, String s, Throwable throwable) {
        activity.finish();
    }

    @Override
    public void onSuccess(int i, Headers response, String s) {
        activity.runOnUiThread(new LoginBodyRunnable(this,s));
    }
}
