/*
 * Turns indicator changes into month scrolling on MainActivity's calendar view.
 */
package com.belderix.schedule.main.ui.activity;

import com.belderix.schedule.theme.ui.datepicker.IndicatorView;

class IndicatorChangedListener implements IndicatorView.OnIndicatorChangedListener {
    final MainActivity activity;

    IndicatorChangedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onIndicatorChanged(int i, int j) {
        // A second argument of 0 scrolls back a month, 1 scrolls forward, and any other value does
        // nothing.
        if (j == 0) {
            activity.scrollToPreviousMonth();
        } else if (j == 1) {
            activity.scrollToNextMonth();
        }
    }
}
