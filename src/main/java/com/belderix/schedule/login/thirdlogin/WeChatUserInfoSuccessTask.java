package com.belderix.schedule.login.thirdlogin;

/**
 * The final step of a successful WeChat login: it marks the shared result as successful and hands
 * it to the listener.
 */
class WeChatUserInfoSuccessTask implements Runnable {
    final WeChatUserInfoCallback callback;

    WeChatUserInfoSuccessTask(WeChatUserInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.wechatLogin.loginInfo.success = true;
        callback.wechatLogin.listener.onLoginResult(callback.wechatLogin.loginInfo);
    }
}
