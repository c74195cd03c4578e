/*
 * When the animation it is attached to ends, starts the stored animation on the popup's
 * starsImage; the start and repeat hooks do nothing. Set on each other's animations, two such
 * listeners keep the stars switching back and forth.
 */
package com.belderix.schedule.user.pop;

import android.view.animation.Animation;

/**
 * When the fade-out ends, the stars start the fade-in handed in here.
 */
class ReverseAnimationListener implements Animation.AnimationListener {
    final GetMedalPop pop;
    final Animation other;

    ReverseAnimationListener(GetMedalPop pop, Animation other) {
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
