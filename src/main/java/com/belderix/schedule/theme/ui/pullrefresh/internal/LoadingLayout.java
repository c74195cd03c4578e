/*
 * Builds the header or footer view from a horizontal or vertical layout and switches its label
 * among pull, release and refreshing texts as PullToRefreshBase calls its state methods. Each
 * state method also calls the matching abstract hooks, so a subclass drives the image while the
 * label is handled here. The image comes from the ptrDrawable attribute or, failing that, a
 * resource the subclass supplies, and is handed to setLoadingDrawable before the first reset.
 */
package com.belderix.schedule.theme.ui.pullrefresh.internal;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belderix.schedule.theme.ThemeResources;
import com.belderix.schedule.theme.ui.pullrefresh.PullToRefreshBase;

/**
 * The header or footer of a PullToRefreshBase: an image, a spinner and a label that follow the
 * pull. Subclasses animate the image through the hooks.
 */
public abstract class LoadingLayout extends FrameLayout {

    /**
     * Protected so subclasses can animate the image; the linear interpolator is there for their
     * animations.
     */
    protected final ImageView loadingImage;
    protected final Interpolator animationInterpolator = new LinearInterpolator();
    private final ProgressBar progressBar;
    private final TextView headerText;
    private final String pullLabel;
    private final String releaseLabel;
    private final String refreshingLabel;

    public LoadingLayout(Context context, PullToRefreshBase.Mode mode, PullToRefreshBase.Orientation scrollDirection, TypedArray attrs) {
        super(context);
        // Inflated into this frame, so the three child views can be found by id below.
        LayoutInflater.from(context).inflate(scrollDirection == PullToRefreshBase.Orientation.HORIZONTAL
                ? ThemeResources.LayoutRes.pull_to_refresh_header_horizontal
                : ThemeResources.LayoutRes.pull_to_refresh_header_vertical, this);
        loadingImage = (ImageView) findViewById(ThemeResources.IdRes.pull_to_refresh_image);
        progressBar = (ProgressBar) findViewById(ThemeResources.IdRes.pull_to_refresh_progress);
        headerText = (TextView) findViewById(ThemeResources.IdRes.pull_to_refresh_text);
        // Only PULL_FROM_END gets the bottom texts; every other mode uses the top ones.
        if (mode == PullToRefreshBase.Mode.PULL_FROM_END) {
            pullLabel = context.getString(ThemeResources.StringRes.pull_to_refresh_from_bottom_pull_label);
            releaseLabel = context.getString(ThemeResources.StringRes.pull_to_refresh_from_bottom_release_label);
            refreshingLabel = context.getString(ThemeResources.StringRes.pull_to_refresh_from_bottom_refreshing_label);
        } else {
            pullLabel = context.getString(ThemeResources.StringRes.pull_to_refresh_pull_label);
            releaseLabel = context.getString(ThemeResources.StringRes.pull_to_refresh_release_label);
            refreshingLabel = context.getString(ThemeResources.StringRes.pull_to_refresh_refreshing_label);
        }
        Drawable imageDrawable = null;
        // attrs may be null or lack the attribute; in either case the subclass's default resource
        // is used.
        if (attrs != null && attrs.hasValue(ThemeResources.Styleable.PullToRefresh_ptrDrawable)) {
            imageDrawable = attrs.getDrawable(ThemeResources.Styleable.PullToRefresh_ptrDrawable);
        }
        if (imageDrawable == null) {
            // Called during this constructor, so a subclass must return a value that does not
            // depend on its own fields.
            imageDrawable = context.getResources().getDrawable(getDefaultDrawableResId());
        }
        loadingImage.setImageDrawable(imageDrawable);
        // The same constructor-time rule holds for this hook.
        setLoadingDrawable(imageDrawable);
        reset();
    }

    /**
     * Called on each move with the pulled distance as a fraction of this layout's size, above 1
     * once pulled past it.
     */
    public final void onPull(float scaleOfLayout) {
        onPullProgress(scaleOfLayout);
    }

    public final void pullToRefresh() {
        headerText.setText(pullLabel);
    }

    /**
     * Called again on every move past full size, so onPullRelease can run many times in one pull.
     */
    public final void releaseToRefresh() {
        headerText.setText(releaseLabel);
        onPullRelease();
    }

    public final void refreshing() {
        headerText.setText(refreshingLabel);
        onRefreshStart();
    }

    /**
     * Restores the idle look, with the pull label, the spinner hidden and the image shown, then
     * stops any refresh animation before resetting the pull one.
     */
    public final void reset() {
        headerText.setText(pullLabel);
        progressBar.setVisibility(View.GONE);
        loadingImage.setVisibility(View.VISIBLE);
        onRefreshStop();
        onPullReset();
    }

    /**
     * Called with the image the layout shows, once it is set.
     */
    public abstract void setLoadingDrawable(Drawable imageDrawable);

    protected abstract void onPullProgress(float scaleOfLayout);

    protected abstract void onPullRelease();

    protected abstract void onPullReset();

    protected abstract void onRefreshStart();

    protected abstract void onRefreshStop();

    protected abstract int getDefaultDrawableResId();
}
