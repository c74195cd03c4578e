/*
 * Shows one page in an IysWebView: reads URL, title, parameter flag and a flattened parameter list
 * from the intent extras, wires the view through WebViewBinder, appends query parameters with
 * UrlParams.buildUrl and loads the result.
 */
package com.belderix.schedule.web;

import android.os.Bundle;
import android.view.View;

import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.iystools.app.IysTitleActivity;
import com.belderix.schedule.model.event.calendar.CalendarRefreshEvent;

import java.util.ArrayList;
import java.util.Map;

/**
 * 通用WebView显示窗口
 */
public class IysWebViewActivity extends IysTitleActivity {

    private IysWebView webView;
    private String title;
    private String url;
    private boolean hasParams = true;
    private Map<String, String> params;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras fall back to an empty URL, the title "Title" and hasParams true; with
            // no extras bundle at all the fields keep their initial values.
            url = bundle.getString("tag_web_url", "");
            title = bundle.getString("tag_web_title", "Title");
            hasParams = bundle.getBoolean("tag_has_params", true);
            ArrayList<String> paramList = bundle.getStringArrayList("tag_web_params");
            // The list holds alternating keys and values as made by UrlParams.toList.
            params = UrlParams.toMap(paramList);
        }
        WebViewBinder binder = new WebViewBinder(this, titleView);
        // Installs the ProgressCallback before the first loadUrl, so that load already resets and
        // shows the progress bar.
        binder.initWebView();
        webView = binder.getWebView();
        String targetUrl = UrlParams.buildUrl(application, url, params, hasParams);
        // Stays until the page reports a non-empty title through ProgressCallback.
        titleView.setText(title);
        Logger.debug("IysWebView", "webUrl : " + targetUrl);
        webView.loadUrl(targetUrl);
    }

    @Override
    protected int getTitleResId() {
        return WebResources.StringRes.str_theme_title;
    }

    @Override
    protected int getLayoutId() {
        return WebResources.LayoutRes.iys_web_acitvity_layout;
    }

    @Override
    protected int getLeftImageResId() {
        return WebResources.DrawableRes.theme_left_back;
    }

    @Override
    protected View.OnClickListener getLeftClickListener() {
        return new BackClickListener(this);
    }

    /**
     * 此方法用于关闭该页面
     */
    public void onEventMainThread(CalendarRefreshEvent event)
    {
        // By EventBus naming, invoked on the main thread for each CalendarRefreshEvent posted
        // while this activity is registered.
        finish();
    }
}
