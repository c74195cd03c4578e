/*
 * Calls ClipViewLayout.loadImage on the first global layout, once view sizes are known, then
 * unregisters itself so later layouts don't reload the picture.
 */
package com.belderix.schedule.user.view;

import android.net.Uri;
import android.view.ViewTreeObserver;

class LayoutImageListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final ClipViewLayout clipLayout;
    final Uri imageUri;

    LayoutImageListener(ClipViewLayout clipViewLayout, Uri uri) {
        this.clipLayout = clipViewLayout;
        this.imageUri = uri;
    }

    @Override
    public void onGlobalLayout() {
        clipLayout.loadImage(imageUri);
        clipLayout.imageView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
