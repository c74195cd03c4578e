/*
 * Receives each provider's login outcome, successful or failed, as a ThirdLoginResult.
 */
package com.belderix.schedule.login.thirdlogin;

public interface ThirdLoginCallback {

    void onLoginResult(ThirdLoginResult data);
}
