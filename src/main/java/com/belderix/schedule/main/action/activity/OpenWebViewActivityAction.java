/*
 * Turns an OpenWebViewActivityEvent into a request to open IysWebViewActivity. It copies the
 * event's url, title, parameter flag and parameters into intent extras, then posts the intent with
 * the caller as an OpenActivityEvent on the same bus.
 */
package com.belderix.schedule.main.action.activity;

import android.content.Intent;

import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.activity.OpenWebViewActivityEvent;
import com.belderix.schedule.web.IysWebViewActivity;
import com.belderix.schedule.web.UrlParams;

public class OpenWebViewActivityAction extends BaseAction {

    public OpenWebViewActivityAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventMainThread(OpenWebViewActivityEvent event) {
        Intent intent = new Intent(app, IysWebViewActivity.class);
        intent.putExtra("tag_web_url", event.url);
        intent.putExtra("tag_web_title", event.title);
        intent.putExtra("tag_has_params", event.hasParams);
        // UrlParams.toList turns params into a string ArrayList, the form that
        // putStringArrayListExtra needs. The three extras above are put exactly as they come from
        // the event.
        intent.putStringArrayListExtra("tag_web_params", UrlParams.toList(event.params));
        mEventBus.post(new OpenActivityEvent(event.caller, intent));
    }

}
