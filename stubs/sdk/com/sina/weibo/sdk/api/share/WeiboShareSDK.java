// Stand-in for the Sina Weibo Android SDK (not served here): only the members the app calls.
package com.sina.weibo.sdk.api.share;

import android.content.Context;
import android.content.Intent;

/**
 * No Weibo app is installed here; the app then authorizes on the web (WeiboAuth). A test may
 * mark the app installed with {@link #setAppInstalled(boolean)}; a request sent is then answered,
 * on the next handleWeiboResponse, as cancelled (errCode 1) unless {@link #setNextErrCode(int)}
 * handed another code.
 */
public class WeiboShareSDK {
    private static boolean appInstalled;
    private static Integer nextErrCode;

    public static void setAppInstalled(boolean installed) {
        appInstalled = installed;
    }

    public static void setNextErrCode(int errCode) {
        nextErrCode = errCode;
    }

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            private boolean sent;

            @Override
            public boolean isWeiboAppInstalled() {
                return appInstalled;
            }

            @Override
            public boolean isWeiboAppSupportAPI() {
                return appInstalled;
            }

            @Override
            public int getWeiboAppSupportAPI() {
                return appInstalled ? 10351 : -1;
            }

            @Override
            public boolean sendRequest(BaseRequest request) {
                sent = appInstalled;
                return sent;
            }

            @Override
            public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
                if (!sent || handler == null) {
                    return false;
                }
                sent = false;
                BaseResponse response = new BaseResponse();
                response.errCode = nextErrCode != null ? nextErrCode : 1;
                nextErrCode = null;
                response.errMsg = response.errCode == 0 ? "ok" : "cancel";
                handler.onResponse(response);
                return true;
            }
        };
    }
}
