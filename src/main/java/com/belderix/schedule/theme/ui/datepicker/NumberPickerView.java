/*
 * Draws a scrolling wheel of rows and turns touch into wheel movement: drags and flings change
 * currentScrollY through moveWheelTo, which clamps it to the row range and derives the sub-row
 * offset that onDraw uses. The committed pickedIndex changes only in setPickedIndex or
 * dispatchValueChange, so getValue keeps the last committed value while the wheel is moving. On
 * release a message with what 1 goes to the scroll handler on the main looper, and a new touch
 * removes any such message still pending. itemHeight stays 0 until the first size change, and
 * touch and drawing do nothing until then.
 */
package com.belderix.schedule.theme.ui.datepicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.belderix.schedule.theme.ThemeResources;

/**
 * A wheel of the values minValue..maxValue, shown as displayedValues when set. The picked row sits
 * in the middle; dragging or flinging moves the wheel and it snaps to the nearest row. Each row is
 * itemHeight high, and currentScrollY / itemHeight is the picked index.
 */
public class NumberPickerView extends View {

    /**
     * Receives values, not indices: each is minValue plus the row index.
     */
    public interface OnNumberPickerValueListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    /**
     * Drives flings and tap steps; computeScroll feeds its current Y into moveWheelTo on each
     * frame while it runs.
     */
    final Scroller scroller;
    final NumberPickerScrollHandler workHandler;
    final NumberPickerRedrawHandler mainHandler;
    /**
     * Set to 1 on touch down, 2 when a fling starts and 0 in dispatchValueChange.
     */
    int scrollState = 0;
    /**
     * Row height in pixels, derived in onSizeChanged from the inner height divided by showCount; 0
     * before the first layout.
     */
    int itemHeight = 0;
    /**
     * Scroll position in pixels from the top of row 0, kept in 0..(count-1)*itemHeight by
     * moveWheelTo.
     */
    int currentScrollY = 0;
    /**
     * Negative pixel shift of the middle row: minus the remainder of currentScrollY by itemHeight,
     * e.g. 150 with rows of 60 gives -30.
     */
    int currentItemOffset = 0;
    /**
     * Set together with pickedIndex in setPickedIndex and dispatchValueChange.
     */
    int previousPickedIndex = 0;
    /**
     * Read from the npv_RespondChangeInMainThread attribute, default true.
     */
    boolean respondOnMainThread = true;

    /**
     * Rows visible at once; the constructor raises it to at least 1 so the division in
     * onSizeChanged cannot fail.
     */
    private int showCount = 3;
    private int minValue = 0;
    private int maxValue = 0;
    private String[] displayedValues;
    private int pickedIndex = 0;
    private String hintText;
    private boolean showDivider = true;
    private int dividerColor = 0xFF3EBA6C;
    private int dividerHeight;
    private int textColorNormal = 0xFF999999;
    private int textColorSelected = 0xFF333333;
    private int textColorHint = 0xFF333333;
    private float textSizeNormal;
    private float textSizeSelected;
    private float textSizeHint;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnNumberPickerValueListener valueListener;
    private VelocityTracker velocityTracker;
    private float lastY;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;

    public NumberPickerView(Context context) {
        this(context, null);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Default text sizes follow the user's font scale; dividerHeight truncates the density,
        // e.g. 2.75 gives 2 px.
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        textSizeNormal = 14 * density;
        textSizeSelected = 16 * density;
        textSizeHint = 14 * density;
        dividerHeight = (int) density;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ThemeResources.Styleable.NumberPickerView);
            showCount = a.getInt(ThemeResources.Styleable.NumberPickerView_npv_ShowCount, showCount);
            showDivider = a.getBoolean(ThemeResources.Styleable.NumberPickerView_npv_ShowDivider, showDivider);
            dividerColor = a.getColor(ThemeResources.Styleable.NumberPickerView_npv_DividerColor, dividerColor);
            dividerHeight = a.getDimensionPixelSize(ThemeResources.Styleable.NumberPickerView_npv_DividerHeight, dividerHeight);
            textColorNormal = a.getColor(ThemeResources.Styleable.NumberPickerView_npv_TextColorNormal, textColorNormal);
            textColorSelected = a.getColor(ThemeResources.Styleable.NumberPickerView_npv_TextColorSelected, textColorSelected);
            textColorHint = a.getColor(ThemeResources.Styleable.NumberPickerView_npv_TextColorHint, textColorHint);
            textSizeNormal = a.getDimension(ThemeResources.Styleable.NumberPickerView_npv_TextSizeNormal, textSizeNormal);
            textSizeSelected = a.getDimension(ThemeResources.Styleable.NumberPickerView_npv_TextSizeSelected, textSizeSelected);
            textSizeHint = a.getDimension(ThemeResources.Styleable.NumberPickerView_npv_TextSizeHint, textSizeHint);
            // A text array supplies the labels and sets maxValue to its last index; an explicit
            // npv_MaxValue read below overrides that.
            CharSequence[] array = a.getTextArray(ThemeResources.Styleable.NumberPickerView_npv_TextArray);
            if (array != null) {
                displayedValues = new String[array.length];
                for (int i = 0; i < array.length; i++) {
                    displayedValues[i] = array[i].toString();
                }
                maxValue = array.length - 1;
            }
            minValue = a.getInt(ThemeResources.Styleable.NumberPickerView_npv_MinValue, minValue);
            maxValue = a.getInt(ThemeResources.Styleable.NumberPickerView_npv_MaxValue, maxValue);
            hintText = a.getString(ThemeResources.Styleable.NumberPickerView_npv_HintText);
            respondOnMainThread = a.getBoolean(ThemeResources.Styleable.NumberPickerView_npv_RespondChangeInMainThread, true);
            a.recycle();
        }
        if (showCount < 1) {
            showCount = 1;
        }
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        // Built on the main looper, so its messages run on the UI thread.
        workHandler = new NumberPickerScrollHandler(this, Looper.getMainLooper());
        mainHandler = new NumberPickerRedrawHandler(this);
    }

    public void setOnValueChangedListener(OnNumberPickerValueListener listener) {
        this.valueListener = listener;
    }

    /**
     * Not copied, and it changes only the labels, not minValue or maxValue, so getText falls back
     * to numbers for rows past the array's end.
     */
    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        invalidate();
    }

    public String[] getDisplayedValues() {
        return displayedValues;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
        invalidate();
    }

    public int getMinValue() {
        return minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    /**
     * Re-clamps the picked row to the new range and drops any running scroll, e.g. a max of 0
     * clamps any index to 0.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
        setPickedIndex(pickedIndex);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        setPickedIndex(pickedIndex);
    }

    /**
     * Offset by minValue, e.g. min 5 and index 2 give 7; during a drag it still returns the last
     * committed row.
     */
    public int getValue() {
        return minValue + pickedIndex;
    }

    /**
     * Out-of-range values are clamped, e.g. 99 with range 0..59 picks 59.
     */
    public void setValue(int value) {
        setPickedIndex(value - minValue);
    }

    /**
     * Zero when maxValue is below minValue, never negative.
     */
    private int getCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    /**
     * Clamps into 0..count-1; with count 0 the first check gives -1 and the second lifts it to 0.
     * The wheel jumps straight there, with no animation and no listener call.
     */
    private void setPickedIndex(int index) {
        int count = getCount();
        if (index >= count) {
            index = count - 1;
        }
        if (index < 0) {
            index = 0;
        }
        scroller.forceFinished(true);
        pickedIndex = index;
        previousPickedIndex = index;
        // Uses itemHeight as it stands; before layout it is 0, and onSizeChanged later rebuilds
        // the position from pickedIndex.
        currentScrollY = index * itemHeight;
        currentItemOffset = 0;
        invalidate();
    }

    /**
     * Takes a pooled Message with no target set, so it must be sent through a Handler.
     */
    Message buildMessage(int what, int arg1, int arg2, Object obj) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = arg1;
        message.arg2 = arg2;
        message.obj = obj;
        return message;
    }

    /**
     * Floors to a row and clamps it, e.g. scrollY 170 with rows of 60 gives 2; before layout it
     * returns the committed index.
     */
    int getIndexByScrollY(int scrollY) {
        if (itemHeight == 0) {
            return pickedIndex;
        }
        int index = scrollY / itemHeight;
        return Math.max(0, Math.min(getCount() - 1, index));
    }

    void onScrollStateChange(int state) {
        scrollState = state;
    }

    /**
     * Reports oldIndex -> newIndex as values to the listener, once per real change.
     */
    void dispatchValueChange(int oldIndex, int newIndex, Object obj) {
        // Marks the wheel idle and commits newIndex before the listener runs, so getValue inside
        // the callback already returns the new value.
        onScrollStateChange(0);
        pickedIndex = newIndex;
        previousPickedIndex = newIndex;
        if (oldIndex != newIndex && valueListener != null) {
            valueListener.onValueChange(this, minValue + oldIndex, minValue + newIndex);
        }
    }

    /**
     * Clamps to the row range, e.g. 5 rows of 60 allow 0..240, then stores the negative remainder
     * as the offset; pickedIndex is left unchanged.
     */
    private void moveWheelTo(int scrollY) {
        int max = (getCount() - 1) * itemHeight;
        currentScrollY = Math.max(0, Math.min(max, scrollY));
        currentItemOffset = itemHeight == 0 ? 0 : -(currentScrollY % itemHeight);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(textSizeSelected);
        // Aims for two font lines per row at the selected size, times showCount, and a width of
        // twice four digits; resolveSize lets the parent's constraints win.
        int rowHeight = (int) (paint.getFontSpacing() * 2);
        int width = resolveSize((int) (paint.measureText("0000") * 2) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(rowHeight * showCount + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // E.g. 180 px of inner height and 3 rows give 60 px rows; the floor of 1 keeps later
        // divisions by itemHeight from dividing by zero.
        itemHeight = Math.max(1, (h - getPaddingTop() - getPaddingBottom()) / showCount);
        // Re-aligns the wheel on the committed row and drops any partial offset.
        currentScrollY = pickedIndex * itemHeight;
        currentItemOffset = 0;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            moveWheelTo(scroller.getCurrY());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before layout or with an empty range the view refuses the gesture, so it gets no further
        // events from it.
        if (itemHeight == 0 || getCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                // A new touch stops any fling and removes a release message still pending.
                workHandler.removeMessages(1);
                lastY = event.getY();
                onScrollStateChange(1);
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving up 20 px scrolls 20 px toward later rows, clamped by
                // moveWheelTo.
                moveWheelTo(currentScrollY + (int) (lastY - event.getY()));
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Velocity is in pixels per second, capped at the system maximum; the fling
                // negates it because a finger moving down should lower scrollY.
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                int velocity = (int) velocityTracker.getYVelocity();
                if (Math.abs(velocity) > minFlingVelocity) {
                    // The fling bounds keep Y in the same range that moveWheelTo allows.
                    scroller.fling(0, currentScrollY, 0, -velocity, 0, 0, 0, (getCount() - 1) * itemHeight);
                    onScrollStateChange(2);
                } else if (event.getActionMasked() == MotionEvent.ACTION_UP && event.getEventTime() - event.getDownTime() < ViewConfiguration.getTapTimeout() * 2) {
                    // a tap above or below the middle row moves one row that way
                    float middle = getHeight() / 2f;
                    // Only taps more than half a row from the centre move the wheel; with rows of
                    // 60, a tap 20 px below the middle does nothing and one 40 px below steps one
                    // row down over 300 ms.
                    if (Math.abs(event.getY() - middle) > itemHeight / 2f) {
                        int step = event.getY() > middle ? itemHeight : -itemHeight;
                        int target = Math.max(0, Math.min((getCount() - 1) * itemHeight, currentScrollY + step));
                        scroller.startScroll(0, currentScrollY, 0, target - currentScrollY, 300);
                    }
                }
                // Sent on every release, whether it ended in a fling, a tap step or a plain drag,
                // with no delay.
                workHandler.sendMessageDelayed(buildMessage(1, 0, 0, null), 0);
                // Recycled and nulled so the next gesture obtains a fresh tracker.
                velocityTracker.recycle();
                velocityTracker = null;
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0 || itemHeight == 0) {
            return;
        }
        float middleY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float centerX = getWidth() / 2f;
        // Despite its name, this is the row at the middle of the wheel; rows above and below it
        // are drawn one itemHeight apart, shifted by currentItemOffset.
        int topIndex = currentScrollY / itemHeight;
        paint.setTextAlign(Paint.Align.CENTER);
        // One extra row on each side, e.g. showCount 3 draws i from -2 to 2, so rows partly
        // scrolled in at the edges are drawn too.
        for (int i = -showCount / 2 - 1; i <= showCount / 2 + 1; i++) {
            int index = topIndex + i;
            if (index < 0 || index >= count) {
                continue;
            }
            float rowCenter = middleY + i * itemHeight + currentItemOffset;
            // A row counts as picked when its centre is within half a row of the middle, e.g.
            // offset -10 with rows of 60 picks i 0; at an offset of exactly half a row, no row is
            // picked.
            boolean picked = Math.abs(rowCenter - middleY) < itemHeight / 2f;
            paint.setTextSize(picked ? textSizeSelected : textSizeNormal);
            paint.setColor(picked ? textColorSelected : textColorNormal);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting the average of ascent and descent centres the glyphs vertically on
            // rowCenter.
            canvas.drawText(getText(index), centerX, rowCenter - (fm.ascent + fm.descent) / 2, paint);
        }
        if (hintText != null && hintText.length() > 0) {
            paint.setTextSize(textSizeHint);
            paint.setColor(textColorHint);
            paint.setTextAlign(Paint.Align.LEFT);
            Paint.FontMetrics fm = paint.getFontMetrics();
            // The hint sits right of the row nearest the middle, found by adding half a row before
            // flooring, e.g. 130 with rows of 60 reads row 2, plus a gap of half the hint text
            // size.
            float x = centerX + paint.measureText(getText(getIndexByScrollY(currentScrollY + itemHeight / 2))) / 2 + textSizeHint / 2;
            canvas.drawText(hintText, x, middleY - (fm.ascent + fm.descent) / 2, paint);
        }
        if (showDivider) {
            paint.setColor(dividerColor);
            // Two bars, each dividerHeight thick, mark the top and bottom edges of the middle row.
            float top = middleY - itemHeight / 2f;
            float bottom = middleY + itemHeight / 2f;
            canvas.drawRect(0, top, getWidth(), top + dividerHeight, paint);
            canvas.drawRect(0, bottom - dividerHeight, getWidth(), bottom, paint);
        }
    }

    /**
     * Labels come from displayedValues while the index lies within it; otherwise the number
     * minValue plus index is shown.
     */
    private String getText(int index) {
        if (displayedValues != null && index < displayedValues.length) {
            return displayedValues[index];
        }
        return String.valueOf(minValue + index);
    }
}
