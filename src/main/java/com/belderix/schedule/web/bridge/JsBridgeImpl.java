package com.belderix.schedule.web.bridge;

import android.os.Bundle;

import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.model.event.web.OpenActivityFromWebEvent;
import com.belderix.schedule.web.IysWebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Turns a page's JSON into a Bundle of strings and posts it as an OpenActivityFromWebEvent for the
 * web view's activity. Bad JSON is logged and dropped.
 */
public class JsBridgeImpl implements JsBridge {

    @Override
    public void call(IysWebView view, String json) {
        Bundle bundle = new Bundle();
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                bundle.putString(key, jsonObject.optString(key));
            }
        } catch (JSONException e) {
            Logger.error("JsBridge: " + json);
            return;
        }
        view.getEventBus().post(new OpenActivityFromWebEvent(view.getActivityClass(), bundle));
    }

    @Override
    public void onPosition(String json) {
        Logger.debug("JsBridge", "position: " + json);
    }
}
