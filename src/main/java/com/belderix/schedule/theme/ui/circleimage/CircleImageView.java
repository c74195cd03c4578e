/*
 * Draws an ImageView's picture clipped to a circle centred in the view, whose outer radius is half
 * the smaller padded side. onDraw paints an optional fill circle, clips the canvas to the image
 * circle while the base ImageView draws, then strokes the border on top. The border width, border
 * colour, overlay flag and fill colour are read from XML attributes once, in the constructor.
 */
package com.belderix.schedule.theme.ui.circleimage;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.belderix.schedule.theme.ThemeResources;

/**
 * An ImageView drawn inside the largest circle that fits, with an optional fill behind the image
 * and a border around it.
 */
public class CircleImageView extends ImageView {

    private int borderWidth = 0;
    private int borderColor = 0xFF000000;
    /**
     * When true, the image circle is not shrunk by the border, so the border covers the image's
     * edge.
     */
    private boolean borderOverlay = false;
    /**
     * 0 is fully transparent and means no fill is drawn.
     */
    private int fillColor = 0x00000000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clipPath = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ThemeResources.Styleable.CircleImageView, defStyle, 0);
            borderWidth = a.getDimensionPixelSize(ThemeResources.Styleable.CircleImageView_civ_border_width, borderWidth);
            borderColor = a.getColor(ThemeResources.Styleable.CircleImageView_civ_border_color, borderColor);
            borderOverlay = a.getBoolean(ThemeResources.Styleable.CircleImageView_civ_border_overlay, borderOverlay);
            fillColor = a.getColor(ThemeResources.Styleable.CircleImageView_civ_fill_color, fillColor);
            a.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float outer = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        // Example: a 100x100 view with no padding and borderWidth 4 gives outer 50 and radius 46,
        // or 50 with borderOverlay.
        float radius = borderOverlay ? outer : outer - borderWidth;
        // A border at least as wide as outer leaves no image circle, so nothing at all is drawn,
        // border included.
        if (radius <= 0) {
            return;
        }
        if (fillColor != 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(fillColor);
            canvas.drawCircle(cx, cy, radius, paint);
        }
        // The clip is saved and restored so the border drawn next is not cut off by the circle
        // clip.
        int save = canvas.save();
        clipPath.reset();
        clipPath.addCircle(cx, cy, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            // A stroke is centred on its path, so the radius is pulled in by half the width to
            // keep the whole border inside outer: with outer 50 and width 4 it covers 46 to 50.
            canvas.drawCircle(cx, cy, outer - borderWidth / 2f, paint);
        }
    }
}
