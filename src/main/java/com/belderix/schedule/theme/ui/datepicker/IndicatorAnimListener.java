/*
 * Drives an indicator's redraw during an animation by moving it along three fixed points for each
 * progress value.
 */
package com.belderix.schedule.theme.ui.datepicker;

import android.graphics.Point;

class IndicatorAnimListener implements IndicatorView.OnIndicatorAnimListener {

    final IndicatorView indicator;
    final Point startPoint;
    final Point middlePoint;
    final Point endPoint;

    /**
     * The points are stored as passed, so later changes to those Point objects show up in later
     * updates.
     */
    IndicatorAnimListener(IndicatorView indicator, Point startPoint, Point middlePoint, Point endPoint) {
        this.indicator = indicator;
        this.startPoint = startPoint;
        this.middlePoint = middlePoint;
        this.endPoint = endPoint;
    }

    @Override
    public void onAnimationUpdate(float value) {
        // Position is updated before invalidate so the redraw uses the new position.
        indicator.updateIndicatorPosition(value, startPoint, middlePoint, endPoint);
        indicator.invalidate();
    }
}
