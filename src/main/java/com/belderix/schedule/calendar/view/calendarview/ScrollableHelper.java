/*
 * Answers, for ScrollableLayout, whether the registered scrollable child shows its first content
 * at the top, and passes leftover fling motion on to that child. Both isAtTop and fling choose
 * their handling by the child's runtime type. isAtTop throws for a type it does not handle, while
 * fling silently ignores it.
 */
package com.belderix.schedule.calendar.view.calendarview;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ScrollView;

/**
 * 处理滚动冲突的帮助类
 */
public class ScrollableHelper {

    /**
     * Set by the owner; while it is null, isAtTop always answers true.
     */
    private View scrollableView;

    public void setScrollableView(View scrollableView) {
        this.scrollableView = scrollableView;
    }

    private View getScrollableView() {
        return scrollableView;
    }

    /**
     * 判断子列表是否滑动到顶部
     */
    public boolean isAtTop() {
        View scrollableView = getScrollableView();
        if (scrollableView == null) {
            return true;
        } else {
            if (scrollableView instanceof AdapterView) {
                return isAdapterViewAtTop((AdapterView) scrollableView);
            } else if (scrollableView instanceof ScrollView) {
                return isScrollViewAtTop((ScrollView) scrollableView);
            } else if (scrollableView instanceof RecyclerView) {
                return isRecyclerViewAtTop((RecyclerView) scrollableView);
            } else if (scrollableView instanceof WebView) {
                return isWebViewAtTop((WebView) scrollableView);
            } else {
                throw new IllegalStateException("scrollableView must be a instance of AdapterView|ScrollView|RecyclerView");
            }
        }
    }

    private static boolean isRecyclerViewAtTop(RecyclerView recyclerView) {
        if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                // GridLayoutManager extends LinearLayoutManager, so grids take this path too.
                int firstVisiblePosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                View firstVisibleChild = recyclerView.getChildAt(0);
                // A list with no laid-out child, such as an empty one, counts as being at the top.
                if (firstVisibleChild == null) {
                    return true;
                } else if (firstVisiblePosition == 0 && firstVisibleChild.getTop() == 0) {
                    return true;
                } else {
                    return false;
                }
            } else {
                // If no layout manager, or an unknown layout manager,
                // returning false here.
                return false;
            }
        }
        return false;
    }

    private static boolean isAdapterViewAtTop(AdapterView<?> adapterView) {
        if (adapterView != null) {
            // Same test as for RecyclerView, using the adapter position of the first visible
            // child.
            final int firstVisiblePosition = adapterView.getFirstVisiblePosition();
            final View firstVisibleChild = adapterView.getChildAt(0);
            if (firstVisibleChild == null) {
                return true;
            } else if (firstVisiblePosition == 0 && firstVisibleChild.getTop() == 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    private static boolean isScrollViewAtTop(ScrollView scrollView) {
        // A scroll position of 0 or less counts as the top.
        return (scrollView != null) && scrollView.getScrollY() <= 0;
    }

    private static boolean isWebViewAtTop(WebView webView) {
        return (webView != null) && webView.getScrollY() <= 0;
    }

    @SuppressLint("NewApi")
    public void fling(int velocityY, int distance, int duration) {
        View scrollableView = getScrollableView();
        if (scrollableView instanceof AbsListView) {
            final AbsListView listView = (AbsListView) scrollableView;
            listView.smoothScrollBy(distance, duration);
        } else if (scrollableView instanceof ScrollView) {
            final ScrollView scrollView = (ScrollView) scrollableView;
            scrollView.fling(velocityY);
        } else if (scrollableView instanceof RecyclerView) {
            ((RecyclerView) scrollableView).fling(0, velocityY);
        } else if (scrollableView instanceof WebView) {
            final WebView webView = (WebView) scrollableView;
            webView.flingScroll(0, velocityY);
        }
    }
}
