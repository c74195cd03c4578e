package com.belderix.schedule.iystools.app;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The image loader seen by a screen that shows blurred or rounded pictures. release() drops the
 * decoded bitmaps kept in memory; the disk cache stays.
 */
public class ImageMemoryLoader {

    private final ImageLoader imageLoader;

    ImageMemoryLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void release() {
        // imageLoader is null outside the main process, where it is never set up.
        if (imageLoader != null && imageLoader.isInited()) {
            imageLoader.clearMemoryCache();
        }
    }
}
