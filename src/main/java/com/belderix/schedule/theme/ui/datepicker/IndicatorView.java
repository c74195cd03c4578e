/*
 * Draws a row of equal-width text tabs with a coloured bar along the bottom under the selected
 * tab. A tap on release picks the tab under the finger, recolours the labels at once and tells the
 * listener with the view's id. moveTo then runs a 0-to-1 animation over duration ms and hands each
 * value to IndicatorAnimListener. updateIndicatorPosition maps such a value onto the bar's edges:
 * first widening the bar to span both the old and the new tab, then shrinking it onto the new one.
 * indicatorPosition holds the bar edges and is seeded from selectedIndex on the first draw.
 */
package com.belderix.schedule.theme.ui.datepicker;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belderix.schedule.theme.ThemeResources;

/**
 * A row of equal tabs with a bar under the selected one. A tap selects a tab, slides the bar to
 * it and tells the listener.
 */
public class IndicatorView extends View {

    public interface OnIndicatorChangedListener {
        void onIndicatorChanged(int tag, int currentIndex);
    }

    public interface OnIndicatorAnimListener {
        void onAnimationUpdate(float value);
    }

    /**
     * These labels are used when there are no attributes or when XML gives an empty or absent text
     * array.
     */
    private static final String[] DEFAULT_TEXTS = {"<", ">"};

    private String[] texts = DEFAULT_TEXTS;
    /**
     * Set as soon as a tap lands, while the bar only reaches the new tab as the animation runs.
     */
    private int selectedIndex = 0;
    private int indicatorColor = 0xFF3EBA6C;
    private int textColorNormal = 0xFF888888;
    private int textColorSelected = 0xFF3EBA6C;
    private float textSize;
    private int indicatorHeight;
    /**
     * Animation length in milliseconds.
     */
    private int duration = 300;
    /** left (x) and right (y) edge of the bar */
    private final Point indicatorPosition = new Point(-1, -1);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnIndicatorChangedListener changedListener;

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // The defaults are 14sp text and a 2dp bar, converted to pixels with the screen's
        // densities.
        textSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        indicatorHeight = (int) (2 * density);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ThemeResources.Styleable.IndicatorView);
            indicatorColor = a.getColor(ThemeResources.Styleable.IndicatorView_iv_IndicatorColor, indicatorColor);
            textColorNormal = a.getColor(ThemeResources.Styleable.IndicatorView_iv_IndicatorTextColorNormal, textColorNormal);
            textColorSelected = a.getColor(ThemeResources.Styleable.IndicatorView_iv_IndicatorTextColorSelected, textColorSelected);
            textSize = a.getDimension(ThemeResources.Styleable.IndicatorView_iv_IndicatorTextSize, textSize);
            indicatorHeight = a.getDimensionPixelSize(ThemeResources.Styleable.IndicatorView_iv_IndicatorHeight, indicatorHeight);
            duration = a.getInt(ThemeResources.Styleable.IndicatorView_iv_IndicatorDuration, duration);
            selectedIndex = a.getInt(ThemeResources.Styleable.IndicatorView_iv_IndicatorSelectedIndex, selectedIndex);
            CharSequence[] array = a.getTextArray(ThemeResources.Styleable.IndicatorView_iv_IndicatorTextArray);
            if (array != null && array.length > 0) {
                texts = new String[array.length];
                for (int i = 0; i < array.length; i++) {
                    texts[i] = array[i].toString();
                }
            }
            a.recycle();
        }
    }

    public void setOnIndicatorChangedListener(OnIndicatorChangedListener listener) {
        this.changedListener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Integer division: a 301-pixel view with 2 tabs gives 150-pixel tabs and leaves the last
     * pixel unused.
     */
    private int tabWidth() {
        return getWidth() / texts.length;
    }

    /**
     * value runs 0..1: the bar stretches from start to middle in the first half and shrinks from
     * middle to end in the second. x is the left and y the right edge.
     */
    void updateIndicatorPosition(float value, Point startPoint, Point middlePoint, Point endPoint) {
        // Example: moving from tab 0 (0,150) to tab 1 (150,300) gives a middle of (0,300). A value
        // of 0.25 is halfway from start to middle, giving edges 0 and 225, and a value of 0.75 is
        // halfway from middle to end, giving edges 75 and 300.
        Point from = value < 0.5f ? startPoint : middlePoint;
        Point to = value < 0.5f ? middlePoint : endPoint;
        float fraction = value < 0.5f ? value * 2 : (value - 0.5f) * 2;
        indicatorPosition.x = (int) (from.x + (to.x - from.x) * fraction);
        indicatorPosition.y = (int) (from.y + (to.y - from.y) * fraction);
    }

    private void moveTo(int index) {
        int width = tabWidth();
        // The animation starts from wherever the bar currently is, so a tap made mid-animation
        // carries on from the partial position.
        Point start = new Point(indicatorPosition.x, indicatorPosition.y);
        Point end = new Point(index * width, (index + 1) * width);
        // The middle point spans both tabs: the smaller left edge and the larger right edge.
        Point middle = new Point(Math.min(start.x, end.x), Math.max(start.y, end.y));
        final IndicatorAnimListener animListener = new IndicatorAnimListener(this, start, middle, end);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animListener.onAnimationUpdate((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // The index is the tap's x over the tab width, clamped to the tabs: with 150-pixel
            // tabs, x 200 gives tab 1.
            int index = Math.max(0, Math.min(texts.length - 1, (int) (event.getX() / tabWidth())));
            selectedIndex = index;
            moveTo(index);
            invalidate();
            if (changedListener != null) {
                changedListener.onIndicatorChanged(getId(), index);
            }
        }
        // Every event is consumed, including ACTION_DOWN, so the view goes on to receive the
        // ACTION_UP that it acts on.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSize);
        // Room for two lines of text plus the bar; the parent's measure spec may still override
        // this height.
        int height = (int) (paint.getFontSpacing() * 2) + indicatorHeight;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = tabWidth();
        // -1 marks a bar not yet placed, because the tab width is only known once the view has a
        // size.
        if (indicatorPosition.x < 0) {
            indicatorPosition.x = selectedIndex * width;
            indicatorPosition.y = (selectedIndex + 1) * width;
        }
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // The ascent is negative, so subtracting half of ascent plus descent centres the text
        // vertically in the area above the bar.
        float baseline = (getHeight() - indicatorHeight) / 2f - (fm.ascent + fm.descent) / 2;
        for (int i = 0; i < texts.length; i++) {
            paint.setColor(i == selectedIndex ? textColorSelected : textColorNormal);
            canvas.drawText(texts[i], width * i + width / 2f, baseline, paint);
        }
        paint.setColor(indicatorColor);
        // The bar spans the stored left and right edges across the bottom indicatorHeight pixels.
        canvas.drawRect(indicatorPosition.x, getHeight() - indicatorHeight, indicatorPosition.y, getHeight(), paint);
    }
}
