/*
 * Shares text, images and links to QQ through the Tencent SDK. Each share builds a Bundle, creates
 * a fresh QqUiListener and calls shareToQQ with ShareManager.currentActivity. The SDK reports the
 * outcome through onActivityResult, which ShareManager forwards here, and the listener turns it
 * into code 0, 1 or 2 through ShareBase's shared notifyResult. Any share call can be followed by a
 * forwarded result.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

public class QqShare extends ShareBase {

    /**
     * Created in the constructor from ShareManager.currentActivity, so that field must be set
     * before a QqShare is built.
     */
    private Tencent tencent = null;
    /**
     * Replaced on every share, so only the latest share's result is delivered; it stays null until
     * the first share, and results arriving before then are ignored.
     */
    private QqUiListener uiListener = null;

    public QqShare(String key) {

        tencent = Tencent.createInstance(key, ShareManager.currentActivity);

    }

    public void shareImage(String imagePath, String title, String msg) {
        log("shareImage");
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type", 5);
        bundle.putString("title", title);
        bundle.putString("summary", msg);
        if (!imagePath.startsWith("http://")
                && !imagePath.startsWith("https://")) {
            bundle.putString("imageLocalUrl", imagePath);
        } else {
            bundle.putString("imageUrl", imagePath);
        }
        uiListener = new QqUiListener();

        tencent.shareToQQ(ShareManager.currentActivity, bundle, uiListener);

    }

    public void shareText(String title, String msg) {
        log("shareText");
        final Bundle bundle = new Bundle();
        // Uses the same request type value as shareHtml; the two differ only by the targetUrl and
        // imageUrl entries.
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", msg);

        uiListener = new QqUiListener();

        tencent.shareToQQ(ShareManager.currentActivity, bundle, uiListener);
    }

    public void shareHtml(String title, String msg, String url, String imageUrl) {
        log("shareHtml");
        // A null or empty url reports code 1 with a fixed empty-link message and never calls the
        // SDK.
        if (url != null && !url.equals("")) {
            final Bundle bundle = new Bundle();
            bundle.putInt("req_type", 1);
            bundle.putString("title", title);
            bundle.putString("summary", msg);
            bundle.putString("targetUrl", url);
            // The image entry is added only when imageUrl is non-empty, so a link can be shared
            // without a thumbnail.
            if (!TextUtils.isEmpty(imageUrl)) {
                bundle.putString("imageUrl", imageUrl);
            }

            uiListener = new QqUiListener();

            tencent.shareToQQ(ShareManager.currentActivity, bundle, uiListener);
        } else {
            notifyResult(1, "链接地址为空");
        }
    }

    /**
     * ShareManager sends every activity result here without filtering on request code, and the SDK
     * call decides whether it belongs to QQ.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult");
        if (uiListener != null) {
            log("onActivityResult mBaseUiListener");
            Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
        }
    }

    /**
     * Maps the SDK callbacks to result codes: complete gives 0, cancel gives 2 and error gives 1,
     * each paired with the matching ShareMessages text.
     */
    private class QqUiListener implements IUiListener {


        @Override
        public void onCancel() {
            log("BaseUiListener onCancel ");
            notifyResult(2, ShareMessages.getMessage(2));
        }

        @Override
        public void onComplete(Object object) {
            log("BaseUiListener onComplete " + object);
            notifyResult(0, ShareMessages.getMessage(0));
        }

        @Override
        public void onError(UiError uiError) {
            log("BaseUiListener onError " + uiError.errorCode + " " + uiError.errorDetail + " " + uiError.errorMessage);
            notifyResult(1, ShareMessages.getMessage(1));

        }
    }

    /**
     * Discards its argument, so the log calls in this class have no effect.
     */
    private void log(String msg) {
    }
}
