/*
 * Full-view overlay for an image cropper. It darkens the whole view with translucent black and
 * cuts out a clear centered circle, or a horizontal band one diameter tall, outlined in white.
 * setHorizontalPadding derives the radius from the screen width, and clipType picks which shape
 * onDraw uses. getClipRect reports the square around that radius, whichever shape is drawn.
 */
package com.belderix.schedule.user.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public class ClipView extends View {

    public ClipView(Context context) {
        this(context, null);
    }

    /**
     * 裁剪图片的形状，目前支持矩形和圆形
     */
    public static enum ClipType {
        /**
         * circle
         */
        CIRCLE,
        /**
         * rectangle
         */
        RECTANGLE
    }

    public ClipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private int borderWidth;
    private Xfermode xfermode;
    /**
     * Set only by setHorizontalPadding; until then it is 0 and the clear area is empty.
     */
    private int radius;
    private float horizontalPadding;
    private Paint clearPaint = new Paint();
    private Paint borderPaint = new Paint();
    private int clipHeight;
    private ClipType clipType = ClipType.CIRCLE;

    public ClipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        clearPaint.setAntiAlias(true);

        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        // borderWidth is still 0 here, which Android draws as a one-pixel hairline until
        // setClipBorderWidth sets a real width.
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setAntiAlias(true);

        // DST_OUT erases the destination wherever the source paints, so shapes drawn with
        // clearPaint punch holes in the dark fill.
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The offscreen layer confines the DST_OUT erase to this view's dark fill, so it does not
        // reach pixels drawn beneath the view.
        canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
        // An a8 alpha on black gives about 66% dark shading outside the clip.
        canvas.drawColor(Color.parseColor("#a8000000"));
        clearPaint.setXfermode(xfermode);

        if (clipType == ClipType.CIRCLE) {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, clearPaint);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, radius, borderPaint);
        } else if (clipType == ClipType.RECTANGLE) {
            // Integer halves center the band: height 1920 with clipHeight 1000 gives top 460 and
            // bottom 1460, with the sides inset by horizontalPadding.
            canvas.drawRect(horizontalPadding, getHeight() / 2 - clipHeight / 2,
                    getWidth() - horizontalPadding, getHeight() / 2 + clipHeight / 2, clearPaint);
            canvas.drawRect(horizontalPadding, getHeight() / 2 - clipHeight / 2, getWidth()
                    - horizontalPadding, getHeight() / 2 + clipHeight / 2, borderPaint);
        }
        canvas.restore();
    }

    public Rect getClipRect() {
        Rect rect = new Rect();
        // The rect is centered and 2*radius on each side; a 1080x1920 view with radius 500 gives
        // left 40, top 460, right 1040 and bottom 1460.
        rect.left = (getWidth() / 2 - radius);
        rect.right = (getWidth() / 2 + radius);
        rect.top = (getHeight() / 2 - radius);
        rect.bottom = (getHeight() / 2 + radius);
        return rect;
    }

    /**
     * 设置裁剪框的边框的宽度，px
     */
    public void setClipBorderWidth(int width) {
        this.borderWidth = width;
        borderPaint.setStrokeWidth(borderWidth);

        invalidate();
    }

    public void setHorizontalPadding(float padding) {
        this.horizontalPadding = padding;
        // The cast comes before the integer division: on a 1080px screen, padding 40 gives
        // (1080-80)/2 = 500, so the diameter and clipHeight are both 1000. Nothing is invalidated
        // here, so the new size shows on the next draw.
        radius = (int) (getScreenWidth(getContext()) - horizontalPadding * 2) / 2;
        clipHeight = radius * 2;
    }

    public static int getScreenWidth(Context context) {
        // Reads the default display's full width in pixels, not this view's width, so the radius
        // does not depend on the view's own size.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 设置裁剪形状
     *
     * @param clipType <ul>
     *                 <li>{@link ClipType#CIRCLE}</li>
     *                 <li>{@link ClipType#RECTANGLE}</li>
     *                 </ul>
     */
    public void setClipType(ClipType clipType) {
        this.clipType = clipType;
    }
}
