/*
 * Dismiss callback installed by IysBasePopWindow. It restores full window alpha only when
 * dimBackground is set, undoing the dim applied on show.
 */
package com.belderix.schedule.iystools.app;

import android.widget.PopupWindow;

class PopDismissListener
        implements PopupWindow.OnDismissListener {
    final IysBasePopWindow popWindow;

    PopDismissListener(IysBasePopWindow popWindow) {
        this.popWindow = popWindow;
    }

    public void onDismiss() {
        if (this.popWindow.dimBackground) {
            this.popWindow.resetWindowAlpha();
        }
    }
}
