/*
 * Common contract for a login source: ThirdLoginActivity sets the callback, calls login, forwards
 * activity results and broadcasts, and asks buildParams for the bind request.
 */
package com.belderix.schedule.login.thirdlogin;

import android.content.Intent;

import java.util.Map;

public interface ThirdLoginProvider {
    Map<String, String> buildParams(ThirdLoginResult data);

    boolean isAvailable();

    void login();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void setCallback(ThirdLoginCallback callback);
}
