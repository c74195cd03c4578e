/*
 * Carries the bind response body from UserInfoHttpCallback and, when run on the UI thread, passes
 * it to the activity's doLogin.
 */
package com.belderix.schedule.login.thirdlogin;

class LoginBodyRunnable implements Runnable {
    final UserInfoHttpCallback parent ;
    final String json ;
    LoginBodyRunnable(UserInfoHttpCallback parent, String json) {
        this.parent = parent;
        this.json = json ;
    }

    @Override
    public void run() {
        parent.activity.doLogin(json);
    }
}
