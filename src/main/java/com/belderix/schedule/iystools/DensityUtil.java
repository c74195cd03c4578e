/*
 * Converts dp values to pixels and reads the screen size from the context's display metrics.
 */
package com.belderix.schedule.iystools;

import android.content.Context;

public class DensityUtil {

    /**
     * dp 转像素，四舍五入。
     */
    public static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 11dp at
        // density 1.5 gives 16.5, plus 0.5 is 17.
        return (int) (dp * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
