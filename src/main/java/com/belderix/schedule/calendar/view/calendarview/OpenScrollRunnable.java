package com.belderix.schedule.calendar.view.calendarview;

import android.support.v4.view.ViewCompat;

/**
 * Moves toward scrollY 0 in 25px steps, one per run, until smoothScrollOffset reaches maxDistance,
 * then calls open(). A 150px distance takes six steps, and open() runs on the seventh run.
 */
class OpenScrollRunnable implements Runnable {
    final ScrollableLayout layout;
    final int startY;
    final int maxDistance;

    OpenScrollRunnable(ScrollableLayout layout, int maxDistance, int startY) {
        this.layout = layout;
        this.maxDistance = maxDistance;
        this.startY = startY;
    }

    @Override
    public void run() {
        if (layout.smoothScrollOffset < maxDistance) {
            layout.smoothScrollOffset += 25;
            layout.scrollTo(0, startY - layout.smoothScrollOffset);
            ViewCompat.postOnAnimation(layout, this);
        } else {
            layout.open();
        }
    }
}
