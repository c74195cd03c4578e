/*
 * Stacks a header, the refreshable view and a footer in a linear layout, hides the header and
 * footer behind negative padding, and reveals them by scrolling the whole layout.
 * onInterceptTouchEvent decides, from the first move past the touch slop, whether a drag starts
 * and which end it pulls; onTouchEvent then scrolls by half the finger distance and drives the
 * loading layout's labels. A release past the full header or footer size sets refreshing, holds
 * the layout there and calls the listener. Touches are ignored until onRefreshComplete scrolls
 * back and resets both ends.
 */
package com.belderix.schedule.theme.ui.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.belderix.schedule.theme.ThemeResources;
import com.belderix.schedule.theme.ui.pullrefresh.internal.LoadingLayout;
import com.belderix.schedule.theme.ui.pullrefresh.internal.RotateLayout;

/**
 * Holds one refreshable view between a header and a footer LoadingLayout. Pulling past the start
 * (or end) while the view is ready for it shows the header (footer); letting go after pulling it
 * out fully starts a refresh, which onRefreshComplete ends.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED(0), PULL_FROM_START(1), PULL_FROM_END(2), BOTH(3), MANUAL_REFRESH_ONLY(4);

        private final int intValue;

        Mode(int intValue) {
            this.intValue = intValue;
        }

        /**
         * Unknown numbers fall back to PULL_FROM_START, the same as the field default.
         */
        static Mode mapIntToValue(int modeInt) {
            for (Mode value : Mode.values()) {
                if (value.intValue == modeInt) {
                    return value;
                }
            }
            return PULL_FROM_START;
        }

        /**
         * DISABLED and MANUAL_REFRESH_ONLY offer neither end to pulling.
         */
        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public enum Orientation {
        VERTICAL, HORIZONTAL
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * Halves the finger distance, e.g. a 240 px pull scrolls the layout 120 px.
     */
    private static final float FRICTION = 2.0f;

    private final T refreshableView;
    private final LoadingLayout headerLayout;
    private final LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    private final int touchSlop;
    private float initialMotion;
    private float lastMotion;
    private boolean beingDragged = false;
    /**
     * Picks the header (true) or the footer for the current drag.
     */
    private boolean pullingFromStart = true;
    private boolean refreshing = false;
    private OnRefreshListener<T> refreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Called from the constructor, so an override must not rely on subclass fields.
        setOrientation(getPullToRefreshScrollDirection() == Orientation.HORIZONTAL ? HORIZONTAL : VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        TypedArray a = context.obtainStyledAttributes(attrs, ThemeResources.Styleable.PullToRefresh);
        if (a.hasValue(ThemeResources.Styleable.PullToRefresh_ptrMode)) {
            mode = Mode.mapIntToValue(a.getInteger(ThemeResources.Styleable.PullToRefresh_ptrMode, 1));
        }
        // Runs inside this constructor, before any subclass field initialisers, so implementations
        // can use only their arguments.
        refreshableView = createRefreshableView(context, attrs);
        // Both loading layouts read the styled attributes, so recycling has to wait until after
        // them.
        headerLayout = new RotateLayout(context, Mode.PULL_FROM_START, getPullToRefreshScrollDirection(), a);
        footerLayout = new RotateLayout(context, Mode.PULL_FROM_END, getPullToRefreshScrollDirection(), a);
        a.recycle();
        addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 lets the refreshable view take all the space the header and
        // footer leave.
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1.0f));
        addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected abstract boolean isReadyForPullStart();

    protected abstract boolean isReadyForPullEnd();

    public Orientation getPullToRefreshScrollDirection() {
        return Orientation.VERTICAL;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        this.refreshListener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Clears the refreshing flag that blocks touch handling, then scrolls back so both ends hide
     * behind the padding again.
     */
    public void onRefreshComplete() {
        refreshing = false;
        headerLayout.reset();
        footerLayout.reset();
        scrollTo(0, 0);
    }

    /**
     * Hides the header above and the footer below the visible area.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int headerHeight = headerLayout.getMeasuredHeight();
        int footerHeight = footerLayout.getMeasuredHeight();
        // Padding is set only when it differs, e.g. a 120 px header needs top padding -120; the
        // check keeps setPadding from setting this off again and again, and the layout request is
        // posted to run after the current pass.
        if (getPaddingTop() != -headerHeight || getPaddingBottom() != -footerHeight) {
            setPadding(0, -headerHeight, 0, -footerHeight);
            post(new Runnable() {
                @Override
                public void run() {
                    requestLayout();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // No pulling while a refresh runs or when the mode allows no pull.
        if (refreshing || mode == Mode.DISABLED || mode == Mode.MANUAL_REFRESH_ONLY) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialMotion = lastMotion = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Measured from the last accepted point; lastMotion moves only once the slop is
                // passed.
                float diff = event.getY() - lastMotion;
                if (Math.abs(diff) > touchSlop) {
                    // A downward move pulls the header only if the mode shows it and the child is
                    // at its start, and an upward move pulls the footer under the same rules;
                    // otherwise the move stays with the child.
                    if (diff > 0 && mode.showHeader() && isReadyForPullStart()) {
                        beingDragged = true;
                        pullingFromStart = true;
                    } else if (diff < 0 && mode.showFooter() && isReadyForPullEnd()) {
                        beingDragged = true;
                        pullingFromStart = false;
                    }
                    lastMotion = event.getY();
                }
                break;
            default:
                // Up, cancel and every other action end any drag.
                beingDragged = false;
                break;
        }
        // Returning true takes the rest of the gesture from the child and sends it to
        // onTouchEvent.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (refreshing || !beingDragged) {
            return false;
        }
        LoadingLayout layout = pullingFromStart ? headerLayout : footerLayout;
        // The floor of 1 avoids dividing by zero before the header or footer has been laid out.
        int size = Math.max(1, layout.getHeight());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Measured from the down point, e.g. down at 100 and now at 340 gives -120; a pull
                // from the start may only go negative and a pull from the end only positive.
                int distance = Math.round((initialMotion - event.getY()) / FRICTION);
                distance = pullingFromStart ? Math.min(0, distance) : Math.max(0, distance);
                scrollTo(0, distance);
                // With a 100 px header, -120 gives a scale of 1.2 and the release label; any move
                // back below 1 restores the pull label.
                float scale = Math.abs(distance) / (float) size;
                layout.onPull(scale);
                if (scale >= 1f) {
                    layout.releaseToRefresh();
                } else {
                    layout.pullToRefresh();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                // A release at least a full header or footer out starts a refresh and snaps to
                // exactly that size; a shorter one springs back to 0.
                if (Math.abs(getScrollY()) >= size) {
                    refreshing = true;
                    scrollTo(0, pullingFromStart ? -size : size);
                    layout.refreshing();
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    layout.reset();
                    scrollTo(0, 0);
                }
                return true;
            default:
                return true;
        }
    }
}
