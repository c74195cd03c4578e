package com.belderix.schedule.login.thirdlogin;

/**
 * Runs on the main handler when the user-info reply fails to parse, and reports the shared login
 * result as failed.
 */
class WeChatUserInfoFailTask implements Runnable {
    final WeChatUserInfoCallback callback;

    WeChatUserInfoFailTask(WeChatUserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.wechatLogin.loginInfo.success = false;
        callback.wechatLogin.listener.onLoginResult(callback.wechatLogin.loginInfo);
    }
}
