/*
 * Extends the web-view pull-to-refresh widget so that the loaded page decides whether a pull may
 * start. The created WebView gets a JavaScript interface under the name "ptr". Each readiness
 * check runs a page script through a javascript: URL, then returns a stored flag.
 */
package com.belderix.schedule.theme.ui.pullrefresh.extras;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.belderix.schedule.theme.ui.pullrefresh.PullToRefreshWebView;

import java.util.concurrent.atomic.AtomicBoolean;

public class PullToRefreshWebView2 extends PullToRefreshWebView {

    /**
     * Readiness answers kept between checks; both start false, so until set a pull from either end
     * is refused.
     */
    private final AtomicBoolean readyForPullDown = new AtomicBoolean(false);
    private final AtomicBoolean readyForPullUp = new AtomicBoolean(false);

    final class PtrJsInterface {
    }

    private PtrJsInterface jsInterface;

    public PullToRefreshWebView2(Context context) {
        super(context);
    }

    public PullToRefreshWebView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createWebView(Context context, AttributeSet attrs) {
        WebView wv = super.createWebView(context, attrs);

        jsInterface = new PtrJsInterface();
        wv.addJavascriptInterface(jsInterface, "ptr");

        return wv;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ((WebView) getRefreshableView()).loadUrl("javascript:isReadyForPullDown();");
        // loadUrl runs the script asynchronously, so the value returned is whatever the flag holds
        // now, not the page's answer to this call.
        return readyForPullDown.get();
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ((WebView) getRefreshableView()).loadUrl("javascript:isReadyForPullUp();");
        return readyForPullUp.get();
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }
}
