/*
 * Places a WebView as the refreshable view and tells the base class when the page is at its top or
 * bottom edge, so pulls start only there.
 */
package com.belderix.schedule.theme.ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.belderix.schedule.theme.ThemeResources;

/**
 * Pull-to-refresh around a WebView: ready at the top of the page to pull down, at its bottom to
 * pull up.
 */
public class PullToRefreshWebView extends PullToRefreshBase<View> {

    public PullToRefreshWebView(Context context) {
        super(context);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * An overridable factory; the WebView receives the layout attributes and the shared webview
     * id.
     */
    protected WebView createWebView(Context context, AttributeSet attrs) {
        WebView webView = new WebView(context, attrs);
        webView.setId(ThemeResources.IdRes.webview);
        return webView;
    }

    @Override
    protected View createRefreshableView(Context context, AttributeSet attrs) {
        return createWebView(context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Ready to pull down only with no vertical scroll at all.
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected boolean isReadyForPullEnd() {
        WebView webView = (WebView) getRefreshableView();
        // Content height is in page units and is scaled to pixels, e.g. 1000 at scale 2 in an 800
        // px view is ready to pull up once scrollY reaches 1200.
        float contentHeight = webView.getContentHeight() * webView.getScale();
        return webView.getScrollY() >= Math.floor(contentHeight) - webView.getHeight();
    }
}
