/*
 * Makes a grayscale copy of a bitmap by drawing it through a zero-saturation color matrix.
 * setGrayImage shows that copy in an ImageView and shows the original instead if making the copy
 * throws.
 */
package com.belderix.schedule.user.d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.ImageView;

/**
 * @类名：GrayImageUtil
 * @描述：未取得的徽章变成灰色
 */
public class GrayImageUtil {

	// 变灰
	public static Bitmap toGrayscale(Bitmap bmpOriginal) {
		if (null == bmpOriginal) {
			return bmpOriginal;
		}
		Paint paint = new Paint();
		// A new ARGB_8888 bitmap of the same size receives the drawing, so the source bitmap is
		// left unchanged.
		final Bitmap bmpGrayscale = Bitmap.createBitmap(bmpOriginal.getWidth(), bmpOriginal.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmpGrayscale);
		ColorMatrix cm = new ColorMatrix();
		cm.setSaturation(0);//设置为黑白
		paint.setColorFilter(new ColorMatrixColorFilter(cm));
		c.drawBitmap(bmpOriginal, 0, 0, paint);
		return bmpGrayscale;
	}

	/**
	 * 设置黑白照片
	 */
	public static void setGrayImage(ImageView iv, Bitmap bp) {
		if (null == iv || null == bp) {
			return;
		}
		try {
			iv.setImageBitmap(toGrayscale(bp));
		} catch (Exception e) {
			// If creating or drawing the copy throws any Exception, the original colored bitmap is
			// shown instead.
			iv.setImageBitmap(bp);
		}
	}
}
