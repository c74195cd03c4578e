/*
 * Collapses a ScrollableLayout in 25-pixel steps, one per animation frame. It keeps its progress
 * in the layout's shared smoothScrollOffset and ends with close once that offset reaches
 * maxDistance.
 */
package com.belderix.schedule.calendar.view.calendarview;

import android.support.v4.view.ViewCompat;

class CloseScrollRunnable implements Runnable {
    final ScrollableLayout layout;
    final int startY;
    final int maxDistance;

    CloseScrollRunnable(ScrollableLayout layout, int maxDistance, int startY) {
        this.layout = layout;
        this.maxDistance = maxDistance;
        this.startY = startY;
    }

    @Override
    public void run() {
        if (layout.smoothScrollOffset < maxDistance) {
            layout.smoothScrollOffset += 25;
            // The last step may pass the target, and scrollTo clamps it to maxScrollY.
            layout.scrollTo(0, startY + layout.smoothScrollOffset);
            ViewCompat.postOnAnimation(layout, this);
        } else {
            layout.close();
        }
    }
}
