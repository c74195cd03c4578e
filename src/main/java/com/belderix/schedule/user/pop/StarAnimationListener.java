/*
 * Same chaining as ReverseAnimationListener: when the watched animation ends, the stored one
 * starts on the popup's starsImage, which must already be set by the time that end arrives.
 */
package com.belderix.schedule.user.pop;

import android.view.animation.Animation;

/**
 * When the fade-in ends, the stars start the fade-out handed in here.
 */
class StarAnimationListener implements Animation.AnimationListener {
    final GetMedalPop pop;
    final Animation other;

    StarAnimationListener(GetMedalPop pop, Animation other) {
        this.pop = pop;
        this.other = other;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        pop.starsImage.startAnimation(other);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
