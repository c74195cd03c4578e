/*
 * Runs on the main handler after the access-token reply fails to parse, and reports the shared
 * login result as failed.
 */
package com.belderix.schedule.login.thirdlogin;

class WeChatAccessTokenFailTask implements Runnable {
    final WeChatAccessTokenCallback callback;

    WeChatAccessTokenFailTask(WeChatAccessTokenCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.wechatLogin.loginInfo.success = false;
        callback.wechatLogin.listener.onLoginResult(callback.wechatLogin.loginInfo);
    }
}
