/*
 * A GridView that ignores drag gestures and measures itself tall enough to show every row, so it
 * never scrolls by itself.
 */
package com.belderix.schedule.calendar.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.GridView;

public class PopGridview extends GridView
{

    public PopGridview(Context context)
    {
        super(context);
    }

    public PopGridview(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public PopGridview(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Move events are consumed without reaching super, so drags do nothing. Down and up events
        // still pass through, so item taps still work.
        if(ev.getAction() == MotionEvent.ACTION_MOVE){
          return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 设置不滚动
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The top two bits of a measure spec hold the mode, so the size must fit in 30 bits;
        // MAX_VALUE >> 2 is the largest such value. Passing it with AT_MOST lets the grid report
        // the full height of all its rows.
        int expandSpec = MeasureSpec.makeMeasureSpec(
         Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
