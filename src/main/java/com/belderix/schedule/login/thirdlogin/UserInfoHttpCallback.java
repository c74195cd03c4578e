/*
 * Receives the bind request's response for ThirdLoginActivity. A failure finishes the activity
 * directly, and a success hands the body to doLogin through LoginBodyRunnable on the UI thread.
 */
package com.belderix.schedule.login.thirdlogin;

import com.belderix.schedule.http.callback.HttpCallback;

import okhttp3.Headers;

class UserInfoHttpCallback extends HttpCallback {
    final ThirdLoginActivity activity ;
    UserInfoHttpCallback(ThirdLoginActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(int statusCode, String message, Throwable error) {
        activity.finish();
    }

    @Override
    public void onSuccess(int statusCode, Headers headers, String content) {
        activity.runOnUiThread(new LoginBodyRunnable(this,content));
    }
}
