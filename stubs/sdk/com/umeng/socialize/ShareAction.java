// Stand-in for the Umeng social share SDK (not served here): only the members the app calls.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * A share through Umeng: share() answers the callback as cancelled, unless a test handed a result
 * with {@link #setNextResult(Boolean)} (true = done, false = error), delivered once.
 */
public class ShareAction {
    private static Boolean nextResult;

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public static void setNextResult(Boolean done) {
        nextResult = done;
    }

    public ShareAction withTitle(String title) { return this; }
    public ShareAction withText(String text) { return this; }
    public ShareAction withTargetUrl(String url) { return this; }
    public ShareAction withMedia(UMImage image) { return this; }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        Boolean done = nextResult;
        nextResult = null;
        if (callback == null) {
            return;
        }
        if (done == null) {
            callback.onCancel(platform);
        } else if (done) {
            callback.onResult(platform);
        } else {
            callback.onError(platform, new Exception("share failed"));
        }
    }
}
