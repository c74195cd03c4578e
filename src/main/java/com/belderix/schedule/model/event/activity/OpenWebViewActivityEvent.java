package com.belderix.schedule.model.event.activity;

import android.app.Activity;
import com.belderix.schedule.model.event.BaseEvent;
import java.util.Map;

/**
 * Opens the in-app web page. params are added to the url when hasParams is set.
 */
public class OpenWebViewActivityEvent extends BaseEvent {
    public Class<? extends Activity> caller;
    public String url;
    public String title;
    public boolean hasParams;
    public Map<String, String> params;

    public OpenWebViewActivityEvent(Class<? extends Activity> caller, String url, String title,
                                    boolean hasParams, Map<String, String> params) {
        super(caller);
        this.caller = caller;
        this.url = url;
        this.title = title;
        this.hasParams = hasParams;
        this.params = params;
    }
}
