package com.belderix.schedule.web.bridge;

import com.belderix.schedule.web.IysWebView;

/**
 * The calls a page makes through the "iydbridge" JavaScript object.
 */
public interface JsBridge {

    /**
     * json is a flat object, e.g. {"action":"invite_subscriber","tableId":"12","create_user_id":"3"}.
     */
    void call(IysWebView view, String json);

    void onPosition(String json);
}
