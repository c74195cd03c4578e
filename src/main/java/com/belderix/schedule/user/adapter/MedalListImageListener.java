/*
 * Image-load callback tied to one medal. After its image loads, a medal that is not lit is redrawn
 * gray, while a lit one keeps the loaded image. Other loading events are ignored.
 */
package com.belderix.schedule.user.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.belderix.schedule.model.data.medal.BadgeInfo;
import com.belderix.schedule.user.d.GrayImageUtil;

class MedalListImageListener implements ImageLoadingListener {

    final MedalListAdapter adapter;
    /**
     * Captured at bind time, so the lit state checked is that of the medal bound when the load
     * began.
     */
    final BadgeInfo medal;

    MedalListImageListener(MedalListAdapter adapter, BadgeInfo medal) {
        this.adapter = adapter;
        this.medal = medal;
    }

    @Override
    public void onLoadingStarted(String s, View view) {

    }

    @Override
    public void onLoadingComplete(String s, View view, Bitmap bitmap) {
        if (!medal.isLight()) {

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
