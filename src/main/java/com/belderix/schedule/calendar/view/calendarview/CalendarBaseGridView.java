/*
 * Base grid for the calendar views: seven columns, a transparent selector so taps draw no
 * highlight, and measuring at full content height.
 */
package com.belderix.schedule.calendar.view.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.GridView;

public abstract class CalendarBaseGridView extends GridView {

    public CalendarBaseGridView(Context context) {
        this(context, null);
    }

    public CalendarBaseGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarBaseGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNumColumns(7);
        //透明的选择器
        setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	    // MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two bits hold
	    // the mode; AT_MOST lets the grid grow to fit all rows.
	    super.onMeasure(widthMeasureSpec,
	            MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
	                    MeasureSpec.AT_MOST));
    }
}
