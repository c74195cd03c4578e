/*
 * Loading indicator that turns its image through an image matrix while the user pulls, and spins
 * it with an endless rotation animation while refreshing. The rotation pivot comes from half the
 * size of the drawable given to setLoadingDrawable, so that call must come before pull progress
 * for the turn to centre on the image. Stopping a refresh clears the animation and resets the
 * matrix to no rotation.
 */
package com.belderix.schedule.theme.ui.pullrefresh.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.belderix.schedule.theme.ThemeResources;
import com.belderix.schedule.theme.ui.pullrefresh.PullToRefreshBase;

public class RotateLayout extends LoadingLayout {

    private final Matrix rotateMatrix;
    private final Animation rotateAnimation;

    private final boolean rotateWhilePulling;

    private float drawableHalfHeight, drawableHalfWidth;

    public RotateLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // Defaults to true when the attribute is absent, which picks the proportional-turn branch
        // in onPullProgress.
        rotateWhilePulling = attrs.getBoolean(ThemeResources.Styleable.PullToRefresh_ptrRotateDrawableWhilePulling, true);

        // The MATRIX scale type is needed for setImageMatrix to take effect; other scale types
        // ignore the image matrix.
        loadingImage.setScaleType(ImageView.ScaleType.MATRIX);

        rotateMatrix = new Matrix();
        loadingImage.setImageMatrix(rotateMatrix);

        // Two full turns (0 to 720 degrees) around the view's own centre in each 1200 ms cycle,
        // restarted forever until the animation is cleared.
        rotateAnimation = new RotateAnimation(0.0f, 720.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(animationInterpolator);
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    public void setLoadingDrawable(Drawable imageDrawable) {
        // Save half of the drawable's width/height as the rotation pivot
        if (null != imageDrawable) {
            // Example: a drawable 45 px wide gives 22.5, which rounds to a pivot of 23.
            drawableHalfWidth = Math.round((float) imageDrawable.getIntrinsicWidth() / 2f);
            drawableHalfHeight = Math.round((float) imageDrawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected void onPullRelease() {
        // NO-OP
    }

    @Override
    protected void onPullProgress(float scaleOfLayout) {
        if (rotateWhilePulling) {
            // Turns in step with the pull: scale 0.5 gives 45 degrees, and scale 1.0 gives 90.
            float angle = scaleOfLayout * 90f;
            rotateMatrix.setRotate(angle, drawableHalfWidth, drawableHalfHeight);
        } else {
            float angle = 360f * scaleOfLayout;
            // Stays at 0 until half the pull, then turns up to 180 at full pull: scale 0.75 gives
            // 270 - 180 = 90 degrees, while scale 0.4 gives 144 - 180, which is clamped to 0.
            float rotate = Math.max(0f, Math.min(180f, angle - 180));
            rotateMatrix.setRotate(rotate, drawableHalfWidth, drawableHalfHeight);
        }

        // The new rotation only reaches the view when the matrix is handed to it again after each
        // change.
        loadingImage.setImageMatrix(rotateMatrix);
    }

    @Override
    protected void onPullReset() {
        // NO-OP
    }

    @Override
    protected void onRefreshStart() {
        loadingImage.startAnimation(rotateAnimation);
    }

    @Override
    protected void onRefreshStop() {
        loadingImage.clearAnimation();
        // Without the reset the image would stay at the angle left by the last pull.
        resetMatrix();
    }

    @Override
    protected int getDefaultDrawableResId() {
        return ThemeResources.DrawableRes.default_ptr_rotate;
    }

    private void resetMatrix() {
        if (null != rotateMatrix) {
            rotateMatrix.reset();
            loadingImage.setImageMatrix(rotateMatrix);
        }
    }
}
