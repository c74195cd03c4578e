// Stand-in for the Sina Weibo Android SDK (not served here): only the members the app calls.
package com.sina.weibo.sdk.auth;

import android.content.Context;
import android.os.Bundle;

/**
 * Web authorization. With no Weibo here, the listener is told the user cancelled, unless a test
 * has handed a result with {@link #setNextResult(Bundle)} (delivered once, through onComplete).
 */
public class WeiboAuth {
    private static Bundle nextResult;

    public WeiboAuth(Context context, String appKey, String redirectUrl, String scope) {
    }

    /** For tests: the token bundle (uid, access_token, refresh_token, expires_in) the next sign-in gives. */
    public static void setNextResult(Bundle values) {
        nextResult = values;
    }

    public void anthorize(WeiboAuthListener listener) {
        deliver(listener);
    }

    static void deliver(WeiboAuthListener listener) {
        Bundle values = nextResult;
        nextResult = null;
        if (listener == null) {
            return;
        }
        if (values != null) {
            listener.onComplete(values);
        } else {
            listener.onCancel();
        }
    }
}
