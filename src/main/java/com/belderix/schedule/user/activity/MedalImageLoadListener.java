package com.belderix.schedule.user.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.d.a;
import com.belderix.schedule.user.util.ImageUtil;

/**
 * Only the method taking a Bitmap does anything; the other callbacks are left empty on purpose.
 */
class MedalImageLoadListener implements a {
    final UserMedalsInfoActivity medalInfoActivity;

    MedalImageLoadListener(UserMedalsInfoActivity activity) {
        this.medalInfoActivity = activity;
    }

    public void a(String s, View view) {
    }

    public void a(String s, View view, FailReason failReason) {
    }

    /**
     * Unlit medals are redrawn in gray; lit ones keep the loaded image as it is.
     */
    public void a(String imageUri, View view, Bitmap loadedImage) {
        if (!this.medalInfoActivity.isLight) {
            ImageUtil.setGrayImage((ImageView) view, loadedImage);
        }
    }

    public void b(String s, View view) {
    }
}
