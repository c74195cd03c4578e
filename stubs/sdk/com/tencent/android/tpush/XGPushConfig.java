// Stand-in for the Tencent XG push SDK (not served here): only the members the app calls.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    static String installChannel;

    public static void enableDebug(Context context, boolean debug) {
    }

    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }
}
