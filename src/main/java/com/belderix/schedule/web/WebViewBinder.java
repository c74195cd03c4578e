/*
 * Looks up the web view, fail layout and progress bar in an activity and shares them, with the
 * title view, with the ProgressCallback, ReloadClickListener and HideFailRunnable it creates.
 * Build it after the activity's content view is set, since the views come from findViewById, and
 * call initWebView before loading.
 */
package com.belderix.schedule.web;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.app.IysBaseApplication;

public class WebViewBinder {
    IysBaseApplication app;
    TextView titleView;
    IysWebView webView;
    ViewGroup failLayout;
    ProgressBar progressBar;
    private Handler handler;
    private IysBaseActivity activity;
    /**
     * One shared instance, so removeCallbacks in showFailLayout can cancel any hide still pending.
     */
    public Runnable hideFailTask = new HideFailRunnable(this);

    public WebViewBinder(IysBaseActivity activity, TextView titleView) {
        this.activity = activity;
        this.app = activity.getApp();
        this.handler = activity.getMainHandler();
        this.titleView = titleView;
        this.webView = (IysWebView) activity.findViewById(WebResources.IdRes.iys_web_view);
        this.failLayout = (ViewGroup) activity.findViewById(WebResources.IdRes.iys_web_fail_layout);
        this.progressBar = (ProgressBar) activity.findViewById(WebResources.IdRes.iys_web_progress);
    }

    public IysWebView getWebView() {
        return webView;
    }

    public void initWebView() {
        failLayout.setOnClickListener(new ReloadClickListener(this));
        webView.setIWebView(new ProgressCallback(this));
    }

    final void showFailLayout(boolean show) {
        if (show) {
            handler.removeCallbacks(hideFailTask);
            failLayout.setVisibility(View.VISIBLE);
        } else {
            // Hiding waits 500 ms: if a reload fails within that time, showFailLayout(true)
            // cancels the hide and the fail layout stays visible without disappearing.
            handler.postDelayed(hideFailTask, 500);
        }
    }
}
