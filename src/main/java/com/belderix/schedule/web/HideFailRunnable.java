/*
 * Hides the binder's fail layout when run; WebViewBinder posts it with a 500 ms delay and cancels
 * it when a failure must stay shown.
 */
package com.belderix.schedule.web;

import android.view.View;

class HideFailRunnable implements Runnable {
    final WebViewBinder binder;

    HideFailRunnable(WebViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        if (binder.failLayout != null) {
            binder.failLayout.setVisibility(View.GONE);
        }
    }

}
