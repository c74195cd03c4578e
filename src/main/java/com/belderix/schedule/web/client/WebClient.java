/*
 * Relays page start, page finish and load errors from WebViewClient to the IysWebView's current
 * WebCallback, after the superclass handler runs each time. Start and finish pass the WebView's
 * title at that moment, not the url. While getIWebView returns null, these events go nowhere.
 */
package com.belderix.schedule.web.client;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belderix.schedule.web.IysWebView;

/**
 * Hands the page's start, end and errors to the web view's WebCallback.
 */
public class WebClient extends WebViewClient {

    private final IysWebView webView;

    public WebClient(IysWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        WebCallback callback = webView.getIWebView();
        if (callback != null) {
            callback.onStart(view.getTitle());
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebCallback callback = webView.getIWebView();
        if (callback != null) {
            callback.onFinished(view.getTitle());
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        WebCallback callback = webView.getIWebView();
        if (callback != null) {
            callback.onError(errorCode, description, failingUrl);
        }
    }
}
