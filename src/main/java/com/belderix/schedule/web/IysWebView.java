/*
 * WebView subclass that finds its hosting IysBaseActivity from the construction context, applies
 * fixed settings, and restricts the page bridge and clients to the app's own types. Every
 * constructor calls initContext, which resolves the activity and then runs configureSettings to
 * enable JavaScript, storage and caching, register the JsInterface as iydbridge, and install a
 * WebClient and a ChromeClient. loadUrl, reload and goBack first consult the optional WebCallback
 * set by setIWebView, so an owner such as ProgressCallback can update its UI before the page work
 * starts. loadUrl also picks a cache mode from targetCacheMode and current connectivity.
 */
package com.belderix.schedule.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belderix.schedule.iystools.NetworkUtil;
import com.belderix.schedule.iystools.RequestParamsUtil;
import com.belderix.schedule.iystools.WorkspacePaths;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.web.bridge.JsBridge;
import com.belderix.schedule.web.bridge.JsBridgeImpl;
import com.belderix.schedule.web.client.ChromeClient;
import com.belderix.schedule.web.client.WebCallback;
import com.belderix.schedule.web.client.WebClient;

import de.greenrobot.event.EventBus;
import junit.framework.Assert;

public class IysWebView extends WebView {
    private IysBaseActivity activity;
    private IysBaseApplication app;
    private boolean repeatLoadEnabled = false;
    private String parentUrl = null;
    /**
     * Cache mode requested for the next loadUrl; -1, or any value other than
     * LOAD_CACHE_ELSE_NETWORK and LOAD_NO_CACHE, means the mode is chosen from connectivity.
     */
    private int targetCacheMode = -1;
    /**
     * Optional hooks run before loads, reloads and back navigation; while null the plain WebView
     * behaviour applies.
     */
    private WebCallback webCallback;
    private String defaultHomeData;
    private JsInterface jsInterface;
    private OnScrollListener scrollListener;
    private OnOverScrollListener overScrollListener;
    private OnLoadFinishListener loadFinishListener;

    public void setOnScrollListener(OnScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public String getParentUrl() {
        return parentUrl;
    }

    public void setParentUrl(String parentUrl) {
        this.parentUrl = parentUrl;
    }

    public interface OnScrollListener {

        void onScrollChanged(int x, int y, int oldx, int oldy);
    }

    public interface OnOverScrollListener {
        void onOverScrolled(int scrollx, int scrolly, boolean clampedx, boolean clampedy);
    }

    public interface OnLoadFinishListener {
    }

    public void setOnLoadFinishListener(OnLoadFinishListener loadFinishListener) {
        this.loadFinishListener = loadFinishListener;
    }

    @Override
    @SuppressLint("JavascriptInterface")
    public void addJavascriptInterface(Object object, String name) {
        // Only a JsInterface under the name iydbridge reaches WebView; any other object or name is
        // dropped silently, and a null name throws only when the object is a JsInterface, because
        // the instanceof test runs first.
        if (object instanceof JsInterface && name.equals("iydbridge")) {
            super.addJavascriptInterface(object, name);
        }
    }

    String getDefaultUrlData() {
        return defaultHomeData;
    }

    @Override
    public void goBackOrForward(int steps) {
        super.goBackOrForward(steps);
    }

    @Override
    public void goForward() {
        super.goForward();
    }

    public IysWebView(Context context) {
        super(context);
        initContext(context);
    }

    public IysWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public IysWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IysWebView(Context context, AttributeSet attrs, int defStyleAttr,
                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initContext(context);
    }

    private void initContext(Context context) {
        // Unwraps ContextWrapper layers until an IysBaseActivity is found, the context is not a
        // wrapper, or the base context is null.
        while (!(context instanceof IysBaseActivity) && context instanceof ContextWrapper
                && ((ContextWrapper) context).getBaseContext() != null) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof IysBaseActivity) {
            activity = (IysBaseActivity) context;
            app = activity.getApp();
        } else {
            // No IysBaseActivity was found, so the field is still null and this assertion throws;
            // the view can therefore only be built inside such an activity.
            Assert.assertNotNull(activity);
        }
        // Runs after activity and app are set, so the settings and clients are installed on a view
        // whose owner is already known.
        configureSettings();
    }

    public IysBaseActivity getActivity() {
        return activity;
    }

    public IysBaseApplication getApp() {
        return app;
    }

    public EventBus getEventBus() {
        return app.getEventBus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return super.onKeyUp(keyCode, event);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @SuppressWarnings("deprecation")
    private void configureSettings() {
        final WebSettings settings = getSettings();
        // Any exception here is printed and the rest of this block is skipped, but the bridge and
        // clients below are still installed.
        try {
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setSavePassword(false);
            settings.setSaveFormData(false);
            settings.setDomStorageEnabled(true);
            // 8 * 1024 * 1024 = 8,388,608 bytes for the application cache, kept under the
            // workspace web cache directory.
            settings.setAppCacheMaxSize(8 * 1024 * 1024);
            String appCachePath = WorkspacePaths.getWebCacheDir();
            settings.setAppCachePath(appCachePath);
            settings.setAllowFileAccess(true);
            settings.setAppCacheEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            // Appends the app suffix to the platform user agent rather than replacing it.
            settings.setUserAgentString(settings.getUserAgentString() + RequestParamsUtil.getUserAgentSuffix());

            // The test is strictly greater than ECLAIR_MR1 (API 7), so plugins are switched on
            // from API 8; the mixed content mode below likewise applies only from API 22, one
            // above LOLLIPOP.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
                settings.setPluginState(WebSettings.PluginState.ON);
            }
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            getSettings().setSupportMultipleWindows(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Goes through the overridden addJavascriptInterface, which accepts exactly this object
        // type and name.
        jsInterface = new JsInterface();
        addJavascriptInterface(jsInterface, "iydbridge");
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Both go through the overridden setters, which accept only WebClient and ChromeClient
        // instances.
        setWebViewClient(new WebClient(this));
        setWebChromeClient(new ChromeClient(this));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        invalidate();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void loadUrl(String url) {

        // The callback runs before the cache mode is chosen and the load starts, so an owner can
        // reset its progress UI first.
        if (webCallback != null) {
            webCallback.loadUrl(url);
        }

        int targetMode = WebSettings.LOAD_DEFAULT;
        // Example: with the default -1 and no connection, the default branch picks
        // LOAD_CACHE_ELSE_NETWORK; with a connection it stays LOAD_DEFAULT. LOAD_DEFAULT or
        // LOAD_CACHE_ONLY set as the target also fall into the default branch.
        switch (targetCacheMode) {
            case WebSettings.LOAD_CACHE_ELSE_NETWORK:
                targetMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
                break;
            case WebSettings.LOAD_NO_CACHE:
                targetMode = WebSettings.LOAD_NO_CACHE;
                break;
            default :
                // offline: fall back to the cache
                if (!NetworkUtil.isNetworkConnected(getContext())) {
                    targetMode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
                }
                break;
        }
        // Written to the shared WebSettings, so the mode stays set for later reloads until the
        // next loadUrl changes it.
        getSettings().setCacheMode(targetMode);

        super.loadUrl(url);
    }

    @Override
    protected void onOverScrolled(int scrollx, int scrolly, boolean clampedx, boolean clampedy) {
        if (overScrollListener != null) {
            overScrollListener.onOverScrolled(scrollx, scrolly, clampedx, clampedy);
        }
        super.onOverScrolled(scrollx, scrolly, clampedx, clampedy);
    }

    @Override
    public void reload() {
        // Callback first, then the reload; any exception from the reload is printed and swallowed.
        if (webCallback != null) {
            webCallback.reload();
        }
        try {
            super.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void goBack() {
        // With no callback the view goes back normally; with one it goes back only when handleBack
        // returns false, so true means the callback consumed the back action.
        if (webCallback != null ? !webCallback.handleBack() : true) {
            super.goBack();
        }
    }

    public void setDefaultHomeData(String defaultHomeData) {
        this.defaultHomeData = defaultHomeData;
    }

    public void setTargetCacheMode(int targetCacheMode) {
        this.targetCacheMode = targetCacheMode;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // A non-ChromeClient, including null, is ignored without error, unlike setWebViewClient.
        if (client instanceof ChromeClient) {
            super.setWebChromeClient(client);
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Anything else, including null, throws IllegalArgumentException, so the WebClient
        // installed in configureSettings cannot be swapped for another type.
        if (client instanceof WebClient) {
            super.setWebViewClient(client);
        } else {
            throw new IllegalArgumentException("若要修改WebViewClient，请仔细阅读源码，" + "确保不会对其他网页产生影响");
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The listener sees the new and old offsets before the default scroll handling runs, as
        // with the over-scroll listener above.
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public Class<? extends Activity> getActivityClass() {
        return activity.getClass();
    }

    public void setIWebView(WebCallback webCallback) {
        this.webCallback = webCallback;
    }

    public WebCallback getIWebView() {
        return webCallback;
    }

    public void setPerformRepeatLoadUrl(boolean repeatLoadEnabled) {
        this.repeatLoadEnabled = repeatLoadEnabled;
    }

    class JsInterface {
        private JsBridge bridge;

        private JsInterface() {
            bridge = new JsBridgeImpl();
        }

        /**
         * app跳转
         */
        @JavascriptInterface
        public void getjscall(String params) {
            // Hands the page's raw parameter string and this view to the bridge.
            bridge.call(IysWebView.this, params);
        }

        /**
         * 获取经纬度
         */
        @JavascriptInterface
        public void getPosition(String params) {
            bridge.onPosition(params);
        }

        /**
         * 初始化网银支付
         */
        @JavascriptInterface
        public void initCmbSignNetPay(String json) {
        }
    }
}
