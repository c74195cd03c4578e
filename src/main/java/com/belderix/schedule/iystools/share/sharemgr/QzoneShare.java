/*
 * Shares text, images and links to Qzone through the Tencent SDK, in the same way as QqShare but
 * with shareToQzone. Images always go as a one-element list under imageUrl, whether they are local
 * or remote. Results come back through onActivityResult and are turned into codes 0, 1 or 2 by
 * QzoneUiListener through ShareBase's shared notifyResult.
 */
package com.belderix.schedule.iystools.share.sharemgr;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QzoneShare extends ShareBase {

    /**
     * Created from ShareManager.currentActivity, so ShareManager must assign that field before
     * constructing this object.
     */
    private Tencent tencent = null;

    /**
     * Replaced on each share, so only the latest share's result is delivered; it is null before
     * the first share.
     */
    private QzoneUiListener uiListener = null;

    public QzoneShare(String key) {
        tencent = Tencent.createInstance(key,
                ShareManager.currentActivity);

    }

    public void shareImage(String imagePath, String title, String msg) {
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type",
                1);
        bundle.putString("title", title);
        bundle.putString("summary", msg);
        // The image is wrapped in a list because the imageUrl entry is a string list; the path is
        // added without any null or http check.
        ArrayList<String> imgUrl = new ArrayList<>();
        imgUrl.add(imagePath);
        bundle.putStringArrayList("imageUrl", imgUrl);
        uiListener = new QzoneUiListener();
        tencent.shareToQzone(ShareManager.currentActivity, bundle, uiListener);
    }

    /**
     * Uses the same request type value as shareImage and shareHtml.
     */
    public void shareText(String title, String msg) {
        final Bundle bundle = new Bundle();
        bundle.putInt("req_type",
                1);
        bundle.putString("title", title);
        bundle.putString("summary", msg);

        uiListener = new QzoneUiListener();

        tencent.shareToQzone(ShareManager.currentActivity, bundle, uiListener);
    }

    public void shareHtml(String title, String msg, String url, String imageUrl) {
        // A null or empty url reports code 1 with a fixed empty-link message and never calls the
        // SDK.
        if (url != null && !url.equals("")) {
            final Bundle bundle = new Bundle();

            bundle.putInt("req_type",
                    1);
            bundle.putString("title", title);
            bundle.putString("summary", msg);
            bundle.putString("targetUrl", url);
            // The image list is added only when imageUrl is non-empty.
            if (!TextUtils.isEmpty(imageUrl)) {
                ArrayList<String> imgUrl = new ArrayList<>();
                imgUrl.add(imageUrl);
                bundle.putStringArrayList("imageUrl", imgUrl);
            }

            uiListener = new QzoneUiListener();

            tencent.shareToQzone(ShareManager.currentActivity, bundle, uiListener);
        } else {
            notifyResult(1, "链接地址为空");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10104: Qzone share request code; -1: Activity.RESULT_OK
        if (requestCode == 10104) {

            // handleResultData runs only when the result is OK and comes before
            // onActivityResultData, which runs whenever a listener exists.
            if (resultCode == -1) {
                Tencent.handleResultData(data, uiListener);
            }

            if (uiListener != null) {
                Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
            }

        }
    }

    /**
     * Maps the SDK callbacks to codes 0 for complete, 2 for cancel and 1 for error, each with the
     * matching ShareMessages text.
     */
    private class QzoneUiListener implements IUiListener {

        @Override
        public void onCancel() {
            notifyResult(2, ShareMessages.getMessage(2));
        }

        @Override
        public void onComplete(Object object) {
            notifyResult(0, ShareMessages.getMessage(0));
        }

        @Override
        public void onError(UiError uiError) {
            notifyResult(1, ShareMessages.getMessage(1));
        }
    }
}
