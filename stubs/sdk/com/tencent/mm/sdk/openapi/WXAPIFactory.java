// Stand-in for the Tencent WeChat open SDK (not served here): only the members the app calls.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

/**
 * WeChat as a stand-in: sendReq answers, as WeChat does, by starting the app's
 * {@code <package>.wxapi.WXEntryActivity} with the response in its extras; handleIntent reads it
 * back. The answer is "cancelled" (errCode -2) unless a test handed one with
 * {@link #setNextResult(int, String)} (errCode, and the auth code for a sign-in). The app counts
 * as installed unless a test says otherwise ({@link #setAppInstalled(boolean)}).
 */
public class WXAPIFactory {
    private static boolean appInstalled = true;
    private static Integer nextErrCode;
    private static String nextCode;

    public static void setAppInstalled(boolean installed) {
        appInstalled = installed;
    }

    public static void setNextResult(int errCode, String code) {
        nextErrCode = errCode;
        nextCode = code;
    }

    public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return appInstalled;
            }

            @Override
            public boolean registerApp(String id) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (context == null || !appInstalled) {
                    return false;
                }
                BaseResp resp;
                if (req instanceof SendAuth.Req) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.state = ((SendAuth.Req) req).state;
                    auth.code = nextCode;
                    resp = auth;
                } else if (req instanceof SendMessageToWX.Req) {
                    resp = new SendMessageToWX.Resp();
                } else {
                    return false;
                }
                resp.transaction = req.transaction;
                resp.errCode = nextErrCode != null ? nextErrCode : -2;
                nextErrCode = null;
                nextCode = null;
                Bundle bundle = new Bundle();
                resp.toBundle(bundle);
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context.getPackageName(),
                        context.getPackageName() + ".wxapi.WXEntryActivity"));
                intent.putExtras(bundle);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                Bundle extras = intent == null ? null : intent.getExtras();
                if (extras == null || !extras.containsKey("_wxapi_command_type") || handler == null) {
                    return false;
                }
                BaseResp resp;
                int type = extras.getInt("_wxapi_command_type");
                if (type == 1) {
                    resp = new SendAuth.Resp();
                } else if (type == 2) {
                    resp = new SendMessageToWX.Resp();
                } else {
                    return false;
                }
                resp.fromBundle(extras);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
