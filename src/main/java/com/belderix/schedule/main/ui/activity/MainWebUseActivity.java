/*
 * Entry screen for links opened from a web page. It reads the "action" query parameter from the
 * incoming URI, then starts the main calendar screen if one is already open, or else the logo
 * screen, with extras that depend on the action. It always finishes itself right away, so it never
 * shows its own UI.
 */
package com.belderix.schedule.main.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.belderix.schedule.calendar.ui.activity.CalendarMainActivity;
import com.belderix.schedule.iystools.app.IysBaseActivity;
import com.belderix.schedule.iystools.Logger;
import com.belderix.schedule.logo.LogoActivity;

public class MainWebUseActivity extends IysBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent toActIntent = null;

        Intent intent = getIntent();
        // The full incoming data string is logged for every launch.
        Logger.info("GKF", "H5 dataString:" + intent.getDataString());
        Uri uri = intent.getData();

        // A launch without a URI starts nothing and only finishes.
        if (uri != null) {
            // 'action' maybe = add_schedule or open_software or invite_subscriber, then go special function.
            String action = uri.getQueryParameter("action");
            // An empty or missing action leaves toActIntent null, which is why the branches below
            // never see a null intent, since each of them needs a non-empty action.
            if (!TextUtils.isEmpty(action)) {
                // open or start software
                if (application.hasActivity(CalendarMainActivity.class)) {
                    toActIntent = new Intent(this, CalendarMainActivity.class);
                } else {
                    toActIntent = new Intent(this, LogoActivity.class);
                }
            }

            // A non-empty action not listed below still opens the app, with only the "fromWeb"
            // flag.
            if ("open_software".equals(action)) {
                // only opens the app, no extras
            } else if ("add_schedule".equals(action)) {
                Bundle params = new Bundle();
                // The "action" key in the bundle matches the key OpenActivityFromWebAction reads
                // from its params.
                params.putString("action", action);
                toActIntent.putExtras(params);
            } else if ("invite_subscriber".equals(action)) {
                Bundle params = new Bundle();
                params.putString("action", action);
                // Query names are renamed for the bundle, for example createUserId becomes
                // "create_user_id"; a parameter that is absent is stored as null.
                params.putString("tableId", uri.getQueryParameter("tableId"));
                params.putString("create_user_id", uri.getQueryParameter("createUserId"));
                params.putString("time", uri.getQueryParameter("time"));
                params.putString("uuId", uri.getQueryParameter("uuId"));
                params.putString("sign", uri.getQueryParameter("sign"));
                params.putString("nick_name", uri.getQueryParameter("nickName"));
                params.putString("table_name", uri.getQueryParameter("tableName"));
                params.putString("phone", uri.getQueryParameter("phone"));
                toActIntent.putExtras(params);
            }
        }

        if (toActIntent != null) {
            toActIntent.putExtra("fromWeb", true);
            // NEW_TASK with CLEAR_TOP and SINGLE_TOP brings an open instance of the target forward
            // instead of stacking a new one.
            toActIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(toActIntent);
        }
        // Finishing here keeps this screen out of the back stack whether or not anything was
        // started.
        finish();
    }
}
