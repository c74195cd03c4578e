/*
 * Image-load callback for level rows. Once a bitmap arrives, it draws the image gray when the
 * adapter's showImages flag is false and otherwise leaves it as loaded; the other loading events
 * do nothing.
 */
package com.belderix.schedule.user.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belderix.schedule.user.d.GrayImageUtil;

class MedalGradeImageListener implements ImageLoadingListener {

    final MedalGradeAdapter adapter;

    MedalGradeImageListener(MedalGradeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(String s, View view) {
    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        // The flag is read when loading completes, not when the load began.
        if (!adapter.showImages) {
            GrayImageUtil.setGrayImage((ImageView) view, bitmap);
        }
    }

    @Override
    public void onLoadingFailed(String s, View view, FailReason failReason) {

    }

    @Override
    public void onLoadingCancelled(String s, View view) {

    }
}
