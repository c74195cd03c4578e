/*
 * Routes a tapped push message to a screen. The message's custom content is parsed as JSON and its
 * integer "type" picks the path: 14 opens an in-app screen named by "screen", and 101 opens "url"
 * either in the app's own web view or in an outside app. Other type values, empty content and
 * unparsable JSON are ignored.
 */
package com.belderix.schedule.main.action.xinge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.belderix.schedule.calendar.address.RemindsPushActivity;
import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.iystools.app.IysBaseApplication;
import com.belderix.schedule.iystools.app.OpenActivityEvent;
import com.belderix.schedule.main.action.BaseAction;
import com.belderix.schedule.model.event.xinge.OpenActivityFromXGEvent;
import com.belderix.schedule.user.activity.UserEditActivity;
import com.belderix.schedule.user.activity.UserHonorWallNewActivity;
import com.belderix.schedule.user.activity.UserMedalsActivity;
import com.belderix.schedule.web.IysWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OpenActivityFromXGAction extends BaseAction {

    public OpenActivityFromXGAction(IysBaseApplication app) {
        super(app);
    }

    public void onEventMainThread(OpenActivityFromXGEvent event) {
        // The raw content is logged before parsing.
        if (!TextUtils.isEmpty(event.customContent)) {
            Log.e("OpenActFromXGAction", event.customContent);
            JSONObject jsonObject;
            int type;
            // If the content is not JSON or has no integer "type", the method returns and nothing
            // opens.
            try {
                jsonObject = new JSONObject(event.customContent);
                type = jsonObject.getInt("type");
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
            switch (type) {

                case 14:

                    // An unknown or missing "screen" still yields an intent, to the main calendar
                    // screen.
                    Intent intent = getIntentTypeView(jsonObject.optString("screen"));
                    // type = 14: the JSON carries another field, params, handed on to the activity
                    intent.putExtra("xgParams", jsonObject.optString("params"));
                    mEventBus.post(
                            new OpenActivityEvent(event.cls, intent));

                    break;

                case 101:

                    String url = jsonObject.optString("url");
                    jsonObject.optBoolean("visable");

                    // optString gives "" for a missing "open". The match ignores case.
                    if ("self_webview".equalsIgnoreCase(jsonObject.optString("open"))) {
                        // The in-app web view gets the URL under "tag_web_url" and the raw
                        // "params" string under "xgParams", and is opened by posting an event
                        // rather than being started directly.
                        Intent wabIntent = new Intent();
                        wabIntent.setClass(app, IysWebViewActivity.class);
                        wabIntent.putExtra("xgParams", jsonObject.optString("params"));
                        wabIntent.putExtra("tag_web_url", url);
                        mEventBus.post(
                                new OpenActivityEvent(event.cls, wabIntent));
                    } else {
                        // Any other "open" value hands the URL to whatever outside app handles
                        // VIEW for it.
                        Intent viewIntent = new Intent("android.intent.action.VIEW");
                        viewIntent.setData(Uri.parse(url));
                        // NEW_TASK is needed because the activity is started from the application
                        // context rather than from an activity.
                        viewIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            app.startActivity(viewIntent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                    break;


            }
        }
    }

    /**
     * Maps a screen name to an intent for one of the app's activities. The match ignores case, so
     * "HonorWall" and "honorwall" both pick the honor wall screen, and any name not listed,
     * including an empty one, falls back to the main calendar screen, the same as "mainpage".
     */
    private Intent getIntentTypeView(String screen) {
        Intent intent = new Intent();

        if ("usercenter".equalsIgnoreCase(screen)) {
            intent.setClass(app, UserEditActivity.class);
        } else if ("honorwall".equalsIgnoreCase(screen)) {
            intent.setClass(app, UserHonorWallNewActivity.class);
        } else if ("medal".equalsIgnoreCase(screen)) {
            intent.setClass(app, UserMedalsActivity.class);
        } else if ("smartRemind".equalsIgnoreCase(screen)) {
            intent.setClass(app, RemindsPushActivity.class);
        } else if ("mainpage".equalsIgnoreCase(screen)) {
            intent.setClass(app, CalendarMainActivity.class);
        } else {
            intent.setClass(app, CalendarMainActivity.class);
        }

        return intent;
    }
}
