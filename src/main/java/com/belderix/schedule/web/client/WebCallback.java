package com.belderix.schedule.web.client;

/**
 * What an IysWebView reports about its page. Each hook does nothing here; a subclass takes the
 * ones it needs.
 */
public class WebCallback {

    public void loadUrl(String url) {
    }

    public void reload() {
    }

    /**
     * True when the back press was handled here, so the web view does not go back itself.
     */
    public boolean handleBack() {
        return false;
    }

    public void onError(int errCode, String info, String url) {
    }

    public void onStart(String title) {
    }

    public void onProgress(int num) {
    }

    public void onFinished(String title) {
    }

    public void onReceivedTitle(String title) {
    }
}
