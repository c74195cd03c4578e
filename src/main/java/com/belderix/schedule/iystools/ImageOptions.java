/*
 * Builds Universal Image Loader display options with memory and disk caching, RGB_565 bitmaps at
 * two bytes a pixel, and downsampling by an integer factor.
 */
package com.belderix.schedule.iystools;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class ImageOptions {

    public static DisplayImageOptions createOptions(int defaultImageResId) {
        // The same resource is shown while loading, for an empty URI and on failure.
        return createBuilder().showImageOnLoading(defaultImageResId).showImageForEmptyUri(defaultImageResId).showImageOnFail(defaultImageResId).build();
    }

    public static DisplayImageOptions.Builder createBuilder() {
        return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.IN_SAMPLE_INT);
    }

}
