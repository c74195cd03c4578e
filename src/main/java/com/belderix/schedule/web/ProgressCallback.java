/*
 * Drives a WebViewBinder's progress bar, fail layout and title from IysWebView load events: each
 * load or reload resets the bar to 0 and queues hiding the fail layout, an error shows the fail
 * layout and hides the bar, and finishing hides the bar. Each override calls the WebCallback base
 * first and logs the event at error level.
 */
package com.belderix.schedule.web;

import android.text.TextUtils;
import android.view.View;

import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.web.client.WebCallback;

class ProgressCallback extends WebCallback {
    final WebViewBinder binder;

    ProgressCallback(WebViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);
        binder.showFailLayout(false);
        binder.progressBar.setProgress(0);
        binder.progressBar.setVisibility(View.VISIBLE);
        Logger.error("loadUrl");
    }

    @Override
    public void reload() {
        super.reload();
        binder.showFailLayout(false);
        binder.progressBar.setProgress(0);
        binder.progressBar.setVisibility(View.VISIBLE);
        Logger.error("reload");
    }

    @Override
    public void onError(int errCode, String info, String url) {
        super.onError(errCode, info, url);
        binder.showFailLayout(true);
        binder.progressBar.setVisibility(View.GONE);
        Logger.error("onError");
    }

    @Override
    public void onStart(String title) {
        super.onStart(title);
        Logger.error("onStart");
    }

    @Override
    public void onProgress(int num) {
        super.onProgress(num);

        // Progress only moves forward within a load: 30, 60 then 40 leaves the bar at 60; the
        // reset to 0 on load or reload lets the next load start low again.
        if (num > binder.progressBar.getProgress()) {
            binder.progressBar.setProgress(num);
        }

        Logger.error("onProgress:" + num);
    }

    @Override
    public void onFinished(String title) {
        super.onFinished(title);
        binder.progressBar.setVisibility(View.GONE);
        Logger.error("onFinished");
    }

    @Override
    public void onReceivedTitle(String title) {
        super.onReceivedTitle(title);
        // Null or empty page titles keep the current title, such as the one from the intent
        // extras.
        if (!TextUtils.isEmpty(title)) {
            binder.titleView.setText(title);
        }
        Logger.error("onReceivedTitle");
    }
}
