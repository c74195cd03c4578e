/*
 * Relays WebChromeClient progress and title events to the WebCallback that the IysWebView returns
 * from getIWebView, always after the superclass handler has run.
 */
package com.belderix.schedule.web.client;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.belderix.schedule.web.IysWebView;

/**
 * Hands the page's load progress and title to the web view's WebCallback.
 */
public class ChromeClient extends WebChromeClient {

    private final IysWebView webView;

    public ChromeClient(IysWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Fetched for each event rather than cached, so a callback set or swapped later still gets
        // later events; while it is null, the event is dropped.
        WebCallback callback = webView.getIWebView();
        if (callback != null) {
            callback.onProgress(newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        WebCallback callback = webView.getIWebView();
        if (callback != null) {
            callback.onReceivedTitle(title);
        }
    }
}
