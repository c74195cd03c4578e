/*
 * Lets a vertical LinearLayout scroll itself up by as much as maxScrollY to collapse its first
 * child, the header, and shares vertical gestures with a scrollable child registered through
 * getHelper. dispatchTouchEvent sees every event first. On a vertical drag it scrolls the layout
 * while the header is open, the child is at its top, or the touch began in the header band; then
 * it passes the event on. On release, computeScroll runs a Scroller fling and hands the remainder
 * to the child once the header is collapsed. snapToEdge animates partial positions to an edge
 * through runnables that share smoothScrollOffset.
 */
package com.belderix.schedule.calendar.view.calendarview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.belderix.schedule.iystools.DensityUtil;

/**
 * Layout whose header can be collapsed by scrolling, sharing the gesture with a scrollable child.
 */
public class ScrollableLayout extends LinearLayout {

    private final String tag = "cp:scrollableLayout";
    private Scroller scroller;

    private ScrollableHelper scrollableHelper;
    /**
     * Set in onMeasure: the header height minus DensityUtil.dpToPx(41f), so a collapsed header
     * still leaves its bottom strip visible.
     */
    private int maxScrollY = 0;
    private int childHeight; // measured height of the header view
    private float downY;
    private float lastY;
    private int touchSlop;
    /**
     * Never reassigned, so scrolling is bounded below by 0.
     */
    private int minScrollY = 0;
    private boolean inChildArea; // touch went down inside the header view
    private boolean scrollBlocked;
    private float downX;
    /**
     * True from ACTION_DOWN until the drag first moves more than touchSlop along one dominant
     * axis; that axis then fixes isVerticalDrag.
     */
    private boolean directionUndecided;
    private boolean isVerticalDrag; // true for a vertical drag, false for a horizontal one
    /**
     * Last clamped value passed to scrollTo; isScrolledToBottom compares this value, not
     * getScrollY.
     */
    private int currentScrollY;
    private ScrollDirection scrollDirection;

    private int lastFlingY;
    /**
     * Extra pixels below the header that still count as the header band for drags and downward
     * flings.
     */
    private int clickHeadExpand;
    private boolean inClickHeadArea;

    private VelocityTracker velocityTracker;
    private int minFlingVelocity;
    private int maxFlingVelocity;
    private View headView;
    /**
     * True after a finger step upward, toward collapse; it decides which edge snapToEdge picks.
     */
    private boolean isMovingUp;
    private float lastMoveY = 0;

    private ScrollListener scrollListener;

    public interface ScrollListener {
        void onScroll(int currentY, int maxY);
    }

    enum ScrollDirection {
        UP, DOWN
    }

    public void setOnScrollListener(ScrollListener l) {
        scrollListener = l;
    }

    public ScrollableLayout(Context context) {
        super(context);
        init(context);
    }

    public ScrollableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public ScrollableLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public ScrollableHelper getHelper() {
        return scrollableHelper;
    }

    private void init(Context context) {
        scrollableHelper = new ScrollableHelper();
        scroller = new Scroller(context);
        final ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    public boolean isScrolledToBottom() {
        return currentScrollY == maxScrollY;
    }

    public void setClickHeadExpand(int expand) {
        this.clickHeadExpand = expand;
    }

    public int getMaxY() {
        return maxScrollY;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Both distances are measured from the ACTION_DOWN point, not from the previous event.
        final float curX = event.getX();
        final float curY = event.getY();
        final int distanceX = (int) Math.abs(curX - downX);
        final int distanceY = (int) Math.abs(curY - downY);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scrollBlocked = false;
                directionUndecided = true;
                isVerticalDrag = true;
                downX = curX;
                downY = lastY = curY;
                // Both checks work in content coordinates, that is touch y plus the current
                // scroll.
                updateInChildArea((int) curY, childHeight, getScrollY());
                updateInClickHeadArea((int) curY, childHeight, getScrollY());
                resetVelocityTracker();
                velocityTracker.addMovement(event);
                scroller.forceFinished(true);
                break;

            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_UP:
                // A tap, a horizontal swipe or a move within touchSlop only snaps the layout to an
                // edge. The original UP event then still reaches the children.
                if (!isVerticalDrag || distanceY <= distanceX || distanceY <= touchSlop) {
                    snapToEdge(isMovingUp);
                    break;
                }
                velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                // Negated so that a finger moving up gives a positive value: a getYVelocity of
                // -1500 becomes 1500, which is direction UP.
                float velocityY = -velocityTracker.getYVelocity();
                scrollDirection = velocityY > 0 ? ScrollDirection.UP : ScrollDirection.DOWN;
                boolean flingAtEdge = false;
                if (Math.abs(velocityY) > minFlingVelocity) {
                    if ((scrollDirection == ScrollDirection.UP && isScrolledToBottom())
                            || (!isScrolledToBottom() && getScrollY() == 0 && scrollDirection == ScrollDirection.DOWN)) {
                        // Already at the edge in the fling direction, nothing to fling here
                        flingAtEdge = true;
                    } else {
                        // The bounds are left open; scrollTo clamps each step to the range 0 to
                        // maxScrollY instead.
                        scroller.fling(0, getScrollY(), 0, (int) velocityY, 0, 0,
                                -Integer.MAX_VALUE, Integer.MAX_VALUE);
                        scroller.computeScrollOffset();
                        // The first downward step in computeScroll moves by currY minus this
                        // starting value.
                        lastFlingY = getScrollY();
                        invalidate();
                    }
                }
                // When the layout sits between the edges, snapToEdge force-finishes the scroller.
                // A fling started above therefore only continues from 0 or maxScrollY.
                snapToEdge(isMovingUp);
                // After a real drag the children get ACTION_CANCEL instead of UP, so a view under
                // the finger does not take the drag as a click. The action is restored before
                // returning.
                if (!flingAtEdge && (inChildArea || !isScrolledToBottom())) {
                    // Hand a cancel to the children so the drag is not taken as a click
                    int action = event.getAction();
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    boolean handled = super.dispatchTouchEvent(event);
                    event.setAction(action);
                    return handled;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                // Only a step of more than touchSlop since the previous MOVE changes the
                // direction. lastMoveY still follows every event.
                if (Math.abs(curY - lastMoveY) > touchSlop) {
                    if (curY - lastMoveY >= 0) {
                        isMovingUp = false;
                    } else {
                        isMovingUp = true;
                    }
                }
                lastMoveY = curY;
                if (!scrollBlocked) {
                    ensureVelocityTracker();
                    velocityTracker.addMovement(event);
                    // Positive when the finger moves up, which scrolls toward collapse.
                    float diffY = lastY - curY;
                    if (directionUndecided) {
                        if (distanceX > touchSlop && distanceX > distanceY) {
                            isVerticalDrag = false;
                            directionUndecided = false;
                        } else if (distanceY > touchSlop && distanceY > distanceX) {
                            isVerticalDrag = true;
                            directionUndecided = false;
                        }
                    }
                    if (isVerticalDrag && distanceY > touchSlop && distanceY > distanceX) {
                        // With the header collapsed, the layout moves only if the child is at its
                        // top or the drag began in the header band. Otherwise the child scrolls
                        // its own content.
                        if (!isScrolledToBottom() || scrollableHelper.isAtTop() || inClickHeadArea) {
                            // Keep the ViewPager from taking over the vertical drag
                            if (viewPager != null) {
                                viewPager.requestDisallowInterceptTouchEvent(true);
                            }

                            // Adding 0.5 rounds upward steps, so 3.6 becomes 4.
                            scrollBy(0, (int) (diffY + 0.5));
                        }
                    }
                    lastY = curY;
                }
                break;
        }
        // Children see every event after the layout has acted. Returning true keeps the whole
        // gesture coming to this layout.
        super.dispatchTouchEvent(event);
        return true;
    }

    /**
     * Finishes a partial scroll by animating to fully open or fully collapsed.
     */
    private void snapToEdge(boolean isMovingUp) {
        int mDestY;
        int currentY = getScrollY();
        if (currentY == 0 || currentY == maxScrollY)
            return;
        scroller.forceFinished(true);
        if (isMovingUp) {
            // With maxScrollY 280 and the layout at 200, moving up closes over 80 pixels, while
            // moving down opens over 200.
            mDestY = maxScrollY - currentY;
            smoothScrollDown(mDestY);
        } else {
            mDestY = -currentY;
            smoothScrollUp(mDestY);
        }
        invalidate();
    }

    /**
     * Current fling velocity; before API 14 it is estimated as distance / time.
     */
    @TargetApi(14)
    private int velocityOf(int dx, int dy) {
        if (scroller == null) return 0;
        return Build.VERSION.SDK_INT >= 14 ? (int) scroller.getCurrVelocity() : dx / dy;
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            final int currY = scroller.getCurrY();
            if (scrollDirection == ScrollDirection.UP) {
                if (isScrolledToBottom()) {
                    // Header fully collapsed: pass the rest of the fling to the scrollable child
                    final int distance = scroller.getFinalY() - currY;
                    // Final y 900 at current 600, with 250 of 400 ms passed, gives 300 pixels over
                    // the remaining 150 ms.
                    final int duration = getRemainingTime(scroller.getDuration(), scroller.timePassed());
                    scrollableHelper.fling(velocityOf(distance, duration), distance, duration);
                    scroller.forceFinished(true);
                    return;
                } else {
                    scrollTo(0, currY);
                }
            } else {
                if (scrollableHelper.isAtTop() || inClickHeadArea) {
                    // Downward flings move by the scroller's step since lastFlingY rather than to
                    // its absolute y. They move only while the child is at its top or the touch
                    // began in the header band.
                    scrollTo(0, currY - lastFlingY + getScrollY());
                    if (currentScrollY <= minScrollY) {
                        scroller.forceFinished(true);
                        return;
                    }
                }
                // Requests the next frame even when the step was skipped, so the fling keeps
                // running until the child reaches its top or the scroller finishes.
                invalidate();
            }
            lastFlingY = currY;
        }
    }

    @Override
    public void scrollBy(int dx, int dy) {
        // Clamps the target to the range 0 to maxScrollY and scrolls by the difference: at 100
        // with max 120, a dy of 40 moves only 20.
        int scrollY = getScrollY();
        scrollY += dy;
        if (scrollY >= maxScrollY) {
            scrollY = maxScrollY;
        } else if (scrollY <= minScrollY) {
            scrollY = minScrollY;
        }
        super.scrollBy(dx, scrollY - getScrollY());
    }

    @Override
    public void scrollTo(int x, int y) {
        // Every position, from drags, flings and animation steps alike, passes through this clamp.
        // The listener hears each clamped value, even a repeated one.
        if (y >= maxScrollY) {
            y = maxScrollY;
        } else if (y <= minScrollY) {
            y = minScrollY;
        }
        currentScrollY = y;
        if (scrollListener != null) {
            scrollListener.onScroll(y, maxScrollY);
        }
        super.scrollTo(x, y);
    }

    /**
     * Distance already covered by the running open/close animation.
     */
    int smoothScrollOffset = 0;

    private void smoothScrollUp(int maxDistance) {
        // Resetting the shared offset restarts the runnable's step count from 0. snapToEdge passes
        // minus the current scroll, which is taken as a magnitude.
        smoothScrollOffset = 0;
        int scrollY = getScrollY();
        maxDistance = Math.max(Math.abs(maxDistance), 0);
        ViewCompat.postOnAnimation(this, new OpenScrollRunnable(this, maxDistance, scrollY));
    }

    final void open() {
        scrollTo(0, 0);
    }

    public void smoothScrollDown(int maxDistance) {
        // The distance is taken as a magnitude; from snapToEdge it is maxScrollY minus the current
        // scroll.
        smoothScrollOffset = 0;
        maxDistance = Math.max(Math.abs(maxDistance), 0);
        int scrollY = getScrollY();
        ViewCompat.postOnAnimation(this, new CloseScrollRunnable(this, maxDistance, scrollY));
    }

    final void close() {
        scrollTo(0, maxScrollY);
    }

    private void resetVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        } else {
            velocityTracker.clear();
        }
    }

    private void ensureVelocityTracker() {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    private void updateInChildArea(int curY, int childHeight, int currentScrollY) {
        // With a header 300 high, a scroll of 200 and a touch at y 90, the content y is 290, which
        // is within 300, so the touch is on the header.
        inChildArea = (curY + currentScrollY) <= childHeight;
    }

    private void updateInClickHeadArea(int curY, int childHeight, int currentScrollY) {
        if (clickHeadExpand <= 0) {
            inClickHeadArea = false;
        }
        // Same test, with the band extended by clickHeadExpand.
        inClickHeadArea = (curY + currentScrollY) <= (childHeight + clickHeadExpand);
    }

    private int getRemainingTime(int duration, int timePassed) {
        return duration - timePassed;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Needs at least one child. The first child is the header and is measured first so that
        // maxScrollY is known.
        headView = getChildAt(0);
        measureChildWithMargins(headView, widthMeasureSpec, 0, 0, 0);
        // If dpToPx gives 120 and the header measures 400, maxScrollY is 280.
        maxScrollY = headView.getMeasuredHeight() - DensityUtil.dpToPx(getContext(), 41f);
        childHeight = headView.getMeasuredHeight();
        // The layout measures taller than its parent by maxScrollY, so that after a full collapse
        // the content still fills the visible height; 1800 becomes 2080.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec) + maxScrollY, MeasureSpec.EXACTLY));
    }

    private ViewPager viewPager;

    @Override
    protected void onFinishInflate() {
        // A clickable header consumes the touches that land on it.
        headView = getChildAt(0);
        if (headView != null && !headView.isClickable()) {
            headView.setClickable(true);
        }
        final int childCount = getChildCount();
        // Only the first ViewPager among the direct children is kept, so that vertical drags can
        // stop it from intercepting.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null && child instanceof ViewPager) {
                viewPager = (ViewPager) child;
                break;
            }
        }
        super.onFinishInflate();
    }
}
