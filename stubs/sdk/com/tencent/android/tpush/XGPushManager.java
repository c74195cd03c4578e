// Stand-in for the Tencent XG push SDK (not served here): only the members the app calls.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

/**
 * Registering with XG: no push service here, so the callback is answered at once with the token
 * (the account the app passes, or one made from the package name), and the same result is sent
 * to the app's push receivers as a register feedback broadcast.
 */
public class XGPushManager {
    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
        String token = account != null && account.length() > 0 ? account : "xg-" + context.getPackageName();
        if (callback != null) {
            callback.onSuccess(token, 0);
        }
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK)
                .setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_FEEDBACK_TYPE, XGPushBaseReceiver.FEEDBACK_REGISTER)
                .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, token));
    }
}
