/*
 * Reads an image file's dimensions from its header without loading its pixels into memory.
 */
package com.belderix.schedule.iystools;

import android.graphics.BitmapFactory;
import android.graphics.PointF;

public class ImageUtil {

    /**
     * 读取图片文件的宽(x)和高(y)，不解码像素；读不出时为 (0, 0)。
     */
    public static PointF getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // When decoding fails, outWidth and outHeight are -1, and Math.max clamps them to 0.
        return new PointF(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0));
    }
}
