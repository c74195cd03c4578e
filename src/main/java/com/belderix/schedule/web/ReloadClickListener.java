/*
 * Handles taps on the fail layout: with a network connection it reloads the web view, otherwise it
 * shows a short no-network toast and leaves the fail layout visible.
 */
package com.belderix.schedule.web;

import android.view.View;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.ToastUtil;

class ReloadClickListener implements View.OnClickListener {
    final WebViewBinder binder;

    ReloadClickListener(WebViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtil.isNetworkConnected(binder.app)) {
            binder.webView.reload();
        } else {
            ToastUtil.showShort(binder.app, binder.app.getResources().getString(WebResources.StringRes.str_theme_no_network));
        }
    }
}
