/*
 * Steps through a two-image guide overlay on each tap. The first tap swaps the first image for the
 * second. The next tap hides the whole layout and stores false under CALENDAR_GUIDE in shared
 * preferences.
 */
package com.belderix.schedule.calendar.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.belderix.schedule.iystools.sp.ScheduleSharedPrefs;
import com.belderix.schedule.iystools.sp.SPKey;

class GuideDismissListener implements View.OnClickListener {

    final CalendarMainActivity activity;
    final ImageView guideImageFirst;
    final ImageView guideImageSecond;
    final RelativeLayout guideLayout;

    GuideDismissListener(CalendarMainActivity activity, ImageView guideImageFirst, ImageView
            guideImageSecond, RelativeLayout guideLayout) {
        this.activity = activity;
        this.guideImageFirst = guideImageFirst;
        this.guideImageSecond = guideImageSecond;
        this.guideLayout = guideLayout;
    }

    @Override
    public void onClick(View v) {
        // The first image's visibility is the only record of which step the guide is on.
        if (guideImageFirst.getVisibility() == View.VISIBLE) {
            guideImageFirst.setVisibility(View.GONE);
            guideImageSecond.setVisibility(View.VISIBLE);
        } else {
            guideLayout.setVisibility(View.GONE);
            // Written only after the second image has been shown.
            ScheduleSharedPrefs.putBoolean(SPKey.CALENDAR_GUIDE, false);
        }
    }
}
