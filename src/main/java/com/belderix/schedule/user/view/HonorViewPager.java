/*
 * Keeps the ViewPager's own touch handling but catches any IllegalArgumentException that the base
 * ViewPager throws while intercepting or handling a touch. The exception is printed and the event
 * is reported as not handled, instead of being allowed to propagate up the view hierarchy.
 */
package com.belderix.schedule.user.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HonorViewPager extends ViewPager {

    public HonorViewPager(Context context) {
        super(context);
    }

    public HonorViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return false;
        }
    }
}
