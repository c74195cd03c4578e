/*
 * Base popup that inflates a subclass layout, is 130 dp wide and as tall as its content, and can
 * dim the host activity while it shows. When dimBackground is true, each show method sets the
 * window alpha to half before showing, and PopDismissListener restores full alpha on dismiss. Show
 * calls on a popup that is already visible are ignored.
 */
package com.belderix.schedule.iystools.app;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.belderix.schedule.iystools.DensityUtil;

public abstract class IysBasePopWindow extends PopupWindow {

    /**
     * Subclasses set this before showing; it is read on each show and on dismiss.
     */
    protected boolean dimBackground = false;
    protected IysBaseActivity activity;
    protected IysBaseApplication app;

    public IysBasePopWindow(IysBaseActivity activity) {
        super(activity);
        this.activity = activity;
        this.app = activity.getApp();
        // Runs inside the constructor, so a subclass's getLayoutId and size overrides execute
        // before that subclass's own fields are initialized.
        setContentView(View.inflate(app, getLayoutId(), null));
        setWidth(getWidth());
        setHeight(getHeight());
        // Focusable with a non-null background, so touches outside the popup and the back key
        // dismiss it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOnDismissListener(new PopDismissListener(this));
    }

    public void resetWindowAlpha() {
        final WindowManager.LayoutParams att = activity.getWindow().getAttributes();
        att.alpha = 1f;
        activity.getWindow().setAttributes(att);
    }

    public void dimWindowBackground() {
        // Lowering the activity window's alpha fades the whole screen behind the popup: 0.5 here
        // and back to 1 in resetWindowAlpha.
        final WindowManager.LayoutParams att = activity.getWindow().getAttributes();
        att.alpha = 0.5f;
        activity.getWindow().setAttributes(att);
    }

    public abstract int getLayoutId();

    @Override
    public int getWidth() {
        return DensityUtil.dpToPx(app, 130.0F);
    }

    @Override
    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (!isShowing()) {
            if (dimBackground) {
                dimWindowBackground();
            }
            super.showAsDropDown(anchor);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        if (!isShowing()) {
            if (dimBackground) {
                dimWindowBackground();
            }
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        if (!isShowing()) {
            if (dimBackground) {
                dimWindowBackground();
            }
            super.showAsDropDown(anchor, xoff, yoff);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (!isShowing()) {
            if (dimBackground) {
                dimWindowBackground();
            }
            super.showAtLocation(parent, gravity, x, y);
        }
    }
}
