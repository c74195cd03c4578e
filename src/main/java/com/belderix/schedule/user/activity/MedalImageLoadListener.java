/*
 * Image-loading callback for the medal detail screen. When a medal bitmap finishes loading and the
 * activity's isLight flag is false, the image is redrawn in gray through GrayImageUtil. Start,
 * failure and cancel callbacks do nothing.
 */
package com.belderix.schedule.user.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belderix.schedule.user.d.GrayImageUtil;

class MedalImageLoadListener implements ImageLoadingListener {
    final UserMedalsInfoActivity medalInfoActivity;

    MedalImageLoadListener(UserMedalsInfoActivity activity) {
        this.medalInfoActivity = activity;
    }

    public void onLoadingStarted(String s, View view) {
    }

    public void onLoadingFailed(String s, View view, FailReason failReason) {
    }

    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (!this.medalInfoActivity.isLight) {
            // The cast needs the view given to the loader to be an ImageView; any other view type
            // throws ClassCastException.
            GrayImageUtil.setGrayImage((ImageView) view, loadedImage);
        }
    }

    public void onLoadingCancelled(String s, View view) {
    }
}
